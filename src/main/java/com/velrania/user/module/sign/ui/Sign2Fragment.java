/*
 * Drives the sign-in screen: onCreateView binds the views, builds a SignPresenter with this
 * fragment as its view, and subscribes to "SIGN_EVENT" on RxBus. If a plan arrives in the "DATA"
 * argument, it renders that plan at once as a normal plan. The presenter then calls back into the
 * SignDetailView methods, which switch among an empty-plan panel, a network-error view and a
 * sign-detail panel, and inside the detail panel between a single-sign layout and a double layout
 * with an up row and a down row. Clock-info status picks the row: 2 before any sign, 1 after the
 * first of two, 0 when both are done, with the single layout treating 0 and 1 alike. Spinners
 * started by showClockInfo and showClockRemark are stopped by showClockStatus and showClockTime,
 * and error styling from showClockInfoAt and showPostCount is restyled by showClockAddress and
 * showClockLocation. onDestroyView unbinds the views, unregisters the bus stream and destroys the
 * presenter.
 */
package com.velrania.user.module.sign.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.utils.AnimationHelper;
import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.DensityUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.SharedPrefsUtil;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.DorvabexEmptyView;
import com.dorvabex.weight.MyDigitalClock;
import com.velrania.user.R;
import com.velrania.user.api.PrefKeys;
import com.velrania.user.base.constants.Constants;
import com.velrania.user.base.rx.RxSignEvent;
import com.velrania.user.db.accessor.UserSession;
import com.velrania.user.module.sign.adapter.NoSignPlanListAdapter;
import com.velrania.user.module.sign.entity.LocaitonState8Address;
import com.velrania.user.module.sign.entity.PlanDefaultVO;
import com.velrania.user.module.sign.entity.SignDetailVO;
import com.velrania.user.module.sign.entity.SignPlanDefaultBean;
import com.velrania.user.sign.contract.SignClockView;
import com.velrania.user.sign.contract.SignDetailView;
import com.velrania.user.sign.presenter.SignPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Implements SignDetailView so the presenter can update the screen through the show and set
 * callbacks below. ButterKnife binds every annotated view field in onCreateView, and those fields
 * stay valid only until onDestroyView.
 */
public class Sign2Fragment extends XybFragment implements SignDetailView {

    @BindView(R.id.lly_sign_layout)
    LinearLayout llySignLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lly_sign_up)
    LinearLayout llySignUp;
    @BindView(R.id.lly_sign_up_location)
    LinearLayout llySignUpLocation;
    @BindView(R.id.lly_sign_down)
    LinearLayout llySignDown;
    @BindView(R.id.lly_sign_down_location)
    LinearLayout llySignDownLocation;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_sign_state)
    TextView tvSignState;
    @BindView(R.id.rly_sign)
    RelativeLayout rlySign;
    @BindView(R.id.tv_sign_state_lab)
    TextView tvSignStateLab;
    @BindView(R.id.tv_sign_state_des)
    TextView tvSignStateDes;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.lly_double_sign)
    LinearLayout llyDoubleSign;
    @BindView(R.id.fly_single_sign)
    FrameLayout flySingleSign;
    @BindView(R.id.lly_sign_detail)
    LinearLayout llySignDetail;
    @BindView(R.id.rly_plan_empty)
    RelativeLayout rlyPlanEmpty;
    @BindView(R.id.lly_sign_error)
    LinearLayout llySignError;
    @BindView(R.id.iv_plan_go)
    ImageView ivPlanGo;
    @BindView(R.id.tv_plan_style)
    TextView tvPlanStyle;
    @BindView(R.id.tv_plan_name)
    TextView tvPlanName;
    @BindView(R.id.mdc_current_time)
    MyDigitalClock mdcCurrentTime;
    @BindView(R.id.tv_current_date)
    TextView tvCurrentDate;
    @BindView(R.id.v_sign_loading)
    View vSignLoading;
    @BindView(R.id.rv_plan_empty)
    RecyclerView rvPlanEmpty;
    @BindView(R.id.tv_plan_empty_title)
    TextView tvPlanEmptyTitle;
    @BindView(R.id.tv_plan_empty_des)
    TextView tvPlanEmptyDes;
    @BindView(R.id.tv_plan_empty_go)
    TextView tvPlanEmptyGo;
    @BindView(R.id.iv_single_location)
    ImageView ivSingleLocation;
    @BindView(R.id.tv_single_location)
    TextView tvSingleLocation;
    @BindView(R.id.iv_single_location_refresh)
    ImageView ivSingleLocationRefresh;
    @BindView(R.id.lly_single_location)
    LinearLayout llySingleLocation;
    @BindView(R.id.lly_single_result)
    LinearLayout llySingleResult;
    @BindView(R.id.tv_single_result_time)
    TextView tvSingleResultTime;
    @BindView(R.id.tv_lly_single_result_state)
    TextView tvSingleResultState;
    @BindView(R.id.tv_single_result_location)
    TextView tvSingleResultLocation;
    @BindView(R.id.iv_sign_up_logo)
    ImageView ivSignUpLogo;
    @BindView(R.id.iv_sign_up_refresh)
    ImageView ivSignUpRefresh;
    @BindView(R.id.tv_sign_up_update)
    TextView tvSignUpUpdate;
    @BindView(R.id.tv_sign_down_update)
    TextView tvSignDownUpdate;
    @BindView(R.id.tv_sign_up_time)
    TextView tvSignUpTime;
    @BindView(R.id.tv_sign_up_state)
    TextView tvSignUpState;
    @BindView(R.id.tv_sign_up_location)
    TextView tvSignUpLocation;
    @BindView(R.id.iv_sign_down_refresh)
    ImageView ivSignDownRefresh;
    @BindView(R.id.iv_sign_down_logo)
    ImageView ivSignDownLogo;
    @BindView(R.id.tv_sign_down_time)
    TextView tvSignDownTime;
    @BindView(R.id.tv_sign_down_state)
    TextView tvSignDownState;
    @BindView(R.id.tv_sign_down_location)
    TextView tvSignDownLocation;
    @BindView(R.id.tv_sign_report)
    TextView tvSignReport;
    @BindView(R.id.tv_sign_scope)
    TextView tvSignScope;
    /**
     * Holds the ButterKnife binding made in onCreateView. Calling unbind in onDestroyView clears
     * the bound view fields, so any code that runs later must not assume they are non-null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_project_date)
    TextView tvProjectDate;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ev_net_error)
    DorvabexEmptyView evNetError;
    @BindView(R.id.iv_sign_loading)
    ImageView ivSignLoading;
    @BindView(R.id.v_sign_up_line)
    View vSignUpLine;
    @BindView(R.id.iv_sign_down_location)
    ImageView ivSignDownLocation;
    @BindView(R.id.tv_single_sign_update)
    TextView tvSingleSignUpdate;
    @BindView(R.id.iv_sign_up_location)
    ImageView ivSignUpLocation;
    @BindView(R.id.tv_location_error_reason)
    TextView tvLocationErrorReason;

    /**
     * Stream returned by RxBus for the "SIGN_EVENT" tag. It is kept so that onDestroyView can pass
     * the same instance back to unregister.
     */
    private Observable<RxSignEvent> signEventObservable;
    /**
     * Assigned once in onCreateView with the host activity and this fragment. Every click case and
     * several callbacks delegate to it, and bus events dereference it, so it must be set before
     * subscribeSignEvent runs.
     */
    private SignClockView presenter;

    /**
     * 签到中正在获取位置
     */
    private void showSignUpLoading() {
        // Double layout before any sign: only the up row shows, in its locating form with the
        // refresh icon and without time or status label. The connecting line and the whole down
        // row are hidden.
        llySignUp.setVisibility(View.VISIBLE);
        vSignUpLine.setVisibility(View.GONE);

        tvSignUpTime.setVisibility(View.GONE);
        tvSignUpState.setVisibility(View.GONE);
        ivSignUpRefresh.setVisibility(View.VISIBLE);
        ivSignUpLogo.setImageResource(R.drawable.ic_sign_up_ing);
        tvSignUpLocation.setText(R.string.location);

        llySignDown.setVisibility(View.GONE);

        // 动态设置最大宽度
        llySignUpLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the cap is computed once
                // per call. Views report a width of zero until layout has run, which is why the
                // sum waits for this callback.
                llySignUpLocation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Worked example: a 300px container with a 20px icon and a 24px refresh icon,
                // minus 15dp at density 2 (30px), leaves 226px for the address text.
                int width = llySignUpLocation.getWidth();
                int iconWidth = ivSignUpLocation.getWidth();
                int refreshWidth = ivSignUpRefresh.getWidth();
                // 最大宽度 = 父容器宽度 - 图片宽度 - 刷新图标宽度 - 15dp边距
                tvSignUpLocation.setMaxWidth(width - iconWidth - refreshWidth
                        - DensityUtils.dp2px(getContext(), 15));
            }
        });
    }

    /***
     * 监听sign相关的广播
     */
    private void subscribeSignEvent() {
        // The stream is registered under the same tag that onDestroyView uses to unregister it.
        // The subscription object returned by subscribe is not kept.
        signEventObservable = RxBus.getInstance().register("SIGN_EVENT");
        signEventObservable.subscribe(new Action1<RxSignEvent>() {
            @Override
            public void call(RxSignEvent signEvent) {
                // Type 3 carries a plan to show and then re-enables location. Type 4 only
                // re-enables location and may show the outside prompt. Any other type is ignored.
                switch (signEvent.getEventType()) {
                    case 3: {
                        // A null plan skips both calls, so in that case location is not re-enabled
                        // either.
                        PlanDefaultVO planDefaultVO = signEvent.getPlanDefaultVO();
                        if (planDefaultVO != null) {
                            presenter.showPlanVO(planDefaultVO);
                            presenter.setLocationEnabled(true);
                        }
                    }
                    break;
                    case 4: {
                        presenter.setLocationEnabled(true);
                        // 仅首次进入时执行一次
                        String firstKey = PrefKeys.SIGN_FIRST + UserSession.getUid(getContext());
                        // The key is the SIGN_FIRST prefix plus the user's uid, so each user has
                        // their own flag, which reads as true when it is absent. showOutside runs
                        // before the flag is written false, so for each user it fires only until
                        // that stored value changes.
                        boolean isFirst = SharedPrefsUtil.getBoolean2(getContext(), Constants.APP_CONFIG_FILE, firstKey, true);
                        if (isFirst) {
                            presenter.showOutside();
                            SharedPrefsUtil.putBoolean2(getContext(), Constants.APP_CONFIG_FILE, firstKey, false);
                        }
                    }
                    break;
                }
            }
        });
    }


    /**
     * Reuses the title bar for this screen: a close icon in place of back, the sign title, and a
     * visible help action on the right, which onViewClicked routes to showHelp.
     */
    private void initView() {
        ivBack.setImageResource(R.drawable.icon_close);
        tvTitle.setText(R.string.sign);
        tvRight.setText(R.string.sign_help);
        tvRight.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_ attributes on the root element are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_sign_2, null);
        // Binding must come before initView and before any presenter callback, because both read
        // the bound fields.
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        PlanDefaultVO planDefaultVO = null;
        if (arguments != null) {
            // newInstance stores the plan under the "DATA" key. When there are no arguments, the
            // plan stays null.
            planDefaultVO = (PlanDefaultVO) arguments.getSerializable("DATA");
        }
        // The presenter is created before subscribeSignEvent so that a bus event delivered right
        // away finds it set.
        this.presenter = new SignPresenter(getActivity(), this);
        initView();
        subscribeSignEvent();
        // With a plan, a wrapper is built with clock type "normal", the presenter receives the
        // wrapper and then the plan, and showPlanDefault takes its normal branch. Without a plan,
        // setClockEnabled(true) is the only call made.
        if (planDefaultVO != null) {
            SignPlanDefaultBean vo = new SignPlanDefaultBean();
            vo.setClockType("normal");
            vo.setClockVo(planDefaultVO);
            presenter.showClockPlan(vo);
            presenter.showPlanVO(planDefaultVO);
            showPlanDefault(vo);
        } else {
            presenter.setClockEnabled(true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields are null. setSignBtn checks for that before
        // touching its views.
        unbinder.unbind();
        RxBus.getInstance().unregister("SIGN_EVENT", signEventObservable);
        // The presenter is null here only if onCreateView never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @OnClick({R.id.tv_right, R.id.lly_back, R.id.tv_plan_empty_go, R.id.rly_sign, R.id.tv_sign_up_update, R.id.lly_sign_list
            , R.id.tv_sign_down_update, R.id.tv_single_sign_update, R.id.re_location, R.id.iv_sign_up_refresh, R.id.iv_sign_down_refresh
            , R.id.iv_single_location_refresh, R.id.tv_sign_report, R.id.tv_common_qa})
    public void onViewClicked(View view) {
        // Each of the fourteen ids listed in @OnClick has a case below. An id added to the
        // annotation without a matching case would be ignored.
        switch (view.getId()) {
            case R.id.lly_back: {
                getActivity().finish();
            }
            break;
            case R.id.rly_sign: {
                // 去签到
                presenter.showLoading();
            }
            break;
            case R.id.tv_plan_empty_go: {
                presenter.showVisible();
            }
            break;
            // Both the single and the up update buttons call showClockType(2), while the down
            // update button calls showClockType(1).
            case R.id.tv_single_sign_update:
            case R.id.tv_sign_up_update: {
                presenter.showClockType(2);
            }
            break;
            case R.id.tv_sign_down_update: {
                presenter.showClockType(1);
            }
            break;
            // The general relocate control and all three row refresh icons share this one action,
            // restarting location through the presenter.
            case R.id.re_location:
            case R.id.iv_sign_up_refresh:
            case R.id.iv_sign_down_refresh:
            case R.id.iv_single_location_refresh: {
                presenter.startLocation();
            }
            break;
            case R.id.lly_sign_list: {
                presenter.showTime();
            }
            break;
            case R.id.tv_sign_report: {
                presenter.showClockResult(false, 0);
            }
            break;
            case R.id.tv_common_qa:{
                presenter.showYear();
            }break;
            case R.id.tv_right: {
                presenter.showHelp();
            }
            break;
        }
    }

    @Override
    public void setSignBtn(boolean isEnabled) {
        // A presenter callback that arrives after onDestroyView finds these views unbound and
        // returns without doing anything.
        if (vSignLoading == null || ivSignLoading == null || rlySign == null) {
            return;
        }
        // Passing false marks a request as pending: an overlay and a rotating spinner cover the
        // sign button and it stops taking clicks. Passing true hides both, cancels the rotation
        // and makes the button clickable again.
        if (!isEnabled) {
            vSignLoading.setVisibility(View.VISIBLE);
            ivSignLoading.setVisibility(View.VISIBLE);
            AnimationHelper.startRotate(ivSignLoading, 600);
        } else {
            vSignLoading.setVisibility(View.GONE);
            ivSignLoading.setVisibility(View.GONE);
            AnimationHelper.cancelAnimation(ivSignLoading);
        }
        rlySign.setClickable(isEnabled);
    }

    @Override
    public void showNetError() {
        // Hides the empty and detail panels before showing the error view. Its retry hides the
        // view and calls setClockEnabled(true), the same call onCreateView makes when no plan is
        // passed.
        llySignDetail.setVisibility(View.GONE);
        rlyPlanEmpty.setVisibility(View.GONE);
        evNetError.showNetError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evNetError.hide();
                presenter.setClockEnabled(true);
            }
        });
    }

    @Override
    public void showPlanDefault(SignPlanDefaultBean signPlanDefaultVO) {
        // A null bean is handled the same way as a failed load.
        if (signPlanDefaultVO == null) {
            showNetError();
            return;
        }
        // For "normal" all three panels stay hidden here. The detail panel is shown later by
        // showDetail once the clock details arrive.
        if ("normal".equals(signPlanDefaultVO.getClockType())) {
            rlyPlanEmpty.setVisibility(View.GONE);
            evNetError.setVisibility(View.GONE);
            llySignDetail.setVisibility(View.GONE);
            if (getActivity() instanceof SignActivity) {
                SignActivity signplanListActivity = ((SignActivity) getActivity());
                signplanListActivity.setPlanDefaultVO(signPlanDefaultVO.getClockVo());
            }
            presenter.setLocationEnabled(true);
        } else if ("noPlan".equals(signPlanDefaultVO.getClockType())) {
            // noPlan shows just the no_reg title in the empty panel, with the description and list
            // hidden.
            tvPlanEmptyTitle.setText(R.string.no_reg);
            tvPlanEmptyTitle.setVisibility(View.VISIBLE);
            tvPlanEmptyDes.setVisibility(View.GONE);
            rvPlanEmpty.setVisibility(View.GONE);
            rlyPlanEmpty.setVisibility(View.VISIBLE);
            evNetError.setVisibility(View.GONE);
            llySignDetail.setVisibility(View.GONE);
        } else if ("notNeedClock".equals(signPlanDefaultVO.getClockType())) {
            // notNeedClock shows a title and a description in the empty panel but no list.
            tvPlanEmptyTitle.setText(R.string.no_sign);
            tvPlanEmptyDes.setText(R.string.teacher_is_set_to_do_not_need_to_check_in);
            tvPlanEmptyTitle.setVisibility(View.VISIBLE);
            tvPlanEmptyDes.setVisibility(View.VISIBLE);
            rvPlanEmpty.setVisibility(View.GONE);
            rlyPlanEmpty.setVisibility(View.VISIBLE);
            evNetError.setVisibility(View.GONE);
            llySignDetail.setVisibility(View.GONE);
        } else if ("cantClock".equals(signPlanDefaultVO.getClockType())) {
            //无法签到
            tvPlanEmptyTitle.setText(R.string.no_sign);
            // cantClock lists the plans that have not yet started and the plans that have ended in
            // the empty panel. Each plan present is tagged with its status label before it goes to
            // the adapter.
            PlanDefaultVO unStartVO = signPlanDefaultVO.getUnStartClockVo();
            PlanDefaultVO endVO = signPlanDefaultVO.getEndClockVo();

            boolean isError = false;
            // Having neither a not-started plan nor an ended plan counts as an error.
            if (unStartVO == null && endVO == null) {
                //没有数据 异常
                isError = true;
            }
            if (isError) {
                showNetError();
            }
            List<PlanDefaultVO> planStatusList = new ArrayList<>();
            // When both plans exist, the description covers both cases and the list order is the
            // not-started plan first, then the ended plan.
            if (unStartVO != null && endVO != null) {
                tvPlanEmptyDes.setText(R.string.internship_has_not_started_yet_internship_is_over);
                unStartVO.setNoSignPlanType("即将开始");
                endVO.setNoSignPlanType("已结束");
                planStatusList.add(unStartVO);
                planStatusList.add(endVO);
            } else {
                if (unStartVO != null) {
                    tvPlanEmptyDes.setText(R.string.internship_has_not_started_yet);
                    unStartVO.setNoSignPlanType("即将开始");
                    planStatusList.add(unStartVO);
                }else if(endVO != null) {
                    tvPlanEmptyDes.setText(R.string.internship_is_over);
                    endVO.setNoSignPlanType("已结束");
                    planStatusList.add(endVO);
                }
            }

            // A new adapter is built on every call. Nested scrolling is turned off because the
            // list sits inside the panel.
            NoSignPlanListAdapter adapter = new NoSignPlanListAdapter(getContext(),planStatusList);
            rvPlanEmpty.setNestedScrollingEnabled(false);
            rvPlanEmpty.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvPlanEmpty.setAdapter(adapter);
            tvPlanEmptyTitle.setVisibility(View.VISIBLE);
            tvPlanEmptyDes.setVisibility(View.VISIBLE);
            rvPlanEmpty.setVisibility(View.VISIBLE);
            rlyPlanEmpty.setVisibility(View.VISIBLE);
            evNetError.setVisibility(View.GONE);
            llySignDetail.setVisibility(View.GONE);
        } else {
            showNetError();
        }
    }

    @Override
    public void showDetail(SignPlanDefaultBean planDefaultVO, PlanDefaultVO jobPlanDefaultVO, SignDetailVO signDetailVO, int postStatus, SignDetailVO.PostInfo postInfo, SignDetailVO.ClockInfo clockInfo) {
        // Only postInfo and clockInfo are checked. jobPlanDefaultVO and signDetailVO are
        // dereferenced directly, so callers must pass them non-null.
        if (postInfo == null || clockInfo == null) {
            showNetError();
            return;
        }
        tvPlanName.setText(jobPlanDefaultVO.getPlanName());
        tvPlanStyle.setText(jobPlanDefaultVO.getModuleName());
        String projectName = jobPlanDefaultVO.getProjectName();
        String dateName = jobPlanDefaultVO.getDateName();
        // For example, project "A" with date name "B" shows as "A(B)". When hasText rejects the
        // date name, the project name is shown alone.
        if (StringUtils.hasText(dateName)) {
            projectName += "(" + dateName + ")";
        }
        tvProjectName.setText(projectName);
        // Start and end dates are shown exactly as the plan holds them, joined by " ~ ".
        tvProjectDate.setText(jobPlanDefaultVO.getStartDate() + " ~ " + jobPlanDefaultVO.getEndDate());
        ivPlanGo.setVisibility(View.VISIBLE);
        // The date comes from the device clock, formatted with the yyyy.MM.dd pattern and followed
        // by two spaces and the weekday name.
        Date date = new Date();
        String currentDate = DateUtils.formatDate(date, "yyyy.MM.dd");
        String dayOfWeek = DateUtils.getWeekdayName(date);
        tvCurrentDate.setText(currentDate + "  " + dayOfWeek);

        //展示签到范围
        String address = postInfo.getAddress();
        // The scope line appears only when the post has an address, which is substituted into the
        // sign_scope format string.
        if (StringUtils.hasText(address)) {
            tvSignScope.setText(String.format(getString(R.string.sign_scope), address));
            tvSignScope.setVisibility(View.VISIBLE);
        } else {
            tvSignScope.setVisibility(View.GONE);
        }

        //签到状态设置
        int setClockRuleType = signDetailVO.getClockRuleType();
        // Rule type 0 selects the single layout and 1 the double layout. Any other value changes
        // neither layout's visibility, but location still starts and the detail panel is still
        // shown.
        switch (setClockRuleType) {
            case 0: {
                // Single sign: status 2 shows the locating row, and statuses 0 and 1 both show the
                // stored result. Other status values still switch to the single layout.
                int status = clockInfo.getStatus();
                switch (status) {
                    case 2: {
                        //未签到
                        showSingleLocating();
                    }
                    break;
                    case 0:
                    case 1: {
                        //已签到
                        showSingleSignResult(clockInfo);
                    }
                    break;
                }
                flySingleSign.setVisibility(View.VISIBLE);
                llyDoubleSign.setVisibility(View.GONE);
            }
            break;
            case 1: {
                // Double sign: 2 shows the up row locating, 1 shows the up result with the down
                // row locating, and 0 shows both results.
                int status = clockInfo.getStatus();
                //是否双签
                switch (status) {
                    case 2: {
                        //未签到
                        showSignUpLoading();
                    }
                    break;
                    case 1: {
                        //签到成功-》开始第二次签到
                        showSignDownLoading(clockInfo);

                    }
                    break;
                    case 0: {
                        showSignUpDone(clockInfo);
                    }
                    break;
                }
                flySingleSign.setVisibility(View.GONE);
                llyDoubleSign.setVisibility(View.VISIBLE);
            }
            break;
        }
        // Location starts for every rule type and status, including statuses that are already
        // signed. For a field result, showSingleSignResult has already started it once earlier in
        // this call.
        presenter.startLocation();
        llySignDetail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showClockLocation(SignDetailVO.ClockInfo clockInfo, LocaitonState8Address locaitonState8Address) {
        // Restores the single update button to its re-sign text and tappable state, undoing the
        // locating state that showClockRemark sets.
        tvSingleSignUpdate.setText(R.string.re_sign);
        tvSingleSignUpdate.setClickable(true);
        llySignError.setVisibility(View.GONE);
        int status = clockInfo.getStatus();
        // Statuses 0 and 1 hide the sign area. Status 2 shows it, styles it through the location
        // state, and puts the address on the single row in normal colors. Only status 2 reads the
        // location argument.
        switch (status) {
            case 0:
            case 1: {
                //位置不可见
                llySignLayout.setVisibility(View.GONE);
            }
            break;
            case 2: {
                //位置可见
                llySignLayout.setVisibility(View.VISIBLE);
                updateLocationState(locaitonState8Address);
                ivSingleLocation.setImageResource(R.drawable.icon_location);
                tvSingleLocation.setTextColor(Color.parseColor("#333333"));
                tvSingleLocation.setText(locaitonState8Address.getAddress());
            }
            break;
        }
    }

    @Override
    public void showClockAddress(SignDetailVO.ClockInfo clockInfo, LocaitonState8Address locaitonState8Address) {
        // updateLocationState runs before the status switch, so the location argument must be
        // non-null for every status, even 0, where the area is then hidden again.
        updateLocationState(locaitonState8Address);
        llySignLayout.setVisibility(View.VISIBLE);
        llySignError.setVisibility(View.GONE);
        // Undoes the red error styling that showClockInfoAt may have applied to either row.
        ivSignDownLocation.setImageResource(R.drawable.icon_location);
        tvSignDownLocation.setTextColor(Color.parseColor("#333333"));
        ivSignUpLocation.setImageResource(R.drawable.icon_location);
        tvSignUpLocation.setTextColor(Color.parseColor("#333333"));
        int status = clockInfo.getStatus();
        switch (status) {
            // Status 0, both signed: the sign area is hidden, and the down update button becomes a
            // tappable re-sign button.
            case 0: {
                llySignLayout.setVisibility(View.GONE);
                tvSignUpUpdate.setVisibility(View.GONE);
                tvSignDownUpdate.setText(R.string.re_sign);
                tvSignDownUpdate.setVisibility(View.VISIBLE);
                tvSignDownUpdate.setClickable(true);
            }
            break;
            // Status 1: the new address goes on the down row and only the up update button is
            // visible.
            case 1: {
                tvSignDownLocation.setText(locaitonState8Address.getAddress());
                tvSignUpUpdate.setVisibility(View.VISIBLE);
                tvSignDownUpdate.setVisibility(View.GONE);
            }
            break;
            // Status 2: the new address goes on the up row and both update buttons are hidden.
            case 2: {
                tvSignUpLocation.setText(locaitonState8Address.getAddress());
                tvSignUpUpdate.setVisibility(View.GONE);
                tvSignDownUpdate.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * Location state 0 means inside the sign scope: blue label and button, with the report link
     * shown. State 1 means outside: orange label and button, with the report link hidden. Any
     * other value leaves the previous styling in place.
     */
    private void updateLocationState(LocaitonState8Address locaitonState8Address) {
        int locaitonState = locaitonState8Address.getLocaitonState();
        switch (locaitonState) {
            case 0: {
                tvSignStateLab.setText(R.string.normal);
                tvSignStateLab.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
                tvSignStateLab.setTextColor(Color.parseColor("#0589DD"));
                tvSignStateDes.setText(R.string.the_sign_scope_has_been_entered_);
                rlySign.setBackgroundResource(R.drawable.shape_43c2f8_37a1f6_180);
                tvSignReport.setVisibility(View.VISIBLE);
            }
            break;
            case 1: {
                tvSignStateLab.setText(R.string.field);
                tvSignStateLab.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
                tvSignStateLab.setTextColor(Color.parseColor("#FF8803"));
                tvSignStateDes.setText(R.string.not_currently_in_sign_scope_);
                rlySign.setBackgroundResource(R.drawable.shape_fdb928_ff8803_180);
                tvSignReport.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void showClockInfoAt(SignDetailVO.ClockInfo clockInfo, int cause) {
        // Forces the double layout, hides every update button and the sign area, and shows the
        // error block. Status 1 marks the down row as failed, status 2 marks the up row, and
        // status 0 marks neither.
        llyDoubleSign.setVisibility(View.VISIBLE);
        flySingleSign.setVisibility(View.GONE);

        tvSignUpUpdate.setVisibility(View.GONE);
        tvSignDownUpdate.setVisibility(View.GONE);
        tvSingleSignUpdate.setVisibility(View.GONE);
        llySignLayout.setVisibility(View.GONE);
        llySignError.setVisibility(View.VISIBLE);
        int status = clockInfo.getStatus();
        switch (status) {
            case 1: {
                ivSignDownLocation.setImageResource(R.drawable.icon_location_error);
                tvSignDownLocation.setTextColor(Color.parseColor("#FF0000"));
                tvSignDownLocation.setText(R.string.location_error);
            }
            break;
            case 2: {
                ivSignUpLocation.setImageResource(R.drawable.icon_location_error);
                tvSignUpLocation.setTextColor(Color.parseColor("#FF0000"));
                tvSignUpLocation.setText(R.string.location_error);
            }
            break;
        }
        // Causes 4, 3 and 5 each select their own reason string. Any other cause leaves whatever
        // reason text was set before.
        switch (cause){
            case 4:{
                tvLocationErrorReason.setText(R.string.location_error_reason_1);
            }break;
            case 3:{
                tvLocationErrorReason.setText(R.string.location_error_reason_2);
            }break;
            case 5:{
                tvLocationErrorReason.setText(R.string.location_error_reason_3);
            }break;
        }
    }

    @Override
    public void showClockInfo(SignDetailVO.ClockInfo clockInfo) {
        // Clears the sign area, the error block and both double update buttons before entering the
        // locating state for the given status.
        llySignLayout.setVisibility(View.GONE);
        llySignError.setVisibility(View.GONE);
        tvSignUpUpdate.setVisibility(View.GONE);
        tvSignDownUpdate.setVisibility(View.GONE);
        // Locating state. The refresh icon spins at 600ms per turn until showClockStatus
        // cancels it for the same status. For status 0 the re-sign button shows the locating text
        // and can't be tapped meanwhile.
        int status = clockInfo.getStatus();
        switch (status) {
            case 0: {
                tvSignDownUpdate.setText(R.string.location);
                tvSignDownUpdate.setVisibility(View.VISIBLE);
                tvSignDownUpdate.setClickable(false);
            }
            break;
            case 1: {
                tvSignDownLocation.setText(R.string.location);
                AnimationHelper.startRotate(ivSignDownRefresh, 600);
            }
            break;
            case 2: {
                tvSignUpLocation.setText(R.string.location);
                AnimationHelper.startRotate(ivSignUpRefresh, 600);
            }
            break;
        }
    }

    @Override
    public void showClockRemark(SignDetailVO.ClockInfo clockInfo) {
        llySignLayout.setVisibility(View.GONE);
        llySignError.setVisibility(View.GONE);
        int status = clockInfo.getStatus();
        // Single counterpart of showClockInfo. showClockTime stops the spinner started for
        // status 2.
        switch (status) {
            case 0:
            case 1: {
                tvSingleSignUpdate.setText(R.string.location);
                tvSingleSignUpdate.setVisibility(View.VISIBLE);
                tvSingleSignUpdate.setClickable(false);
            }
            break;
            case 2: {
                tvSingleLocation.setText(R.string.location);
                AnimationHelper.startRotate(ivSingleLocationRefresh, 600);
            }
            break;
        }
    }

    @Override
    public void showClockTime(SignDetailVO.ClockInfo clockInfo) {
        // Stops only the single-row spinner. The clockInfo argument is not read.
        AnimationHelper.cancelAnimation(ivSingleLocationRefresh);
    }

    @Override
    public void showClockStatus(SignDetailVO.ClockInfo clockInfo) {
        // Stops the spinner started by showClockInfo for the same status; status 0 started
        // none.
        int status = clockInfo.getStatus();
        switch (status) {
            case 1: {
                AnimationHelper.cancelAnimation(ivSignDownRefresh);
            }
            break;
            case 2: {
                AnimationHelper.cancelAnimation(ivSignUpRefresh);
            }
            break;
        }
    }

    /**
     * 上班已签到，下班定位中
     */
    private void showSignDownLoading(SignDetailVO.ClockInfo clockInfo) {
        // Up row: the recorded in time, the in-status label and the in address, with no refresh
        // icon. Down row: the locating form with its refresh icon.
        llySignUp.setVisibility(View.VISIBLE);
        vSignUpLine.setVisibility(View.VISIBLE);
        tvSignUpTime.setVisibility(View.VISIBLE);
        tvSignUpState.setVisibility(View.VISIBLE);
        ivSignUpRefresh.setVisibility(View.GONE);
        ivSignUpLogo.setImageResource(R.drawable.ic_sign_up_ed);
        tvSignUpTime.setText(String.format(getString(R.string.sign_time_), clockInfo.getInTime()));
        // An inStatus of 0 is labeled normal in blue. Any other value is labeled field in orange.
        // The same rule appears in showSignUpDone and showSingleSignResult.
        if (clockInfo.getInStatus() == 0) {
            tvSignUpState.setText(R.string.normal);
            tvSignUpState.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
            tvSignUpState.setTextColor(Color.parseColor("#0589DD"));
        } else {
            tvSignUpState.setText(R.string.field);
            tvSignUpState.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
            tvSignUpState.setTextColor(Color.parseColor("#FF8803"));
        }
        tvSignUpLocation.setText(clockInfo.getInAddress());

        llySignDown.setVisibility(View.VISIBLE);
        tvSignDownTime.setVisibility(View.GONE);
        tvSignDownState.setVisibility(View.GONE);
        ivSignDownRefresh.setVisibility(View.VISIBLE);
        ivSignDownLogo.setImageResource(R.drawable.ic_sign_down_ing);
        tvSignDownLocation.setText(R.string.location);

        // 动态设置最大宽度
        llySignUpLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                llySignUpLocation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 上班地点
                int width = llySignUpLocation.getWidth();
                int iconWidth = ivSignUpLocation.getWidth();
                // 最大宽度=父容器宽度-图片宽度-5dp边距
                tvSignUpLocation.setMaxWidth(width - iconWidth - DensityUtils.dp2px(getContext(), 5));
                // 下班地点
                int downWidth = llySignDownLocation.getWidth();
                int downIconWidth = ivSignDownLocation.getWidth();
                int refreshWidth = ivSignDownRefresh.getWidth();
                // 最大宽度=父容器宽度-图片宽度-刷新图标宽度-15dp边距
                tvSignDownLocation.setMaxWidth(downWidth - downIconWidth - refreshWidth
                        - DensityUtils.dp2px(getContext(), 15));
            }
        });
    }

    /**
     * 单签到中
     */
    private void showSingleLocating() {
        // Shows the single locating row in place of the result and caps the address width once
        // layout has run.
        llySignUp.setVisibility(View.VISIBLE);
        llySingleResult.setVisibility(View.GONE);
        llySingleLocation.setVisibility(View.VISIBLE);
        llySingleLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Worked example: a 320px row with a 24px icon and a 24px refresh icon, minus 12dp
                // at density 3 (36px), leaves 236px for the address.
                llySingleLocation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = llySingleLocation.getWidth();
                int iconWidth = ivSingleLocation.getWidth();
                int refreshWidth = ivSingleLocationRefresh.getWidth();
                // 地点最大宽度=父容器宽度-图标宽度-刷新宽度-12dp边距
                tvSingleLocation.setMaxWidth(width - iconWidth - refreshWidth
                        - DensityUtils.dp2px(getContext(), 12));
            }
        });
    }

    /**
     * 已签到
     */
    private void showSignUpDone(SignDetailVO.ClockInfo clockInfo) {
        // Both rows show their recorded time, status label and address, and both refresh icons are
        // hidden. The down row reads the out fields, so they must be filled for status 0.
        llySignUp.setVisibility(View.VISIBLE);
        vSignUpLine.setVisibility(View.VISIBLE);
        tvSignUpTime.setVisibility(View.VISIBLE);
        tvSignUpState.setVisibility(View.VISIBLE);
        ivSignUpRefresh.setVisibility(View.GONE);
        ivSignUpLogo.setImageResource(R.drawable.ic_sign_up_ed);
        tvSignUpTime.setText(String.format(getString(R.string.sign_time_), clockInfo.getInTime()));
        if (clockInfo.getInStatus() == 0) {
            tvSignUpState.setText(R.string.normal);
            tvSignUpState.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
            tvSignUpState.setTextColor(Color.parseColor("#0589DD"));
        } else {
            tvSignUpState.setText(R.string.field);
            tvSignUpState.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
            tvSignUpState.setTextColor(Color.parseColor("#FF8803"));
        }
        tvSignUpLocation.setText(clockInfo.getInAddress());

        llySignDown.setVisibility(View.VISIBLE);
        tvSignDownTime.setVisibility(View.VISIBLE);
        tvSignDownState.setVisibility(View.VISIBLE);
        ivSignDownRefresh.setVisibility(View.GONE);
        ivSignDownLogo.setImageResource(R.drawable.ic_sign_down_ed);
        tvSignDownTime.setText(String.format(getString(R.string.sign_time_), clockInfo.getOutTime()));
        if (clockInfo.getOutStatus() == 0) {
            tvSignDownState.setText(R.string.normal);
            tvSignDownState.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
            tvSignDownState.setTextColor(Color.parseColor("#0589DD"));
        } else {
            tvSignDownState.setText(R.string.field);
            tvSignDownState.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
            tvSignDownState.setTextColor(Color.parseColor("#FF8803"));
        }
        tvSignDownLocation.setText(clockInfo.getOutAddress());

        // 动态设置最大宽度
        llySignUpLocation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            /**
             * Callback method to be invoked when the global layout state or the visibility of views
             * within the view tree changes
             */
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Neither row has a refresh icon here, so each cap subtracts only its icon and
                // 5dp. For example, 280px minus a 20px icon minus 10px (5dp at density 2) leaves
                // 250px.
                llySignUpLocation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //上班地点
                int width = llySignUpLocation.getWidth();
                int iconWidth = ivSignUpLocation.getWidth();
                // 地点最大宽度 = 父容器宽度 - 图标宽度 - 5dp边距
                tvSignUpLocation.setMaxWidth(width - iconWidth
                        - DensityUtils.dp2px(getContext(), 5));
                //下班地点
                int downWidth = llySignDownLocation.getWidth();
                int downIconWidth = ivSignDownLocation.getWidth();
                // 地点最大宽度 = 父容器宽度 - 图标宽度 - 5dp边距
                tvSignDownLocation.setMaxWidth(downWidth - downIconWidth
                        - DensityUtils.dp2px(getContext(), 5));

            }
        });
    }

    /**
     * 展示签到结果
     */
    private void showSingleSignResult(SignDetailVO.ClockInfo clockInfo) {
        // A normal result hides the single update button. A field result shows the button and
        // starts location right away.
        llySignLayout.setVisibility(View.GONE);
        tvSingleResultTime.setText(String.format(getString(R.string.sign_time_), clockInfo.getInTime()));
        if (clockInfo.getInStatus() == 0) {
            tvSingleResultState.setText(R.string.normal);
            tvSingleResultState.setBackgroundResource(R.drawable.shape_bg_empty_line_0589dd);
            tvSingleResultState.setTextColor(Color.parseColor("#0589DD"));
            tvSingleSignUpdate.setVisibility(View.GONE);
        } else {
            tvSingleResultState.setText(R.string.field);
            tvSingleResultState.setBackgroundResource(R.drawable.shape_bg_empty_line_ff8803);
            tvSingleResultState.setTextColor(Color.parseColor("#FF8803"));
            tvSingleSignUpdate.setVisibility(View.VISIBLE);
            // 开始获取位置
            presenter.startLocation();
        }
        tvSingleResultLocation.setText(clockInfo.getInAddress());
        llySingleResult.setVisibility(View.VISIBLE);
        llySingleLocation.setVisibility(View.GONE);
    }

    @Override
    public void showPostStatus(int i) {

    }

    @Override
    public void showPostCount(int cause) {
        // Single counterpart of showClockInfoAt, with the same cause-to-reason mapping; the error
        // goes on the single location row.
        llyDoubleSign.setVisibility(View.GONE);
        flySingleSign.setVisibility(View.VISIBLE);

        tvSignUpUpdate.setVisibility(View.GONE);
        tvSignDownUpdate.setVisibility(View.GONE);
        tvSingleSignUpdate.setVisibility(View.GONE);
        llySignLayout.setVisibility(View.GONE);
        llySignError.setVisibility(View.VISIBLE);
        // showClockLocation with status 2 restores the normal icon and color on this row.
        ivSingleLocation.setImageResource(R.drawable.icon_location_error);
        tvSingleLocation.setTextColor(Color.parseColor("#FF0000"));
        tvSingleLocation.setText(R.string.location_error);
        switch (cause){
            case 4:{
                tvLocationErrorReason.setText(R.string.location_error_reason_1);
            }break;
            case 3:{
                tvLocationErrorReason.setText(R.string.location_error_reason_2);
            }break;
            case 5:{
                tvLocationErrorReason.setText(R.string.location_error_reason_3);
            }break;
        }
    }

    /**
     * A null plan leaves the fragment without arguments. onCreateView reads that as no plan and
     * calls setClockEnabled(true).
     */
    public static Sign2Fragment newInstance(PlanDefaultVO arg) {
        Sign2Fragment f = new Sign2Fragment();
        if (arg != null){
            Bundle args = new Bundle();
            args.putSerializable("DATA", arg);
            f.setArguments(args);
        }
        return f;
    }
}
