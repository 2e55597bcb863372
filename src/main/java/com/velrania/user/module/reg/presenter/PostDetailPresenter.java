/*
 * Actions of the post form. The setters take values picked on other screens, the choose methods
 * open pickers, togglePromise flips the safety-book agreement, and submit receives the typed
 * fields.
 */
package com.velrania.user.module.reg.presenter;

import android.view.View;

import com.amap.api.services.core.PoiItem;
import com.dorvabex.base.mvp.BasePresenter;
import com.dorvabex.bean.Id8NameVO;

/**
 * 填写岗位: the values picked on the form, and its submission.
 */
public interface PostDetailPresenter extends BasePresenter {

    /**
     * Fills the form from the extras the screen was opened with.
     */
    void start();

    void setJobIntention(Id8NameVO intention);

    void setCompanyAddress(PoiItem poiItem);

    void setImgPath(String imgPath);

    void togglePromise();

    void chooseJobIntention();

    void chooseStartTime(View anchor);

    void chooseEndTime(View anchor);

    void choosePostAddress(View anchor);

    void chooseCompanyAddress();

    void chooseImage();

    /**
     * Only the typed text fields come in here; picked values such as the dates, the places and the
     * category are already held by the presenter.
     */
    void submit(String enterName, String postName, String linePerson, String comPhone, String comEmail,
                String advitor, String advitorPhone, String treatmen, String postContent);
}
