/*
 * An ImageView that can be moved by PathPoint values: setPathPoint copies a point's x and y into
 * the view's translation.
 */
package com.dorvabex.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorvabex.anim.PathPoint;

/**
 * 支持关键点动画的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class PathPointImageView extends ImageView {


    public PathPointImageView(Context context) {
        super(context);
    }

    public PathPointImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PathPointImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Translation is measured from the laid-out position, so the point (0, 0) puts the view back
     * where layout placed it.
     */
    public void setPathPoint(PathPoint p) {
        setTranslationX(p.x);
        setTranslationY(p.y);
    }



}
