package co.mobiwise.materialintro.shape;

/**
 * Stand-in for material-intro's FocusGravity: where on the target the spotlight sits.
 */
public enum FocusGravity {
    LEFT, CENTER, RIGHT
}
