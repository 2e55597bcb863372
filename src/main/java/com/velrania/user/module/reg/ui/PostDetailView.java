/*
 * The post form's contract: one init with everything the form is filled from, then one call per
 * value the user picks.
 */
package com.velrania.user.module.reg.ui;

import com.velrania.user.base.BaseView;
import com.velrania.user.module.reg.entity.PostDetailVO;
import com.velrania.user.module.reg.entity.PostVO;
import com.velrania.user.module.reg.entity.ProIndependentDetailVO;

/**
 * 填写岗位: the form, filled from what the screen was opened with, and the values picked.
 */
public interface PostDetailView extends BaseView {

    /**
     * intoActiity 1: a post for the library (no proof image, no promise); 2: the post applied for
     * in an independent project.
     */
    void init(int intoActiity, PostVO postVO, PostDetailVO postDetailVO, ProIndependentDetailVO detailVO);

    void choosePromise(boolean isUnCheck);

    /**
     * Picked values arrive as strings, so any formatting of the address or times is done before
     * these calls.
     */
    void updataPostAddr(String content);

    void updataStartTime(String time);

    void updataEndTime(String time);
}
