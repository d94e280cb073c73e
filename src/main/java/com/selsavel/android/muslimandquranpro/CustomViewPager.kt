/*
 * A ViewPager whose height follows headerView when one is set. The header is measured at the
 * pager's width with no height limit, and the pager is then measured at exactly that height,
 * ignoring the parent's height spec.
 */
package com.selsavel.android.muslimandquranpro

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    @JvmField
    var headerView: PrayerDayView? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        headerView?.let { headerView->
            headerView.measure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val headerHeight = headerView.measuredHeight
            val size = if (headerHeight > 0) headerHeight else 0
            val overhead = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            super.onMeasure(widthMeasureSpec, overhead)
            return
        }

        // With no header, the parent's height spec is used unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
