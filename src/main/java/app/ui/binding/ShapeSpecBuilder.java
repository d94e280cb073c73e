package app.ui.binding;

import app.callbacks2.ChipShapeModel;
import app.callbacks2.CornerSize;
import app.callbacks2.Decoder;
import app.callbacks2.DefaultCornerStyle;
import app.callbacks2.MultiListener;

/**
 * Collects the twelve parts of a shape and copies them into a ChipShapeModel. The fields are
 * Object, so a value of the wrong type is only caught by the casts in buildSpec.
 */
public final class ShapeSpecBuilder {

    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomLeftCorner;
    public Object bottomRightCorner;

    public Object topLeftSize;
    public Object topRightSize;
    public Object bottomLeftSize;
    public Object bottomRightSize;

    public Object topEdge;
    public Object bottomEdge;
    public Object leftEdge;
    public Object rightEdge;

    public ShapeSpecBuilder() {
        topLeftCorner = new DefaultCornerStyle();
        topRightCorner = new DefaultCornerStyle();
        bottomLeftCorner = new DefaultCornerStyle();
        bottomRightCorner = new DefaultCornerStyle();

        topLeftSize = new CornerSize(0.0F);
        topRightSize = new CornerSize(0.0F);
        bottomLeftSize = new CornerSize(0.0F);
        bottomRightSize = new CornerSize(0.0F);

        topEdge = new MultiListener(0);
        bottomEdge = new MultiListener(0);
        leftEdge = new MultiListener(0);
        rightEdge = new MultiListener(0);
    }

    /**
     * Each call makes a new model, but the models share this builder's part objects rather than
     * copies. A part of the wrong type throws ClassCastException here, and a null part passes
     * through as null.
     */
    public ChipShapeModel buildSpec() {
        ChipShapeModel spec = new ChipShapeModel(0);

        spec.topLeftCorner = (com.bumptech.glide.CornerStyle) topLeftCorner;
        spec.topRightCorner = (com.bumptech.glide.CornerStyle) topRightCorner;
        spec.bottomLeftCorner = (com.bumptech.glide.CornerStyle) bottomLeftCorner;
        spec.bottomRightCorner = (com.bumptech.glide.CornerStyle) bottomRightCorner;

        spec.topLeftSize = (Decoder) topLeftSize;
        spec.topRightSize = (Decoder) topRightSize;
        spec.bottomLeftSize = (Decoder) bottomLeftSize;
        spec.bottomRightSize = (Decoder) bottomRightSize;

        spec.topEdge = (MultiListener) topEdge;
        spec.bottomEdge = (MultiListener) bottomEdge;
        spec.leftEdge = (MultiListener) leftEdge;
        spec.rightEdge = (MultiListener) rightEdge;

        return spec;
    }

    // Leaves every part unset.
    public ShapeSpecBuilder(int ignored) {}
}
