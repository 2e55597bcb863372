/*
 * BaseView plus setPicPath, which receives the uploaded file name from AccountPhotoPresenter.
 */
package com.velrania.user.view.login;

import com.dorvabex.base.mvp.BaseView;

public interface PhotoPathView extends BaseView {
    void setPicPath(String picPath);
}
