/*
 * Shows one announcement and its attachments. onCreate reads the "ID" extra, creates the
 * presenter, builds the attachment adapter in initView and then asks the presenter to load the
 * detail. setDetail fills the texts, appends the attachments and sets up the acknowledgement bar.
 * Tapping the confirm button sends markRead, and setOk switches that button to its acknowledged
 * look. Tapping an attachment downloads it at once on WiFi, or after a confirmation dialog on any
 * other network type, and opens the file once it is saved. initView has to run before loadDetail
 * because setDetail writes into fileList and fileAdapter.
 */
package com.velrania.user.module.msg.ui;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.FileOpener;
import com.dorvabex.utils.FileUtils2;
import com.dorvabex.utils.NetUtils;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CustomDialogNew;
import com.dorvabex.weight.ListInScrollForLinear;
import com.velrania.user.R;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.helpers.WebJsBridge;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.h5hot.AppUpdateHelper;
import com.velrania.user.module.msg.adapter.FileAttAdapter;
import com.velrania.user.module.msg.entity.AnnouncementDetailVO;
import com.velrania.user.module.msg.entity.FileAttVO;
import com.velrania.user.msg.contract.AnnouncementDetailPresenter;
import com.velrania.user.msg.contract.AnnouncementDetailView;
import com.velrania.user.msg.presenter.AnnouncementDetailPresenterImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementDetailActivity extends XybActivity implements AnnouncementDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.lv_docs)
    ListInScrollForLinear lvDocs;
    @BindView(R.id.lly_ok)
    LinearLayout llyOk;
    @BindView(R.id.v_line_shadow)
    View vLineShadow;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private WebJsBridge      activityHelper;
    private String           announcementId;
    private FileAttAdapter   fileAdapter;
    /**
     * setDetail appends to this same list and then calls fileAdapter.refresh(), so new attachments
     * reach the list view without the adapter being rebuilt.
     */
    private List<FileAttVO>  fileList = new ArrayList<>();
    private AnnouncementDetailPresenter detailPresenter;

    /**
     * Hides the shadow line, attaches the adapter over fileList and sets the per-item download
     * behaviour. This must run before any setDetail callback.
     */
    private void initView() {
        vLineShadow.setVisibility(View.GONE);
        fileAdapter = new FileAttAdapter(context, fileList);
        lvDocs.setAdapter(fileAdapter);
        fileAdapter.setListener(new OnItemClickListener<FileAttVO>() {
            @Override
            public void onItemClick(int position, final FileAttVO vo) {
                // Only WIFI downloads without asking. Every other value, including no connection,
                // goes to the default branch, where only the positive button starts the download
                // and the negative button just closes the dialog.
                switch (NetUtils.getNetworkType(context)) {
                    case WIFI: //WiFi状态
                        downloadFile(vo);
                        break;
                    default:
                        // 下载提示
                        new CustomDialogNew.Builder(context)
                                .setTitle(R.string.please_confirm_to_download)
                                .setPositiveButton(R.string.download, new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int which) {
                                        // The dialog is dismissed before the download starts, so
                                        // the download helper's own progress text is not shown
                                        // underneath it.
                                        dialog.cancel();
                                        downloadFile(vo);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(android.content.DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).create().show();
                        break;
                }
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        ButterKnife.bind(this);
        // If the extra is missing this stays null and is passed unchanged to both loadDetail and
        // markRead.
        announcementId = getIntent().getStringExtra("ID");
        detailPresenter = new AnnouncementDetailPresenterImpl(this, this);
        // Creates fileAdapter before the load request, so the adapter already exists when the
        // presenter answers through setDetail.
        initView();
        detailPresenter.loadDetail(announcementId);
    }

    /**
     * Handles both the back row and the confirm button. The confirm branch only sends the request;
     * the button's look changes only when setOk or setDetail runs.
     */
    @OnClick({R.id.lly_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_ok:
                detailPresenter.markRead(announcementId);
                break;
        }
    }

    /**
     * 显示详情
     */
    @Override
    public void setDetail(AnnouncementDetailVO vo) {
        tvContentTitle.setText(vo.getTitle());
        // String.format puts the edit time into the format specifier of the localized resource;
        // the author line below does the same with the creator name.
        tvTime.setText(String.format(getString(R.string.publish_time_), vo.getEditTime()));
        tvAuthor.setText(String.format(getString(R.string.author_), vo.getCreatorName()));
        // The content is handled as HTML, so its anchor tags become spans that the movement method
        // on the next line makes tappable.
        tvContent.setText(StringUtils.toHtmlText(vo.getContent()));
        // 点击事件必须设置： 实现a标签的超链接
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        List<FileAttVO> attachments = vo.getFileList();
        // Attachments are appended to what the list already holds. A null or empty list leaves the
        // list and the adapter untouched.
        if (attachments != null && attachments.size() > 0) {
            fileList.addAll(attachments);
            fileAdapter.refresh();
        }
        // There are three outcomes. If isConfirm is false, the bar is hidden. If it is true and
        // the announcement is already confirmed, the button is greyed and not clickable. If it is
        // true and not yet confirmed, the button is clickable with the active style.
        if (!vo.isConfirm()) {
            llyOk.setVisibility(View.GONE);
        } else {
            llyOk.setVisibility(View.VISIBLE);
            if (vo.isConfirmed()) {
                // Turning clickability off keeps further taps from reaching onViewClicked, so
                // markRead is not sent again.
                tvOk.setClickable(false);
                tvOk.setText(R.string.acknowledge_receipt);
                tvOk.setBackgroundResource(R.drawable.shape_66ff6a5c_66ff463c);
            } else {
                tvOk.setClickable(true);
                tvOk.setText(R.string.confirm_receipt);
                tvOk.setBackgroundResource(R.drawable.shape_ff6a5c_ff463c);
            }
        }
    }

    /**
     * 设置已读
     */
    @Override
    public void setOk() {
        // This repeats the confirmed branch of setDetail exactly; keep the two in step when the
        // style or text changes.
        tvOk.setClickable(false);
        tvOk.setText(R.string.acknowledge_receipt);
        tvOk.setBackgroundResource(R.drawable.shape_66ff6a5c_66ff463c);
    }

    /**
     * 下载文件
     */
    private void downloadFile(final FileAttVO vo) {
        // The attachment's path is the download URL, and its name becomes the file name inside the
        // attachment cache directory. Only the success case is handled here: the saved file is
        // opened by its absolute path.
        String url = vo.getPath();
        String fileName = vo.getName();
        AppUpdateHelper.downloadFile(context, "downloadFile", "正在下载文件...", url,
                FileUtils2.getAttCacheDir(context).getAbsolutePath(), fileName, new HttpCallback<File>() {
            @Override
            public void onSuccess(File file) {
                FileOpener.openFile(context, file.getAbsolutePath(), true);
            }
        });
    }
}
