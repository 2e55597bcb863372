/*
 * Shows a paged, pull-to-refresh list of blogs awaiting marking, narrowed by four filters picked
 * from dropdown popups. onCreate builds the views, requests page 1 and subscribes to the
 * "MARKING_EVENT" bus topic so that a blog opened from the list is removed once an event of type 1
 * arrives. getBlogMarkingList sends the four filter ids and the page number. On success it appends
 * the results to dataList, which the adapter shares, and decides from the page size whether
 * scrolling may load more. page, isLoading and isRequesting are shared by the scroll listener,
 * pull-to-refresh, the filter popups' dismiss handlers and the response callback. Pull-to-refresh
 * and any changed filter reset page to 1 and clear the list before requesting again.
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

import com.velrania.user.R;
import com.velrania.user.adapter.BlogMarkingListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.MarkingList;
import com.velrania.user.callbacks.OnItemClickListener;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.BlogApi2;
import com.velrania.user.rx.MarkingEvent;
import com.dorvabex.utils.RxBus;
import com.velrania.user.view.ProjectPopup;
import com.velrania.user.view.RangePopup;
import com.velrania.user.view.StatePopup;
import com.velrania.user.view.TypePopup;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

/**
 * Acts as the click listener for the four filter tabs and the back button; onClick dispatches them
 * by view id.
 */
public class BlogMarkingListActivity extends BaseActivity implements View.OnClickListener, Serializable {

    /**
     * Filter ids sent with every request, empty until chosen; each changes only in its popup's
     * dismiss handler, and only when the new selection's id differs from the current one.
     */
    private String currentRangeId = "";
    private String currentStateId = "";
    private String currentProjectId = "";
    private String currentClassId = "";
    /**
     * Next page to request, starting at 1; incremented only after a successful non-empty page, and
     * reset to 1 by pull-to-refresh and filter changes.
     */
    private int page = 1;
    /**
     * Set true when a page comes back with fewer than 20 items or none, and cleared when a full
     * page arrives; while true, scrolling to the end requests nothing.
     */
    private boolean isLoading = false;
    /**
     * True from the start of a request until its onFinish, so the scroll listener cannot start a
     * second request while one is in progress.
     */
    private boolean isRequesting = false;
    /**
     * Last item opened from the list, kept so the marking event handler knows which entry to
     * remove.
     */
    private MarkingList.MarkingInfo onItemClickInfo;
    /**
     * The same list instance is handed to the adapter, so it is changed in place (addAll, clear,
     * remove) and followed by notifyDataChanged rather than replaced.
     */
    private ArrayList<MarkingList.MarkingInfo> dataList = new ArrayList<>();
    private BlogMarkingListAdapter adapter;
    private RecyclerView recycler_view;
    private LinearLayout lly_empty;
    private FrameLayout fly_student;
    private TextView tv_student;
    private ImageView iv_student;
    private FrameLayout fly_state;
    private TextView tv_state;
    private ImageView iv_state;
    private FrameLayout fly_project;
    private TextView tv_project;
    private ImageView iv_project;
    private FrameLayout fly_class;
    private TextView tv_class;
    private ImageView iv_class;
    private PtrClassicFrameLayout ptrFrame;
    /**
     * Shown while any filter popup is open and hidden again in every popup's dismiss handler.
     */
    private TextView tv_zhezhao;
    /**
     * Each popup is created on the first tap of its tab and reused afterwards, so its dismiss
     * listener is attached only once.
     */
    private RangePopup rangePop;
    private StatePopup statePop;
    private ProjectPopup projectPop;
    private TypePopup typePop;
    /**
     * Kept so onDestroy can unregister exactly this subscription from the bus.
     */
    private Observable<MarkingEvent> observable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_marking_list);
        initView();
        // Runs after initView because the response callback uses adapter, lly_empty and ptrFrame,
        // which initContentView assigns.
        getBlogMarkingList(true);

        observable = RxBus.getInstance().register("MARKING_EVENT");
        observable.subscribe(new Action1<MarkingEvent>() {
            @Override
            public void call(MarkingEvent markingEvent) {
                onEvent(markingEvent);
            }

            public void onEvent(MarkingEvent event) {
                // Drop the opened blog from the list once it has been marked
                if (onItemClickInfo != null) {
                    // Only event type 1 removes the entry; other types leave the list untouched.
                    // onItemClickInfo is not cleared afterwards, so a repeated event calls
                    // ArrayList.remove for an element already gone, which changes nothing.
                    if (event.getEvent_type() == 1) {
                        dataList.remove(onItemClickInfo);
                        adapter.notifyDataChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same topic and observable as the register call in onCreate.
        RxBus.getInstance().unregister("MARKING_EVENT", observable);
    }

    /**
     * The show flag is passed straight to the ResponseCallback constructor. The first load and
     * filter changes pass true; load-more and pull-to-refresh pass false.
     */
    private void getBlogMarkingList(final boolean show) {
        // Set before the call goes out so a scroll event fired meanwhile sees a request already in
        // progress.
        isRequesting = true;
        BlogApi2.getBlogMarkingList(context, UserSession.getUserId(context), UserSession.getToken(context),
                currentRangeId, currentClassId, currentStateId, currentProjectId, page, new ResponseCallback<BaseResponse<MarkingList>>(context, show){
                    @Override
                    public void onSuccess(BaseResponse<MarkingList> baseResponse) {
                        super.onSuccess(baseResponse);
                        // States 0 is the only path that adds items or moves page forward; any
                        // other value leaves page, isLoading and the list as they were.
                        switch (baseResponse.getStates()) {
                            case 0:
                                // A success with missing data or an empty list falls to the else
                                // branch. It hides the footer and stops further loading but does
                                // not show the empty view.
                                if (baseResponse.getData() != null && baseResponse.getData().getBlog_list() != null && baseResponse.getData().getBlog_list().size() > 0) {
                                    dataList.addAll(baseResponse.getData().getBlog_list());
                                    adapter.notifyDataChanged();
                                    page++;
                                    // A page shorter than this means there is nothing more to load
                                    int limit = 20;
                                    if (baseResponse.getData().getBlog_list().size() < limit) {
                                        adapter.hideFooter();
                                        isLoading = true;
                                    }else {
                                        adapter.showFooter();
                                        isLoading = false;
                                    }
                                } else {
                                    adapter.hideFooter();
                                    isLoading = true;
                                }
                                break;
                            default:
                                // The empty view appears only when the failed request was for the
                                // first page; a failure while loading more keeps the rows already
                                // shown.
                                if (page == 1){
                                    lly_empty.setVisibility(View.VISIBLE);
                                }

                                break;

                        }
                    }

                    @Override
                    public void onFinish() {
                        // Clearing isRequesting here lets the next scroll to the end request
                        // again, and refreshComplete ends a pull-to-refresh started in
                        // onRefreshBegin.
                        super.onFinish();
                        isRequesting = false;
                        ptrFrame.refreshComplete();
                    }
                });



    }

    private void initView() {
        initTopView();
        initTopBar();
        initContentView();
    }

    private void initContentView() {
        lly_empty = (LinearLayout) findViewById(R.id.lly_empty);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // One span with orientation 1, StaggeredGridLayoutManager's vertical constant, gives a
        // single vertical column.
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(1,1));
        adapter = new BlogMarkingListAdapter(BlogMarkingListActivity.this, dataList);
        recycler_view.setAdapter(adapter);
        recycler_view.addOnScrollListener(new OnRcvScrollListener(context){
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                // Loads more only when the last page was full and no request is in progress.
                if (!isLoading && !isRequesting){
                    getBlogMarkingList(false);
                }
            }
        });
        adapter.setListener(new OnItemClickListener<MarkingList.MarkingInfo>() {
            @Override
            public void onItemClick(int position, MarkingList.MarkingInfo marking) {
                // Recorded before leaving so the marking event can later remove this entry from
                // dataList.
                onItemClickInfo = marking;
                Intent intent = new Intent(context,BlogActivity.class);
                // The blog is opened by its id, with IS_MARKING set to true.
                intent.putExtra("ID",marking.getId());
                intent.putExtra("IS_MARKING",true);
                startActivity(intent);
            }
        });


        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_frame);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the recycler view cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycler_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 with an empty list before requesting. isLoading is left as it
                // is here; the response sets it again from the size of the new first page.
                lly_empty.setVisibility(View.GONE);
                page = 1;
                dataList.clear();
                adapter.notifyDataChanged();
                getBlogMarkingList(false);
            }
        });

        tv_zhezhao = (TextView) findViewById(R.id.tv_zhezhao);
    }

    private void initTopBar() {
        // Binds the range, state, project and class tabs; the class tab uses the layout ids
        // fly_type, tv_type and iv_type, which onClick matches.
        fly_student = (FrameLayout) findViewById(R.id.fly_student);
        tv_student = (TextView) findViewById(R.id.tv_student);
        iv_student = (ImageView) findViewById(R.id.iv_student);

        fly_state = (FrameLayout) findViewById(R.id.fly_state);
        tv_state = (TextView) findViewById(R.id.tv_state);
        iv_state = (ImageView) findViewById(R.id.iv_state);

        fly_project = (FrameLayout) findViewById(R.id.fly_project);
        tv_project = (TextView) findViewById(R.id.tv_project);
        iv_project = (ImageView) findViewById(R.id.iv_project);

        fly_class = (FrameLayout) findViewById(R.id.fly_type);
        tv_class = (TextView) findViewById(R.id.tv_type);
        iv_class = (ImageView) findViewById(R.id.iv_type);

        fly_student.setOnClickListener(BlogMarkingListActivity.this);
        fly_state.setOnClickListener(BlogMarkingListActivity.this);
        fly_project.setOnClickListener(BlogMarkingListActivity.this);
        fly_class.setOnClickListener(BlogMarkingListActivity.this);
    }




    private void initTopView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked, and the screen title is set on tv_title instead.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.blog_marking_title);

        LinearLayout lly_back = (LinearLayout) findViewById(R.id.lly_back);
        // Registers the activity as the back area's click listener, which onClick routes to
        // finish.
        lly_back.setOnClickListener(BlogMarkingListActivity.this);
    }

    @Override
    public void onClick(View v) {
        // Each tab case opens its filter popup; lly_back closes the screen, and any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.fly_student:
                flyStudentClickEvent();
                break;
            case R.id.fly_state:
                flyStateClickEvent();
                break;
            case R.id.fly_project:
                flyProjectClickEvent();
                break;
            case R.id.fly_type:
                flyTypeClickEvent();
                break;
            case R.id.lly_back:
                llyBackClickEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Highlights the class tab and shows only its arrow. On first use it creates the popup and its
     * dismiss handler, then shows it with the current range, project and state ids and reveals the
     * overlay.
     */
    private void flyTypeClickEvent() {
        fly_class.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        fly_student.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_project.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_state.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        iv_class.setVisibility(View.VISIBLE);
        iv_student.setVisibility(View.INVISIBLE);
        iv_project.setVisibility(View.INVISIBLE);
        iv_state.setVisibility(View.INVISIBLE);

        if (typePop == null){
            typePop = new TypePopup(activity,fly_state);
            typePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_zhezhao.setVisibility(View.GONE);
                    fly_student.setBackgroundColor(Color.WHITE);
                    fly_state.setBackgroundColor(Color.WHITE);
                    fly_project.setBackgroundColor(Color.WHITE);
                    fly_class.setBackgroundColor(Color.WHITE);
                    iv_student.setVisibility(View.INVISIBLE);
                    iv_state.setVisibility(View.INVISIBLE);
                    iv_project.setVisibility(View.INVISIBLE);
                    iv_class.setVisibility(View.INVISIBLE);

                    // Nothing reloads when the popup closes with no selection or with the class
                    // already in use. For example, with currentClassId "" and a selected class id
                    // "3", the id becomes "3", the label updates, page resets to 1, the list is
                    // cleared and page 1 is requested with show true.
                    if (typePop.getSelected() != null){
                        if (!currentClassId.equals(typePop.getSelected().getClass_id())){
                            currentClassId = typePop.getSelected().getClass_id();
                            tv_class.setText(typePop.getSelected().getClass_name());
                            lly_empty.setVisibility(View.GONE);
                            page = 1;
                            dataList.clear();
                            adapter.notifyDataChanged();
                            getBlogMarkingList(true);
                        }
                    }
                }
            });
        }
        // Each tap passes the current range, project and state ids to the popup, so it always
        // receives the latest values of those filters.
        typePop.show(fly_state,0,0,currentRangeId,currentProjectId,currentStateId);
        tv_zhezhao.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as the class tab; the project popup is shown with the current range and state
     * ids.
     */
    private void flyProjectClickEvent() {
        fly_project.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        fly_student.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_state.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_class.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        iv_project.setVisibility(View.VISIBLE);
        iv_student.setVisibility(View.INVISIBLE);
        iv_state.setVisibility(View.INVISIBLE);
        iv_class.setVisibility(View.INVISIBLE);

        if (projectPop == null){
            projectPop = new ProjectPopup(activity,fly_project);
            projectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_zhezhao.setVisibility(View.GONE);
                    fly_student.setBackgroundColor(Color.WHITE);
                    fly_state.setBackgroundColor(Color.WHITE);
                    fly_project.setBackgroundColor(Color.WHITE);
                    fly_class.setBackgroundColor(Color.WHITE);
                    iv_student.setVisibility(View.INVISIBLE);
                    iv_state.setVisibility(View.INVISIBLE);
                    iv_project.setVisibility(View.INVISIBLE);
                    iv_class.setVisibility(View.INVISIBLE);

                    if (projectPop.getSelected() != null){
                        // The selection is compared to the current project id, so choosing the
                        // project already in use neither clears the list nor sends a request.
                        if (!currentProjectId.equals(projectPop.getSelected().getProjected_id())){
                            currentProjectId = projectPop.getSelected().getProjected_id();
                            tv_project.setText(projectPop.getSelected().getProjected_name());
                            lly_empty.setVisibility(View.GONE);
                            page = 1;
                            dataList.clear();
                            adapter.notifyDataChanged();
                            getBlogMarkingList(true);
                        }
                    }
                }
            });
        }
        projectPop.show(fly_project,0,0,currentRangeId,currentStateId);
        tv_zhezhao.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern as the other tabs, but the state popup is shown without the other filters' ids.
     */
    private void flyStateClickEvent() {
        fly_state.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        fly_student.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_project.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_class.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        iv_state.setVisibility(View.VISIBLE);
        iv_student.setVisibility(View.INVISIBLE);
        iv_project.setVisibility(View.INVISIBLE);
        iv_class.setVisibility(View.INVISIBLE);

        if (statePop == null){
            statePop = new StatePopup(activity,fly_state);
            statePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_zhezhao.setVisibility(View.GONE);
                    fly_student.setBackgroundColor(Color.WHITE);
                    fly_state.setBackgroundColor(Color.WHITE);
                    fly_project.setBackgroundColor(Color.WHITE);
                    fly_class.setBackgroundColor(Color.WHITE);
                    iv_student.setVisibility(View.INVISIBLE);
                    iv_state.setVisibility(View.INVISIBLE);
                    iv_project.setVisibility(View.INVISIBLE);
                    iv_class.setVisibility(View.INVISIBLE);

                    if (statePop.getSelected() != null){
                        // A changed review state resets paging and clears the list before page 1
                        // is requested with the new state id.
                        if (!currentStateId.equals(statePop.getSelected().getReviewed_id())){
                            currentStateId = statePop.getSelected().getReviewed_id();
                            tv_state.setText(statePop.getSelected().getReviewed_name());
                            lly_empty.setVisibility(View.GONE);
                            page = 1;
                            dataList.clear();
                            adapter.notifyDataChanged();
                            getBlogMarkingList(true);
                        }
                    }
                }
            });
        }
        statePop.show(fly_state,0,0);
        tv_zhezhao.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for the range tab; its popup is anchored at fly_student and is shown without
     * the other filters' ids.
     */
    private void flyStudentClickEvent() {
        fly_student.setBackgroundResource(R.drawable.layer_grey_bottom_line_red);
        fly_state.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_project.setBackgroundResource(R.drawable.layer_white_bottom_line_red);
        fly_class.setBackgroundResource(R.drawable.layer_white_bottom_line_red);

        iv_student.setVisibility(View.VISIBLE);
        iv_state.setVisibility(View.INVISIBLE);
        iv_project.setVisibility(View.INVISIBLE);
        iv_class.setVisibility(View.INVISIBLE);

        if (rangePop == null){
            rangePop = new RangePopup(activity,fly_student);
            rangePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tv_zhezhao.setVisibility(View.GONE);
                    fly_student.setBackgroundColor(Color.WHITE);
                    fly_state.setBackgroundColor(Color.WHITE);
                    fly_project.setBackgroundColor(Color.WHITE);
                    fly_class.setBackgroundColor(Color.WHITE);
                    iv_student.setVisibility(View.INVISIBLE);
                    iv_state.setVisibility(View.INVISIBLE);
                    iv_project.setVisibility(View.INVISIBLE);
                    iv_class.setVisibility(View.INVISIBLE);

                    if (rangePop.getSelected() != null){
                        // Only a changed range id updates the label and reloads from page 1;
                        // closing the popup on the range already in use only restores the tabs.
                        if (!currentRangeId.equals(rangePop.getSelected().getRange_select_name_id())){
                            currentRangeId = rangePop.getSelected().getRange_select_name_id();
                            tv_student.setText(rangePop.getSelected().getRange_select_name());
                            lly_empty.setVisibility(View.GONE);
                            page = 1;
                            dataList.clear();
                            adapter.notifyDataChanged();
                            getBlogMarkingList(true);
                        }
                    }
                }
            });
        }
        rangePop.show(fly_student,0,0);
        tv_zhezhao.setVisibility(View.VISIBLE);

    }

    /**
     * Closes the screen; onDestroy then unregisters the bus subscription.
     */
    private void llyBackClickEvent() {
        finish();
    }
}
