// Stand-in for the dots indicator (com.tbuonomo:dotsindicator, not served here): one dot a page of
// a ViewPager, the current one drawn fully opaque.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public DotsIndicator(Context context) { this(context, null); }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF808080);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { invalidate(); }
        });
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        // Gray dots are sized by the view's height, and the current dot is only more opaque; the
        // library widens the selected dot and takes its colors from attributes.
        float radius = getHeight() / 2f;
        float step = radius * 3f;
        float start = (getWidth() - step * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setAlpha(i == viewPager.getCurrentItem() ? 255 : 90);
            canvas.drawCircle(start + i * step, radius, radius, paint);
        }
    }
}
