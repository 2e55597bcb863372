/*
 * Screen shown after a question is posted, listing people who can be invited. It creates
 * InviteQSPresenterImpl with itself as the view and calls start. Through the InviteQSView methods
 * it sets up a horizontal list and receives inviter data. Taps on an inviter or on the "more" item
 * are passed back to the presenter.
 */
package com.velrania.user.module.topic.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.module.topic.adpater.InviteQSAdapter;
import com.velrania.user.module.topic.presenter.InviteQSPresenter;
import com.velrania.user.module.topic.presenter.InviteQSPresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：提问成功，邀请人
 */
public class WriteQuesSuccessActivity extends BaseActivity implements InviteQSView {
    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    private InviteQSPresenter presenter;
    /**
     * Shared with the adapter by reference, so updataInviter's additions show after
     * notifyDataSetChanged.
     */
    private List<TopicInviterVO> inviters = new ArrayList<>();
    private InviteQSAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_ques_success);
        ButterKnife.bind(this);
        presenter = new InviteQSPresenterImpl(this, this);
        // Called after binding so the presenter can use the bound views through the InviteQSView
        // methods.
        presenter.start();
    }

    @OnClick(R.id.lly_back)
    public void onViewClicked() {
        back();
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.topic);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // A horizontal LinearLayoutManager lays the inviters out side by side in one scrolling
        // row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new InviteQSAdapter(context, inviters);
        adapter.setOnInviteListener(new InviteQSAdapter.OnInviteListener() {
            @Override
            public void onInviteClick(TopicInviterVO inviterVO) {
                presenter.invite(inviterVO);
            }

            @Override
            public void onMoreClick() {
                presenter.showMoreInviters();
            }
        });
        rv.setAdapter(adapter);
    }

    @Override
    public void updataInviter(List<TopicInviterVO> inviterVOS) {
        // Appends without clearing, so a second call adds to the rows already shown.
        inviters.addAll(inviterVOS);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void upDataRv() {
        adapter.notifyDataSetChanged();
    }
}
