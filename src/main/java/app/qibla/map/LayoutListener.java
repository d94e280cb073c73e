package app.qibla.map;

import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesMapReadyCallback;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

/**
 * Waits for the first layout of the Qibla screen's bottom panel: its height becomes the map's
 * bottom padding, then the map view is created and asks for its map.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final QiblaDirectionActivity activity;
    private final Bundle savedInstanceState;

    public LayoutListener(QiblaDirectionActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onGlobalLayout() {
        activity.binding.layoutBottom.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.bottomPadding = activity.binding.layoutBottom.getHeight();
        activity.binding.mapView.onCreate(savedInstanceState);
        // Mode 2 of the map callback stores the map in the activity and draws the Qibla.
        activity.binding.mapView.getMapAsync(new IslamicPlacesMapReadyCallback(activity, 2));
    }
}
