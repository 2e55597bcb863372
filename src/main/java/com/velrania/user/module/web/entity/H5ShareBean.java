/*
 * Serializable bundle of share settings: type, platform type, title, description, link, image link
 * and mini program path as strings, plus a string map of extra parameters. Every field starts null
 * and is only stored and returned, with no check on any value or on which platform type is set.
 */
package com.velrania.user.module.web.entity;

import java.io.Serializable;
import java.util.Map;

public class H5ShareBean implements Serializable {

    private String type;//分享类型
    private String platformType;//分享平台类型
    private String shareTitle;//分享标题
    private String shareContent;//分享描述
    private String shareURL;//分享链接
    private String imgUrl;//分享图片
    private String miniPath;//小程序路径

    /**
     * setParam keeps the caller's map reference rather than a copy, so later changes to that map
     * show through getParam.
     */
    private Map<String, String> param;//分享参数

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public String getPlatformType() {
        return platformType;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareURL() {
        return shareURL;
    }

    public String getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public void setType(String type) {
        this.type = type;
    }
}
