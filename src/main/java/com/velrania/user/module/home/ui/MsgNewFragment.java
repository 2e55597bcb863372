/*
 * Shows the message screen header, which has two tabs ("msg" and "interaction") and an add button.
 * Clicks are passed to MsgNewPresenter. The presenter receives the child fragment manager and
 * calls back showMsgTab or showInteractionTab to restyle the tabs. On creation, the message tab is
 * selected and an intro guide highlights the interaction tab.
 */
package com.velrania.user.module.home.ui;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.velrania.user.R;
import com.velrania.user.base.BaseFragment;
import com.velrania.user.module.home.presenter.MsgNewPresenter;
import com.velrania.user.module.home.presenter.MsgNewPresenterImpl;

/**
 * 消息 Fragment
 */
public class MsgNewFragment extends BaseFragment implements MsgNewView {

    /**
     * Released in onDestroyView after the superclass call.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.lly_msg)
    LinearLayout llyMsg;
    @BindView(R.id.tv_interaction)
    TextView tvInteraction;
    @BindView(R.id.lly_interaction)
    LinearLayout llyInteraction;
    /**
     * Created in onCreateView. All tab switching, the add action and refresh go through it.
     */
    private MsgNewPresenter tabPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_new, null);
        unbinder = ButterKnife.bind(this, view);
        tabPresenter = new MsgNewPresenterImpl(getActivity(), this, getChildFragmentManager());
        // Asks the presenter to select the message tab, so that tab starts as the selected one.
        tabPresenter.selectMsgTab();

        // Highlights the interaction tab with a centered rectangle, tagged with the usage id
        // "MsgNewFragment". The final true turns on the dot animation.
        showGuide(llyInteraction,"MsgNewFragment","通讯录改名、更换位置啦~位置更醒目，进去更便捷，能和小伙伴更愉快的一起玩耍~",
                FocusGravity.CENTER,ShapeType.RECTANGLE,true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sends each of the three clickable views to one presenter action. Clicks from any other id do
     * nothing.
     */
    @OnClick({R.id.lly_msg, R.id.lly_interaction, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_msg:
                tabPresenter.selectMsgTab();
                break;
            case R.id.lly_interaction:
                tabPresenter.selectInteractionTab();
                break;
            case R.id.tv_add:
                tabPresenter.onAddClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsgTab() {
        // The selected tab gets the "checked" background and the colour #ce3d3a for its text. The
        // other tab gets the "normal" background and white text. showInteractionTab is the mirror
        // image.
        llyMsg.setBackgroundResource(R.drawable.shape_tab_home_left_checked);
        tvMsg.setTextColor(Color.parseColor("#ce3d3a"));
        llyInteraction.setBackgroundResource(R.drawable.shape_tab_home_right_normal);
        tvInteraction.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void showInteractionTab() {
        llyMsg.setBackgroundResource(R.drawable.shape_tab_home_left_normal);
        tvMsg.setTextColor(Color.parseColor("#ffffff"));
        llyInteraction.setBackgroundResource(R.drawable.shape_tab_home_right_checked);
        tvInteraction.setTextColor(Color.parseColor("#ce3d3a"));
    }

    /**
     * Public entry point that lets a host ask the presenter to refresh.
     */
    public void refreshTab() {
        tabPresenter.refresh();
    }

    /**
     * 引导页
     * @param targetView 显示引导的目标View
     * @param content 内容
     * @param focusGravity 焦点的位置
     */
    private void showGuide(View targetView, String maskName, String content, FocusGravity focusGravity,ShapeType shapeType,boolean isRegister) {
        // Shows the guide after a 200 ms delay with a fade. performClick(true) makes a tap on the
        // highlight also click the target view. The maskName argument becomes the usage id, and
        // isRegister controls the dot animation.
        new MaterialIntroView.Builder(getActivity())
                .enableDotAnimation(isRegister)
                .setFocusGravity(focusGravity)
                .setFocusType(Focus.ALL)
                .setDelayMillis(200)
                .enableFadeAnimation(true)
                .enableIcon(false)
                .performClick(true)
                .setInfoText((CharSequence) content)
                .setTarget(targetView)
                .setShape(shapeType)
                .setUsageId(maskName)
                .show();
    }
}
