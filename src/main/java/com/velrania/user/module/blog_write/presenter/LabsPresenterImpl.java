/*
 * Reads its inputs from the opening Intent in the constructor, so it must be built once the
 * activity has its Intent. loadLabs first shows the preselected labels, then fetches the full list
 * and redraws with both lists. saveLabs posts the result on the RxBus under the key chosen by type
 * and then finishes the activity.
 */
package com.velrania.user.module.blog_write.presenter;

import android.app.Activity;

import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.RxBus;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxBlog;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.blog.api.IdNameListApi;
import com.velrania.user.module.blog_write.entity.SelectedLabVO;
import com.velrania.user.module.blog_write.ui.LabSelectNumListener;

import java.util.List;

/**
 * Loads the labels a blog can carry and hands the chosen ones back to the writer: the labels
 * already chosen come in the "DATA" extra (SelectedLabVO); saving hands them to the writer that
 * opened the picker ("TYPE" 1 a blog: "BLOG_EVENT" RxBlog 6; 2 a dynamic: "DYNAMIC_EVENT" RxDynamic
 * 5) and closes the picker.
 */
public class LabsPresenterImpl implements LabsPresenter {
    private Activity activity;
    private LabSelectNumListener view;
    /**
     * Null when the Intent carried no DATA extra. It is passed to the view as it is, so init and
     * updataUi must accept null.
     */
    private List<Id8NameVO> selectedLabs;
    /**
     * Any value other than 2, including a missing extra (default 1), is treated as a blog.
     */
    private int type;

    public LabsPresenterImpl(Activity activity, LabSelectNumListener view) {
        this.activity = activity;
        this.view = view;
        type = activity.getIntent().getIntExtra("TYPE", 1);
        SelectedLabVO selected = (SelectedLabVO) activity.getIntent().getSerializableExtra("DATA");
        if (selected != null) {
            selectedLabs = selected.getSelectedDatas();
        }
    }

    @Override
    public void loadLabs() {
        // Shows the preselected labels at once, before the request returns.
        view.init(selectedLabs);
        IdNameListApi.requestIdNameList(activity, view, true, new HttpCallback<XybJavaResponseBean<List<Id8NameVO>>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<List<Id8NameVO>> response) {
                // Only code 200 counts as success. Any other code goes to the shared error
                // handler, and the list is not drawn.
                if (response.getCode() == 200) {
                    // Passes the labels chosen on entry, so the view can mark them in the fresh
                    // list.
                    view.updataUi(response.getData(), selectedLabs);
                } else {
                    ResponseErrorHandler.handleError(activity, response);
                }
            }
        });
    }

    @Override
    public void saveLabs(List<Id8NameVO> selectedLabs) {
        if (type == 2) {
            RxBus.getInstance().post("DYNAMIC_EVENT", new RxDynamic(5, selectedLabs));
        } else {
            RxBus.getInstance().post("BLOG_EVENT", new RxBlog(6, selectedLabs));
        }
        // Finishes right after posting, so subscribers get the event while this screen is closing.
        activity.finish();
    }
}
