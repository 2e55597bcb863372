/*
 * Shows the report-reason screen for one piece of content. It titles itself by report type,
 * fetches the selectable reasons from the server into a single-choice list, and submits the chosen
 * reason together with the state of a switch. The type, target id and target uid arrive as intent
 * extras; they go into every request and to both sub-screens this screen can open. On a successful
 * submit the switch picks the exit: if on, events are posted on RxBus and HomeActivity is started;
 * if off, the report screens are finished through AppManager.
 */
package com.velrania.user.module.report.ui;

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
import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.JavaBaseResponse;
import com.velrania.user.base.HttpCallback;
import com.velrania.user.base.BaseView;
import com.velrania.user.base.rx.RxMsg;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.home.ui.HomeActivity;
import com.velrania.user.module.report.api.ReportOptionsApi;
import com.velrania.user.module.report.api.SubmitReportApi;
import com.velrania.user.module.report.adapter.UserReportReasonAdapter;
import com.velrania.user.module.report.entity.ReportOptions;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class UserReportDetailActivity extends BaseActivity implements BaseView {
    private UserReportReasonAdapter reasonAdapter;
    /**
     * Backing list shared with reasonAdapter. It is refilled in place so the adapter keeps holding
     * the same reference.
     */
    private ArrayList<ReportOptions> reportOptions = new ArrayList<>();
    @BindView(R.id.lly_back)
    LinearLayout        llyBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView        recyclerView;
    @BindView(R.id.rly_plagiarism)
    RelativeLayout      rlyPlagiarism;
    @BindView(R.id.rly_other)
    RelativeLayout      rlyOther;
    @BindView(R.id.tv_line_plagiarism)
    TextView            tvLinePlagiarism;
    @BindView(R.id.sb)
    SwitchButton        sb;
    @BindView(R.id.btn_report)
    Button      btnReport;
    /**
     * Report category from the "TYPE" extra, 4 when absent. It picks the title and is sent as a
     * string to both APIs.
     */
    private int    reportType;
    private String reportId;
    private String reportUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report_detail);
        reportType = getIntent().getIntExtra("TYPE", 4);
        reportId = getIntent().getStringExtra("REPORT_ID");
        reportUid = getIntent().getStringExtra("REPORT_UID");
        ButterKnife.bind(this);
        // initViews must run before loadReportOptions: the response callback calls
        // notifyDataSetChanged on reasonAdapter, and initViews creates it.
        initViews();

        loadReportOptions();
    }

    private void loadReportOptions() {
        // Requests the reasons for this report type on behalf of the signed-in user, passing this
        // activity as the BaseView.
        ReportOptionsApi.request(context,
                                                UserSession.getUid(context),
                                                String.valueOf(reportType),
                                                this,
                                                true,
                                                new HttpCallback<JavaBaseResponse<List<ReportOptions>>>() {
                                                    @Override
                                                    public void onSuccess(JavaBaseResponse<List<ReportOptions>> data) {
                                                        // The response carries its own status code. Only
                                                        // HTTP_OK (200) updates the list; every other code
                                                        // shows a retry toast.
                                                        switch (data.getCode()) {
                                                            case HttpURLConnection.HTTP_OK:
                                                                // A null payload with code 200 leaves the list and
                                                                // adapter unchanged and shows no toast.
                                                                if (data.getData() != null &&
                                                                    data.getData() != null) {
                                                                    // Clear followed by addAll replaces the reasons
                                                                    // instead of appending, so a repeated load cannot
                                                                    // duplicate rows.
                                                                    reportOptions.clear();
                                                                    reportOptions.addAll(
                                                                            data.getData());
                                                                    reasonAdapter.notifyDataSetChanged();
                                                                }
                                                                break;
                                                            default:
                                                                ToastUtils.show(context,
                                                                                   R.string.data_acquisition_failed_please_try_again);
                                                                break;
                                                        }
                                                    }
                                                });

    }

    private void initViews() {
        String title;
        // Only type 1 shows the plagiarism row and its divider; other types leave them as the
        // layout sets them. Any value not listed falls to the chat title. Example: an intent
        // without TYPE gives 4, which shows the chat title and sends "4" to both APIs.
        switch (reportType) {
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
            case 6:
                title = getString(R.string.dongtai_report);

                break;
            case 5:
                title = getString(R.string.topic_report);

                break;
            default:
                title = getString(R.string.chat_report);

        }
        // Clearing the toolbar's own title leaves tvTitle as the only visible title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tvTitle.setText(title);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                                                                                  StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // -1 is the starting selection, the same "nothing chosen" value that submitReport checks
        // for.
        reasonAdapter = new UserReportReasonAdapter(context, reportOptions, -1);
        recyclerView.setAdapter(reasonAdapter);
        // Only the switch's back colour changes here. Its checked state is read directly at submit
        // time and again when the response arrives.
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sb.setBackColorRes(R.color.sb_checked);
                } else {
                    sb.setBackColorRes(R.color.sb_normal);
                }
            }
        });

    }

    @OnClick({R.id.lly_back, R.id.rly_other, R.id.rly_plagiarism, R.id.btn_report})
    public void onViewClicked(View view) {
        // One handler serves all four bound clickable views, dispatched by view id.
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.btn_report:
                submitReport();
                break;
            case R.id.rly_plagiarism:
                openBlogTypeActivity();
                break;
            case R.id.rly_other:
                openOtherDetailActivity();
                break;
        }
    }

    private void submitReport() {
        // With no reason chosen, no request is sent and the user only gets a toast.
        if (reasonAdapter.getSelectedPosition() == -1) {
            ToastUtils.show(context, "请选择举报理由");
            return;
        }
        // The selected position indexes reportOptions, the same list the adapter shows, so it maps
        // to the chosen reason's value, which is sent as its id.
        String reasonId = reportOptions.get(reasonAdapter.getSelectedPosition()).getValue();
        SubmitReportApi.request(context,
                                                   UserSession.getUid(context),
                                                   String.valueOf(reportType),
                                                   reportId,
                                                   reasonId,
                                                   "",
                                                   sb.isChecked(),
                                                   reportUid,
                                                   this,
                                                   true,
                                                   new HttpCallback<JavaBaseResponse<Object>>() {
                                                       @Override
                                                       public void onSuccess(JavaBaseResponse<Object> data) {
                                                           switch (data.getCode()) {
                                                               case HttpURLConnection.HTTP_OK:
                                                                   // sb is read again when the response arrives, so
                                                                   // toggling it while the request is pending changes
                                                                   // which branch runs.
                                                                   if (sb.isChecked()) {
                                                                       // Posts on the "USER_EVENT" channel, carrying
                                                                       // reportUid, and on the "MSG_EVENT" channel, then
                                                                       // opens HomeActivity.
                                                                       RxBus.getInstance()
                                                                            .post("USER_EVENT",
                                                                               new RxUser(
                                                                                                3,
                                                                                                reportUid));
                                                                       RxBus.getInstance()
                                                                            .post("MSG_EVENT",
                                                                                   new RxMsg(
                                                                                                1));
                                                                       startActivity(new Intent(
                                                                                               context,
                                                                                               HomeActivity.class));
                                                                   } else {
                                                                       // Asks AppManager to finish both report screen
                                                                       // classes, which also covers a
                                                                       // UserReportBlogTypeActivity opened from this one.
                                                                       AppManager.getInstance()
                                                                              .finishActivities(UserReportBlogTypeActivity.class,
                                                                                   UserReportDetailActivity.class);
                                                                   }
                                                                   ToastUtils.show(context,
                                                                                      R.string.report_success);

                                                                   break;
                                                               default:
                                                                   // Non-200 codes show the server's message, or a
                                                                   // fixed fallback text when the message is empty.
                                                                   String msg = data.getMsg();
                                                                   if (StringUtils.isNotEmpty(msg)) {
                                                                       ToastUtils.showMessage(
                                                                                          context,
                                                                                          msg);
                                                                   } else {
                                                                       ToastUtils.showMessage(
                                                                                          context,
                                                                                          "操作失败");
                                                                   }
                                                                   break;
                                                           }
                                                       }
                                                   });


    }

    /**
     * The back row only finishes this screen and sends nothing.
     */
    private void goBack() {
        finish();
    }

    /**
     * Both sub-screens get the same three extras this screen received, so a report continued there
     * keeps this type, id and uid.
     */
    private void openBlogTypeActivity() {
        Intent intent = new Intent(context, UserReportBlogTypeActivity.class);
        intent.putExtra("TYPE", reportType);
        intent.putExtra("REPORT_ID", reportId);
        intent.putExtra("REPORT_UID", reportUid);
        startActivity(intent);
    }

    private void openOtherDetailActivity() {
        Intent intent = new Intent(context, UserReportDetailOtherActivity.class);
        intent.putExtra("TYPE", reportType);
        intent.putExtra("REPORT_ID", reportId);
        intent.putExtra("REPORT_UID", reportUid);
        startActivity(intent);
    }

}
