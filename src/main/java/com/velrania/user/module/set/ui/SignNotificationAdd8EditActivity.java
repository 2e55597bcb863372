/*
 * Lets the user pick an hour, a quarter-hour minute and repeat days for one sign-in reminder,
 * either creating a new one or editing one passed in under "DATA". initView fills the hour and
 * minute wheels and preselects them from the passed reminder, or sets 08:45 when none is passed.
 * The day selection arrives asynchronously as a type-1 SELECT_DAY_EVENT on the bus, which updates
 * selectedDay and the day label. Save hands the wheel values, selectedDay and the original
 * reminder (null when adding) to the presenter.
 */
package com.velrania.user.module.set.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvabex.utils.DateUtils;
import com.dorvabex.utils.RxBus;
import com.dorvabex.utils.StringUtils;
import com.dorvabex.weight.wheel.WheelView;
import com.velrania.user.R;
import com.velrania.user.base.rx.RxSelectDay;
import com.velrania.user.base.ui.XybActivity;
import com.velrania.user.base.utils.ResponseErrorHandler;
import com.velrania.user.setting.contract.SettingsView;
import com.velrania.user.setting.contract.SignNotificationCallback;
import com.velrania.user.setting.presenter.SignNotificationEditPresenter;
import com.velrania.user.module.set.adapter.WheelTextAdapter;
import com.velrania.user.module.set.entity.SignNotificationSettingVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class SignNotificationAdd8EditActivity extends XybActivity implements SettingsView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.wv_hours)
    WheelView wvHours;
    @BindView(R.id.wv_minutes)
    WheelView wvMinutes;
    @BindView(R.id.tv_day_lab)
    TextView tvDayLab;
    @BindView(R.id.tv_day)
    TextView tvDay;

    private SignNotificationCallback presenter;
    private List<String> hourList;
    private List<String> minuteList;
    /**
     * Null in add mode; when non-null it selects the edit title and the preselection, and it is
     * passed back to the presenter on save.
     */
    private SignNotificationSettingVO setting;
    /**
     * Repeat-day string; in add mode it stays null until a day event arrives.
     */
    private String selectedDay;
    private Observable<RxSelectDay> selectDayObservable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_notification_add8_edit);
        ButterKnife.bind(this);
        // Returns null when the list screen opens this without a reminder, and that null is what
        // selects add mode.
        setting = (SignNotificationSettingVO) getIntent().getSerializableExtra("DATA");
        presenter = new SignNotificationEditPresenter(this, this);
        // initView must run after setting is read, because it branches on it.
        initView();
        subscribeSelectDayEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("SELECT_DAY_EVENT", selectDayObservable);
    }

    @OnClick({R.id.lly_back, R.id.lly_day, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_back:
                finish();
                break;
            case R.id.tv_right:
                // Wheel positions index directly into the string lists, so the presenter receives
                // text such as "07" and "30".
                presenter.setSignNotificationDetail(hourList.get(wvHours.getCurrentItem()), minuteList.get(wvMinutes.getCurrentItem()), selectedDay, setting);
                break;
            case R.id.lly_day:
                // Passes the current selection and the edit title string; the new selection comes
                // back through subscribeSelectDayEvent, not as a return value.
                presenter.setSignNotification(selectedDay, getString(R.string.edit_sign_notification));
                break;
        }
    }

    private void initView() {
        tvRight.setText(R.string.save);
        tvRight.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.drawable.icon_close);
        hourList = buildHourList();
        WheelTextAdapter hourAdapter = new WheelTextAdapter(context, hourList, 5);
        wvHours.setViewAdapter(hourAdapter);
        wvHours.setDrawShadows(false);
        minuteList = buildMinuteList();
        WheelTextAdapter minuteAdapter = new WheelTextAdapter(context, minuteList, 3);
        wvMinutes.setViewAdapter(minuteAdapter);
        wvMinutes.setDrawShadows(false);
        if (setting != null) {
            tvTitle.setText(R.string.edit_sign_remind);
            String clockTime = setting.getClockTime();
            // If parsing fails, the wheels keep their initial positions but the repeat days are
            // still loaded.
            Date date = DateUtils.parseDate(clockTime, "HH:mm");
            if (date != null) {
                int clockHour = date.getHours();
                // The hour list holds "00" to "23" in order, so an hour is its own index: 07:30
                // selects item 7.
                wvHours.setCurrentItem(clockHour);
                int clockMinutes = date.getMinutes();
                int index = 0;
                // Maps the four allowed minutes to wheel items 0 to 3; for example, 07:30 gives
                // item 2. Any other minute, such as 10, falls through with index still 0 and shows
                // "00".
                switch (clockMinutes) {
                    case 0:
                        index = 0;
                        break;
                    case 15:
                        index = 1;
                        break;
                    case 30:
                        index = 2;
                        break;
                    case 45:
                        index = 3;
                        break;
                }
                wvMinutes.setCurrentItem(index);
            }
            selectedDay = ResponseErrorHandler.getRepeatText(setting);
            showDay(selectedDay);
        } else {
            tvTitle.setText(R.string.add_sign_remind);
            // Add mode defaults to hour item 8 ("08") and minute item 3 ("45"), which is 08:45.
            wvHours.setCurrentItem(8);
            wvMinutes.setCurrentItem(3);
        }
    }

    private void subscribeSelectDayEvent() {
        // 接收到订阅的消息后，该事件会被执行
        selectDayObservable = RxBus.getInstance().register("SELECT_DAY_EVENT");
        selectDayObservable.subscribe(new Action1<RxSelectDay>() {
            @Override
            public void call(RxSelectDay rxMsg) {
                int eventType = rxMsg.getEventType();
                switch (eventType) {
                    // Only type 1 carries a day selection; other types are ignored.
                    case 1:
                        selectedDay = rxMsg.getSelectDayStr();
                        showDay(selectedDay);
                        break;
                }
            }
        });
    }

    private List<String> buildHourList() {
        hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // Pads single digits so every entry has two characters: 5 gives "05", while 12 stays
            // "12".
            if (i < 10) {
                hourList.add("0" + String.valueOf(i));
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        return hourList;
    }

    /**
     * Only quarter hours can be chosen, and this order must match the minute-to-index switch in
     * initView.
     */
    private List<String> buildMinuteList() {
        minuteList = new ArrayList<>();
        minuteList.add("00");
        minuteList.add("15");
        minuteList.add("30");
        minuteList.add("45");
        return minuteList;
    }

    private void showDay(String selectedDay) {
        String repeatText = ResponseErrorHandler.getDayText(context, selectedDay);
        // When the day text is empty, the label keeps whatever it showed before.
        if (StringUtils.hasText(repeatText)) {
            tvDay.setText(repeatText);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Plays popup_exit on close, pairing with the popup_enter the list screen uses when
        // opening this one.
        overridePendingTransition(0, R.anim.popup_exit);
    }
}
