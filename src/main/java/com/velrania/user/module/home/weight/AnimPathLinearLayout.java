/*
 * A FrameLayout that wraps one inflated item view showing a logo and a label. It exposes setters
 * for what an animation needs: a remembered base position, the icon and text resources, and a
 * translation taken from an AnimPoint.
 */
package com.velrania.user.module.home.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvabex.anim.path.AnimPoint;
import com.velrania.user.R;

public class AnimPathLinearLayout extends FrameLayout {

    private ImageView logoView;
    private TextView nameView;

    private float initX;
    private float initY;

    public AnimPathLinearLayout(@NonNull Context context) {
        this(context, null);
    }

    public float getInitX() {
        return initX;
    }

    public float getInitY() {
        return initY;
    }

    /**
     * setX works by changing translationX relative to the left edge, so a later setStartAnim
     * replaces this offset. initX keeps the value so callers can read it back.
     */
    public void setInitX(float x) {
        this.initX = x;
        setX(this.initX);
    }

    public void setInitY(float y) {
        this.initY = y;
        setY(this.initY);
    }

    public void setLogo(int logoIconId) {
        logoView.setImageResource(logoIconId);
    }

    public void setName(int nameStringId) {
        nameView.setText(nameStringId);
    }

    public void setStartAnim(AnimPoint point) {
        setTranslationX(point.x);
        setTranslationY(point.y);
    }

    public AnimPathLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimPathLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with a null parent drops the item root's XML layout params; addView then gives
        // it FrameLayout defaults.
        View view = View.inflate(context, R.layout.view_fast_pop_item, null);
        logoView = view.findViewById(R.id.iv_logo);
        nameView = view.findViewById(R.id.tv_name);
        addView(view);
    }

}
