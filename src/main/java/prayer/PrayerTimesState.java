package prayer;

import android.app.Activity;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.ads.AdSize;

import app.media.DimensionUtils;

/**
 * Kind 9: keeps a scrolling view's content clear of the navigation bar and of the banner ad
 * below it, padding its bottom by both heights.
 */
public class PrayerTimesState implements OnApplyWindowInsetsListener {
    private final int kind;
    private final Activity activity;
    private final Object target;

    public PrayerTimesState(int kind, Activity activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        if (kind == 9) {
            int bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
            int adHeight = (int) DimensionUtils.dpToPx(activity, ((AdSize) target).getHeight());
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom + adHeight);
        }
        return insets;
    }
}
