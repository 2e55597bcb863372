/*
 * Shows the user's questionnaire list and opens the chosen one in a web page. The activity owns
 * the surveys list and hands it to the adapter, and the presenter fills it through the clearList,
 * updataList and showNetError callbacks. Pull-down refresh, load-more and a "WEB_EVENT" message on
 * the RxBus all ask the presenter to reload. onCreate binds the views, creates the presenter,
 * wires the list and listeners, subscribes to the bus and only then requests the first load.
 */
package com.velrania.user.module.questionnaire_survey.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.DorvabexEmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velrania.user.R;
import com.velrania.user.api.ServerUrls;
import com.velrania.user.base.rx.RxWeb;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.questionnaire.contract.QuestionnaireListPresenter;
import com.velrania.user.questionnaire.contract.QuestionnaireListView;
import com.velrania.user.questionnaire.presenter.QuestionnaireListPresenterImpl;
import com.velrania.user.module.questionnaire_survey.adapter.QuestionSurveyListAdapter;
import com.velrania.user.module.questionnaire_survey.entity.QuestionnaireSurveyVO;
import com.velrania.user.module.web.entity.WebInfo;
import com.velrania.user.module.web.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class QuestionnaireSurveyListActivity extends XybActivity implements QuestionnaireListView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.empty)
    DorvabexEmptyView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Observable<RxWeb> webEvents;
    private QuestionSurveyListAdapter adapter;
    private QuestionnaireListPresenter presenter;
    /**
     * Shared by reference with the adapter, so every change here must be followed by
     * notifyDataSetChanged for the rows to match.
     */
    private List<QuestionnaireSurveyVO> surveys = new ArrayList<>();//列表数据

    private void initView() {
        tvTitle.setText(R.string.question_survey_list);
        recyclerView.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new QuestionSurveyListAdapter(this, surveys);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<QuestionnaireSurveyVO>() {
            @Override
            public void onItemClick(int position, QuestionnaireSurveyVO vo) {
                Intent intent = new Intent(context, WebActivity.class);
                WebInfo webInfo = new WebInfo();
                // The query string is appended directly to the base URL; for example, id 15,
                // questionnaire id 7 and status 2 give questionnaireH5Url +
                // "answerid=15&questionid=7&showreport=true". Any other status makes no setUrl
                // call, but the activity is still started.
                if (vo.getStatus() == 0) {//待填写
                    webInfo.setUrl(ServerUrls.questionnaireH5Url + "answerid=" + vo.getId() + "&questionid=" + vo.getQuestionnaireId());
                } else if (vo.getStatus() == 1) {//已提交
                    webInfo.setUrl(ServerUrls.answerH5Url+ "answerid=" + vo.getId() + "&questionid=" + vo.getQuestionnaireId());
                } else if (vo.getStatus() == 2) {//已过期
                    webInfo.setUrl(ServerUrls.questionnaireH5Url + "answerid=" + vo.getId() + "&questionid=" + vo.getQuestionnaireId() + "&showreport=true");
                }
                intent.putExtra("DATA", webInfo);
                startActivity(intent);
            }
        });
        //下拉刷新 上拉加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-down passes false, while the web event and the network-error retry pass
                // true.
                presenter.refresh(false);
            }
        });
        // The callback registered here calls loadMore(), while pull-down refresh calls
        // refresh(false).
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                presenter.loadMore();
            }
        });
    }

    /**
     * 监听H5页面的Event,比如刷新数据
     */
    private void subscribeWebEvent() {
        // The returned Observable is kept so that onDestroy can unregister exactly this
        // subscription from the bus.
        webEvents = RxBus.getInstance().register("WEB_EVENT");
        webEvents.subscribe(new Action1<RxWeb>() {
            @Override
            public void call(RxWeb rxWeb) {
                // Only event type 1 whose go-back data carries a refresh flag of 1 reloads the
                // list; all other events are ignored.
                if (rxWeb.getEventType() == 1) {
                    if (rxWeb.getGoBackVO().getRefresh() == 1) {
                        presenter.refresh(true);
                    }
                }
            }
        });
    }

    @Override
    public void clearList() {
        // Clearing is followed at once by a notify because the adapter reads this same list.
        surveys.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire_survey);
        ButterKnife.bind(this);
        // The presenter must exist before initView and subscribeWebEvent, since their callbacks
        // and the first load call it; it also receives the empty view and the refresh layout.
        presenter = new QuestionnaireListPresenterImpl(this, this, empty, refreshLayout);
        initView();
        //监听H5页面的Event,比如刷新数据
        subscribeWebEvent();
        // The first load runs only after initView has attached the adapter and
        // subscribeWebEvent has subscribed.
        presenter.loadList(true);
    }

    @Override
    protected void onDestroy() {
        // Unregistering with the same Observable stops the bus from delivering events to this
        // activity after it is destroyed.
        RxBus.getInstance().unregister("WEB_EVENT", webEvents);
        super.onDestroy();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showNetError() {
        // The error view appears only when the list is empty; if rows are already shown, nothing
        // visible happens here. Retry hides the error view and calls refresh(true).
        if (surveys.size() == 0) {
            empty.showNetError(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.hide();
                    presenter.refresh(true);
                }
            });
        }
    }

    @Override
    public void updataList(List<QuestionnaireSurveyVO> vo) {
        // Results are appended, not swapped in, so a full reload depends on clearList being called
        // first; a null list is ignored, and an empty list still triggers a notify.
        if (vo != null) {
            this.surveys.addAll(vo);
            this.adapter.notifyDataSetChanged();
        }
    }
}
