/*
 * Binds sign-in reminder settings to swipeable rows. Each row shows the reminder time, the
 * formatted weekdays and an enable switch, with edit and delete actions in a swipe menu. Toggles,
 * edits, deletes and row taps all go to one optional SignNotificationListener, together with the
 * bound position and item. The switch's background colour is kept in step with its checked state.
 */
package com.velrania.user.module.set.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.dorvabex.adapter.recycleview.CommonAdapter;
import com.dorvabex.adapter.recycleview.ViewHolder;
import com.dorvabex.weight.SwipeMenuLayout;
import com.dorvabex.weight.SwitchButton;
import com.velrania.user.R;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.util.List;

/**
 * @desc <pre>
 *     desc   :  签到通知的适配器
 * </pre>
 */
public class SignNotificationAdapter extends CommonAdapter<SignNotificationSettingVO> {

    /**
     * Every callback receives the position and item captured at bind time, not the values current
     * when the event happens.
     */
    public interface SignNotificationListener {
        //编辑事件
        void onEdit(int pos, SignNotificationSettingVO vo);

        //删除事件
        void onDelete(int pos, SignNotificationSettingVO vo);

        //勾选改变事件
        void onCheckedChange(int pos, boolean isChecked, SignNotificationSettingVO vo);

        //点击事件
        void onItemClick(int pos, SignNotificationSettingVO vo);
    }

    /**
     * There is a single listener for all rows; while it is null, all four kinds of event are
     * dropped.
     */
    private SignNotificationListener listener;

    public SignNotificationAdapter(Context context, List<SignNotificationSettingVO> data) {
        super(context, R.layout.item_sign_notification, data);
    }


    @Override
    protected void convert(ViewHolder holder, final SignNotificationSettingVO vo, final int position) {
        //显示提醒时间
        holder.setText(R.id.tv_time, vo.getClockTime());
        //格式化
        String dateTime = ResponseErrorHandler.formatWeekDays(vo);
             // Formatting runs in two steps: first the weekdays from the item are turned into a
             // string, then that string is converted again using the context. The result fills the
             // sign_push_date_ format.
             dateTime = ResponseErrorHandler.formatWeekDays(context, dateTime);
        holder.setText(R.id.tv_days,
                String.format(context.getString(R.string.sign_push_date_), dateTime));
        //是否开启
        final SwitchButton btn = (SwitchButton) holder.getView(R.id.sw_notification);
        // The old listener is removed before the restoring setChecked, because on a recycled row
        // it would otherwise fire onCheckedChange with the previous item and position for a change
        // the user never made.
        btn.setOnCheckedChangeListener(null);
        btn.setChecked(vo.isEnabled());
        if (vo.isEnabled()) {
            btn.setBackColorRes(R.color.sb_checked);
        } else {
            btn.setBackColorRes(R.color.sb_normal);
        }
        // The item itself is not updated here, so the next bind redraws the switch from
        // vo.isEnabled() unless the listener stores the new value.
        btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn.setBackColorRes(R.color.sb_checked);
                } else {
                    btn.setBackColorRes(R.color.sb_normal);
                }
                if (listener != null) {
                    listener.onCheckedChange(position, isChecked, vo);
                }
            }
        });

        final SwipeMenuLayout sml = (SwipeMenuLayout) holder.getView(R.id.sml);
        holder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭滑动,重置状态
                sml.closeMenu();
                // Both edit and delete close the swipe menu before the listener is checked, so the
                // menu closes even when no listener is set.
                if (listener != null) {
                    listener.onEdit(position, vo);
                }
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭滑动,重置状态
                sml.closeMenu();
                if (listener != null) {
                    listener.onDelete(position, vo);
                }
            }
        });

        //RelativeLayout 布局的点击事件
        holder.setOnClickListener(R.id.rly_notification, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This callback comes from the row body, separate from the edit and delete buttons
                // in the swipe menu.
                if (listener != null) {
                    listener.onItemClick(position, vo);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; rows already bound pick up the new one, because the field is
     * read at event time.
     */
    public void setListener(SignNotificationListener listener) {
        this.listener = listener;
    }


}
