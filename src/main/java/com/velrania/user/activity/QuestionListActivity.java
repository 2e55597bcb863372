/*
 * Shows a paged, pull-to-refresh list of questions and removes any question by a user named in a
 * type-1 event on the RxBus "LA_BLACK_EVENT" channel. onCreate builds the views, requests page 1
 * with a progress indicator, then subscribes to the bus; onDestroy unregisters the same
 * observable. The scroll listener, the refresh handler and the response callback all share page,
 * isLoading and the questions list that the adapter displays. The toolbar's right button opens
 * WriteQuesActivity for logged-in, certified users.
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

import com.dorvabex.utils.StringUtils;
import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.adapter.QuestionListAdapter;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.base.BaseResponse;
import com.velrania.user.bean.QuestionList;
import com.dorvabex.utils.RxBus;
import com.velrania.user.db.dao.QuestionConverter;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbQuestion;
import com.velrania.user.listeners.OnRcvScrollListener;
import com.velrania.user.listeners.ResponseCallback;
import com.velrania.user.net.QuestionListApi;
import com.velrania.user.rx.LaBlackEvent;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;

public class QuestionListActivity extends BaseActivity implements View.OnClickListener{
    PtrClassicFrameLayout ptrFrame;
    RecyclerView recyclerView;
    QuestionListAdapter adapter;
    LinearLayout emptyLayout;
    /**
     * Kept so onDestroy can unregister exactly the observable that was registered.
     */
    Observable<LaBlackEvent> blackEvents;
    int page = 1;
    /**
     * True while a request runs and also after a short or empty page, which stops further scroll
     * loading.
     */
    boolean isLoading = false;
    /**
     * Shared with the adapter; refresh clears it and each successful page appends to it.
     */
    ArrayList<DbQuestion> questions = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        init();
        loadQuestions(true);
        blackEvents = RxBus.getInstance().register("LA_BLACK_EVENT");
        blackEvents.subscribe(new Action1<LaBlackEvent>() {
            @Override
            public void call(LaBlackEvent event){
                // Only event type 1 is handled; every other type is ignored.
                switch (event.getEvent_type()){
                    case 1:
                        String black_uid = event.getUid();
                        if (StringUtils.isNotEmpty(black_uid)){
                            // Matches are gathered first and removed afterwards, because removing
                            // from questions inside the for-each would throw
                            // ConcurrentModificationException. Example: for uid "42" and questions
                            // by 42, 7 and 42, two are removed and one remains.
                            ArrayList<DbQuestion> removeQuestions = new ArrayList<>();
                            for (DbQuestion question : questions) {
                                if (black_uid.equals(question.getQuestion_uid())){
                                    removeQuestions.add(question);
                                }
                            }
                            questions.removeAll(removeQuestions);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("LA_BLACK_EVENT",blackEvents);
    }

    private void init() {
        Toolbar toolbar = (Toolbar) findViewById(com.velrania.user.R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ((TextView) findViewById(com.velrania.user.R.id.tv_title)).setText("话题列表");
        ((LinearLayout) findViewById(com.velrania.user.R.id.lly_back)).setOnClickListener(this);
        // For restricted users the right button is neither labelled, shown nor given a listener.
        if(!UserSession.isRestrictedUser(context)){
            TextView tvRight = (TextView) findViewById(com.velrania.user.R.id.tv_right);
            tvRight.setText("发话题");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setOnClickListener(this);
        }
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new QuestionListAdapter(this, questions);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context){
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                if(!isLoading){
                    loadQuestions(false);
                }
            }
        });
        emptyLayout = (LinearLayout)findViewById(R.id.lly_empty);
        ptrFrame = (PtrClassicFrameLayout) this.findViewById(R.id.ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling can start only when the RecyclerView itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh hides the empty view, restarts at page 1, empties the list and reloads
                // without the progress indicator.
                emptyLayout.setVisibility(View.GONE);
                page = 1;
                questions.clear();
                adapter.notifyDataSetChanged();
                loadQuestions(false);
            }
        });
    }

    /**
     * State 0 with a non-empty list converts the items via QuestionConverter, appends them and
     * advances page. Fewer than 20 items ends pagination, and exactly 20 keeps it open. State 0
     * with no items also ends it. State 1 re-enables loading so a later scroll can retry, and
     * shows the empty view only while nothing has loaded (page still 1).
     */
    private void loadQuestions(final boolean showProgress){
        isLoading = true;
        QuestionListApi.getQuestions(this,
                UserSession.getUid(context),
                page,
                new ResponseCallback<BaseResponse<QuestionList>>(context, showProgress){
                    @Override
                    public void onResponse(BaseResponse<QuestionList> response) {
                        super.onResponse(response);
                        switch (response.getStates()){
                            case 0:
                                if(response.getData().getContents() != null && response.getData().getContents().size() > 0){
                                    questions.addAll(QuestionConverter.toDbQuestions(response.getData().getContents()));
                                    adapter.notifyDataSetChanged();
                                    page++;
                                    if(response.getData().getContents().size() < 20){
                                        adapter.hideFooter();
                                        isLoading = true;
                                    }else{
                                        adapter.showFooter();
                                        isLoading = false;
                                    }
                                }else{
                                    adapter.hideFooter();
                                    isLoading = true;
                                }
                                break;
                            case 1:
                                isLoading = false;
                                if(page == 1){
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        ptrFrame.refreshComplete();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case com.velrania.user.R.id.lly_back:
                goBack();
                break;
            case com.velrania.user.R.id.tv_right:
                // Same order as on the answer screen: login first, then certification, before the
                // question editor opens.
                if(UserSession.isLogin(context)){
                    if(UserSession.isCertified()){
                        startActivity(new Intent(context, WriteQuesActivity.class));
                    }else{
                        ToastUtils.show(context, "该功能目前仅对云帆合作院校的认证学生开放，您还未认证，请先进行学籍认证！");
                    }
                }else{
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
                break;
        }
    }

    private void goBack() {
        finish();
    }
}
