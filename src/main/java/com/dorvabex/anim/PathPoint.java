/*
 * Mutable pair of float coordinates with public fields and no behaviour.
 */
package com.dorvabex.anim;

/**
 * A point (x, y) an animated view is moved to.
 */
public class PathPoint {
    public float x;
    public float y;

    public PathPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
