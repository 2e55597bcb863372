/*
 * Hosts a set of sign-related tabs. The static launcher first asks for location permission and
 * checks that location services are on before opening the activity. onCreate builds the tab
 * fragments from the PlanDefaultVO passed in the intent and hands them to a CommonTabLayout, which
 * swaps them inside fly_content. The TYPE extra picks the set: 1 gives only the statistical and
 * diligence-list tabs with a non-immersive status bar, while any other value puts the sign tab
 * first and changes the status bar as tabs are selected. setPlanDefaultVO later pushes a new plan
 * into the statistical and diligence-list fragments.
 */
package com.velrania.user.module.sign.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvabex.utils.CommonUtils;
import com.dorvabex.utils.PermissionUtils;
import com.dorvabex.weight.flycotablayout.CommonTabLayout;
import com.dorvabex.weight.flycotablayout.listener.OnTabSelectListener;
import com.dorvabex.weight.flycotablayout.listener.TabEntity;
import com.velrania.user.R;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.sign.contract.SignEmptyView;
import com.velrania.user.sign.contract.SignPlanCallback;
import com.velrania.user.sign.presenter.SignPlanDetailPresenter;
import com.velrania.user.module.sign.entity.PlanDefaultVO;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends XybActivity implements SignEmptyView {

    /**
     * Tab pages in display order; index i must match titles[i] and both icon arrays, because
     * initView pairs them by position.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Sign2Fragment signFragment;
    private SignStatisticalFragment statisticalFragment;
    private QinFenFragment qinFenFragment;
    @BindView(R.id.tabs)
    CommonTabLayout tabs;
    private String[] titles;
    private int[] normalIcons;
    private int[] selectedIcons;
    private List<TabEntity> tabEntities = new ArrayList<>();
    private SignPlanCallback presenter ;
    private PlanDefaultVO planDefaultVO;
    /**
     * Read from the TYPE extra: 1 drops the sign tab, and any other value (including the default
     * 0) keeps it.
     */
    private int type;

    /**
     * Opens with type 0, which gives all three tabs.
     */
    public static void startActivity(Activity activity, PlanDefaultVO planDefaultVO) {
        startActivity(activity, planDefaultVO, 0);
    }

    /**
     * Starts the activity only from onGranted, and only when location services are on; otherwise
     * the service dialog is shown instead. The extras are written only when planDefaultVO is
     * non-null, so a null plan also drops type, and onCreate falls back to 0.
     */
    public static void startActivity(final Activity activity, final PlanDefaultVO planDefaultVO, final int type) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.LOCATION_PERMISSIONS,
                true, activity.getString(com.velrania.user.R.string.access_authorization), activity.getString(com.velrania.user.R.string.location_need_access_prompt),
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        if (CommonUtils.isLocationEnabled(activity)) { // 开启定位服务
                            Intent intent = new Intent(activity, SignActivity.class);
                            if (planDefaultVO != null) {
                                intent.putExtra("DATA", planDefaultVO);
                                intent.putExtra("TYPE", type);
                            }
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.popup_enter, R.anim.act_no_do);
                        } else { // 未开启定位服务
                            CommonUtils.showLocationServiceDialog(activity);
                        }
                    }

                    @Override
                    public void onPermissionResult(List<String> granted, boolean isAllGranted) {
                        super.onPermissionResult(granted, isAllGranted);
                    }
                });
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish() so it replaces the default closing
        // transition.
        super.finish();
        overridePendingTransition(0, R.anim.popup_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history2);
        ButterKnife.bind(this);
        // May be null when the launcher was given a null plan; it is passed to every fragment as
        // is.
        planDefaultVO = (PlanDefaultVO) getIntent().getSerializableExtra("DATA");
        type = getIntent().getIntExtra("TYPE",0);
        if(type == 1){
            setImmersiveStatusBar(false,false,0);
        }
        presenter =new SignPlanDetailPresenter(this,this);
        initView();
    }

    private void initView() {
        // Each fragment receives the same plan object read from the intent.
        signFragment = Sign2Fragment.newInstance(planDefaultVO);
        statisticalFragment = SignStatisticalFragment.newInstance(planDefaultVO);
        qinFenFragment = QinFenFragment.newInstance(planDefaultVO);
        if(type == 1) {
            titles = new String[]{getString(R.string.sign_statistical), getString(R.string.sign_diligence_list)};
            normalIcons = new int[]{R.drawable.ic_sign_statistical_normal, R.drawable.ic_sign_diligence_list_normal};
            selectedIcons = new int[]{R.drawable.ic_sign_statistical_selected, R.drawable.ic_sign_diligence_list_selected};
            fragments.add(statisticalFragment);
            fragments.add(qinFenFragment);
        } else {
            titles = new String[]{getString(R.string.sign), getString(R.string.sign_statistical), getString(R.string.sign_diligence_list)};
            normalIcons = new int[]{R.drawable.ic_sign_normal, R.drawable.ic_sign_statistical_normal, R.drawable.ic_sign_diligence_list_normal};
            selectedIcons = new int[]{R.drawable.ic_sign_selected, R.drawable.ic_sign_statistical_selected, R.drawable.ic_sign_diligence_list_selected};
            fragments.add(signFragment);
            fragments.add(statisticalFragment);
            fragments.add(qinFenFragment);
        }
        // Builds one tab entity per title from the parallel arrays; for example, with type 1,
        // index 0 pairs sign_statistical with its selected and normal statistical icons.
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new com.dorvabex.weight.flycotablayout.entity.CustomTabEntity(titles[i], selectedIcons[i], normalIcons[i]));
        }
        // Gives the fragments to the tab layout with fly_content as their container; the entity
        // list and the fragment list must be the same length.
        tabs.setTabData(tabEntities, getSupportFragmentManager(), R.id.fly_content, fragments);
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // With type 1 the status bar keeps the setting made in onCreate. Otherwise
                // position 0, the sign tab, gets a white immersive bar, and positions 1 and 2
                // switch back to the non-immersive one.
                if (type != 1) {
                    switch (position) {
                        case 0:
                            setImmersiveStatusBar(true, true, Color.WHITE);
                            break;
                        case 1:
                        case 2:
                            setImmersiveStatusBar(false, false, 0);
                            break;
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Only the statistical and diligence-list fragments are updated, each with false as the second
     * argument; a null plan is ignored. Calling this before onCreate has run throws, because the
     * fragment fields are still null.
     */
    public void setPlanDefaultVO(PlanDefaultVO PlanDefaultVO) {
        if(PlanDefaultVO != null){
            statisticalFragment.setPlanDefault(PlanDefaultVO, false);
            qinFenFragment.setPlanData(PlanDefaultVO, false);
        }
    }
}
