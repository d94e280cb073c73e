/*
 * Draws bar-chart series and highlights as rounded rectangles with cornerRadius as both radii.
 * drawDataSet can paint a full-height shadow behind each bar. It then fills the series' point
 * buffer, maps it to pixels through the axis transformer and draws the bars that reach into the
 * viewport. drawHighlighted paints the bar nearest each highlight and records that bar's top
 * centre on the highlight. Both loops expect bars in ascending x order.
 */
package app.calvivel.ui;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import bindings.ActivityCategoryBinding;

import chartanimation.ChartAnimation;
import chartbuffers.BarPointBuffer;
import chartdata.BarPoint;
import chartdata.BarSeries;
import chartdata.BarSeriesData;
import chartdata.DataPoint;
import charthighlight.HighlightInfo;
import chartproviders.BarChartHost;
import chartrenderers.BarRendererBase;
import chartutils.ChartUtils;
import chartutils.ChartViewport;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;

import java.util.List;

public final class BarChartRenderer extends BarRendererBase {

    /**
     * Scratch rectangle reused for every shadow bar in drawDataSet, so it must be assigned before
     * a chart with bar shadows is drawn.
     */
    public RectF bufferRect;
    /**
     * Corner radius used for bars, shadows and highlights; 0 draws square corners.
     */
    public int cornerRadius;

    public BarChartRenderer(BarChartHost chart, ChartAnimation animator, ChartViewport viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override // BarRendererBase
    public final void drawHighlighted(Canvas c, HighlightInfo[] indices) {
        float groupSpace;
        BarChartHost mChart = chart;
        BarSeriesData barData = mChart.getBarData();
        for (HighlightInfo high : indices) {
            BarSeries set = (BarSeries) barData.getSeries(high.dataSetIndex);
            if (set != null && set.highlightEnabled) {
                // The entry nearest to the highlight's x and y is chosen, so a highlight between
                // two bars still resolves to one of them.
                DataPoint e = (BarPoint) set.findEntry(high.x, high.y, DataSet.Rounding.CLOSEST);
                if (isEntryVisible(e, set)) {
                    ActivityCategoryBinding trans = mChart.getTransformer(set.axisDependency);
                    highlightPaint.setColor(set.highlightColor);
                    highlightPaint.setAlpha(set.highlightAlpha);
                    groupSpace = barData.barWidth / 2.0f;
                    float y = e.y;
                    float x = e.x;
                    prepareBarHighlight(x, y, groupSpace, trans);
                    RectF bounds = barRect;
                    float x2 = bounds.centerX();
                    float y1 = bounds.top;
                    high.drawX = x2;
                    high.drawY = y1;
                    float cornerRadiuss = cornerRadius;
                    c.drawRoundRect(bounds, cornerRadiuss, cornerRadiuss, highlightPaint);
                }
            }
        }
    }

    @Override // BarRendererBase
    public final void drawDataSet(Canvas c, BarSeries dataSet, int index) {
        int cornerRadiuss = cornerRadius;
        Paint renderPaint = this.renderPaint;
        RectF bufferRects = bufferRect;
        ChartViewport viewPortHandler = (ChartViewport) viewport;
        YAxis.AxisDependency axis = dataSet.axisDependency;
        RectF bufferRects2 = bufferRects;
        List entries = dataSet.entries;
        BarChartHost chart = this.chart;
        ActivityCategoryBinding trans = chart.getTransformer(axis);
        int borderColor = dataSet.borderColor;
        Paint borderPaint = this.borderPaint;
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(ChartUtils.dpToPx(0.0f));
        if (chart.drawBarShadow) {
            int shadowColor = dataSet.shadowColor;
            Paint shadow = shadowPaint;
            shadow.setColor(shadowColor);
            float v = chart.getBarData().barWidth / 2.0f;
            // Multiplying by 1.0 and rounding up leaves the entry count unchanged, so with 7
            // entries v2 and v4 are both 7.
            int v2 = (int) Math.ceil(entries.size() * 1.0f);
            int v4 = Math.min(v2, entries.size());
            for (int i = 0; i < v4; i++) {
                BarPoint p72 = (BarPoint) dataSet.getEntry(i);
                float p1 = p72.x;
                // The shadow spans the bar's x plus or minus half the bar width in value space,
                // e.g. x 3 with width 0.8 gives 2.6 to 3.4, before the three matrices map it to
                // pixels.
                bufferRects2.left = p1 - v;
                bufferRects2.right = p1 + v;
                ((Matrix) trans.valueMatrix).mapRect(bufferRects2);
                ((ChartViewport) trans.viewport).touchMatrix.mapRect(bufferRects2);
                ((Matrix) trans.offsetMatrix).mapRect(bufferRects2);
                // Bars wholly left of the viewport are skipped, and the first bar starting beyond
                // the right edge ends the loop, since later bars lie further right.
                if (viewPortHandler.isInBoundsLeft(bufferRects2.right)) {
                    if (!viewPortHandler.isInBoundsRight(bufferRects2.left)) {
                        break;
                    }
                    // Top and bottom come from the content area after mapping, so each shadow
                    // fills the full chart height.
                    RectF rectF = viewPortHandler.contentRect;
                    bufferRects2.top = rectF.top;
                    bufferRects2.bottom = rectF.bottom;
                    float cornerRadiuss2 = (float) cornerRadiuss;
                    c.drawRoundRect(bufferRects2, cornerRadiuss2, cornerRadiuss2, shadow);
                }
            }
        }
        // Each bar takes four consecutive floats in the buffer, read below as left, top, right and
        // bottom, and mapPoints rewrites them from values into pixels in place.
        BarPointBuffer buffer = barBuffers[index];
        float[] fBuffer = buffer.points;
        buffer.barWidth = chart.getBarData().barWidth;
        buffer.feed(dataSet);
        trans.mapPoints(fBuffer);
        boolean singleColor = false;
        if (dataSet.colorList.size() == 1) {
            singleColor = true;
        }
        if (singleColor) {
            renderPaint.setColor(dataSet.getColor());
        }
        for (int i2 = 0; i2 < fBuffer.length; i2 += 4) {
            if (viewPortHandler.isInBoundsLeft(fBuffer[i2 + 2])) {
                // Returning ends drawing for this series at the first bar past the right edge.
                if (!viewPortHandler.isInBoundsRight(fBuffer[i2])) {
                    return;
                }
                if (!singleColor) {
                    // The bar index is the float offset divided by four, so offset 8 is bar 2.
                    renderPaint.setColor(dataSet.getColor(i2 / 4));
                }
                float cornerRadiuss3 = (float) cornerRadiuss;
                c.drawRoundRect(fBuffer[i2], fBuffer[i2 + 1], fBuffer[i2 + 2], fBuffer[i2 + 3], cornerRadiuss3, cornerRadiuss3, renderPaint);
            }
        }
    }

}
