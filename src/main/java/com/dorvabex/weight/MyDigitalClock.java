/*
 * Shows the current time as text, either hours, minutes and seconds or hours and minutes, picked
 * by the format attribute. The constructor reads that attribute, creates the Calendar and
 * registers a settings observer. Attaching starts a runnable that formats the time and reposts
 * itself on the next whole second of uptime. Detaching sets a flag that ends that chain at its
 * next run and unregisters the observer, and a later attach registers it again.
 */
package com.dorvabex.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.DigitalClock;

import com.dorvabex.R;

import java.util.Calendar;

public class MyDigitalClock extends DigitalClock {
    // 必须重写改组件的2个构造器
    public MyDigitalClock(Context context) {
        this(context, null);
    }

    /**
     * Attribute values 0 and 1 map to the seconds and minutes patterns; fromStep throws
     * IllegalArgumentException for any other value, so the constructor fails on it.
     */
    public enum Format{
        M24_HMS(0), M24_HM(1);
        int step;

        Format(int s){
            step = s;
        }

        public static Format fromStep(int step) {
            for(Format format: Format.values()) {
                if(format.step == step)
                    return format;
            }
            throw new IllegalArgumentException();
        }
    }

    private static final String FORMAT_HMS = "k:mm:ss";
    private static final String FORMAT_HM = "k:mm";

    String timeFormat;
    Calendar calendar;
    private Format format;
    private boolean isDetached=false;

    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    private Handler handler;
    //启动计时器
    private Runnable tickRunnable;

    @Override
    protected void onAttachedToWindow() {
        // On the first attach the observer is already registered by initialize, so it is
        // registered here only after a detach has removed it.
        if(isDetached){
            getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        }
        isDetached=false;
        super.onAttachedToWindow();
        //初始化手表
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                if(isDetached){
                    return;
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                setText(DateFormat.format(timeFormat, calendar));
                invalidate();
                long now = SystemClock.uptimeMillis();
                // Rounds up to the next whole second of uptime, which is the clock postAtTime
                // uses: at 12345 ms, 12345 % 1000 is 345 and next is 13000, while at exactly 13000
                // it is 14000.
                long next = now + (1000 - now % 1000);
                handler.postAtTime(tickRunnable, next);
            }
        };
        // Runs once right away so the text is set without waiting for the first tick.
        tickRunnable.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetached=true;
        getContext().getContentResolver().unregisterContentObserver(settingsObserver);
    }

    public MyDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MyDigitalClock);

        // Without the attribute the value is 0, which gives hours, minutes and seconds.
        format= Format.fromStep(a.getInt(R.styleable.MyDigitalClock_format, 0));
        a.recycle();

        initialize(context);
    }


    private SettingsObserver settingsObserver;

    private void initialize(Context context)
    {
        context.getResources();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        //监听手机设置页面的变化
        settingsObserver = new SettingsObserver();
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver);
        updateFormat();
    }

    private void updateFormat(){
        if(format == Format.M24_HM){
            timeFormat = FORMAT_HM;
        }else if(format == Format.M24_HMS){
            timeFormat = FORMAT_HMS;
        }
    }

    private class SettingsObserver extends ContentObserver {

        public SettingsObserver() {
            // A Handler built with no arguments uses the looper of the thread that creates the
            // observer, so onChange runs on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            updateFormat();
        }
    }



}
