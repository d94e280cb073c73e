package app.ui.binding;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Collects the twelve parts of a shape and copies them into a ShapeAppearanceModel. The fields are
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

    // The Quran search screen's tabs (ElvoLioActivity), set after ShapeSpecBuilder(0).
    public Object tab0, tab1, tab2, tab3;
    public Object iconQuran, iconObbetro, iconTranslation, iconTransliteration;
    public Object tvLabelQuran, tvLabelObbetro, tvLabelTranslation, tvLabelTransliteration;
    // The tajweed lesson row (TajweedLessonViewHolder), set after ShapeSpecBuilder(0).
    public Object root, cardLayout, icon, layoutRecent, progress, progressRecent, tvContinue, tvLessonProgress,
            tvNumber, tvProgress, tvSubTitle, tvTitle;
    // The feed cards row (ChapterViewHolder): its remove and add layouts.
    public Object contentLayout, actionLayout;
    // The rule of noon row (TajweedLessonAdapter mode 0), set after ShapeSpecBuilder(0).
    public Object audioLoading, image1, image2, image3, image4, imgAudio, imgHeader, playLayout, practice, tvPractice,
            tvPreviousLine;
    // The lesson footer (TajweedCombinedLettersAdapter), set after ShapeSpecBuilder(0).
    public Object arrow, arrow1, backLesson, ivArrow, ivArrow1, nextImage, nextLesson, tvBack, tvNext, tvNextDesc, tvNextTitle;

    public ShapeSpecBuilder() {
        topLeftCorner = new RoundedCornerTreatment();
        topRightCorner = new RoundedCornerTreatment();
        bottomLeftCorner = new RoundedCornerTreatment();
        bottomRightCorner = new RoundedCornerTreatment();

        topLeftSize = new AbsoluteCornerSize(0.0F);
        topRightSize = new AbsoluteCornerSize(0.0F);
        bottomLeftSize = new AbsoluteCornerSize(0.0F);
        bottomRightSize = new AbsoluteCornerSize(0.0F);

        topEdge = new EdgeTreatment();
        bottomEdge = new EdgeTreatment();
        leftEdge = new EdgeTreatment();
        rightEdge = new EdgeTreatment();
    }

    /**
     * Each call makes a new model, but the models share this builder's part objects rather than
     * copies. A part of the wrong type throws ClassCastException here, and a null part passes
     * through as null.
     */
    public ShapeAppearanceModel buildSpec() {
        ShapeAppearanceModel.Builder spec = ShapeAppearanceModel.builder();

        spec.setTopLeftCorner((CornerTreatment) topLeftCorner);
        spec.setTopRightCorner((CornerTreatment) topRightCorner);
        spec.setBottomLeftCorner((CornerTreatment) bottomLeftCorner);
        spec.setBottomRightCorner((CornerTreatment) bottomRightCorner);

        spec.setTopLeftCornerSize((CornerSize) topLeftSize);
        spec.setTopRightCornerSize((CornerSize) topRightSize);
        spec.setBottomLeftCornerSize((CornerSize) bottomLeftSize);
        spec.setBottomRightCornerSize((CornerSize) bottomRightSize);

        spec.setTopEdge((EdgeTreatment) topEdge);
        spec.setBottomEdge((EdgeTreatment) bottomEdge);
        spec.setLeftEdge((EdgeTreatment) leftEdge);
        spec.setRightEdge((EdgeTreatment) rightEdge);

        return spec.build();
    }

    // Leaves every part unset.
    public ShapeSpecBuilder(int ignored) {}
}
