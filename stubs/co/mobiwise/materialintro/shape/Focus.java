package co.mobiwise.materialintro.shape;

/**
 * Stand-in for material-intro's Focus: how much of the target the spotlight covers.
 */
public enum Focus {
    MINIMUM, NORMAL, ALL
}
