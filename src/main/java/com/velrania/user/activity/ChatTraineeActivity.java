/*
 * Shows a paged list of trainees filtered by school, grade and project, each chosen from its own
 * popup, with pull-to-refresh and load-more on scroll. Each load sends the current filter values
 * and lastTraineeId as a cursor to TraineeApi; the results are appended and the cursor moves to
 * the last item's id. Changing a filter or pulling to refresh clears the list and the cursor, then
 * loads from the start. The filters depend on one another: a new school clears grade and project,
 * a new grade clears project, and a new project clears school and grade. The grade popup opens
 * only once a school has been chosen. Tapping a trainee opens their profile.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.ChatTraineeAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.TraineeList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.TraineeApi;
import com.velrania.user.view.GradeFilterPopup;
import com.velrania.user.view.ProjectFilterPopup;
import com.velrania.user.view.SchoolFilterPopup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class ChatTraineeActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout schoolLayout;
    private TextView schoolText;
    private ImageView schoolArrow;
    private FrameLayout gradeLayout;
    private TextView gradeText;
    private ImageView gradeArrow;
    private FrameLayout projectLayout;
    private TextView projectText;
    private ImageView projectArrow;

    private SchoolFilterPopup schoolPopup;
    private GradeFilterPopup gradePopup;
    private ProjectFilterPopup projectPopup;

    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private ChatTraineeAdapter adapter;
    private TextView maskView;

    /**
     * Filter values sent with every load; all start empty, and each is set back to empty when a
     * filter it depends on changes.
     */
    private String schoolId = "";
    private String schoolName = "";
    private String gradeId = "";
    private String gradeName = "";
    private String projectId = "";

    /**
     * Paging cursor: empty asks for the first page. It is also checked on error to tell a failed
     * first page from a failed later page.
     */
    private String lastTraineeId = "";
    /**
     * noMoreData stops further scroll loads. loadingMore is set before a scroll load and cleared
     * in onFinish, so one scroll burst sends only one request.
     */
    private boolean noMoreData = false;
    private boolean loadingMore = false;

    private ArrayList<TraineeList.TraineeInfo> trainees = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_trainee);

        initViews();

        loadTrainees(true);
    }

    /**
     * Treats a page of fewer than 20 items as the last page. For example, 20 items show the
     * load-more footer and the next scroll sends the last id; 7 items show no-more and stop
     * paging. A null or empty list, or state 1, also ends paging. Other states show the empty
     * layout only when the cursor is empty, so a failed later page leaves the loaded rows visible.
     */
    private void loadTrainees(boolean showLoading) {
        TraineeApi.getTraineeList(context, UserSession.getToken(context), UserSession.getUserId(context), schoolId, schoolName, gradeId, gradeName, projectId, lastTraineeId, new ResponseCallback<BaseResponse<TraineeList>>(context, showLoading) {
            @Override
            public void onResponse(BaseResponse<TraineeList> response) {
                super.onResponse(response);

                switch (response.getStates()) {
                    case 0:
                        if (response.getData() != null && response.getData().getTrainee_list() != null && response.getData().getTrainee_list().size() > 0) {
                            trainees.addAll(response.getData().getTrainee_list());
                            adapter.notifyDataSetChanged();

                            // Read after addAll, so the last element of the whole list is the last
                            // item of this page.
                            lastTraineeId = trainees.get(trainees.size() - 1).getTrainee_id();

                            if (response.getData().getTrainee_list().size() < 20) {
                                adapter.showNoMore();
                                noMoreData = true;
                            } else {
                                adapter.showLoadMore();
                                noMoreData = false;
                            }
                        } else {
                            adapter.showNoMore();
                            noMoreData = true;
                        }

                        break;
                    case 1:
                        adapter.showNoMore();
                        noMoreData = true;

                        break;
                    default:
                        if (StringUtils.isEmpty(lastTraineeId)) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

                ptrFrame.refreshComplete();
                loadingMore = false;
            }
        });
    }

    private void initViews() {
        initToolbar();
        initFilterViews();
        initRecyclerView();
    }

    private void initRecyclerView() {

        this.emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        adapter = new ChatTraineeAdapter(this, trainees);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();

                // Both checks are needed: noMoreData stops requests after the last page, and
                // loadingMore stops repeat requests while one is still running.
                if (!noMoreData && !loadingMore) {
                    loadingMore = true;
                    loadTrainees(false);
                }
            }
        });

        adapter.setListener(new OnItemClickListener<TraineeList.TraineeInfo>() {
            @Override
            public void onItemClick(int position, TraineeList.TraineeInfo data) {
                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", data.getUser_id());
                startActivity(intent);
            }
        });

        // The classic header is added both as the header view and as a UI handler, so it draws and
        // also follows the pull progress.
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top, so a downward
                // swipe mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the list and cursor and reloads without the loading dialog; the header's
                // own animation shows progress, and onFinish stops it.
                emptyLayout.setVisibility(View.GONE);

                lastTraineeId = "";
                trainees.clear();
                adapter.notifyDataSetChanged();

                loadTrainees(false);
            }
        });

        // Overlay shown while a filter popup is open and hidden again in each popup's dismiss
        // listener.
        this.maskView = (TextView) findViewById(R.id.tv_zhezhao);
    }

    private void initFilterViews() {
        schoolLayout = (FrameLayout) findViewById(R.id.fly_school);
        schoolText = (TextView) findViewById(R.id.tv_school);
        schoolArrow = (ImageView) findViewById(R.id.iv_school);

        gradeLayout = (FrameLayout) findViewById(R.id.fly_grade);
        gradeText = (TextView) findViewById(R.id.tv_grade);
        gradeArrow = (ImageView) findViewById(R.id.iv_grade);

        projectLayout = (FrameLayout) findViewById(R.id.fly_project);
        projectText = (TextView) findViewById(R.id.tv_project);
        projectArrow = (ImageView) findViewById(R.id.iv_project);

        schoolLayout.setOnClickListener(this);
        gradeLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(R.string.chat_trainee_title);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.lly_back);
        backLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fly_project:
                showProjectFilter();

                break;
            case R.id.fly_school:
                showSchoolFilter();

                break;
            case R.id.fly_grade:
                showGradeFilter();

                break;
            case R.id.lly_back:
                goBack();

                break;
        }
    }

    /**
     * Highlights the project tab and its arrow, and dims the other two tabs. The popup and its
     * dismiss listener are created only once and reused. On dismiss every tab is reset to white,
     * and a reload happens only if the chosen project differs from projectId.
     */
    private void showProjectFilter() {
        projectLayout.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        schoolLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        gradeLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        projectArrow.setVisibility(View.VISIBLE);
        gradeArrow.setVisibility(View.INVISIBLE);
        schoolArrow.setVisibility(View.INVISIBLE);

        if (projectPopup == null) {
            projectPopup = new ProjectFilterPopup(activity, projectLayout, UserSession.getUserId(context));
            projectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    schoolLayout.setBackgroundColor(Color.WHITE);
                    gradeLayout.setBackgroundColor(Color.WHITE);
                    projectLayout.setBackgroundColor(Color.WHITE);

                    projectArrow.setVisibility(View.INVISIBLE);
                    gradeArrow.setVisibility(View.INVISIBLE);
                    schoolArrow.setVisibility(View.INVISIBLE);

                    // Closing the popup without a new choice leaves the list and the filters
                    // unchanged.
                    if (! projectId.equals(projectPopup.getProjectId())) {
                        projectId = projectPopup.getProjectId();
                        projectText.setText(projectPopup.getProjectName());

                        // A new project clears school and grade, resetting their labels to the
                        // default strings.
                        schoolId = "";
                        schoolName = "";
                        gradeId = "";
                        gradeName = "";
                        schoolText.setText(R.string.chat_trainee_tv_school_txt);
                        gradeText.setText(R.string.chat_trainee_tv_grade_txt);

                        emptyLayout.setVisibility(View.GONE);

                        lastTraineeId = "";
                        trainees.clear();
                        adapter.notifyDataSetChanged();

                        // Passing true shows the loading dialog, since the list was just emptied.
                        loadTrainees(true);
                    }
                }
            });
        }

        projectPopup.show(projectLayout, 0, 0);
        maskView.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same pattern as showProjectFilter for the grade tab, but a change here clears
     * only the project filter.
     */
    private void showGradeFilter() {
        gradeLayout.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        schoolLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        projectLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        projectArrow.setVisibility(View.INVISIBLE);
        gradeArrow.setVisibility(View.VISIBLE);
        schoolArrow.setVisibility(View.INVISIBLE);

        if (gradePopup == null) {
            gradePopup = new GradeFilterPopup(activity, projectLayout);
            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    schoolLayout.setBackgroundColor(Color.WHITE);
                    gradeLayout.setBackgroundColor(Color.WHITE);
                    projectLayout.setBackgroundColor(Color.WHITE);

                    projectArrow.setVisibility(View.INVISIBLE);
                    gradeArrow.setVisibility(View.INVISIBLE);
                    schoolArrow.setVisibility(View.INVISIBLE);

                    // The id or the name changing counts as a change, and either one triggers a
                    // reload.
                    if (! gradeId.equals(gradePopup.getGradeId()) || ! gradeName.equals(gradePopup.getGradeName())) {
                        gradeId = gradePopup.getGradeId();
                        gradeName = gradePopup.getGradeName();
                        gradeText.setText(gradePopup.getDisplayText());

                        projectId = "";
                        projectText.setText(R.string.chat_trainee_tv_project_txt);

                        emptyLayout.setVisibility(View.GONE);

                        lastTraineeId = "";
                        trainees.clear();
                        adapter.notifyDataSetChanged();

                        loadTrainees(true);
                    }
                }
            });
        }

        // The popup is given the chosen school's name, so without a school it shows a toast and
        // stays closed, and the mask is not shown.
        if (StringUtils.isEmpty(schoolName)) {
            ToastUtils.showShort(context, "请先选择具体的学院专业");
        } else {
            gradePopup.show(gradeLayout, 0, 0, schoolName);
            maskView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same pattern for the school tab, the top of the chain: a new school clears both
     * grade and project before the reload.
     */
    private void showSchoolFilter() {
        schoolLayout.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        gradeLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        projectLayout.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        projectArrow.setVisibility(View.INVISIBLE);
        gradeArrow.setVisibility(View.INVISIBLE);
        schoolArrow.setVisibility(View.VISIBLE);

        if (schoolPopup == null) {
            schoolPopup = new SchoolFilterPopup(activity, projectLayout, UserSession.getUserId(context));
            schoolPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    maskView.setVisibility(View.GONE);
                    schoolLayout.setBackgroundColor(Color.WHITE);
                    gradeLayout.setBackgroundColor(Color.WHITE);
                    projectLayout.setBackgroundColor(Color.WHITE);

                    projectArrow.setVisibility(View.INVISIBLE);
                    gradeArrow.setVisibility(View.INVISIBLE);
                    schoolArrow.setVisibility(View.INVISIBLE);

                    // As with grade, a difference in either id or name counts as a change.
                    if (! schoolId.equals(schoolPopup.getSchoolId()) || ! schoolName.equals(schoolPopup.getSchoolName())) {
                        schoolId = schoolPopup.getSchoolId();
                        schoolName = schoolPopup.getSchoolName();
                        schoolText.setText(schoolPopup.getDisplayText());

                        gradeId = "";
                        gradeName = "";
                        gradeText.setText(R.string.chat_trainee_tv_grade_txt);

                        projectId = "";
                        projectText.setText(R.string.chat_trainee_tv_project_txt);

                        emptyLayout.setVisibility(View.GONE);

                        lastTraineeId = "";
                        trainees.clear();
                        adapter.notifyDataSetChanged();

                        loadTrainees(true);
                    }
                }
            });
        }

        // The mask is shown after the popup and hidden again in the dismiss listener above.
        schoolPopup.show(schoolLayout, 0, 0);
        maskView.setVisibility(View.VISIBLE);
    }

    private void goBack() {
        finish();
    }
}
