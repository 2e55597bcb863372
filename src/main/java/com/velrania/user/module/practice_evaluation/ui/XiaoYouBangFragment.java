/*
 * Shows and collects a platform rating made of a channel choice from three radio buttons and two
 * or three star ratings. onCreateView reads the EvaluationVO passed under "DATA" and creates an
 * EvaluationPresenter. init reads evaluation, so it has to run after onCreateView. showXybEvaluate
 * fills and locks the controls and caches its argument, which lets loadEvaluate redisplay without
 * asking the presenter again. submitEvaluate and the next button both pass the current channel,
 * star steps and recommendPost to the presenter, one to validate and one to save.
 */
package com.velrania.user.module.practice_evaluation.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorvabex.base.XybFragment;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.ButtonForEdit;
import com.dorvabex.weight.MyRatingBar;
import com.velrania.user.R;
import com.velrania.user.common.view.FlowRadioGroup;
import com.velrania.user.evaluation.contract.ScoreInputPresenter;
import com.velrania.user.evaluation.contract.XybEvaluateView;
import com.velrania.user.evaluation.presenter.EvaluationPresenter;
import com.velrania.user.module.practice_evaluation.bean.EvaluatePlatformVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluateXybVO;
import com.velrania.user.module.practice_evaluation.bean.EvaluationVO;
import com.velrania.user.module.practice_evaluation.bean.PersonalEvaluationSubmitVO;

public class XiaoYouBangFragment extends XybFragment implements XybEvaluateView {

    @BindView(R.id.rg_bar)
    FlowRadioGroup rgBar;
    @BindView(R.id.rb_solving_speed)
    MyRatingBar rbSolvingSpeed;
    @BindView(R.id.rb_usability)
    MyRatingBar rbUsability;
    @BindView(R.id.btn_next)
    ButtonForEdit btnNext;
    @BindView(R.id.rb_hot_line)
    RadioButton rbHotLine;
    @BindView(R.id.rb_qq)
    RadioButton rbQq;
    @BindView(R.id.rb_qa)
    RadioButton rbQa;
    @BindView(R.id.rb_postValue)
    MyRatingBar rbPostValue;
    @BindView(R.id.lly_post_value)
    LinearLayout llyPostValue;
    @BindView(R.id.lly_content)
    LinearLayout llyContent;
    /**
     * Held so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    private EvaluationVO evaluation;

    private ScoreInputPresenter presenter;
    /**
     * 0 = hotline, 1 = QQ, 2 = QA. It stays 0 until the group reports a check, so with nothing
     * chosen the presenter receives 0.
     */
    private int selectedChannel;
    /**
     * Null means nothing is cached yet; loadEvaluate uses this to decide between loading and
     * redisplaying.
     */
    private EvaluateXybVO xybEvaluate;
    /**
     * Null until showXybEvaluate runs, and passed to the presenter as it is, null included.
     */
    private Boolean recommendPost;

    @Override
    public void init() {
        rgBar.setOnCheckedChangeListener(new FlowRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlowRadioGroup group, int checkedId) {
                // Any other id leaves selectedChannel unchanged.
                switch (checkedId) {
                    case R.id.rb_hot_line:
                        selectedChannel = 0;
                        break;
                    case R.id.rb_qq:
                        selectedChannel = 1;
                        break;
                    case R.id.rb_qa:
                        selectedChannel = 2;
                        break;
                }
            }
        });
        // For an already evaluated record the next button is hidden, so no save can be started
        // from this screen.
        if (evaluation.getEvaluated()) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
        // When hosted by PersonalEvaluationActivity, star values are prefilled from its submit
        // entity. Each value is text parsed as a float, e.g. "4" gives 4.0 stars, and blank values
        // are skipped.
        if(getActivity() instanceof PersonalEvaluationActivity){
            PersonalEvaluationSubmitVO submitEntity = ((PersonalEvaluationActivity) getActivity()).getSubmitEntity();
            if(submitEntity != null){
                if(StringUtils.hasText(submitEntity.getPostValue())){
                    rbPostValue.setStar(Float.parseFloat(submitEntity.getPostValue()));
                }
                if(StringUtils.hasText(submitEntity.getUsability())){
                    rbUsability.setStar(Float.parseFloat(submitEntity.getUsability()));
                }
                if(StringUtils.hasText(submitEntity.getSolvingSpeed())){
                    rbSolvingSpeed.setStar(Float.parseFloat(submitEntity.getSolvingSpeed()));
                }
            }
        }
        btnNext.applyStyle(
                Color.parseColor("#ffffff"), R.drawable.shape_ff6a5c_ff463c,
                Color.parseColor("#99ffffff"), R.drawable.shape_99ff6a5c_99ff463c, false);
    }

    /**
     * 没有数据时加载,否则重新显示已有数据
     */
    public void loadEvaluate() {
        // Without a cached result the presenter loads. Otherwise the cached data is reapplied and
        // refreshState runs so the button reflects the restored inputs.
        if (xybEvaluate == null) {
            presenter.loadScore();
        } else {
            showXybEvaluate(xybEvaluate);
            btnNext.refreshState();
            showNoData();
        }
    }

    /**
     * 交给presenter检查当前填写的评价
     */
    public boolean submitEvaluate() {
        // rbPostValue's step is sent even when its row is hidden; recommendPost travels alongside
        // it.
        return presenter.validateScore(selectedChannel, rbSolvingSpeed.getStarStep(), rbUsability.getStarStep(), rbPostValue.getStarStep(), recommendPost);
    }

    @Override
    public void showXybEvaluate(EvaluateXybVO xybEvaluate) {
        // Cached before the null check, so a null argument clears the cache and the next
        // loadEvaluate loads again.
        this.xybEvaluate = xybEvaluate;
        if (xybEvaluate != null) {
            if (xybEvaluate.getEvaluatePlatform() != null) {
                EvaluatePlatformVO entity = xybEvaluate.getEvaluatePlatform();
                // Maps server channel codes to the radio buttons. Calling equals on the constant
                // stays correct for a null code, and an unknown code leaves the buttons as they
                // were.
                if ("HOTLINE".equals(entity.getSolvingChannel())) {
                    rbHotLine.setChecked(true);
                    rbQq.setChecked(false);
                    rbQa.setChecked(false);
                } else if ("CONSULTING_QQ".equals(entity.getSolvingChannel())) {
                    rbHotLine.setChecked(false);
                    rbQq.setChecked(true);
                    rbQa.setChecked(false);
                } else if ("QA_SYSTEM".equals(entity.getSolvingChannel())) {
                    rbHotLine.setChecked(false);
                    rbQq.setChecked(false);
                    rbQa.setChecked(true);
                }
                // Every child of the group is disabled so the stored channel cannot be changed.
                for (int i = 0; i < rgBar.getChildCount(); i++) {
                    rgBar.getChildAt(i).setEnabled(false);
                }
                if (entity.getSolvingSpeed() != null) {
                    // Scores go through intValue, so any fractional part is dropped before
                    // display, e.g. 3.7 shows as 3.
                    rbSolvingSpeed.setStar(entity.getSolvingSpeed().intValue());
                    rbSolvingSpeed.setClickable(false);
                }
                if (entity.getUsability() != null) {
                    rbUsability.setStar(entity.getUsability().intValue());
                    rbUsability.setClickable(false);
                }
                if (entity.getPostValue() != null) {
                    rbPostValue.setStar(entity.getPostValue().intValue());
                    rbPostValue.setClickable(false);
                }
            }
            // Updated even when getEvaluatePlatform is null.
            recommendPost = xybEvaluate.getXybRecommendPost();
            // Boolean.TRUE.equals treats null as false, so the post-value row is shown and added
            // as an input only for an explicit true.
            if (Boolean.TRUE.equals(xybEvaluate.getXybRecommendPost())) {
                llyPostValue.setVisibility(View.VISIBLE);
                btnNext.addInputs(rbSolvingSpeed, rbUsability, rbPostValue);
            } else {
                btnNext.addInputs(rbSolvingSpeed, rbUsability);
            }
        }
        // Runs for null input too, so the content becomes visible either way.
        showNoData();
    }

    @Override
    public void showNoData() {
        // Only makes the content container visible; no separate empty-state view is involved.
        llyContent.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means the root element's layout params are not resolved
        // against a parent.
        View view = inflater.inflate(R.layout.fragment_xiaoyoubang, null);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry an EvaluationVO under "DATA"; if it is missing, evaluation is
        // null and init fails when it reads it.
        evaluation = (EvaluationVO) getArguments().getSerializable("DATA");
        presenter = new EvaluationPresenter(getActivity(), this, evaluation);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so view access from later callbacks would fail.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_next})
    public void onViewClicked() {
        // Uses the same arguments in the same order as submitEvaluate.
        presenter.saveScore(selectedChannel, rbSolvingSpeed.getStarStep(), rbUsability.getStarStep(), rbPostValue.getStarStep(), recommendPost);
    }
}
