package com.velrania.user.module.reg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProCentralizedDetailVO;
import com.velrania.user.module.reg.entity.ProRuleDetailVO;
import com.velrania.user.module.reg.entity.RegProVO;
import com.velrania.user.module.reg.ui.RegProDetailView;

import okhttp3.Call;

/**
 * The centralized project that CentralizedFragment puts under "DATA": its rules first, then its
 * detail; the view gets both (null for a part that failed) once the second answer is in.
 */
public class CentralizedDetailPresenterImpl implements RegProDetailPresenter {

    private Activity activity;
    private RegProDetailView view;
    private RegProVO project;

    public CentralizedDetailPresenterImpl(Activity activity, RegProDetailView view) {
        this.activity = activity;
        this.view = view;
        this.project = (RegProVO) activity.getIntent().getSerializableExtra("DATA");
    }

    @Override
    public void loadData() {
        load(true);
    }

    @Override
    public void refresh() {
        load(false);
    }

    private void load(final boolean showLoading) {
        PracticeProjectApi.getRuleDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProRuleDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProRuleDetailVO> response) {
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                }
                loadDetail(showLoading, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                loadDetail(showLoading, null);
            }
        });
    }

    private void loadDetail(boolean showLoading, final ProRuleDetailVO rule) {
        PracticeProjectApi.getCentralizedDetail(activity, view, showLoading, project.getId(), new HttpCallback<XybJavaResponseBean<ProCentralizedDetailVO>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<ProCentralizedDetailVO> response) {
                if (response.getCode() != 200) {
                    ResponseErrorHandler.handleError(activity, response);
                }
                view.init(project, rule, response.getCode() == 200 ? response.getData() : null);
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                view.init(project, rule, null);
            }
        });
    }
}
