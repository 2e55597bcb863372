/*
 * Renders a vertical list of practice steps, each row driven entirely by one PraciceDetailItemVO.
 * The item supplies the step label's text, colour and background, up to four content lines, an
 * optional action button and two connector lines. Every visibility and listener is set or cleared
 * on each bind, because RecyclerView reuses holders for other rows. The enabled button opens an
 * activity whose class the item provides.
 */
package com.velrania.user.module.practice_progress.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvabex.utils.StringUtils;
import com.velrania.user.R;
import com.velrania.user.module.practice_progress.entity.PraciceDetailItemVO;

import java.util.List;

public class PraciceDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PraciceDetailItemVO> items;

    public PraciceDetailAdapter(Context context, List<PraciceDetailItemVO> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's layout_* attributes in item_pracice_detail
        // are not applied.
        View inflate = inflater.inflate(R.layout.item_pracice_detail, null);
        DetailViewHolder holder = new DetailViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder h = (DetailViewHolder) holder;
            PraciceDetailItemVO item = items.get(position);
            h.tvStep.setText(item.getTv_step());
            // getTv_step_color must be a colour string that Color.parseColor accepts, such as
            // "#333333", or this throws.
            h.tvStep.setTextColor(Color.parseColor(item.getTv_step_color()));
            h.tvStep.setBackgroundResource(item.getTv_step_bg_res());
            h.tvStepContent1.setText(item.getTv_step_content_1());
            h.tvStepContent2.setText(item.getTv_step_content_2());
            if (StringUtils.isNotEmpty(item.getTv_step_content_4())) {
                h.tvStepContent3.setText(item.getTv_step_content_3() + "");
                h.tvStepContent4.setText(item.getTv_step_content_4());
                h.tvStepContent3.setVisibility(View.VISIBLE);
                h.tvStepContent4.setVisibility(View.VISIBLE);
            } else {
                h.tvStepContent3.setVisibility(View.GONE);
                h.tvStepContent4.setVisibility(View.INVISIBLE);
            }
            // Each branch below either sets or clears the button's listener, so a recycled holder
            // never keeps a click handler from the row it showed before.
            if (item.isBtnVis()) {
                h.btnStep.setVisibility(View.VISIBLE);
                h.btnStep.setText(item.getBtn_step());
                if (item.isAllowGo()) {
                    h.btnStep.setClickable(true);
                    h.btnStep.setBackgroundResource(R.drawable.selector_bg_red);
                    h.btnStep.setTextColor(Color.parseColor("#ffffff"));
                    h.btnStep.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // getBtn_step_go supplies the target activity class. Starting it
                            // through the adapter's context needs that context to be an Activity,
                            // unless FLAG_ACTIVITY_NEW_TASK is added.
                            Intent intent = new Intent(context, item.getBtn_step_go());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    h.btnStep.setClickable(false);
                    h.btnStep.setBackgroundResource(R.drawable.shape_btn_normal_noclick);
                    // A disabled button keeps its label but gets a non-clickable background and a
                    // faded text colour.
                    h.btnStep.setTextColor(Color.parseColor("#e7a4a3"));
                    h.btnStep.setOnClickListener(null);
                }
            } else {
                h.btnStep.setVisibility(View.GONE);
                h.btnStep.setOnClickListener(null);
            }
            // 设置纵的虚线和横向的实线
            if (item.isHasHLine()) {
                h.vHLine.setVisibility(View.VISIBLE);
            } else {
                h.vHLine.setVisibility(View.GONE);
            }
            if (item.isHasVLine()) {
                h.vVLine.setVisibility(View.VISIBLE);
                // The vertical line's colour comes from the item, so getTv_step_lin_color must
                // also be parseable whenever hasVLine is true.
                h.vVLine.setBackgroundColor(Color.parseColor(item.getTv_step_lin_color()));
            } else {
                h.vVLine.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding does not search the view
     * tree again.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {

        TextView tvStep;
        TextView tvStepContent1;
        TextView tvStepContent2;
        TextView tvStepContent3;
        TextView tvStepContent4;
        Button btnStep;
        View vVLine;
        View vHLine;

        public DetailViewHolder(View itemView) {
            super(itemView);
            initViews(itemView);
        }

        private void initViews(View view) {
            tvStep = (TextView) view.findViewById(R.id.tv_step);
            tvStepContent1 = (TextView) view.findViewById(R.id.tv_step_content_1);
            tvStepContent2 = (TextView) view.findViewById(R.id.tv_step_content_2);
            tvStepContent3 = (TextView) view.findViewById(R.id.tv_step_content_3);
            tvStepContent4 = (TextView) view.findViewById(R.id.tv_step_content_4);
            btnStep = (Button) view.findViewById(R.id.btn_step);
            vVLine = view.findViewById(R.id.v_step_v_line);
            vHLine = view.findViewById(R.id.v_step_h_line);
        }
    }

    @Override
    public int getItemCount() {
        // A null item list is treated as empty.
        return items == null ? 0 : items.size();
    }
}
