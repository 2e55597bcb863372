/*
 * Shows the signed-in user's profile header and menu sections, or a login prompt when UserSession
 * reports no login, and routes taps on them to the presenter. onCreateView binds the views, builds
 * PersonPresenterImpl with this fragment as its PersonView, subscribes to the "USER_EVENT" bus key
 * and asks the presenter to load user info with the loading indicator on. The presenter can reach
 * back through refreshUserInfo and finishRefresh, which redraw from the stored session and close
 * the pull-to-refresh header. Bus events and pull-to-refresh both reload without the indicator,
 * and onDestroyView unregisters from the bus before the views are unbound.
 */
package com.velrania.user.module.home.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.utils.RxBus;
import com.dorvabex.weight.GifHeader;
import com.dorvabex.weight.HeaderLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.base.rx.RxUser;
import com.velrania.user.db.bean.DbUser;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.contact.ui.ChatCareMeActivity;
import com.velrania.user.module.contact.ui.ChatCareThemActivity;
import com.velrania.user.module.home.presenter.PersonPresenter;
import com.velrania.user.module.home.presenter.PersonPresenterImpl;

import rx.Observable;
import rx.functions.Action1;

public class PersonFragment extends BaseFragment implements PersonView {
    @BindView(R.id.hl)
    HeaderLayout hl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_fensi)
    TextView tvFensi;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.rly_head)
    RelativeLayout rlyHead;
    @BindView(R.id.rly_work)
    RelativeLayout rlyWork;
    @BindView(R.id.lly_practice)
    LinearLayout llyPractice;
    @BindView(R.id.lly_my)
    LinearLayout llyMy;
    @BindView(R.id.lly_insurance)
    LinearLayout llyInsurance;
    @BindView(R.id.rly_setting)
    RelativeLayout rlySetting;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rly_head_login)
    RelativeLayout rlyHeadLogin;
    @BindView(R.id.rly_my_blog)
    RelativeLayout rlyMyBlog;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Owns user-info loading and navigation; this fragment only renders state and forwards clicks
     * to it.
     */
    private PersonPresenter presenter;
    /**
     * Returned by ButterKnife.bind; unbind in onDestroyView nulls every bound view field, which is
     * why refreshUserInfo and finishRefresh check for null first.
     */
    Unbinder unbinder;

    /**
     * Kept so onDestroyView can hand the same observable back to RxBus.unregister under the key it
     * was registered with.
     */
    private Observable<RxUser> userEventObservable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so root layout attributes that need a parent's LayoutParams are
        // not applied; the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_person, null);
        // Binding comes first because the presenter and the bus handler may call refreshUserInfo,
        // which touches the bound views.
        unbinder = ButterKnife.bind(this, view);
        presenter = new PersonPresenterImpl(getActivity(), this);
        // Subscribed only after the presenter is assigned, since the handler calls
        // presenter.loadUserInfo.
        subscribeUserEvent();
        // true shows the loading indicator for this first load; every later reload passes false.
        presenter.loadUserInfo(true);
        return view;
    }

    private void subscribeUserEvent() {
        userEventObservable = RxBus.getInstance().register("USER_EVENT");
        userEventObservable.subscribe(new Action1<RxUser>() {
            @Override
            public void call(RxUser rxUser) {
                // Redraws at once from the locally stored session, then asks the presenter for
                // fresh user info without the loading indicator.
                refreshUserInfo();
                presenter.loadUserInfo(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Unregistered before unbinding so no further user event reaches a handler that would
        // redraw views about to be nulled.
        RxBus.getInstance().unregister("USER_EVENT", userEventObservable);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void refreshUserInfo() {
        // hl stands in for all bound views: bind and unbind set and clear them together, so a null
        // hl means the view is gone after onDestroyView and nothing can be drawn.
        if (hl == null) {
            return;
        }
        // Logged out: only the login header shows; the profile header, auth state, work entry and
        // the practice, my and insurance sections are hidden.
        if (!UserSession.isLoggedIn(context)) {
            rlyHeadLogin.setVisibility(View.VISIBLE);
            rlyHead.setVisibility(View.GONE);
            tvAuthState.setVisibility(View.GONE);
            rlyWork.setVisibility(View.GONE);
            llyPractice.setVisibility(View.GONE);
            llyMy.setVisibility(View.GONE);
            llyInsurance.setVisibility(View.GONE);
        } else {
            // Reached only when logged in, so the session is expected to hold a current user here.
            DbUser dbUser = UserSession.getCurrentUser(context);
            hl.setUid(dbUser.getUid());
            hl.setName(dbUser.getNickname());
            hl.setHeaderUrl(dbUser.getUser_img_url());
            // Label plus value, e.g. the nick_ string followed by the nickname; the follow and
            // fans lines below are built the same way from the counts.
            tvNick.setText(getString(R.string.nick_) + dbUser.getNickname());
            // Role type 1 clears the real name, shows the unauthorized text and hides the practice
            // section and blog entry; any other role type shows the real name, the authenticated
            // text and both of them.
            switch (dbUser.getRole_type()) {
                case 1:
                    tvName.setText("");
                    tvAuthState.setText(R.string.unauthorized);
                    llyPractice.setVisibility(View.GONE);
                    rlyMyBlog.setVisibility(View.GONE);
                    break;
                default:
                    tvName.setText(dbUser.getTrueName());
                    tvAuthState.setText(R.string.authenticated);
                    llyPractice.setVisibility(View.VISIBLE);
                    rlyMyBlog.setVisibility(View.VISIBLE);
                    break;
            }
            tvGuanzhu.setText(getString(R.string.follow_) + dbUser.getFollow_users_count());
            tvFensi.setText(getString(R.string.fans_) + dbUser.getFans_users_count());
            // Visibility for the logged-in layout; the practice section and blog entry keep what
            // the role switch above chose.
            rlyHeadLogin.setVisibility(View.GONE);
            rlyHead.setVisibility(View.VISIBLE);
            tvAuthState.setVisibility(View.VISIBLE);
            rlyWork.setVisibility(View.VISIBLE);
            llyMy.setVisibility(View.VISIBLE);
            llyInsurance.setVisibility(View.VISIBLE);
        }
        // The header and refresh listener are installed on each call, in both login states, each
        // call replacing the previous ones.
        refreshLayout.setRefreshHeader((RefreshHeader) new GifHeader(getContext()).setRefreshAnim(R.drawable.refresh_01, R.anim.refresh));
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
    }

    @Override
    public void finishRefresh() {
        // finishRefresh can arrive after onDestroyView has unbound the views, hence the null
        // check.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    private void refreshData() {
        // Pull-to-refresh reload: false because the refresh header already shows progress.
        presenter.loadUserInfo(false);
    }

    @OnClick({R.id.rly_head,
            R.id.rly_work,
            R.id.rly_practice_posts,
            R.id.rly_practice_reg,
            R.id.rly_practice_progress,
            R.id.rly_practice_evaluate,
            R.id.rly_my_question,
            R.id.rly_my_dongtai,
            R.id.rly_my_blog,
            R.id.rly_insurance_detail,
            R.id.rly_insurance_order,
            R.id.rly_insurance_person,
            R.id.rly_setting,
            R.id.tv_fensi,
            R.id.tv_guanzhu,
            R.id.rly_head_login})
    public void onViewClicked(View view) {
        // Each bound id maps to one presenter navigation call, except fans and follows, which open
        // their activities directly; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.rly_head:
                presenter.toUserInfo();
                break;
            case R.id.rly_head_login:
                presenter.toLogin();
                break;
            case R.id.rly_work:
                presenter.toWork();
                break;
            case R.id.rly_practice_posts:
                presenter.toPracticePosts();
                break;
            case R.id.rly_practice_reg:
                presenter.toPracticeReg();
                break;
            case R.id.rly_practice_progress:
                presenter.toPracticeProgress();
                break;
            case R.id.rly_practice_evaluate:
                presenter.toPracticeEvaluate();
                break;
            case R.id.rly_my_question:
                // The three "my" entries pass the current uid, read from UserSession at click
                // time.
                presenter.toMyQuestion(UserSession.getUid(context));
                break;
            case R.id.rly_my_dongtai:
                presenter.toMyDongtai(UserSession.getUid(context));
                break;
            case R.id.rly_my_blog:
                presenter.toMyBlog(UserSession.getUid(context));
                break;
            case R.id.rly_insurance_detail:
                presenter.toInsuranceDetail();
                break;
            case R.id.rly_insurance_order:
                presenter.toInsuranceOrder();
                break;
            case R.id.rly_insurance_person:
                presenter.toInsurancePerson();
                break;
            case R.id.rly_setting:
                presenter.toSetting();
                break;
            case R.id.tv_fensi: // 进入粉丝页面
                startActivity(new Intent(context, ChatCareMeActivity.class));
                break;
            case R.id.tv_guanzhu: // 进入关注页面
                startActivity(new Intent(context, ChatCareThemActivity.class));
                break;
        }
    }
}
