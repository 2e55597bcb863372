/*
 * Screen for one entry and its attachments. FileAttachmentPresenterImpl calls setInfo from its
 * constructor, and calls showFiles once loadFiles gets a successful response.
 */
package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.msg.entity.FileAttVO;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;

import java.util.List;

public interface StudentMsgZdView extends BaseView {

    /**
     * 显示反馈详情
     * @param studentMsgZdListInfoVO
     */
    void setInfo(StudentMsgZdListInfoVO studentMsgZdListInfoVO);


    /**
     * 显示附件列表
     * @param list
     */
    void showFiles(List<FileAttVO> list);

}
