/*
 * Hosts one punch-in plan's screen as three fragments that share one container and are switched by
 * a radio bar. The plan arrives as a serializable intent extra. When it is present, all three
 * fragments are built from it up front and only the sign fragment is added at once. The other two
 * are added the first time their tab is picked, and after that each tab switch shows or hides
 * fragments instead of replacing them. The toolbar title follows the selected tab, and the
 * right-hand toolbar text opens the help screen.
 */
package com.velrania.user.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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
import com.velrania.user.bean.PunchInPlan;
import com.velrania.user.fragment.QinFenFragment;
import com.velrania.user.fragment.SignFragment;
import com.velrania.user.fragment.SignHistoryFragment;
import com.velrania.user.view.FlowRadioGroup;

/**
 * 签到页面，包含签到、统计和勤奋榜三个tab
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
     * All three are created together in initViews and stay null when the plan extra is missing.
     * The tab listener is registered only in the non-null branch, so the show methods never see a
     * null fragment.
     */
    private SignFragment signFragment;
    private SignHistoryFragment historyFragment;
    private QinFenFragment qinFenFragment;
    private PunchInPlan plan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history2);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void initViews() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        tv_title.setText("签到");
        // This listener is set after ButterKnife.bind, so it replaces the debouncing listener the
        // binding attached. Help clicks therefore reach onClick directly, while back clicks still
        // go through the binding.
        tv_right.setOnClickListener(this);
        tv_right.setText("帮助说明");
        tv_right.setVisibility(View.VISIBLE);
        // Read under the same "DATA" key that SignList2Activity uses when it starts this screen.
        plan = (PunchInPlan) getIntent().getSerializableExtra("DATA");
        if (plan != null) {
            signFragment = SignFragment.newInstance(plan);
            historyFragment = SignHistoryFragment.newInstance(plan);
            qinFenFragment = QinFenFragment.newInstance(plan);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // The tag is the class simple name, which is exactly what isFragmentShown looks up.
            // Later tab switches therefore see this fragment as already added and show it instead
            // of adding a second copy.
            ft.add(R.id.fly_content, signFragment, SignFragment.class.getSimpleName());
            ft.commit();
            rg_bar.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rb_sign:
                            showSignTab();
                            break;
                        case R.id.rb_total:
                            showHistoryTab();
                            break;
                        case R.id.rb_qinfen:
                            showQinFenTab();
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            // With no plan, nothing is added to the container and the radio bar gets no listener,
            // so the screen stays empty apart from the toolbar.
            ToastUtils.show(context, "数据出错，请返回刷新列表再重试！");
        }
    }

    private void openHelp() {
        Intent intent = new Intent(context, SignHelpActivity.class);
        startActivity(intent);
    }

    /**
     * 显示统计tab页
     */
    private void showHistoryTab() {
        // Example: on the first switch away from the sign tab, historyFragment is not yet added,
        // so it is added. signFragment is found and hidden, and qinFenFragment was never added, so
        // its hide is skipped. All steps go into one transaction, so the swap commits as a single
        // animated change.
        tv_title.setText("统计");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        if (!isFragmentShown(historyFragment)) {
            ft.add(R.id.fly_content, historyFragment, SignHistoryFragment.class.getSimpleName());
        } else {
            ft.show(historyFragment);
        }
        if (isFragmentShown(signFragment)) {
            ft.hide(signFragment);
        }
        if (isFragmentShown(qinFenFragment)) {
            ft.hide(qinFenFragment);
        }
        ft.commit();
    }

    /**
     * Reports whether a fragment carrying the class's simple-name tag is registered with the
     * manager at all, hidden or visible. The show methods use it to choose between add and show,
     * and to skip hiding fragments that were never added.
     */
    private boolean isFragmentShown(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(fragment.getClass().getSimpleName()) != null;
    }

    /**
     * 显示签到tab页
     */
    private void showSignTab() {
        tv_title.setText("签到");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        // signFragment is normally already present from initViews, so this usually takes the show
        // branch.
        if (!isFragmentShown(signFragment)) {
            ft.add(R.id.fly_content, signFragment, SignFragment.class.getSimpleName());
        } else {
            ft.show(signFragment);
        }
        if (isFragmentShown(historyFragment)) {
            ft.hide(historyFragment);
        }
        if (isFragmentShown(qinFenFragment)) {
            ft.hide(qinFenFragment);
        }
        ft.commit();
    }

    /**
     * 显示勤奋榜tab页
     */
    private void showQinFenTab() {
        tv_title.setText("勤奋榜");
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.act_open_enter, R.anim.act_open_exit);
        // Same add-or-show, then hide-the-others sequence as showHistoryTab, with qinFenFragment
        // as the target.
        if (!isFragmentShown(qinFenFragment)) {
            ft.add(R.id.fly_content, qinFenFragment, QinFenFragment.class.getSimpleName());
        } else {
            ft.show(qinFenFragment);
        }
        if (isFragmentShown(historyFragment)) {
            ft.hide(historyFragment);
        }
        if (isFragmentShown(signFragment)) {
            ft.hide(signFragment);
        }
        ft.commit();
    }

    private void goBack() {
        finish();
    }

    @Override
    @OnClick({R.id.lly_back, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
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
