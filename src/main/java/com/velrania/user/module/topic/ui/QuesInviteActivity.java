/*
 * Hosts the invite screen, a tabbed ViewPager of people lists above a horizontal header row of
 * everyone picked so far. One list, selectedInviters, is owned here and shared by reference with
 * every tab fragment and with the header adapter. Each change to it is followed by a header notify
 * and, where row marks may differ, a markSelected call on the visible tab. Picks arrive from row
 * taps through updateHList and from search results through the "TOPIC_EVENT" bus, and the invite
 * button sends the whole list with the "DATA" extra to the presenter. The bus registration made in
 * onCreate is released in onDestroy.
 */
package com.velrania.user.module.topic.ui;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.RxBus;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.rx.RxTopic;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.adapter.SimpleFragmentPagerAdapter;
import com.velrania.user.module.topic.adpater.InviteHListAdapter;
import com.velrania.user.module.topic.presenter.InvitePresenter;
import com.velrania.user.module.topic.presenter.InvitePresenterImpl;
import com.velrania.user.module.topic_invite.entity.TopicInviterVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * @描述 邀请人Activity
 */

public class QuesInviteActivity extends BaseActivity implements InviteView {


    @BindView(R.id.lly_back)
    LinearLayout llyBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rv_headers)
    RecyclerView rvHeaders;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    /**
     * Built over selectedInviters itself, so mutating that list needs only notifyDataSetChanged.
     */
    private InviteHListAdapter headerAdapter;
    private Observable<RxTopic> topicObservable;
    private MyFollowFragment followFragment;
    /**
     * Both stay null when UserSession.isRole4Or5 holds; only the first tab's fragment exists then.
     */
    private SameFragment sameFragment;
    private TeacherFragment teacherFragment;
    private String data;
    private InvitePresenter presenter;
    /**
     * Current picks with the newest first; entries are unique by uid, because both adding paths
     * check the uid before inserting.
     */
    private List<TopicInviterVO> selectedInviters = new ArrayList<>();
    /**
     * Title of the tab on screen, used to route markSelected to the matching fragment.
     */
    private String currentTab;
    private String[] tabTitles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques_invite);
        ButterKnife.bind(QuesInviteActivity.this);
        presenter = new InvitePresenterImpl(this, this);
        // The observable is kept so that the same source can be passed to unregister under this
        // key in onDestroy.
        topicObservable = RxBus.getInstance().register("TOPIC_EVENT");
        topicObservable.subscribe(new Action1<RxTopic>() {
            @Override
            public void call(RxTopic rxTopic) {
                handleTopicEvent(rxTopic);
            }

            public void handleTopicEvent(RxTopic rxTopic) {
                // Only event type 3 carrying inviter data is acted on, and every other type is
                // ignored. The pick is then handed to setSearchSelected.
                switch (rxTopic.getEventType()) {
                    case 3:
                        if (rxTopic != null && rxTopic.getInviterData() != null) {
                            setSearchSelected(rxTopic.getInviterData());
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed activity.
        RxBus.getInstance().unregister("TOPIC_EVENT", topicObservable);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.invite);
        // Keeping two pages alive on either side means all three tab fragments stay created, so
        // markSelected can reach any of them when its tab is selected.
        viewpager.setOffscreenPageLimit(2);
        // May be null when the intent lacks the extra; the fragments then read an empty string,
        // while the presenter receives the null.
        data = getIntent().getStringExtra("DATA");
        Bundle args = new Bundle();
        args.putString("DATA", data);
        SimpleFragmentPagerAdapter adapter;
        // Users for whom UserSession.isRole4Or5 holds get only the first tab, and everyone else
        // gets three. Every fragment receives the same arguments and the same selection list.
        if (UserSession.isRole4Or5(context)) {
            followFragment = new MyFollowFragment();
            followFragment.setArguments(args);
            followFragment.setSelectedInviters(selectedInviters);
            Fragment[] fragments = new Fragment[]{
                    followFragment
            };
            tabTitles = new String[]{"我关注的人"};
            currentTab = "我关注的人";
            adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments), tabTitles);
        } else {
            followFragment = new MyFollowFragment();
            followFragment.setArguments(args);
            followFragment.setSelectedInviters(selectedInviters);
            sameFragment = new SameFragment();
            sameFragment.setArguments(args);
            sameFragment.setSelectedInviters(selectedInviters);
            teacherFragment = new TeacherFragment();
            teacherFragment.setArguments(args);
            teacherFragment.setSelectedInviters(selectedInviters);
            Fragment[] fragments = new Fragment[]{
                    followFragment,
                    sameFragment,
                    teacherFragment
            };
            tabTitles = new String[]{"我关注的人", "志同道合的人", "老师"};
            currentTab = "我关注的人";
            adapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), Arrays.asList(fragments), tabTitles);
        }
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position indexes tabTitles, which has one entry per page. Re-marking on each tab
                // selection brings the tab up to date with picks made on other tabs or through
                // search.
                if (tabTitles != null) {
                    currentTab = tabTitles[position];
                    if ("我关注的人".equals(currentTab)) {
                        followFragment.markSelected(selectedInviters);
                    } else if ("志同道合的人".equals(currentTab)) {
                        sameFragment.markSelected(selectedInviters);
                    } else if ("老师".equals(currentTab)) {
                        teacherFragment.markSelected(selectedInviters);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHeaders.setLayoutManager(layoutManager);
        headerAdapter = new InviteHListAdapter(context, selectedInviters);
        rvHeaders.setAdapter(headerAdapter);
    }

    @Override
    public void updateHList(TopicInviterVO hInviter) { //已选择列表
        // Syncs the header list with a row's new flag, matching by uid. A selected person not yet
        // listed goes to the front, and a deselected one that is listed is removed. For example,
        // with [A], selecting B gives [B, A], then deselecting A gives [B]. Any other combination,
        // such as selecting an already listed uid, changes nothing.
        if (hInviter != null) {
            TopicInviterVO hInviterTemp = null;
            for (TopicInviterVO inviterVO : selectedInviters) {
                if (hInviter.getUid().equals(inviterVO.getUid())) {
                    hInviterTemp = inviterVO;
                    break;
                }
            }
            if (hInviter.isSelected() && hInviterTemp == null) {
                selectedInviters.add(0, hInviter);
                headerAdapter.notifyDataSetChanged();
            } else if (!hInviter.isSelected() && hInviterTemp != null) {
                // Removes the stored entry, which may be a different object carrying the same uid.
                selectedInviters.remove(hInviterTemp);
                headerAdapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick({R.id.lly_back, R.id.lly_search, R.id.btn_invite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                back();
                break;
            case R.id.lly_search:
                presenter.search(data);
                break;
            case R.id.btn_invite:
                // Sends every current pick at once; an empty list is passed on as it is.
                presenter.invite(data, selectedInviters);
                break;
        }
    }

    /**
     * Unlike updateHList, this only adds. A search pick whose uid is already present is ignored,
     * so no duplicate appears. A new person goes first, and then the visible tab is re-marked so
     * that a matching row there shows as selected.
     */
    public void setSearchSelected(TopicInviterVO inviter) {
        if (inviter != null) {
            TopicInviterVO hInviterTemp = null;
            for (TopicInviterVO hInviter : selectedInviters) {
                if (inviter.getUid().equals(hInviter.getUid())) {
                    hInviterTemp = hInviter;
                    break;
                }
            }
            if (hInviterTemp == null) {
                selectedInviters.add(0, inviter);
                headerAdapter.notifyDataSetChanged();
                // Only the tab on screen is refreshed here; the other tabs catch up in
                // onPageSelected.
                if ("我关注的人".equals(currentTab)) {
                    followFragment.markSelected(selectedInviters);
                } else if ("志同道合的人".equals(currentTab)) {
                    sameFragment.markSelected(selectedInviters);
                } else if ("老师".equals(currentTab)) {
                    teacherFragment.markSelected(selectedInviters);
                }
            }
        }
    }
}
