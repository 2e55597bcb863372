/*
 * Adds an unchangeable operation code to PathPoint, telling PathEvaluator whether to move along a
 * line toward this point or jump to it.
 */
package com.dorvabex.anim.path;

import com.dorvabex.anim.PathPoint;

/**
 * A point of an AnimatorPath: where the path moves (jumps) or draws a line to.
 */
public class AnimPoint extends PathPoint {
    public static final int MOVE = 0;
    public static final int LINE = 1;

    public final int operation;

    public AnimPoint(int operation, float x, float y) {
        super(x, y);
        this.operation = operation;
    }
}
