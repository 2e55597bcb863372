/*
 * Shows one centralized project's detail by filling in the two hooks that BaseProDetailPresenter
 * calls. getDetail names the request for this project's id, and showDetail hands the project, its
 * rules and its detail to RegProDetailView. loadData and refresh differ only in the flag they pass
 * to load.
 */
package com.velrania.user.module.reg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProCentralizedDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.ui.RegProDetailView;

/**
 * The centralized project that CentralizedFragment puts under "DATA": its rules first, then its
 * detail; the view gets both (null for a part that failed) once the second answer is in.
 */
public class CentralizedDetailPresenterImpl extends BaseProDetailPresenter<ProCentralizedDetailVO> implements RegProDetailPresenter {

    /**
     * Held with its own type here so that showDetail can call RegProDetailView.init with the
     * project as well as its rules and detail.
     */
    private RegProDetailView view;

    public CentralizedDetailPresenterImpl(Activity activity, RegProDetailView view) {
        super(activity, view);
        this.view = view;
    }

    @Override
    public void loadData() {
        load(true);
    }

    @Override
    public void refresh() {
        load(false);
    }

    @Override
    protected void getDetail(boolean showLoading, HttpCallback<XybJavaResponseBean<ProCentralizedDetailVO>> callback) {
        PracticeProjectApi.getCentralizedDetail(activity, view, showLoading, project.getId(), callback);
    }

    @Override
    protected void showDetail(ProRuleDetailVO rule, ProCentralizedDetailVO detail) {
        view.init(project, rule, detail);
    }
}
