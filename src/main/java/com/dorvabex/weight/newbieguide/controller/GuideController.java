package com.dorvabex.weight.newbieguide.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dorvabex.weight.guide.model.GuidePage;
import com.dorvabex.weight.guide.model.HighLight;
import com.dorvabex.weight.newbieguide.listener.OnLayoutInflatedListener;

import java.util.List;

/**
 * Shows the pages of a guide one after another over the activity's content, and remembers (by
 * label) that the guide was shown.
 */
public class GuideController {
    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final List<GuidePage> pages;
    private final SharedPreferences prefs;
    private FrameLayout parent;
    private GuideLayout current;
    private int index;

    public GuideController(Activity activity, String label, boolean alwaysShow, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.pages = pages;
        this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (pages.isEmpty()) {
            return;
        }
        if (!alwaysShow && label != null && prefs.getBoolean(label, false)) {
            return;
        }
        parent = (FrameLayout) activity.findViewById(android.R.id.content);
        if (parent == null) {
            return;
        }
        if (label != null) {
            prefs.edit().putBoolean(label, true).apply();
        }
        index = 0;
        parent.post(new Runnable() {
            @Override
            public void run() {
                showPage();
            }
        });
    }

    private void showPage() {
        GuidePage page = pages.get(index);
        current = new GuideLayout(activity, page);
        parent.addView(current, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getEnterAnimation() != null) {
            current.startAnimation(page.getEnterAnimation());
        }
    }

    /**
     * Closes the page shown; the next page, if any, follows.
     */
    public void remove() {
        if (current == null) {
            return;
        }
        final GuideLayout layout = current;
        current = null;
        Animation exit = layout.page.getExitAnimation();
        if (exit != null) {
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.removeView(layout);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            layout.startAnimation(exit);
        } else {
            parent.removeView(layout);
        }
        index++;
        if (index < pages.size()) {
            showPage();
        }
    }

    private class GuideLayout extends FrameLayout {
        final GuidePage page;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setClickable(true);
            if (page.isCancelable()) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        remove();
                    }
                });
            }
            if (page.getLayoutRes() != 0) {
                View view = LayoutInflater.from(context).inflate(page.getLayoutRes(), this, false);
                addView(view);
                int[] ids = page.getClickToDismissIds();
                if (ids != null) {
                    for (int id : ids) {
                        View child = view.findViewById(id);
                        if (child != null) {
                            child.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    remove();
                                }
                            });
                        }
                    }
                }
                OnLayoutInflatedListener listener = page.getOnLayoutInflatedListener();
                if (listener != null) {
                    listener.onLayoutInflated(view, GuideController.this);
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(this);
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clearPaint);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clearPaint);
                        break;
                    case ROUND_RECTANGLE:
                    case RECTANGLE:
                    default:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clearPaint);
                        break;
                }
            }
        }
    }
}
