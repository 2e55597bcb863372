/*
 * Shows one dynamic post followed by its comments in a single list, and lets the user reply to a
 * comment or post a new one. The presenter gets this activity as its view and fills the list
 * through updataDetail, updataCommentList and hideFooter. init is part of the DynamicView contract
 * and is not called in this class. dynamicList holds type 1 items (the post detail, kept at index
 * 0) and type 2 items (comments). A comment can be sent from the input menu through
 * presenter.sendComment or from the comment fragment. On success, sendCommentSuccess posts the new
 * comment count on the "DYNAMIC_EVENT" bus so other screens can update.
 */
package com.velrania.user.module.dynamic.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.dorvabex.utils.RxBus;
import com.umeng.analytics.MobclickAgent;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.interfaces.OnRcvScrollListener;
import com.velrania.user.base.rx.RxDynamic;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.common.entity.CommentDetailVO;
import com.velrania.user.module.common.ui.BlogCommentFragment;
import com.velrania.user.module.dynamic.adapter.DynamicAdapter;
import com.velrania.user.module.dynamic.presenter.DynamicPresenter;
import com.velrania.user.module.dynamic.presenter.DynamicPresenterImpl;
import com.velrania.user.module.dynamic.entity.DynamicDetailVO;
import com.velrania.user.module.dynamic.entity.DynamicVO;
import com.velrania.user.module.login.ui.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicActivity extends BaseActivity implements DynamicView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fly_comment_input)
    FrameLayout flyCommentInput;
    private DynamicPresenter presenter;
    /**
     * The adapter is given this same list, so every insert must be followed by a notify call for
     * the rows to refresh.
     */
    private List<DynamicVO> dynamicList = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Created in init, so reply clicks that use it only work after init has run.
     */
    private BlogCommentFragment commentFragment;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dong_tai);
        ButterKnife.bind(this);
        // Passes this activity to the presenter twice, then starts it.
        presenter = new DynamicPresenterImpl(this, this);
        presenter.start();
    }

    @OnClick({R.id.lly_back, R.id.iv_go_top})
    public void onViewClicked(View view) {
        // Both the back button and the go-to-top button are routed here by the binding class, so
        // the view id picks the action.
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.iv_go_top:
                // 回到顶部
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void init() {
        tvTitle.setText("动态");
        // A span count of 1 makes the staggered grid a single vertical column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new DynamicAdapter(this, dynamicList, this);
        recyclerView.setAdapter(adapter);
        // 滚动到底部时加载更多
        recyclerView.addOnScrollListener(new OnRcvScrollListener(context) {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                presenter.loadMore();
            }
        });
        adapter.setOnActionListener(new DynamicAdapter.OnActionListener() {
            @Override
            public void onReplyClick(DynamicVO vo) {
                // 先判断是否已登录
                if (UserSession.isLoggedIn(context)) {
                    flyCommentInput.setVisibility(View.VISIBLE);
                    commentFragment.setReplyTarget(vo.getReplyComment());
                    inputMenu.getPrimaryMenu().hideKeyboard();
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                }
            }

            @Override
            public void onCommentClick() {
                inputMenu.hideExtendMenuContainer();
                inputMenu.getPrimaryMenu().onExtendMenuContainerHide();
            }
        });
        // Looks up the same id that ButterKnife already bound, so the field keeps pointing at the
        // same menu view.
        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<>();
        // The picker gets a single emoji group built from the default emoji data, with one
        // drawable as its tab icon.
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity(R.drawable.myee_1, Arrays
                .asList(EaseDefaultEmojiconDatas.getData()));
        emojiconGroupList.add(emojiconGroupEntity);

        inputMenu.init(emojiconGroupList);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                return false;
            }

            @Override
            public void onSendMessage(String s) {
                inputMenu.hideExtendMenuContainer();
                presenter.sendComment(s);
            }
        });
        inputMenu.setHasVoice(false);
        inputMenu.setHasMoreBtn(false);

        // The fragment goes into the fly_comment_input container, which stays hidden until a reply
        // is started. commit() only schedules the add, but the listener is set on the instance, so
        // it does not depend on when the fragment's views appear.
        commentFragment = new BlogCommentFragment();
        Bundle args = new Bundle();
        args.putInt("type", 3);
        commentFragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fly_comment_input, commentFragment, "comment");
        transaction.commit();
        commentFragment.setOnCommentListener(new BlogCommentFragment.OnCommentListener() {
            @Override
            public void onPanelClosed() {
                flyCommentInput.setVisibility(View.GONE);
            }

            @Override
            public void onCommentSent(CommentDetailVO vo) {
                flyCommentInput.setVisibility(View.GONE);
                // An analytics event is recorded for each comment the fragment reports as sent,
                // before the list is updated.
                MobclickAgent.onEvent(context, "Stu_Daily_NumberDiscuss");
                sendCommentSuccess(vo);
            }
        });
    }

    @Override
    public void updataDetail(DynamicDetailVO vo) {
        // A null detail is ignored. A present one goes in at index 0 as type 1, which is where
        // sendCommentSuccess looks for it.
        if (vo != null) {
            DynamicVO dynamicVO = new DynamicVO();
            dynamicVO.setType(1);
            dynamicVO.setDynamicDetailVO(vo);
            dynamicList.add(0, dynamicVO);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updataCommentList(List<CommentDetailVO> list) {
        // Each page of comments is appended as type 2 items after those already shown, so pages
        // pile up in load order.
        if (list != null) {
            for (CommentDetailVO vo : list) {
                DynamicVO dynamicVO = new DynamicVO();
                dynamicVO.setType(2);
                dynamicVO.setReplyComment(vo);
                dynamicList.add(dynamicVO);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideFooter() {
        adapter.hideFooter();
    }

    /**
     * Called by the presenter and by the comment fragment's listener after a comment has been
     * sent.
     */
    @Override
    public void sendCommentSuccess(CommentDetailVO vo) {
        // A null vo counts as a failed send. The count is only updated when the detail item that
        // updataDetail puts at index 0 is present.
        if (vo != null) {
            // 更新评论数并一起发送出去
            DynamicDetailVO dynamicDetailVO = dynamicList.isEmpty() ? null : dynamicList.get(0).getDynamicDetailVO();
            if (dynamicDetailVO != null) {
                // For example, a count of 5 becomes 6, and RxDynamic(3, movementId, 6) is posted
                // on "DYNAMIC_EVENT". LabListActivity handles type 3 by copying 6 into the
                // matching item's comment count.
                dynamicDetailVO.setCommentCcount(dynamicDetailVO.getCommentCcount() + 1);
                RxDynamic rxDynamic = new RxDynamic(3, presenter.getMovementId(), dynamicDetailVO.getCommentCcount());
                RxBus.getInstance().post("DYNAMIC_EVENT", rxDynamic);
            }

            // 回复成功
            DynamicVO dynamicVO = new DynamicVO();
            dynamicVO.setType(2);
            // The new comment is stamped with the session user's id, nickname and avatar so its
            // row can show the author.
            vo.setCommentUid(UserSession.getUid(context));
            vo.setCommentUsername(UserSession.getCurrentUser(context).getNickname());
            vo.setCommentUserImgUrl(UserSession.getCurrentUser(context).getUser_img_url());
            dynamicVO.setReplyComment(vo);
            // Index 1 is directly under the detail (index 0 when there is none), so the newest
            // reply appears first among the comments.
            dynamicList.add(dynamicDetailVO != null ? 1 : 0, dynamicVO);
            adapter.notifyDataSetChanged();
        } else {
            // The failure toast is shown only when no comment object came back.
            toast("发送失败");
        }
    }
}
