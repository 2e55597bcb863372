/*
 * Lets the user pick a reason and submit a report about the item named by REPORT_ID and owned by
 * REPORT_UID, with an optional block toggle. onCreate reads the intent extras, and setupViews
 * picks the title from type and wires up the reason list. loadReportOptions then fills the shared
 * options list from ReportApi. submitReport takes the chosen row from the adapter and sends it
 * through BlogReportApi together with the toggle state. The response decides whether to post block
 * events and go home or to close the report screens. Two extra rows open further report screens
 * that carry the same three values.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.app.AppManager;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.UserReportReasonAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.ReportOptions;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogReportApi;
import com.velrania.user.net.ReportApi;
import com.velrania.user.rx.ConstactEvent;
import com.velrania.user.rx.LaBlackEvent;
import com.velrania.user.rx.MsgEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.SwitchButton;

import java.util.ArrayList;

public class UserReportDetailActivity extends BaseActivity {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_report)
    Button btnReport;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_line_plagiarism)
    TextView tvLinePlagiarism;
    @BindView(R.id.rly_other)
    RelativeLayout rlyOther;
    @BindView(R.id.sb)
    SwitchButton sb;
    @BindView(R.id.rly_plagiarism)
    RelativeLayout rlyPlagiarism;
    /**
     * The adapter is built with -1 as its starting selection, which submitReport reads as no
     * reason chosen.
     */
    private UserReportReasonAdapter adapter;
    // 举报的类型
    private int type;
    // 举报ID
    private String reportId;
    // 被举报用户ID
    private String reportUid;
    // 数据
    private ArrayList<ReportOptions.Option> options = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_detail);
        // These values are read before setupViews, which chooses the title from type; a missing
        // extra gives 4, which falls to the default branch.
        type = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        ButterKnife.bind(this);
        setupViews();
        // setupViews must run first, because the response callback calls notifyDataSetChanged on
        // the adapter it creates.
        loadReportOptions();
    }

    private void loadReportOptions() {

        // type is sent as a string, so type 1 goes out as "1".
        ReportApi.getReportOptions(context, UserSession.getUserId(context), String.valueOf(type),
                new ResponseCallback<BaseResponse<ReportOptions>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<ReportOptions> response) {
                        super.onSuccess(response);

                        // State 0 is the only success; any other state leaves the current list as
                        // it is and shows a failure toast.
                        switch (response.getStates()) {
                            case 0:
                                // A success without data or without a list also keeps the old rows
                                // and shows no message.
                                if(response.getData() != null && response.getData().getList() != null) {
                                    options.clear();
                                    options.addAll(response.getData().getList());
                                    adapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                ToastUtils.show(UserReportDetailActivity.this.context, R.string.data_acquisition_failed_please_try_again);
                                break;
                        }
                    }
                });
    }

    private void setupViews() {
        String title;
        // For example, type 2 sets the answer title and leaves the plagiarism row as the layout
        // defines it; only case 1 makes that row and its divider visible.
        switch (type) {
            case 1:
                title = getString(R.string.blog_report);
                rlyPlagiarism.setVisibility(View.VISIBLE);
                tvLinePlagiarism.setVisibility(View.VISIBLE);
                break;
            case 2:
                title = getString(R.string.anser_report);
                break;
            case 3:
                title = getString(R.string.data_report);
                break;
            case 5:
                title = getString(R.string.topic_report);
                break;
            default:
                title = getString(R.string.chat_report);
                break;
        }

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);
        // 规则 瀑布流 适配器
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new UserReportReasonAdapter(context, options, -1);
        recyclerView.setAdapter(adapter);
        // The listener only recolors the switch; its checked state is read again at submit time.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//设置监听
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });
    }

    @OnClick({R.id.lly_back, R.id.rly_plagiarism, R.id.rly_other, R.id.btn_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                closeActivity();
                break;
            case R.id.btn_report:
                submitReport();
                break;
            case R.id.rly_plagiarism:
                goToBlogType();
                break;
            case R.id.rly_other:
                goToOther();
                break;
        }
    }

    private void submitReport() {
        // -1 means no row has been chosen, so nothing is sent and a prompt toast is shown.
        if(adapter.getSelectedPosition() == -1) {
            ToastUtils.show(context, "请选择举报理由");
            return;
        }

        // The selected position indexes options, so this relies on the adapter showing that same
        // list in the same order.
        String reason = options.get(adapter.getSelectedPosition()).getValue();

        BlogReportApi.submit(context, UserSession.getUserId(context), String.valueOf(type), reportId, reason, "",
                sb.isChecked(), reportUid, new ResponseCallback<BaseResponse<String>>(context, true) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        super.onSuccess(response);

                        switch (response.getStates()) {
                            case 0:
                                // 同时拉黑时发送刷新事件并回到首页，否则关闭举报相关页面
                                if(sb.isChecked()) {
                                    // Three events go out on RxBus before leaving, each under its
                                    // own key, and only the LaBlackEvent carries reportUid.
                                    RxBus.getInstance().post("LA_BLACK_EVENT", new LaBlackEvent(1, reportUid));
                                    RxBus.getInstance().post("CONSTACT_EVENT", new ConstactEvent(2));
                                    RxBus.getInstance().post("MSG_EVENT", new MsgEvent(1));

                                    startActivity(new Intent(UserReportDetailActivity.this.context, Home2Activity.class));
                                } else {
                                    AppManager.getInstance().finishActivities(UserReportBlogTypeActivity.class, UserReportDetailActivity.class);
                                }
                                // The success toast is shown on both branches.
                                ToastUtils.show(UserReportDetailActivity.this.context, R.string.report_success);

                                break;
                            // State 2 means this report was already made; nothing is finished, so
                            // the screen stays open.
                            case 2:
                                ToastUtils.show(UserReportDetailActivity.this.context, R.string.you_have_reported);
                                break;
                            default:
                                ToastUtils.show(UserReportDetailActivity.this.context, R.string.report_failed_please_try_again);
                                break;
                        }
                    }
                });
    }

    /**
     * 关闭页面
     */
    private void closeActivity() {
        finish();
    }

    /**
     * Passes the same type and ids on to the plagiarism choice screen, which forwards them again.
     */
    private void goToBlogType() {
        Intent intent = new Intent(context, UserReportBlogTypeActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("REPORT_ID", reportId);
        intent.putExtra("REPORT_UID", reportUid);
        startActivity(intent);
    }

    private void goToOther() {
        Intent intent = new Intent(context, UserReportDetailOtherActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("REPORT_ID", reportId);
        intent.putExtra("REPORT_UID", reportUid);
        startActivity(intent);
    }

}
