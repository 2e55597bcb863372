package co.mobiwise.materialintro.shape;

/**
 * Stand-in for material-intro's ShapeType: the spotlight's shape.
 */
public enum ShapeType {
    CIRCLE, RECTANGLE
}
