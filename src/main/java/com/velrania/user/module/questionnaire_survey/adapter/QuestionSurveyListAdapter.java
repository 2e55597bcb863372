/*
 * Binds each questionnaire entry to a list row showing its name, end date and creator, plus a
 * marker chosen by its status, and passes row taps to an optional listener. For status 2 or 1 the
 * row shows a status image and an arrow image. For status 0 it shows a text prompt instead. The
 * title's maximum width is narrowed whenever the status image is shown.
 */
package com.velrania.user.module.questionnaire_survey.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.base.listener.OnItemClickListener;
import com.dorvabex.utils.ScreenUtils;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.velrania.user.R;
import com.velrania.user.module.questionnaire_survey.entity.QuestionnaireSurveyVO;

import java.util.List;

/**
 * @desc <pre>
 *     desc   : 问卷列表适配器
 * </pre>
 */
public class QuestionSurveyListAdapter extends CommonAdapter<QuestionnaireSurveyVO> {
    private OnItemClickListener<QuestionnaireSurveyVO> itemClickListener;
    /**
     * Screen width in pixels, read once in the constructor and used on every bind to cap the title
     * width.
     */
    private int screenWidth;

    public QuestionSurveyListAdapter(Activity activity, List<QuestionnaireSurveyVO> list) {
        super(activity, R.layout.item_question_survey_list, list);
        //获取屏幕宽
        screenWidth = ScreenUtils.getScreenSize(activity, true)[0];
    }

    @Override
    protected void convert(ViewHolder holder, final QuestionnaireSurveyVO vo, final int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        //问卷完成时间
        holder.setText(R.id.tv_last_time, String.format(context.getString(R.string.questionnaire_completion_time), vo.getEndDate()));
        //问卷创建人
        holder.setText(R.id.tv_creator, String.format(context.getString(R.string.questionnaire_creator), vo.getCreator()));
        ImageView iv_go = (ImageView) holder.getView(R.id.iv_go);
        TextView tv_go = (TextView) holder.getView(R.id.tv_go);
        ImageView iv_state = (ImageView) holder.getView(R.id.iv_state);
        // All three markers are hidden first because row views are recycled, so a row must not
        // keep the badge of an item bound to it earlier; a status other than 0, 1 or 2 leaves all
        // three hidden and leaves the title's max width as the recycled view had it.
        iv_state.setVisibility(View.GONE);
        iv_go.setVisibility(View.GONE);
        tv_go.setVisibility(View.GONE);
        int status = vo.getStatus();
        switch (status) {
            case 2:
                iv_state.setImageResource(R.drawable.question_survey_overdue);
                iv_state.setVisibility(View.VISIBLE);
                iv_go.setVisibility(View.VISIBLE);
                // Example: on a 1080 px wide screen at density 3, dp2px(38) is 114, so the cap is
                // 1080 - 114 - 74 = 892 px, which is narrower than the 966 px used for status 0.
                tvTitle.setMaxWidth(screenWidth  - SmartUtil.dp2px(38) - 74);
                break;
            case 1:
                iv_state.setImageResource(R.drawable.question_survey_submitted);
                iv_state.setVisibility(View.VISIBLE);
                iv_go.setVisibility(View.VISIBLE);
                tvTitle.setMaxWidth(screenWidth - SmartUtil.dp2px(38) - 74);
                break;
            case 0:
                tv_go.setVisibility(View.VISIBLE);
                tvTitle.setMaxWidth(screenWidth - SmartUtil.dp2px(38));
                break;
        }
        tvTitle.setText(vo.getName());
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the position passed on is the one captured when this row was bound.
        holder.setOnClickListener(R.id.lly, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position, vo);
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null makes row taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<QuestionnaireSurveyVO> listener) {
        this.itemClickListener = listener;
    }
}
