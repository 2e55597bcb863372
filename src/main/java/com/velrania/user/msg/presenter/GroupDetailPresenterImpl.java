/*
 * Loads the details of one group, using values from the launching intent. The constructor reads a
 * type, a title and a group id from the intent and initializes the view with the first two at
 * once. loadGroupDetail later sends the stored id to GroupDetailApi and passes the list from a 200
 * response to setDeatil; other codes go to ResponseErrorHandler.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.api2.GroupDetailApi;
import com.velrania.user.msg.contract.GroupDetailPresenter;
import com.velrania.user.msg.contract.GroupDetailView;
import com.velrania.user.module.msg.entity.MsgGroupDetailVO;

import java.util.List;

public class GroupDetailPresenterImpl implements GroupDetailPresenter {

    private Activity activity;
    private GroupDetailView view;
    private String groupId;

    public GroupDetailPresenterImpl(Activity activity, GroupDetailView view) {
        this.activity = activity;
        this.view = view;
        // DATA is read as an int and is 0 when the extra is absent.
        int type = activity.getIntent().getIntExtra("DATA", 0);
        String title = activity.getIntent().getStringExtra("TITLE");
        groupId = activity.getIntent().getStringExtra("ID");
        this.view.init(type, title);
    }

    @Override
    public void loadGroupDetail() {
        // String.valueOf on a null groupId gives the text null, so a request is still made when
        // the ID extra is missing.
        GroupDetailApi.getGroupDetail(activity, view, true, String.valueOf(groupId),
                new HttpCallback<XybJavaResponseBean<List<MsgGroupDetailVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<List<MsgGroupDetailVO>>
                                                  response) {
                        if (response.getCode() != 200) {
                            ResponseErrorHandler.handleError(activity, response);
                        } else {
                            view.setDeatil(response.getData());
                        }
                    }
                });
    }
}
