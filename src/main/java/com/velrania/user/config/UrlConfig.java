/*
 * Holds static page addresses as mutable fields; studentUrl starts at the bundled local asset
 * page, not remoteStudentUrl.
 */
package com.velrania.user.config;

public class UrlConfig {
    public static String localStudentUrl = "file:///android_asset/vue/student.html#/";
    //测试地址 PAGES
    public static String remoteStudentUrl = com.velrania.user.api.ServerUrls.onServer("https://apptest.internship-app.example/pages/student.html#/");
    public static String studentUrl = localStudentUrl;

}
