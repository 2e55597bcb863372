package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

/**
 * Stand-in for material-intro's MaterialIntroView: a one-time guide over the screen that points at
 * a view with a line of text. Each usage id is shown once (remembered in SharedPreferences); a tap
 * closes it and, with performClick, clicks the target. The spotlight itself is not drawn: the
 * guide is a dimmed overlay with the text.
 */
public class MaterialIntroView extends FrameLayout {

    private static final String PREFERENCES = "material_intro_preferences";

    private MaterialIntroView(Context context) {
        super(context);
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private CharSequence infoText;
        private String usageId;
        private long delayMillis;
        private boolean performClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Ignored in this stub, as are the focus gravity, focus type, fade, icon and shape setters
         * below; material-intro's builder keeps each one for drawing the spotlight and its
         * animations.
         */
        public Builder enableDotAnimation(boolean enable) {
            return this;
        }

        public Builder setFocusGravity(FocusGravity gravity) {
            return this;
        }

        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            return this;
        }

        public Builder enableIcon(boolean enable) {
            return this;
        }

        public Builder performClick(boolean performClick) {
            this.performClick = performClick;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            this.infoText = infoText;
            return this;
        }

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setUsageId(String usageId) {
            this.usageId = usageId;
            return this;
        }

        public MaterialIntroView show() {
            final SharedPreferences prefs = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            if (activity.isFinishing() || (usageId != null && prefs.getBoolean(usageId, false))) {
                return null;
            }
            final MaterialIntroView intro = new MaterialIntroView(activity);
            intro.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
            TextView text = new TextView(activity);
            text.setText(infoText);
            text.setTextColor(Color.WHITE);
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            intro.addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            intro.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) intro.getParent()).removeView(intro);
                    if (performClick && target != null) {
                        target.performClick();
                    }
                }
            });
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing()) {
                        return;
                    }
                    decor.addView(intro, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (usageId != null) {
                        prefs.edit().putBoolean(usageId, true).apply();
                    }
                }
            }, delayMillis);
            return intro;
        }
    }
}
