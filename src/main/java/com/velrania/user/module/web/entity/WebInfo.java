/*
 * Serializable set of five strings, each with a getter and setter: title, url and content, plus
 * backToRoot and backToPages, which are held as strings rather than booleans.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;

public class WebInfo implements Serializable {

    private String title;
    private String url;
    private String content;
    /**
     * There are no defaults: every field is null until it is set.
     */
    private String backToRoot;
    private String backToPages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBackToRoot() {
        return backToRoot;
    }

    public void setBackToRoot(String backToRoot) {
        this.backToRoot = backToRoot;
    }

    public String getBackToPages() {
        return backToPages;
    }

    public void setBackToPages(String backToPages) {
        this.backToPages = backToPages;
    }
}
