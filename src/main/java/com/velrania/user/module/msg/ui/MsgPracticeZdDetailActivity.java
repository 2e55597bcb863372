/*
 * Shows one message in full and lists its file attachments, letting the user download and open
 * each one. onCreate binds the views and starts the presenter. setInfo fills the text and installs
 * the list adapter, and showFiles then appends attachments to docList, which the adapter is built
 * on. Tapping an attachment downloads it straight away on wifi, or after a confirmation dialog
 * otherwise, and the downloaded file is handed to OpenFileUtils to open.
 */
package com.velrania.user.module.msg.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.FileUtils;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.OpenFileUtils;
import com.dorvabex.weight.ListInScrollForLinear;
import com.dorvabex.weight.dialog.AlertDialogBuilder;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.h5hot.AppUpdateHelper;
import com.velrania.user.module.msg.adapter.PracticeFileAttAdapter;
import com.velrania.user.module.msg.entity.FileAttVO;
import com.velrania.user.module.msg.entity.StudentMsgZdListInfoVO;
import com.velrania.user.msg.contract.FileAttachmentPresenter;
import com.velrania.user.msg.contract.StudentMsgZdView;
import com.velrania.user.msg.presenter.FileAttachmentPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen for one message. The text fields come through setInfo() and the attachments through
 * showFiles(), both called back by the presenter created in onCreate.
 */
public class MsgPracticeZdDetailActivity extends BaseActivity implements StudentMsgZdView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_doc_num)
    TextView tvDocNum;
    @BindView(R.id.lv_docs)
    ListInScrollForLinear lvDocs;
    @BindView(R.id.lly_doc)
    LinearLayout llyDoc;

    private FileAttachmentPresenter presenter;
    /**
     * Passed to the adapter in setInfo and filled only by showFiles; downloadAttachment reads it
     * by list position.
     */
    private List<FileAttVO> docList = new ArrayList<>();
    private PracticeFileAttAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_practice_gg_detail);
        ButterKnife.bind(this);
        // The views must be bound before the presenter is created, because it calls back into setInfo
        // and showFiles, which use them.
        presenter = new FileAttachmentPresenterImpl(this, this);
        presenter.loadFiles();
    }

    @Override
    public void setInfo(StudentMsgZdListInfoVO data) {
        tvTitle.setText(R.string.gg_title);
        // Sender line: the teacher name with a fixed Chinese suffix appended.
        tvFrom.setText(data.getTeacherName() + "发来的站内信");
        tvTime.setText(data.getReminderCreateTime());
        tvContent.setText(data.getReminderContent());
        // The adapter is created here, so setInfo must run before showFiles, which calls
        // adapter.refresh().
        adapter = new PracticeFileAttAdapter(context, docList);
        lvDocs.setAdapter(adapter);
        lvDocs.setOnItemClickListener(new ListInScrollForLinear.OnListItemClickListener() {
            @Override
            public void onListItemClick(View view, final int position) {
                // Only WIFI downloads at once; every other value of the network type goes to the
                // confirmation dialog.
                switch (NetUtils.getNetworkType(context)) {
                    case WIFI:
                        downloadAttachment(position);
                        break;
                    default:
                        // Not on wifi: ask before downloading
                        new AlertDialogBuilder(context).setMessage("不在wifi状态，是否确认下载？").setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The positive button closes the dialog first and then starts the
                                // same download the wifi branch would.
                                dialog.cancel();
                                downloadAttachment(position);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
                        break;
                }
            }
        });
    }

    /**
     * position indexes docList, which only showFiles fills. The file is saved in the download dir
     * under the attachment's own name and opened when it arrives.
     */
    private void downloadAttachment(int position) {
        // The path is passed as the download source; a position outside docList would throw here
        // before any request starts.
        String attPath = docList.get(position).getPath();
        String attName = docList.get(position).getName();
        AppUpdateHelper.downloadFile(context, "downloadFile", "正在下载文件...",
                attPath,
                FileUtils.getDownloadDir(context).getAbsolutePath(),
                attName, new HttpCallback<File>() {
                    @Override
                    public void onSuccess(File response) {
                        // Only success is handled in this callback, by opening the downloaded file
                        // at its absolute path.
                        OpenFileUtils.openFile(context, response.getAbsolutePath());
                    }
                });
    }

    @Override
    public void showFiles(List<FileAttVO> smaAttsList) {
        // A null or empty list hides the whole attachment section and leaves docList and the
        // adapter untouched.
        if (smaAttsList != null && smaAttsList.size() > 0) {
            llyDoc.setVisibility(View.VISIBLE);
            // Appends rather than replaces, so each call adds to earlier results; with 3
            // attachments from one call the count line reads 还有3个文档附件.
            docList.addAll(smaAttsList);
            tvDocNum.setText("还有" + docList.size() + "个文档附件");
            adapter.refresh();
        } else {
            llyDoc.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }
}
