/*
 * Draws a tooltip box with centered text and gives its size from the text width plus padding,
 * never less than the minimum size. When the box would extend past the anchor bounds minus
 * padding, computeHorizontalOffset returns a shift that draw applies to the whole box.
 * createArrowShape applies the opposite shift to the arrow so it points back toward the anchor,
 * clamped to the box edge. onBoundsChange rebuilds the arrow shape whenever the bounds change,
 * because the shift depends on the bounds.
 */
package ui.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.callbacks.ArrowEdge;
import app.callbacks.ArrowShape;
import app.callbacks.Counter;

import app.font.TextAppearance;

import app.listener.ActivityClickListener;

import app.textdraw.ClickListener;
import app.textdraw.ClickListener2;

import app.typeface.AppearanceCallback;

import app.ui.binding.ShapeSpecBuilder;

public final class TooltipDrawable extends Counter implements ClickListener {

    public CharSequence text;
    public final Context context;

    // Prepare the font metrics obj that will be used to measure the tooltip text height.
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public final ClickListener2 textDrawableHelper = new ClickListener2(this);
    public final ActivityClickListener stateListener = new ActivityClickListener(this, 1);

    // The padding between the text and the tooltip container.
    public int horizontalPadding;

    // The min height of the tooltip.
    public int minHeight;

    public int minWidth;

    // The anchor view's padding.
    public int anchorPadding;

    // The view bounds the anchor view and also used for adjusting the tooltip drawable position.
    public final Rect anchorBounds = new Rect();

    // The horizontal offset that arrow should be shifted from the tooltip container center.
    public int arrowOffset;

    // The arrow size.
    public int arrowSize;

    // The scale of x and y.
    public float scaleX = 1.0f;
    /**
     * Scale factors used in draw, applied around the pivot point.
     */
    public float scaleY = 1.0f;

    /**
     * Pivot fractions of the bounds; 0.5 and 0.5 scale around the center.
     */
    public float pivotX = 0.5f;
    public float pivotY = 0.5f;

    // The alpha that be applied the text color.
    public float textAlpha = 1.0f;

    // If true, we'll show the arrow. Otherwise, ignore it.
    public boolean showArrow;

    public TooltipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.context = context;
        // Density and CENTER alignment make drawText at bounds.centerX() center the text
        // horizontally.
        textDrawableHelper.textPaint.density = context.getResources().getDisplayMetrics().density;
        textDrawableHelper.textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final float computeHorizontalOffset() {
        final float horizontalOffset;
        // If the box's right edge passes the anchor's right limit, the result is negative (a shift
        // left): anchor right 500, box right 520, padding 10, arrowOffset 0 give -30.
        if (this.anchorBounds.right - getBounds().right - this.anchorPadding - arrowOffset < 0) {
            horizontalOffset =
                    (float) (this.anchorBounds.right - getBounds().right - this.anchorPadding - arrowOffset);
        } else if (this.anchorBounds.left - getBounds().left - this.anchorPadding + arrowOffset > 0) {
            horizontalOffset =
                    (float) (this.anchorBounds.left - getBounds().left - this.anchorPadding + arrowOffset);
        } else {
            horizontalOffset = 0;
        }
        return horizontalOffset;
    }

    public final ArrowShape createArrowShape() {

        // Negated so the arrow moves back toward the anchor while the box moves away from it.
        float horizontalOffset = -computeHorizontalOffset();

        // The arrow's diagonal is arrowSize times √2; size 10 gives about 14.14.
        double arrowHeight = arrowSize * Math.sqrt(2.0);
        double containerWidth = getBounds().width() - arrowHeight;
        float edgeWidth = (float) (containerWidth / 2.0);
        // Clamps the arrow within half the free width; width 200 and size 10 give ±92.93, so -30
        // is kept.
        horizontalOffset = Math.min(Math.max(horizontalOffset, -edgeWidth), edgeWidth);

        return new ArrowShape(new ArrowEdge(arrowSize), horizontalOffset);
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();

        float offsetX = computeHorizontalOffset();
        // Raises the box by the arrow's extra diagonal length; arrow size 10 gives about -4.14.
        final float translateY =
                (float) -(arrowSize * Math.sqrt(2.0) - arrowSize);

        canvas.scale(
                scaleX, scaleY, getBounds().left + getBounds().width() * pivotX, getBounds().top + getBounds().height() * pivotY);
        // Translating after scaling applies the same shift that the arrow shape offsets.
        canvas.translate(offsetX, translateY);

        super.draw(canvas);

        if (text != null) {
            final Rect bounds = getBounds();
            textDrawableHelper.textPaint.getFontMetrics(fontMetrics);
            // Ascent is negative, so this centers the glyphs vertically: ascent -30 and descent 8
            // put the baseline 11 below centerY.
            final int textY = (int) (bounds.centerY() - (fontMetrics.descent + fontMetrics.ascent) / 2);
            if (textDrawableHelper.textAppearance != null) {

                textDrawableHelper.textPaint.drawableState = getState();
                TextAppearance textAppearance = textDrawableHelper.textAppearance;

                TextPaint paint = textDrawableHelper.textPaint;
                AppearanceCallback callback = textDrawableHelper.appearanceCallback;
                // Reapplied on every draw with the current drawable state, so state-dependent text
                // colors follow the drawable.
                textAppearance.updateTextPaint(context, paint, callback);

                // Text alpha is applied after the appearance, and only when an appearance is set;
                // textAlpha 0.5 gives 127.
                textDrawableHelper.textPaint.setAlpha((int) (255 * textAlpha));
            }
            canvas.drawText(text, 0, text.length(), bounds.centerX(), textY, textDrawableHelper.textPaint);
        }

        // The restore matches the save, so the scale and translate do not leak to later drawing on
        // the canvas.
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // The height is at least the text size, even when minHeight is smaller.
        return (int) Math.max(textDrawableHelper.textPaint.getTextSize(), minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        final int textTotalWidth;
        if (text == null) {
            textTotalWidth = 0;
        } else {
            textTotalWidth =
                    (int) textDrawableHelper.getTextWidth((text.toString()));
        }

        // Padding 16, text width 100 and minWidth 120 give max(132, 120) = 132; null text gives
        // the padding or minWidth only.
        return (int) Math.max(horizontalPadding * 2 + textTotalWidth, minWidth);
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (showArrow) {
            // Re-set the shape model so the arrow follows the new bounds.
            ShapeSpecBuilder builder = state.shapeModel.toBuilder();
            builder.edgeShape = createArrowShape();
            this.setShapeAppearanceModel(builder.build());
        }
    }
}
