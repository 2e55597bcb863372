/*
 * Interpolation step between consecutive path points.
 */
package com.dorvabex.anim.path;

import android.animation.TypeEvaluator;

/**
 * The point at fraction t between two points of an AnimatorPath: along a line, or the end point
 * at once for a move.
 */
public class PathEvaluator implements TypeEvaluator<AnimPoint> {

    @Override
    public AnimPoint evaluate(float t, AnimPoint startValue, AnimPoint endValue) {
        // Example: start (0, 0), LINE end (100, 50) and t 0.25 give (25, 12.5); a MOVE end is
        // returned for every t, so the view jumps.
        if (endValue.operation == AnimPoint.LINE) {
            float x = startValue.x + t * (endValue.x - startValue.x);
            float y = startValue.y + t * (endValue.y - startValue.y);
            return new AnimPoint(AnimPoint.LINE, x, y);
        }
        return endValue;
    }
}
