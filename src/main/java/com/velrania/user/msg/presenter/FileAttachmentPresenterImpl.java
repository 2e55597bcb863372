/*
 * Shows one entry handed over by the launching activity and loads its attachments. The constructor
 * reads the Serializable extra DATA as a StudentMsgZdListInfoVO and passes it straight to
 * view.setInfo. loadFiles later sends that entry's id to FileAttApi and gives the list from a 200
 * response to showFiles.
 */
package com.velrania.user.msg.presenter;

import android.app.Activity;

import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.api2.FileAttApi;
import com.velrania.user.msg.contract.FileAttachmentPresenter;
import com.velrania.user.msg.contract.StudentMsgZdView;
import com.velrania.user.module.msg.entity.FileAttVO;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;

import java.util.List;

public class FileAttachmentPresenterImpl implements FileAttachmentPresenter {

    private Activity activity;
    private StudentMsgZdView view;
    private StudentMsgZdListInfoVO info;

    public FileAttachmentPresenterImpl(Activity activity, StudentMsgZdView view) {
        this.activity = activity;
        this.view = view;
        // loadFiles calls info.getId(), so the DATA extra must be present before loadFiles runs.
        info = (StudentMsgZdListInfoVO) activity.getIntent().getSerializableExtra("DATA");
        this.view.setInfo(info);
    }

    @Override
    public void loadFiles() {
        FileAttApi.loadFileAttachments(activity, view, true, String.valueOf(info.getId()),
                new HttpCallback<XybJavaResponseBean<List<FileAttVO>>>() {
                    @Override
                    public void onSuccess(XybJavaResponseBean<List<FileAttVO>>
                                                  response) {
                        // A non-200 code goes to ResponseErrorHandler, and the view's file list is
                        // left as it was.
                        if (response.getCode() != 200) {
                            ResponseErrorHandler.handleError(activity, response);
                        } else {
                            view.showFiles(response.getData());
                        }
                    }
                });
    }
}
