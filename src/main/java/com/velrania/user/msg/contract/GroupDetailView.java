package com.velrania.user.msg.contract;

import com.dorvabex.base.mvp.BaseView;
import com.velrania.user.module.msg.entity.MsgGroupDetailVO;

import java.util.List;

/**
 * init is called from the presenter constructor, before any loadGroupDetail result arrives.
 */
public interface GroupDetailView extends BaseView {

    /**
     * 带数组的详情list
     * @param list
     */
    void setDeatil(List<MsgGroupDetailVO> list);

    /**
     * 初始化view
     * @param type
     * @param title
     */
    void init(int type, String title);

}
