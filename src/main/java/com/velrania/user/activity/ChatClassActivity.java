/*
 * Lists the students of one class as a paged list with pull-to-refresh. The class id and title
 * come from the launching Intent's "ID" and "TITLE" extras. StudentApi.getStudentList is called
 * with the current user, school id, class id and page, and each successful page is appended to
 * students, the list the adapter shares. The title becomes the class title followed by the
 * response count. Reaching the end loads the next page until loadFinished is set, and a pull
 * restarts at page 1. Tapping a student keeps it in selectedStudent and opens PersonOtherActivity;
 * type 1 and 2 events on the "CONSTACT_EVENT" bus set that student's follow state to 1 or 0.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrania.user.R;
import com.velrania.user.adapter.ChatStudentAdapter;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.StudentInfo;
import com.velrania.user.bean.StudentList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.StudentApi;
import com.velrania.user.rx.ConstactEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class ChatClassActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    PtrClassicFrameLayout refreshLayout;
    ChatStudentAdapter adapter;
    TextView titleView;
    String classId;
    String classTitle;
    /**
     * Student last tapped. Bus events change its follow state in place, and the shared list shows
     * the change.
     */
    StudentInfo selectedStudent;
    //RxBus
    Observable<ConstactEvent> eventObservable ;

    int pageIndex = 1;
    /**
     * Changes only when a response succeeds: true after a page shorter than 20 rows or an empty
     * one, false after a full page.
     */
    boolean loadFinished = false;
    ArrayList<StudentInfo> students = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_class);

        // Read before initViews, since initToolbar shows classTitle and loadStudentList sends
        // classId.
        classId = getIntent().getStringExtra("ID");
        classTitle = getIntent().getStringExtra("TITLE");

        initViews();

        loadStudentList(false);

        // 注册RxBus
        eventObservable = RxBus.getInstance().register("CONSTACT_EVENT");
        eventObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((ConstactEvent)o);
            }
            public void handleEvent(ConstactEvent event) {
                switch (event.getEvent_type()){
                    // Type 1 sets follow state 1 and type 2 sets 0. Each changes only the tapped
                    // student, and nothing happens if none has been tapped.
                    case 1://加关注
                        if(selectedStudent != null){
                            selectedStudent.setFollow_state(1);
                            adapter.notifyDataChanged();
                        }
                        break;
                    case 2://取关
                        if(selectedStudent != null){
                            selectedStudent.setFollow_state(0);
                            adapter.notifyDataChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen's observable from the channel, so its views stop receiving events.
        RxBus.getInstance().unregister("CONSTACT_EVENT", eventObservable);
    }

    private void initViews() {
        initToolbar();

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        emptyLayout = (LinearLayout) findViewById(R.id.lly_empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ChatStudentAdapter(this, students);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Example: page 1 with 20 students leaves loadFinished false, so a scroll to the
                // end requests page 2. With 12 students it becomes true and load-more stops until
                // a pull refresh.
                if (!loadFinished) {
                    loadStudentList(false);
                }
            }
        });
        adapter.setListener(new OnItemClickListener<StudentInfo>() {

            @Override
            public void onItemClick(int position, StudentInfo data) {
                selectedStudent = data;
                Intent intent = new Intent(context, PersonOtherActivity.class);
                intent.putExtra("ID", data.getUid());
                startActivity(intent);
            }
        });

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recyclerView, so a pull starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset the page and clear the rows before reloading, so page 1 is not appended
                // after the old rows.
                pageIndex = 1;
                students.clear();
                adapter.notifyDataChanged();
                loadStudentList(false);
            }
        });
    }

    private void loadStudentList(boolean isShowMaterialDialog) {
        StudentApi.getStudentList(context, UserSession.getCurrentUser(context),
                UserSession.getSchoolId(context), classId, pageIndex,
                new ResponseCallback<BaseResponse<StudentList>>(context, isShowMaterialDialog) {

            @Override
            public void onSuccess(BaseResponse<StudentList> response) {
                super.onSuccess(response);
                switch (response.getStates()) {
                    case 0://成功
                        if (response.getData() != null) {
                            // With a count of 40, the title becomes classTitle followed by (40).
                            titleView.setText(classTitle + "(" + response.getData().getCount() + ")");
                        }
                        if(response.getData() != null && response.getData().getStudent_list() != null && response.getData().getStudent_list().size() > 0){
                            students.addAll(response.getData().getStudent_list());
                            adapter.notifyDataChanged();
                            // Advanced only after a non-empty page, so a request that fails keeps
                            // the same page.
                            pageIndex++;
                            // The footer is enabled after a full page of 20 and disabled after a
                            // short or empty page.
                            if (response.getData().getStudent_list().size() < 20) {
                                adapter.disableFooter();
                                loadFinished = true;
                            } else {
                                adapter.enableFooter();
                                loadFinished = false;
                            }
                        } else {
                            adapter.disableFooter();
                            loadFinished = true;
                        }
                        break;
                    default:
                        // A non-zero state shows the empty layout only while still on page 1.
                        if(pageIndex == 1){
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh header state once the request callback finishes.
                refreshLayout.refreshComplete();
            }
        });
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 把 toolbar 设置到Activity 中
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        titleView = (TextView) findViewById(R.id.tv_title);
        // Shows the bare class title until the first successful load appends the count.
        titleView.setText(classTitle);

        LinearLayout goBack = (LinearLayout) findViewById(R.id.lly_back);
        goBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            default:
                break;
        }
    }

    private void goBack() {
        finish();
    }

}
