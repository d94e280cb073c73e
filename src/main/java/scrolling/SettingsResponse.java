package scrolling;

import androidx.core.widget.NestedScrollView;

import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity;

/**
 * Kind 2: on the events screen, the scroll-to-top button shows once the list is scrolled further
 * than the margin (in pixels) and hides again near the top.
 */
public final class SettingsResponse implements NestedScrollView.OnScrollChangeListener {
    public final int margin;
    public final int kind;
    public final Object target;

    public SettingsResponse(int margin, int kind, Object target) {
        this.margin = margin;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (kind == 2) {
            IslamicEventsActivity activity = (IslamicEventsActivity) target;
            if (scrollY > margin) {
                activity.binding.fltUp.show();
            } else {
                activity.binding.fltUp.hide();
            }
        }
    }
}
