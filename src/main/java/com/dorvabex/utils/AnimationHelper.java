/*
 * Static helpers that run short property animations on a View (scale, translation, alpha) through
 * ObjectAnimator and AnimatorSet, plus one repeating legacy Animation for rotation. Before
 * building an animator, each helper checks the legacy Animation returned by getAnimation(). Most
 * helpers cancel and clear it, then start a fresh AnimatorSet. animateScaleTranslate and fade only
 * build one when no such Animation is attached; otherwise they just cancel it and return. Helpers
 * that return their AnimatorSet let callers cancel it or react to it. Durations are fixed:
 * DEFAULT_DURATION for scale-translate and fade, 140 ms for the bounce, 240 ms for the slides and
 * scale-out.
 */
package com.dorvabex.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationHelper {

    /**
     * Boxed Long in milliseconds; it unboxes when passed to setDuration(long), giving 300 ms.
     */
    public static final Long DEFAULT_DURATION = 300L;

    /**
     * 缩放同时平移的动画
     */
    public static void animateScaleTranslate(View view,
                                             float startScale, float endScale,
                                             float startX, float endX,
                                             float startY, float endY,
                                             Animator.AnimatorListener animatorListener) {
        // Returns silently on a null view. If a legacy Animation is attached, this call only
        // cancels and clears it: no animator starts and animatorListener is not added.
        if (view == null) return;
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            // ObjectAnimator drives the View's scaleX/scaleY/translationX/translationY setters by
            // property name, and all four share duration and interpolator so they stay in step.
            // Translation is a pixel offset from the layout position, so startX 0 to endX 100
            // moves the view 100 px right.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
            scaleX.setDuration(DEFAULT_DURATION);
            scaleX.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
            scaleY.setDuration(DEFAULT_DURATION);
            scaleY.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX",startX, endX);
            translateX.setDuration(DEFAULT_DURATION);
            translateX.setInterpolator(new DecelerateInterpolator());

            ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY",startY, endY);
            translateY.setDuration(DEFAULT_DURATION);
            translateY.setInterpolator(new DecelerateInterpolator());

            // The listener is attached to the set, so onAnimationEnd fires once after all four
            // children finish.
            animatorSet.playTogether(scaleX,scaleY, translateX, translateY);
            if (animatorListener != null) {
                animatorSet.addListener(animatorListener);
            }
            animatorSet.start();
        }
    }

    /**
     * Sets both axes to scaleFactor at once and eases back to 1 over 140 ms, so scaleFactor 0.8
     * gives a brief shrink-and-grow press effect. It always starts the set after clearing any
     * legacy Animation. v must not be null, since getAnimation() is called on it directly.
     */
    public static AnimatorSet bounceScale(View v, float scaleFactor, Animator.AnimatorListener animatorListener) {
        if (v.getAnimation() != null) {
            v.getAnimation().cancel();
        }
        // clearAnimation is called in both cases, so no legacy Animation remains on the view while
        // the AnimatorSet runs.
        v.clearAnimation();
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator y = ObjectAnimator.ofFloat(v, "scaleY", scaleFactor, 1f);
        y.setDuration(140);
        y.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator x = ObjectAnimator.ofFloat(v, "scaleX", scaleFactor, 1f);
        x.setDuration(140);
        x.setInterpolator(new DecelerateInterpolator());
        anim.playTogether(y, x);
        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }
        anim.start();
        return anim;
    }


    /**
     * Moves translationY from 1 to -80 px (80 px upward) over 240 ms, and the view keeps the final
     * value afterwards. Unlike the other returning helpers, it takes no listener.
     */
    public static AnimatorSet slideOut(View v) {
        if (v.getAnimation() != null) {
            v.getAnimation().cancel();
        }
        v.clearAnimation();
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(v, "translationY", 1, -80);
        x.setDuration(240);
        x.setInterpolator(new DecelerateInterpolator());

        anim.play(x);
        anim.start();
        return anim;
    }

    /**
     * Reverse path of slideOut, from -80 back to 1 px, so slideOut followed by slideIn returns the
     * view to 1 px below its layout position.
     */
    public static AnimatorSet slideIn(View v) {
        if (v.getAnimation() != null) {
            v.getAnimation().cancel();
        }
        v.clearAnimation();
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator x = ObjectAnimator.ofFloat(v, "translationY", -80, 1);
        x.setDuration(240);
        x.setInterpolator(new DecelerateInterpolator());

        anim.play(x);
        anim.start();
        return anim;
    }


    /**
     * Animates alpha over 300 ms, so 1 to 0 fades the view out; visibility is not changed, so a
     * fully faded view still occupies its space. An attached legacy Animation is only cancelled in
     * that call, as in animateScaleTranslate.
     */
    public static void fade(View view, float startAlpha, float endAlpha) {
        if (view == null) return;
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
            view.clearAnimation();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha));
            // Duration and interpolator set on the AnimatorSet apply to its child, so the
            // ObjectAnimator needs none of its own.
            animatorSet.setDuration(DEFAULT_DURATION);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            animatorSet.start();
        }
    }

    /**
     * 马上取消动画
     */
    public static void cancelAnimation(View v) {
        // Only the legacy Animation from getAnimation() is reached. AnimatorSets started by the
        // other helpers are unaffected, so callers keep the returned set to cancel those.
        if (v == null) return;
        Animation anim = v.getAnimation();
        if (anim == null) return;
        anim.cancel();
        v.clearAnimation();
    }

    /**
     * 开始旋转动画
     */
    public static void startRotate(final View view, int duration) {
        // Pivots are RELATIVE_TO_SELF 0.5 on both axes, i.e. the view's centre. A 0 to 360 turn
        // with a linear interpolator and INFINITE repeat gives a constant spin of one turn per
        // duration ms.
        RotateAnimation mRotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(duration);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setFillAfter(true);//停留在动画结束的位置
        mRotateAnimation.setStartOffset(10);//执行前的等待时间

        // setAnimation only attaches the Animation. It begins on a later draw of the view and
        // keeps repeating until cancelAnimation or another helper clears it.
        view.setAnimation(mRotateAnimation);
    }

    /**
     * 缩放隐藏动画
     */
    public static AnimatorSet scaleOut(View view, float scaleFactor, Animator.AnimatorListener animatorListener) {
        // Shrinks both axes from 1 to scaleFactor over 240 ms and leaves the view at that scale;
        // scaleFactor 0 collapses it to a point. The listener's onAnimationEnd is where a caller
        // can hide or remove the view.
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
        view.clearAnimation();
        AnimatorSet anim = new AnimatorSet();
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 1, scaleFactor);
        y.setDuration(240);
        y.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 1, scaleFactor);
        x.setDuration(240);
        x.setInterpolator(new DecelerateInterpolator());

        anim.playTogether(y, x);
        if (animatorListener != null) {
            anim.addListener(animatorListener);
        }
        anim.start();
        return anim;
    }

}
