/*
 * Help and feedback screen: greets the signed-in user, lists common problems, and shows problem
 * types as expandable groups whose child problems are fetched only when a group is first opened.
 * onCreate binds views, builds the presenter, wires the adapters, subscribes to the feedback event
 * bus, then asks the presenter for common problems, problem types and the unread count, which come
 * back through the HelpCenterView setters. The lists shared with the adapters are changed in place
 * and then refreshed. Tapping a problem opens ProblemDetailActivity with its id in the "ID" extra.
 */
package com.velrania.user.module.help_center.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.bean.Id8NameVO;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.ExpandableListViewInScroll;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.ListInScrollForLinear;
import com.dorvabex.weight.flycotablayout.utils.UnreadMsgUtils;
import com.dorvabex.weight.flycotablayout.widget.MsgView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxFeedback;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.help.view.HelpCenterPresenter;
import com.velrania.user.help.view.HelpCenterView;
import com.velrania.user.help.presenter.HelpCenterPresenterImpl;
import com.velrania.user.module.help_center.adapter.CommonProblemAdapter;
import com.velrania.user.module.help_center.adapter.ProblemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

// 帮助与反馈
public class HelpCenterActivity extends XybActivity implements HelpCenterView {

    private HelpCenterPresenter presenter;
    private CommonProblemAdapter commonProblemAdapter;
    private ProblemTypeAdapter problemTypeAdapter;
    /**
     * Both lists are handed to their adapters by reference; the setters append with addAll, so a
     * second delivery of the same data would show every entry twice.
     */
    private List<Id8NameVO> commonProblems = new ArrayList<>();
    private List<Id8NameVO> problemTypes = new ArrayList<>();
    /**
     * Kept so onDestroy can unregister exactly the observable that was registered.
     */
    private Observable<RxFeedback> feedbackObservable;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.hl)
    HeaderLayout hl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_propmt)
    TextView tvPropmt;
    @BindView(R.id.lisfl_common_problem)
    ListInScrollForLinear lisflCommonProblem;
    @BindView(R.id.elvis_problem_type)
    ExpandableListViewInScroll elvisProblemType;
    @BindView(R.id.rtv_msg_tip_help_center)
    MsgView rtvMsgTipHelpCenter;

    private void initView() {
        DbUser user = UserSession.getCurrentUser(context);
        tvTitle.setText(R.string.customer_service_and_feedback);
        hl.setUid(user.getUid());
        hl.setName(user.getNickname());
        hl.setHeaderUrl(user.getUser_img_url());
        // Falls back to the nickname only when the real name is null; an empty real name still
        // wins. With a null real name and nickname Ann the text is Ann， followed by the greeting.
        tvName.setText((user.getTrueName() == null ? user.getNickname() : user.getTrueName()) + "，" + DateUtils.getGreeting());
        tvPropmt.setText(R.string.welcome_to_the_service_center);
        // 常见问题
        commonProblemAdapter = new CommonProblemAdapter(context, commonProblems);
        lisflCommonProblem.setAdapter(commonProblemAdapter);
        commonProblemAdapter.setItemClickListener(new OnItemClickListener<Id8NameVO>() {
            @Override
            public void onItemClick(int position, Id8NameVO data) {
                Intent intent = new Intent(context, ProblemDetailActivity.class);
                intent.putExtra("ID", data.getId());
                startActivity(intent);
            }
        });
        // 问题类型
        problemTypeAdapter = new ProblemTypeAdapter(context, problemTypes);
        elvisProblemType.setAdapter(problemTypeAdapter);
        // Null removes the list's built-in expand arrow.
        elvisProblemType.setGroupIndicator(null);
        problemTypeAdapter.setProblemTypeClickListener(new ProblemTypeAdapter.ProblemTypeClickListener() {
            @Override
            public void onGroupClick(boolean isExpand, int groupPosition) {
                // Open groups just collapse; closed ones either expand at once or, if their
                // children are not loaded yet, wait for setProblemList to expand them.
                if (isExpand) {
                    elvisProblemType.collapseGroup(groupPosition);
                } else {
                    List<Id8NameVO> problems = problemTypes.get(groupPosition).getObj();
                    // A null or empty child list counts as not loaded, so a type whose loaded list
                    // is empty is fetched again on every click.
                    if (problems == null || problems.size() <= 0) {
                        presenter.loadProblemList(groupPosition, problemTypes.get(groupPosition));
                    } else {
                        elvisProblemType.expandGroup(groupPosition, true);
                    }
                }
            }

            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                Intent intent = new Intent(context, ProblemDetailActivity.class);
                // Child ids come from the group's obj list, which setProblemList fills when the
                // group is first opened.
                intent.putExtra("ID", problemTypes.get(groupPosition).getObj().get(childPosition).getId());
                startActivity(intent);
            }
        });
    }

    private void subscribeFeedbackEvent() {
        feedbackObservable = RxBus.getInstance().register("FEEDBACK_EVENT");
        feedbackObservable.subscribe(new Action1<RxFeedback>() {
            @Override
            public void call(RxFeedback rxFeedback) {
                // Only event type 1 hides the unread badge; other types are ignored.
                if (rxFeedback.getEventType() == 1) {
                    rtvMsgTipHelpCenter.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);
        presenter = new HelpCenterPresenterImpl(this, this);
        // initView must run after ButterKnife.bind, since it uses the bound views, and before the
        // load calls, since the presenter's answers go to the adapters it creates.
        initView();
        subscribeFeedbackEvent();
        presenter.loadCommonProblems();
        presenter.loadProblemTypes();
        presenter.loadFeedbackUnread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made under the same key in subscribeFeedbackEvent.
        RxBus.getInstance().unregister("FEEDBACK_EVENT", feedbackObservable);
    }

    @OnClick({R.id.lly_back, R.id.lly_online_customer, R.id.lly_feedback, R.id.lly_hot_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back://返回
                finish();
                break;
            case R.id.lly_online_customer://在线客服
                presenter.openFeedback();
                break;
            case R.id.lly_feedback://吐槽
                presenter.openSpit();
                break;
            case R.id.lly_hot_line://服务热线
                presenter.callServiceCenter();
                break;
        }
    }


    @Override
    public void setCommonProblemList(List<Id8NameVO> data) {
        // Null data is ignored; anything else is appended, then the adapter is refreshed.
        if (data != null) {
            commonProblems.addAll(data);
            commonProblemAdapter.refresh();
        }
    }

    @Override
    public void setProblemTypeList(List<Id8NameVO> data) {
        if (data != null) {
            problemTypes.addAll(data);
            problemTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFeedbackUnreadInfo(Integer unReadCount) {
        if (unReadCount != null && unReadCount > 0) {
            // Any positive count shows the badge, but 0 is passed rather than the count itself. A
            // null or zero count leaves the badge as it was.
            UnreadMsgUtils.show(rtvMsgTipHelpCenter, 0);
        }
    }

    @Override
    public void setProblemList(int groupPosition, Id8NameVO problemType, List<Id8NameVO> problems) {
        if (problems != null) {
            // A null list leaves the group closed; an empty list still expands it and is stored,
            // so the next click on that group loads it again.
            elvisProblemType.expandGroup(groupPosition, true);
            problemType.setObj(problems);
            problemTypeAdapter.notifyDataSetChanged();
        }
    }
}
