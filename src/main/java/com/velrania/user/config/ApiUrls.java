/*
 * Collects the company search, job search, advertisement and punch-in help addresses as static
 * strings built from ServerUrls.
 */
package com.velrania.user.config;

import com.velrania.user.api.ServerUrls;

/**
 * Addresses the job search and ad screens call, all on ServerUrls.baseUrl, so they follow the
 * server the app is pointed at. Like ServerUrls, each is fixed when the class first loads.
 */
public class ApiUrls {
    //企业搜索（参数 access_token、uid、mPage、name）
    public static String COMPANY_SEARCH = ServerUrls.baseUrl + "autumnrecruit/SearchCompany.action";
    /**
     * Both aliases copy COMPANY_SEARCH's value at class load; as the fields aren't final,
     * reassigning COMPANY_SEARCH later leaves these two holding the old address.
     */
    public static String SEARCH_COMPANY = COMPANY_SEARCH;
    public static String SEARCH_COMPANY_LIST = COMPANY_SEARCH;
    //岗位搜索（参数 access_token、uid、mPage、name）
    public static String SEARCH_JOB = ServerUrls.baseUrl + "autumnrecruit/SearchPost.action";
    //广告贴H5页面（参数 access_token、uid、advertisementId）
    public static String ADVERT_URL = ServerUrls.baseUrl + "advertisement/advertisementView.html";
    //邦地广告详情H5页面，页面提供 renderingHtml(detail)
    public static String BD_AD_DETAIL_URL = ServerUrls.baseUrl + "advertisement/bdAdDetail.html";
    //打卡帮助
    public static String SIGN_HELP_URL = ServerUrls.punchInHelpUrl;
}
