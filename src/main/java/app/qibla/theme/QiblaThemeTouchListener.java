/*
 * Sends every touch on the theme list to the activity's gesture detector. Because every event is
 * intercepted, RecyclerView passes each one to onTouchEvent here instead of scrolling the list
 * itself.
 */
package app.qibla.theme;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.ui.qiblatheme.QiblaThemeActivity;

public final class QiblaThemeTouchListener implements RecyclerView.OnItemTouchListener {
    public final QiblaThemeActivity activity;

    public QiblaThemeTouchListener(QiblaThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        activity.gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
