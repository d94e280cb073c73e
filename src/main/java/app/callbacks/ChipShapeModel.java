package app.callbacks;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The parts of a chip's shape: four corner treatments, four corner sizes and four edges. build
 * makes the ShapeAppearanceModel that a chip takes. Corners and sizes left unset keep the model's
 * defaults; an edge that is no EdgeTreatment stays a plain edge.
 */
public final class ChipShapeModel {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;

    public Object topLeftCornerSize;
    public Object topRightCornerSize;
    public Object bottomRightCornerSize;
    public Object bottomLeftCornerSize;

    // The edges, under the names that callers give them: top, right, bottom and left.
    public Object topEdge;
    public Object rightEdge;
    public Object bottomEdge;
    public Object leftEdge;
    public Object topLeftEdge;
    public Object topRightEdge;
    public Object bottomRightEdge;
    public Object bottomLeftEdge;

    public ChipShapeModel(int unused) {
    }

    public ShapeAppearanceModel build() {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        if (topLeftCorner != null) builder.setTopLeftCorner((CornerTreatment) topLeftCorner);
        if (topRightCorner != null) builder.setTopRightCorner((CornerTreatment) topRightCorner);
        if (bottomRightCorner != null) builder.setBottomRightCorner((CornerTreatment) bottomRightCorner);
        if (bottomLeftCorner != null) builder.setBottomLeftCorner((CornerTreatment) bottomLeftCorner);
        if (topLeftCornerSize != null) builder.setTopLeftCornerSize((com.google.android.material.shape.CornerSize) topLeftCornerSize);
        if (topRightCornerSize != null) builder.setTopRightCornerSize((com.google.android.material.shape.CornerSize) topRightCornerSize);
        if (bottomRightCornerSize != null) builder.setBottomRightCornerSize((com.google.android.material.shape.CornerSize) bottomRightCornerSize);
        if (bottomLeftCornerSize != null) builder.setBottomLeftCornerSize((com.google.android.material.shape.CornerSize) bottomLeftCornerSize);
        Object top = topEdge != null ? topEdge : topLeftEdge;
        Object right = rightEdge != null ? rightEdge : topRightEdge;
        Object bottom = bottomEdge != null ? bottomEdge : bottomRightEdge;
        Object left = leftEdge != null ? leftEdge : bottomLeftEdge;
        if (top instanceof EdgeTreatment) builder.setTopEdge((EdgeTreatment) top);
        if (right instanceof EdgeTreatment) builder.setRightEdge((EdgeTreatment) right);
        if (bottom instanceof EdgeTreatment) builder.setBottomEdge((EdgeTreatment) bottom);
        if (left instanceof EdgeTreatment) builder.setLeftEdge((EdgeTreatment) left);
        return builder.build();
    }
}
