/*
 * Custom view that draws a circular prayer dial. It draws a filled inner disc with a countdown
 * written across its top half. Around it is a ring with its right half stroked, a dashed progress
 * arc starting at the top, and an arrow bitmap near the top. It also draws one coloured label band
 * per prayer, and these bands are rotated by how much of the day has passed. Callers drive it
 * through the public state fields (angles, currentIndex, nextIndex, progress, remainingMillis and
 * the four colours) and then redraw. onDraw blends highlight colours by progress so the emphasis
 * moves from the current label to the next one. The gradient JSON asset is parsed into sunData
 * once, in the constructor.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.media.DimensionUtils;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimingsGradient;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public class PrayerRoundTimings extends View {
    public final Paint circlePaint;
    public final float circleRadius;
    public final Path arcPath;
    public final Paint timerTextPaint;
    public final float timerTextOffset;
    public final Paint outerStrokePaint;
    public final Paint progressDashPaint;
    public final Paint dashPaint;
    public final Paint labelPaint;
    public final float labelStrokeWidth;
    public final Paint arcPaint;
    public final float labelHalfWidth;
    public final float ringRadius;
    public final Context context;
    public final List sunData;
    /**
     * Angle in degrees for each label, indexed like the prayer-name array; onDraw reads the
     * entries at currentIndex and nextIndex and one entry per label, so every index used must be
     * in range.
     */
    public ArrayList<Float> angles = new ArrayList<>();
    /**
     * nextIndex and currentIndex bound the interval whose progress is drawn; nextIndex values 6
     * and 0 get special handling in onDraw.
     */
    public int nextIndex;
    public int currentIndex;
    public int viewHeight;
    public int viewWidth;
    public long startMillis;
    /**
     * Shown as the countdown; only whole seconds are drawn, and hours wrap at 24.
     */
    public long remainingMillis;
    public CountDownTimer countDownTimer;
    /**
     * Blend factor for the interval: at 0 the progress arc spans the whole gap and the current
     * label keeps the highlight colours, and at 1 the progress arc is empty and the colours have
     * swapped.
     */
    public float progress;
    /**
     * labelColor and arcColorAlt are the normal colours, currentLabelColor and currentArcColor the
     * highlight; all are 0, fully transparent, until assigned.
     */
    public int labelColor;
    public int arcColorAlt;
    public int currentLabelColor;
    public int currentArcColor;

    public PrayerRoundTimings(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            // The gradient JSON is read and parsed once per view instance. An IOException is
            // rethrown unchecked, so a missing asset makes creating the view fail.
            InputStream is = context.getAssets().open("skyConditions/PrayerTimingsGradientData.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);
            Gson gson = new Gson();
            Type type = new PrayerTimingsGradientToken().type;
            PrayerTimingsGradient prayerTimingsGradient = gson.fromJson(json, type);
            sunData = prayerTimingsGradient.sunData;

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        //circle Paint
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(context.getColor(R.color.static_circle));
        circlePaint.setStyle(Paint.Style.FILL);
        // The inner disc radius is half of 74dp, which is 37dp.
        circleRadius = DimensionUtils.dpToPx(context, 74.0f) / 2;

        //Arc Path
        arcPath = new Path();

        //timerText
        timerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timerTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        timerTextPaint.setColor(Color.WHITE);
        timerTextPaint.setTextSize(DimensionUtils.dpToPx(context, 8.0f));
        timerTextPaint.setTextAlign(Paint.Align.CENTER);
        Typeface tf = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium);
        timerTextPaint.setTypeface(tf);
        // Pushes the countdown text 6dp outward from the top edge of the disc.
        timerTextOffset = DimensionUtils.dpToPx(context, 6);

        //OuterStroke Paint
        outerStrokePaint = new Paint();
        outerStrokePaint.setAntiAlias(true);
        outerStrokePaint.setColor(context.getColor(R.color.outer_circle_fill));
        outerStrokePaint.setStyle(Paint.Style.STROKE);
        outerStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        outerStrokePaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.0f));

        //Progress Paint
        progressDashPaint = new Paint();
        progressDashPaint.setAntiAlias(true);
        progressDashPaint.setColor(Color.WHITE);
        // Dash pattern of 8px on and 10px off, the same as dashPaint below; the two paints differ
        // only in colour.
        progressDashPaint.setPathEffect(new DashPathEffect(new float[]{8, 10}, 0));
        progressDashPaint.setStrokeCap(Paint.Cap.ROUND);
        progressDashPaint.setStyle(Paint.Style.STROKE);
        progressDashPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.0f));


        //dash Paint
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(context.getColor(R.color.outer_circle_fill));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{8, 10}, 0));
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(DimensionUtils.dpToPx(context, 1.0f));

        // The outer ring radius is 76dp; the label bands, dashed arcs and right half-circle are
        // all drawn on this ring.
        ringRadius = DimensionUtils.dpToPx(context, 152f) / 2;

        //label
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        labelPaint.setColor(Color.parseColor("#56575c"));
        labelPaint.setTextSize(DimensionUtils.dpToPx(context, 8.0f));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Typeface tf2 = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium);
        labelPaint.setTypeface(tf2);

        //arc Paint
        labelStrokeWidth = DimensionUtils.dpToPx(context, 16.0f);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(context.getColor(R.color.static_circle));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(labelStrokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        // Half the 16dp label band, 8dp, used to drop the arrow bitmap below the ring's top edge.
        labelHalfWidth = labelStrokeWidth / 2;
    }

    /**
     * Blends the two colours by the current progress with ArgbEvaluator: progress 0 returns
     * color1, 1 returns color2, and values in between give a mix.
     */
    public final int interpolateColor(int color1, int color2) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (int) evaluator.evaluate(progress, color1, color2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Everything is centred on the size saved by onSizeChanged; before that both values are 0
        // and the drawing sits at the top-left corner.
        float cx = viewWidth / 2f;
        float cy = viewHeight / 2f;
        canvas.drawCircle(cx, cy, circleRadius, circlePaint);

        // Top half of the circle
        RectF oval = new RectF();
        oval.set(cx - circleRadius, cy - circleRadius, cx + circleRadius, cy + circleRadius);

        arcPath.reset();
        // Starting at 180° (left) and sweeping 180° clockwise traces the top half of the disc from
        // left to right, so the countdown text reads upright across the top.
        arcPath.arcTo(oval, 180, 180, true);

        // Draw the text along the path
        long totalSeconds = remainingMillis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600 % 24;
        String timerText = String.format("-%02d:%02d:%02d", hours, minutes, seconds);
        canvas.drawTextOnPath(timerText, arcPath, 0, -timerTextOffset, timerTextPaint);


        RectF oval1 = new RectF();
        oval1.set(cx - ringRadius, cy - ringRadius, cx + ringRadius, cy + ringRadius);

        // Android angles run clockwise from 3 o'clock, so starting at 90° (bottom) and sweeping
        // -180° strokes the right half of the ring, from the bottom through the right to the top.
        canvas.drawArc(oval1, 90, -180, false, outerStrokePaint);

        // The arrow drawable is rasterised into a new bitmap at its intrinsic size on every frame.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_round_arrow);

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        drawable.setBounds(0, 0, c.getWidth(), c.getHeight());
        drawable.draw(c);

        //draw on canvas centered
        canvas.drawBitmap(bitmap,
                (oval.left + oval.right) / 2f - c.getWidth() / 2,
                cy - ringRadius + (c.getHeight() / 2) + labelHalfWidth, null);


        //dash circle
        float sweep = 0.0f;
        // The white arc starts at the top (270°). When nextIndex is 6 and its angle is above the
        // current one, the gap is measured from the current angle to 0°: current 300° with
        // progress 0.5 gives -300 × 0.5 = -150°.
        if (nextIndex == 6 && angles.get(nextIndex) > angles.get(currentIndex)) {
            float totalGap01 = 0.0f - angles.get(currentIndex);
            sweep = totalGap01 * (1f - progress);

        } else if (nextIndex == 0 && angles.get(currentIndex) < angles.get(nextIndex)) {
            // When nextIndex is 0 and its angle is above the current one, the gap wraps past 360°:
            // current 20° and next 340° give 20 + 20 = 40°, and progress 0.5 gives -20°, drawn
            // counter-clockwise.
            float totalGap01 = 360.0f - angles.get(nextIndex);
            float totalGap02 = totalGap01 + angles.get(currentIndex);
            sweep = -totalGap02 * (1f - progress);
        } else {
            // Normal case: current 100°, next 160° and progress 0.25 give 60 × 0.75 = 45°, drawn
            // clockwise from the top.
            float totalGap = angles.get(nextIndex) - angles.get(currentIndex);
            sweep = totalGap * (1f - progress);
        }

        canvas.drawArc(oval1, 270, sweep, false, progressDashPaint);
        // The grey arc starts where the white one ends, and its sweep of -(sweep + 180) always
        // brings it to 90°, the bottom of the ring; for example, sweep 45° gives start 315° and
        // sweep -225°.
        canvas.drawArc(oval1, 270 + sweep, -(sweep + 360 - 180), false, dashPaint);


        // save and restore confine the rotation below to the label bands; the disc, countdown,
        // arrow and dashed arcs stay unrotated.
        canvas.save();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // A cleared Calendar set to today at 00:00:00 gives local midnight, and the elapsed time
        // is measured from it.
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.clear();
        todayCalendar.set(year, month, day, 0, 0, 0);
        long totalDayInMillis = todayCalendar.getTimeInMillis();
        long totalMillis = calendar.getTimeInMillis();
        // Whole percent of the day elapsed, mapped to degrees
        float totalAngle = (totalMillis - totalDayInMillis) * 100 / (24 * 60 * 60 * 1000L) * 360f;
        // Example: at 06:00 the elapsed 21,600,000 ms times 100, divided by 86,400,000, is 25 by
        // integer division. Then 25 × 360 = 9000, 9000 / 100 = 90, and 90 - 90 = 0°, so there is
        // no rotation; noon gives 90°. The whole-percent step makes the dial turn in 3.6° jumps.
        float angle = totalAngle / 100 - 90;
        canvas.rotate(angle, cx, cy);


        for (int i = 0; i < angles.size(); i++) {
            // The name array is indexed by i, so it needs at least as many entries as angles; it
            // is fetched again on every pass.
            String[] prayerNames = getResources().getStringArray(R.array._7_prayer_names);
            String label = prayerNames[i];
            float start = angles.get(i);
            float sweepAngle = 12;
            // Each case moves the start back by half the sweep so the band is centred on its
            // angle; for example, index 1 at 40° spans 28° to 52°.
            switch (i) {
                case 0:
                    start -= 6;
                    break;
                case 1:
                    start -= 12;
                    sweepAngle = 24;
                    break;
                case 2:
                    start -= 11;
                    sweepAngle = 22;
                    break;
                case 3:
                    start -= 6;
                    break;
                case 4:
                    start -= 13;
                    sweepAngle = 26;
                    break;
                case 5:
                    start -= 7;
                    sweepAngle = 14;
                    break;
                default:
                    start -= 11;
                    sweepAngle = 22;
                    break;
            }
            int startColor = 0;
            int endColor = 0;
            // The current label fades from the highlight toward the normal colours as progress
            // grows, while the next one fades the other way, so at progress 1 the highlight has
            // fully moved to the next label.
            if (i == currentIndex) {
                startColor = currentLabelColor;
                endColor = labelColor;
                labelPaint.setColor(interpolateColor(startColor, endColor));

                startColor = currentArcColor;
                endColor = arcColorAlt;
                arcPaint.setColor(interpolateColor(startColor, endColor));
            } else if (i == nextIndex) {
                startColor = labelColor;
                endColor = currentLabelColor;
                labelPaint.setColor(interpolateColor(startColor, endColor));

                startColor = arcColorAlt;
                endColor = currentArcColor;
                arcPaint.setColor(interpolateColor(startColor, endColor));
            } else {
                // labelPaint and arcPaint are shared across iterations, so every branch has to set
                // both colours.
                labelPaint.setColor(labelColor);
                arcPaint.setColor(arcColorAlt);
            }
            Path labelPath = new Path();
            labelPath.arcTo(oval1, start, sweepAngle, true);


            Path arcStrokePath = new Path();
            arcStrokePath.arcTo(oval1, start + 4, sweepAngle - 8, true);
            // The coloured band is inset 4° at each end; for example, index 1 at 40° is drawn from
            // 32° with a 16° sweep.
            canvas.drawArc(oval1, start + 4, sweepAngle - 8, false, arcPaint);
            // Calculate text height for centering
            Paint.FontMetrics metrics = labelPaint.getFontMetrics();
            float textHeight = metrics.bottom - metrics.top + metrics.leading;

            // With text shorter than the 16dp band, the positive offset moves the label toward the
            // centre by half the leftover space.
            canvas.drawTextOnPath(label, labelPath, 0, (labelStrokeWidth - textHeight) / 2f, labelPaint);
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size is stored, and onDraw takes the dial's centre from these two fields.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }
}
