/*
 * Records points in call order; getPoints returns the live list, not a copy, so later moveTo or
 * lineTo calls show up for any holder of it.
 */
package com.dorvabex.anim.path;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A path for an ObjectAnimator to move a view along (with PathEvaluator): moveTo starts it,
 * lineTo draws straight lines.
 */
public class AnimatorPath {
    private final ArrayList<AnimPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(new AnimPoint(AnimPoint.MOVE, x, y));
    }

    public void lineTo(float x, float y) {
        points.add(new AnimPoint(AnimPoint.LINE, x, y));
    }

    public Collection<AnimPoint> getPoints() {
        return points;
    }
}
