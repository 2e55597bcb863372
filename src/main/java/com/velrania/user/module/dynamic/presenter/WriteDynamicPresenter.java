/*
 * WriteDynamicPresenterImpl hands the dynamic in through DynamicApi.publish. The picker's choice
 * comes back on RxBus, not through this interface.
 */
package com.velrania.user.module.dynamic.presenter;

import com.dorvabex.bean.Id8NameVO;
import com.velrania.user.module.auth.entity.ResumeDetailVO;

import java.util.List;

/**
 * Writing a dynamic: its labels and handing it in.
 */
public interface WriteDynamicPresenter {
    void publish(String content, List<ResumeDetailVO.ImgInfo> images, List<Id8NameVO> labels);

    /**
     * Opens the label picker with the labels chosen so far.
     */
    void selectLabels(List<Id8NameVO> labels);
}
