/*
 * Shows a monthly ranking screen: the current sign-in plan, the signed-in user's own rank row, and
 * a ranked list of other users. SignPlanPresenter does the loading and reports back through the
 * SignRankingView callbacks implemented here (showPlanDefault, showRanking, showDate, showNoPlan,
 * setListEmpty, showNetError). A plan reaches the fragment either from the "DATA" argument or from
 * a type-6 "SIGN_EVENT" on RxBus. Both go through setPlanData, and showPlanDefault then asks the
 * presenter for the ranking of the month held in currentDate. ButterKnife must bind the views
 * before initView and the presenter must exist before setPlanData runs, and onDestroyView undoes
 * both the binding and the bus registration. Scrolling the NestedScrollView fades the toolbar from
 * transparent with white text to opaque white with black text.
 */
package com.velrania.user.module.sign.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CompatToolbar;
import com.dorvabex.weight.FoucsLinearLayoutManager;
import com.dorvabex.weight.HeaderLayout;
import com.dorvabex.weight.DorvabexEmptyView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.base.ui.XybBug5497Activity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.sign.contract.SignPlanView;
import com.velrania.user.sign.contract.SignRankingView;
import com.velrania.user.sign.presenter.SignPlanPresenter;
import com.velrania.user.module.sign.adapter.SignQinFenAdapter;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.module.sign.entity.SignRankingDetailVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * desc   : 签到 -> 勤奋榜
 */
public class QinFenFragment extends XybFragment implements SignRankingView {
    /**
     * Returned by ButterKnife.bind and kept so onDestroyView can release every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.tv_plan_style)
    TextView tvPlanStyle;
    @BindView(R.id.tv_plan_date)
    TextView tvPlanDate;
    @BindView(R.id.iv_plan_go)
    ImageView ivPlanGo;
    @BindView(R.id.tv_my_num)
    TextView tvMyNum;
    @BindView(R.id.hl_my_num)
    HeaderLayout hlMyNum;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.tv_my_post)
    TextView tvMyPost;
    @BindView(R.id.tv_my_count)
    TextView tvMyCount;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.rly_top_img)
    RelativeLayout rlyTopImg;
    @BindView(R.id.toolbar)
    CompatToolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.v_line_shadow)
    View vLineShadow;
    @BindView(R.id.ev_list)
    DorvabexEmptyView evList;
    @BindView(R.id.ev_sign_plan)
    DorvabexEmptyView evSignPlan;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    @BindView(R.id.tv_school_class)
    TextView tvSchoolClass;
    @BindView(R.id.lly_current_month)
    LinearLayout llyCurrentMonth;
    @BindView(R.id.lly_list_content)
    LinearLayout llyListContent;
    @BindView(R.id.tv_dot)
    TextView tvDot;

    /**
     * Created in onCreateView before the arguments are read; setPlanData does nothing while this
     * is still null.
     */
    private SignPlanView presenter;
    private SignQinFenAdapter adapter;
    /**
     * The month whose ranking is shown. It starts as "now" in initView and is replaced only by
     * showDate, so later plan refreshes keep the month the user picked.
     */
    private Date currentDate;
    /**
     * Kept so onDestroyView can unregister this exact observable from the "SIGN_EVENT" channel.
     */
    private Observable<RxSignEvent> signEventObservable;
    /**
     * Measured lazily inside the scroll listener, because views report 0 height before layout; a
     * value of 0 means "not measured yet".
     */
    private int topImageHeight;
    private int toolbarHeight;
    /**
     * Last toolbar alpha from calculateScrollAlpha. The listener treats values of 0 or less as
     * fully transparent and 255 or more as fully opaque.
     */
    private int scrollAlpha;
    /**
     * The same list instance is handed to SignQinFenAdapter, so showRanking refills it in place
     * and notifies the adapter; replacing the reference would leave the adapter showing the old
     * list.
     */
    private List<SignRankingDetailVO.RankingInfo> rankingList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qinfen, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new SignPlanPresenter(getActivity(), this);
        initView();
        // Arguments exist only when newInstance got a non-null plan; without them the plan area
        // stays as inflated until the presenter or a bus event supplies data.
        Bundle bundle = getArguments();
        if (bundle != null) {
            PlanDefaultVO vo = (PlanDefaultVO) bundle.getSerializable("DATA");
            setPlanData(vo, true);
        }
        subscribeSignEvent();
        return view;
    }

    private void subscribeSignEvent() {
        // Only events of type 6 are acted on, and only when they carry a plan; every other event
        // type on this channel is ignored.
        signEventObservable = RxBus.getInstance().register("SIGN_EVENT");
        signEventObservable.subscribe(new Action1<RxSignEvent>() {
            @Override
            public void call(RxSignEvent event) {
                if (event.getEventType() == 6) {
                    PlanDefaultVO vo = event.getPlanDefaultVO();
                    if (vo != null) {
                        setPlanData(vo, true);
                    }
                }
            }
        });
    }

    private void initView() {
        currentDate = new Date();
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Heights are cached once they are non-zero, so later scroll events skip the
                // re-query.
                if (topImageHeight == 0) {
                    topImageHeight = rlyTopImg.getHeight();
                }
                if (toolbarHeight == 0) {
                    toolbarHeight = toolbar.getHeight();
                }
                scrollAlpha = ResponseErrorHandler.calculateScrollAlpha(toolbarHeight, topImageHeight, scrollY);
                if (scrollAlpha <= 0) { // 设置文字和图标为白色 阴影隐藏 背景 toolbar 透明
                    ResponseErrorHandler.setToolbarAlpha(
                            toolbar, 0);
                    tvTitle.setVisibility(View.INVISIBLE);
                    vLineShadow.setVisibility(View.GONE);
                    tvHelp.setTextColor(Color.parseColor("#ffffff"));
                    setBackIconColor(Color.parseColor("#ffffff"));
                    if (getActivity() instanceof XybBug5497Activity) {
                        ((XybBug5497Activity) getActivity()).setImmersiveStatusBar(
                                false, false, -1);
                    }
                } else if (scrollAlpha >= 255) {
                    ResponseErrorHandler.setToolbarAlpha(
                            toolbar, 255);
                    tvTitle.setTextColor(Color.argb(255, 0, 0, 0));
                    tvHelp.setTextColor(Color.argb(255, 0, 0, 0));
                    vLineShadow.setVisibility(View.VISIBLE);
                    setBackIconColor(Color.parseColor("#000000"));
                } else {
                    // The background is forced to white before applying alpha, so the fade goes
                    // from transparent to white whatever colour the toolbar had.
                    toolbar.setBackgroundColor(Color.WHITE);
                    ResponseErrorHandler.setToolbarAlpha(
                            toolbar, scrollAlpha);
                    tvTitle.setText("勤奋榜");
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setTextColor(
                            Color.argb(
                                    255, 255 - scrollAlpha, 255 - scrollAlpha,
                                    255 - scrollAlpha));
                    tvHelp.setTextColor(Color.argb(
                            255, 255 - scrollAlpha, 255 - scrollAlpha,
                            255 - scrollAlpha));
                    setBackIconColor(Color.argb(
                            255, 255 - scrollAlpha, 255 - scrollAlpha,
                            255 - scrollAlpha));
                    if (getActivity() instanceof XybBug5497Activity) {
                        ((XybBug5497Activity) getActivity()).setImmersiveStatusBar(true, false, -1);
                    }
                }
            }
        });
        rvList.setLayoutManager(new FoucsLinearLayoutManager(context));
        adapter = new SignQinFenAdapter(getContext(), rankingList);
        rvList.setAdapter(adapter);
        // The list is laid out fully inside the NestedScrollView, so the outer view does all the
        // scrolling and drives the toolbar fade above.
        rvList.setNestedScrollingEnabled(false); // 不滑动
        adapter.setListener(new SignQinFenAdapter.RankingClickListener() {
            @Override
            public void onRankingClick(SignRankingDetailVO.RankingInfo item) {
                // A row click opens the profile of that row's user, while the header row opens the
                // signed-in user's profile through onViewClicked.
                ResponseErrorHandler.openUserProfile(getContext(), QinFenFragment.this, item.getUserId());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Pairs with the register call in subscribeSignEvent, so later plan events stop reaching
        // setPlanData, which would otherwise write to view fields that unbind has just set to
        // null.
        RxBus.getInstance().unregister("SIGN_EVENT", signEventObservable);// 注销
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the plan is reloaded through the presenter.
        if (!hidden) {
            presenter.loadPlanDefault(true); // 重新显示时刷新
        }
    }

    /**
     * One handler serves all six clickable ids. The bindings wrap each in a debouncing listener,
     * and lly_user_info and hl_my_num deliberately share a branch.
     */
    @OnClick({R.id.rly_plan, R.id.lly_user_info, R.id.iv_back, R.id.hl_my_num, R.id.tv_help, R.id.lly_current_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_plan: // 切换方案
                presenter.openPlanList();
                break;
            case R.id.lly_user_info:
            case R.id.hl_my_num: // 弹出个人主页
                ResponseErrorHandler.openUserProfile(getContext(), this, UserSession.getUid(getContext()));
                break;
            case R.id.iv_back: // 返回
                getActivity().finish();
                break;
            case R.id.tv_help: // 帮助
                presenter.showHelp();
                break;
            case R.id.lly_current_month: // 选择月份
                presenter.showDatePicker(view);
                break;
        }
    }

    /**
     * Used when there is no plan at all: the whole content block is hidden in favour of the plan
     * empty view.
     */
    @Override
    public void showNoPlan() {
        llyContent.setVisibility(View.GONE);
        evSignPlan.show();
    }

    @Override
    public void setListEmpty() {
        llyListContent.setVisibility(View.GONE);
        evList.show();
    }

    @Override
    public void showNetError() {
        // The retry action hides the error view first and then reloads the plan, which goes back
        // through showPlanDefault or showNoPlan.
        evSignPlan.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evSignPlan.hide();
                presenter.loadPlanDefault(true); // 重新加载
            }
        });
    }

    /**
     * A bundle is attached only for a non-null plan, so with null getArguments() returns null and
     * onCreateView skips setPlanData.
     */
    public static QinFenFragment newInstance(PlanDefaultVO vo) {
        QinFenFragment fragment = new QinFenFragment();
        if (vo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA", vo);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 设置图标颜色
     *
     * @param color
     */
    private void setBackIconColor(int color) {
        // SRC_ATOP paints the colour only where the icon has pixels, so the back arrow keeps its
        // shape and transparency and changes only its colour.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        ivBack.setColorFilter(porterDuffColorFilter);
    }

    /**
     * Wraps a bare plan in a SignPlanDefaultBean (clock type "normal", hasMore true) and hands
     * both the bean and the plan to the presenter. With showImmediately false the presenter is
     * updated without touching the UI; both callers here pass true.
     */
    public void setPlanData(PlanDefaultVO vo, boolean showImmediately) {
        if (vo != null && presenter != null) {
            SignPlanDefaultBean signPlanDefaultBean = new SignPlanDefaultBean();
            signPlanDefaultBean.setClockType("normal");
            signPlanDefaultBean.setClockVo(vo);
            signPlanDefaultBean.setHasMore(true);
            presenter.setPlanDefault(signPlanDefaultBean);
            presenter.setPlanVO(vo);
            if (showImmediately) {
                showPlanDefault(signPlanDefaultBean);
            }
        }
    }

    @Override
    public void showPlanDefault(SignPlanDefaultBean data) {
        // With a plan it fills the plan labels, shows the month selector and requests that month's
        // ranking. With a null bean or a bean without a plan it falls through to the
        // hide-and-show-empty branch below.
        if (data != null) {
            PlanDefaultVO clockVO = data.getClockVo();
            if (clockVO != null) {
                tvPlanName.setText(clockVO.getPlanName());
                tvPlanStyle.setText(clockVO.getModuleName());
                tvPlanDate.setText(String.format(getString(R.string.date_date), clockVO.getStartDate(), clockVO.getEndDate()));
                ivPlanGo.setVisibility(View.VISIBLE);
                tvPlanDate.setVisibility(View.VISIBLE);
                // The same currentDate is formatted twice: "yyyy年MM月" for the label and "yyyy-MM"
                // as the month key for loadRanking, so a March date yields a label ending in 03月
                // and a key ending in -03.
                String currentDateStr = DateUtils.formatDate(currentDate, "yyyy年MM月");
                tvCurrentMonth.setText(currentDateStr);
                llyCurrentMonth.setVisibility(View.VISIBLE);
                String currentDateStr2 = DateUtils.formatDate(currentDate, "yyyy-MM");
                presenter.loadRanking(true, currentDateStr2);
                llyContent.setVisibility(View.VISIBLE);
                evSignPlan.hide();
                return;
            }
        }
        llyContent.setVisibility(View.GONE);
        llyCurrentMonth.setVisibility(View.GONE);
        evSignPlan.show();
    }

    @Override
    public void showRanking(SignRankingDetailVO rankingDto) {
        if (rankingDto != null) {
            SignRankingDetailVO.RankingInfo me = rankingDto.getUserRanking();
            if (me != null) {
                // Ranks 1 to 3 are drawn as medal backgrounds with empty text. Any other value,
                // including 0, shows the number with the background cleared, so rank 7 shows "7"
                // on no background.
                switch (me.getRanking()) {
                    case 1:
                        tvMyNum.setText("");
                        tvMyNum.setBackgroundResource(R.drawable.qiandao_num_list_first);
                        break;
                    case 2:
                        tvMyNum.setText("");
                        tvMyNum.setBackgroundResource(R.drawable.qiandao_num_list_second);
                        break;
                    case 3:
                        tvMyNum.setText("");
                        tvMyNum.setBackgroundResource(R.drawable.qiandao_num_list_third);
                        break;
                    default:
                        tvMyNum.setText(String.valueOf(me.getRanking()));
                        tvMyNum.setBackgroundDrawable(null);
                        break;
                }
                hlMyNum.setHeaderUrl(me.getUserImgUrl());
                String myName = me.getUserName();
                String myPost = me.getPostName();
                tvMyName.setText(myName);
                // The post is optional; when it is empty the separator dot is hidden together with
                // it.
                if (StringUtils.hasText(myPost)) {
                    tvMyPost.setText(myPost);
                    tvDot.setVisibility(View.VISIBLE);
                    tvMyPost.setVisibility(View.VISIBLE);
                } else {
                    tvMyPost.setText(myPost);
                    tvDot.setVisibility(View.GONE);
                    tvMyPost.setVisibility(View.GONE);
                }

                // Clock rule type 0 selects the per-day strings and any other value selects the
                // per-hour ones; the adapter receives the same type so list rows match the header.
                if (rankingDto.getClockRuleType() == 0) {
                    tvMyCount.setText(String.format(getString(R.string.sign_qinfen_count_day), me.getAvgWorks()));
                    tvSchoolClass.setText(String.format(getString(R.string.sign_qinfen_class_day), rankingDto.getClassName()));
                } else {
                    tvMyCount.setText(String.format(getString(R.string.sign_qinfen_count_hour), me.getAvgWorks()));
                    tvSchoolClass.setText(String.format(getString(R.string.sign_qinfen_class), rankingDto.getClassName()));
                }
            }
            List<SignRankingDetailVO.RankingInfo> list = rankingDto.getRankingList();
            // A null list leaves the previous rows on screen, while an empty list clears them. In
            // both cases the list container below is still made visible.
            if (list != null) {
                adapter.setType(rankingDto.getClockRuleType());
                rankingList.clear();
                rankingList.addAll(list);
                adapter.notifyDataSetChanged();
            }

            evList.hide();
            llyListContent.setVisibility(View.VISIBLE);
        } else {
            llyListContent.setVisibility(View.GONE);
            evList.show();
        }
    }

    @Override
    public void showDate(Date date) {
        // Stores the picked month first, so later showPlanDefault calls (after a plan change or
        // refresh) load this month rather than the current one.
        this.currentDate = date;
        String currentDateStr = DateUtils.formatDate(this.currentDate, "yyyy年MM月");
        tvCurrentMonth.setText(currentDateStr);

        String currentDateStr2 = DateUtils.formatDate(this.currentDate, "yyyy-MM");
        presenter.loadRanking(true, currentDateStr2);
    }
}
