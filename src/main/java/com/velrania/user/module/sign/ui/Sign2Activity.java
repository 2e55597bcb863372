/*
 * Hosts three tabs for one sign plan in a single container: sign, statistics and the diligence
 * board. The tabs are switched by a FlowRadioGroup. The plan arrives as a serializable "DATA"
 * intent extra. Each fragment is built once from that plan and added the first time its tab is
 * chosen. After that, fragments are hidden and shown rather than replaced, so each keeps its state
 * across tab switches. The toolbar's back and help views route to onClick.
 */
package com.velrania.user.module.sign.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.ToastUtils;
import com.velrania.user.R;
import com.velrania.user.base.BaseActivity;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.module.sign.entity.SignPlanVO;

/**
 * 签到 Activity
 */

public class Sign2Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lly_back)
    LinearLayout lly_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rg_bar)
    FlowRadioGroup rg_bar;

    /**
     * Plan from the launching intent. All three fragments are built only when it is non-null.
     */
    private SignPlanVO planVO;

    private SignFragment signFragment;
    private SignHistoryFragment historyFragment;
    private QinFenFragment qinFenFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history2);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    private void initView() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("签到");
        // This runs after ButterKnife.bind, so it replaces the debouncing listener set during
        // binding, and taps here reach onClick directly.
        tv_right.setOnClickListener(this);
        tv_right.setText("帮助说明");
        tv_right.setVisibility(View.VISIBLE);
        planVO = (SignPlanVO) getIntent().getSerializableExtra("DATA"); // 获取传递进来的planVO
        if (planVO != null) {
            // Only the sign fragment is added up front. The other two are added lazily by
            // showStatistics and showQinFen.
            signFragment = SignFragment.newInstance(planVO);
            historyFragment = SignHistoryFragment.newInstance();
            historyFragment.setPlan(planVO);
            qinFenFragment = QinFenFragment.newInstance(planVO);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // The tag must be the class simple name, because isFragmentAdded looks fragments up by
            // exactly that string.
            ft.add(R.id.fly_content, signFragment, (SignFragment.class).getSimpleName());
            ft.commit();
            // The listener is set only inside this branch. Without a plan, the tabs switch nothing
            // and the fragment fields stay null.
            rg_bar.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_sign:
                            showSign();
                            break;
                        case R.id.rb_total:
                            showStatistics();
                            break;
                        case R.id.rb_qinfen:
                            showQinFen();
                            break;
                    }
                }
            });
        } else {
            // With no plan, the screen stays open with an empty container and only this toast.
            ToastUtils.showToast(context, "数据出错，请返回刷新列表再重试！");
        }
    }

    private void openHelp() {
        startActivity(new Intent(context, SignHelpActivity.class));
    }

    /**
     * Adds the history fragment on first use and shows it after that. It then hides whichever of
     * the other two are already in the manager, so only one tab is visible.
     */
    private void showStatistics() {
        tv_title.setText("统计");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        // The animations set above apply to the add, show and hide calls below, all committed
        // together.
        if (!this.isFragmentAdded(historyFragment))
            ft.add(R.id.fly_content, historyFragment, (SignHistoryFragment.class).getSimpleName());
        else
            ft.show(historyFragment);
        if (this.isFragmentAdded(signFragment))
            ft.hide(signFragment);
        if (this.isFragmentAdded(qinFenFragment))
            ft.hide(qinFenFragment);
        ft.commit();
    }

    private boolean isFragmentAdded(Fragment fragment) {
        // A fragment counts as added when a fragment carrying its class's simple name as tag is
        // found. This matches the tags used in every add call here.
        return getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName()) != null;
    }

    /**
     * Same add-or-show-then-hide pattern as showStatistics, with the sign fragment in front and
     * the title reset to "签到".
     */
    private void showSign() {
        tv_title.setText("签到");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        if (!this.isFragmentAdded(signFragment))
            ft.add(R.id.fly_content, signFragment, (SignFragment.class).getSimpleName());
        else
            ft.show(signFragment);
        if (this.isFragmentAdded(historyFragment))
            ft.hide(historyFragment);
        if (this.isFragmentAdded(qinFenFragment))
            ft.hide(qinFenFragment);
        ft.commit();
    }

    /**
     * Same pattern, bringing the diligence board fragment to the front.
     */
    private void showQinFen() {
        tv_title.setText("勤奋榜");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        if (!this.isFragmentAdded(qinFenFragment))
            ft.add(R.id.fly_content, qinFenFragment, (QinFenFragment.class).getSimpleName());
        else
            ft.show(qinFenFragment);
        if (this.isFragmentAdded(historyFragment))
            ft.hide(historyFragment);
        if (this.isFragmentAdded(signFragment))
            ft.hide(signFragment);
        ft.commit();
    }

    private void goBack() {
        finish();
    }

    /**
     * Reached both from the binding's listener on lly_back and from the listener set on tv_right
     * in initView.
     */
    @Override
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lly_back:
                goBack();
                break;
            case R.id.tv_right:
                openHelp();
                break;
            default:
                break;
        }
    }
}
