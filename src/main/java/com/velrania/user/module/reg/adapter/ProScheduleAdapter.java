/*
 * Fills one schedule row per ProScheduleVO through CommonAdapter.convert: a date line, a post
 * line, and a consent control whose state comes from consentStatus. Tapping consent calls
 * PracticeProjectApi.consent with the project and period ids. On code 200 it posts an event on
 * RxBus, and other codes go to ResponseErrorHandler. The short constructor passes no project id,
 * which turns the consent button off.
 */
package com.velrania.user.module.reg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvabex.base.view.BaseView;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.CommonAdapter;
import com.dorvabex.weight.ViewHolder;
import com.velrania.user.R;
import com.velrania.user.base.bean.XybJavaResponseBean;
import com.velrania.user.base.callback.HttpCallback;
import com.velrania.user.base.rx.RxRegEvent;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.reg.api.PracticeProjectApi;
import com.velrania.user.module.reg.entity.ProScheduleVO;

import java.util.List;

/**
 * 时间安排 of a project: one row per period with its dates and post. Made with a project id (a
 * centralized project), a period that waits for the student's consent offers 同意参与 unless the
 * student is in another practice form; the consent posts RxRegEvent 1, which reloads the project.
 */
public class ProScheduleAdapter extends CommonAdapter<ProScheduleVO> {

    private BaseView baseView;
    private String projectId;
    private boolean inOtherForm;

    public ProScheduleAdapter(Context context, List<ProScheduleVO> list, BaseView baseView) {
        // With a null project id, status 1 never shows the button, while status 2 still shows the
        // agreed label.
        this(context, list, baseView, null, false);
    }

    public ProScheduleAdapter(Context context, List<ProScheduleVO> list, BaseView baseView, String projectId, boolean inOtherForm) {
        super(context, R.layout.item_pro_schedule, list);
        this.baseView = baseView;
        this.projectId = projectId;
        this.inOtherForm = inOtherForm;
    }

    @Override
    public void convert(ViewHolder holder, final ProScheduleVO item, int position) {
        holder.setText(R.id.tv_date_name, item.getDateName());
        // The range joins only non-empty dates: start S and end E give "S ~ E", S alone gives "S",
        // and E alone gives " ~ E".
        StringBuilder time = new StringBuilder();
        if (StringUtils.isNotEmpty(item.getStartDate())) {
            time.append(item.getStartDate());
        }
        if (StringUtils.isNotEmpty(item.getEndDate())) {
            time.append(" ~ ").append(item.getEndDate());
        }
        holder.setText(R.id.tv_time, time.toString());
        StringBuilder post = new StringBuilder();
        if (StringUtils.isNotEmpty(item.getPostName())) {
            post.append(item.getPostName());
        }
        if (StringUtils.isNotEmpty(item.getEnterprise())) {
            // A separator goes in only after a post name, so an enterprise on its own is shown
            // without a leading gap.
            post.append(post.length() > 0 ? "　" : "").append(item.getEnterprise());
        }
        holder.setText(R.id.tv_post, post.toString());
        TextView consentView = holder.getView(R.id.tv_consent);
        // Rows are recycled, so each branch sets the visibility, and the agreed branch also clears
        // any click listener a recycled consent row may still carry.
        if (projectId != null && !inOtherForm && item.getConsentStatus() == 1) {
            consentView.setVisibility(View.VISIBLE);
            consentView.setText(R.string.reg_consent);
            consentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    consent(item);
                }
            });
        } else if (item.getConsentStatus() == 2) {
            // Status 2 shows the agreed label whatever the project id or the practice form.
            consentView.setVisibility(View.VISIBLE);
            consentView.setText("已同意");
            consentView.setOnClickListener(null);
        } else {
            consentView.setVisibility(View.GONE);
        }
    }

    private void consent(ProScheduleVO item) {
        // The period's own id is sent with the project id, so the consent applies to that one
        // period.
        PracticeProjectApi.consent(context, baseView, true, projectId, item.getId(), new HttpCallback<XybJavaResponseBean<Object>>() {
            @Override
            public void onSuccess(XybJavaResponseBean<Object> response) {
                if (response.getCode() == 200) {
                    RxBus.getInstance().post("PRO_REG_EVENT", new RxRegEvent(1));
                } else {
                    ResponseErrorHandler.handleError(context, response);
                }
            }
        });
    }
}
