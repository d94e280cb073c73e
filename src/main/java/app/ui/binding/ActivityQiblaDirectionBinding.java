/*
 * Holds every view of the Qibla direction screen as a final field, so the activity reads them
 * without further look-ups: the compass images and angle labels, the map, the GPS, message and
 * upgrade panels, the toolbar, the divider and the ad container. The constructor only assigns the
 * fields. It runs once for each inflation, and nothing here changes afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.gms.maps.MapView;

/**
 * The views of activity_qibla_direction, in the order its screen looks them up.
 */
public final class ActivityQiblaDirectionBinding {
    public final ConstraintLayout root;
    public final ImageButton actionBack;
    public final ImageButton actionCompassWarn;
    public final RelativeLayout adContainerView;
    public final TextView angle1;
    public final TextView angle12;
    public final TextView angle15;
    public final TextView angle17;
    public final TextView angle2;
    public final TextView angle20;
    public final AppCompatButton btnSetting;
    public final LinearLayout header;
    public final RelativeLayout icClose;
    public final ImageView imgController;
    public final ImageView imgFix;
    public final ImageView imgNorth;
    public final ImageView imgQibla;
    public final ImageView imgQibla1;
    public final ImageView imgSun;
    public final RelativeLayout layoutBottom;
    public final RelativeLayout layoutController;
    public final RelativeLayout layoutGps;
    public final RelativeLayout layoutMsg;
    public final ConstraintLayout layoutUpgrade;
    /**
     * A MapView draws only once its owner forwards lifecycle calls such as onCreate and onResume
     * to it; holding it here does not do that.
     */
    public final MapView mapView;
    public final RelativeLayout toolbar;
    public final TextView tvDeviceAngle;
    public final TextView tvLocMsg;
    public final TextView tvNoCompass;
    public final TextView tvQiblaAngle;
    public final TextView tvTheme;
    public final View divider;

    /**
     * Arguments are positional and many share a type (six TextViews in a row, runs of
     * RelativeLayouts and ImageViews), so swapping two of them still compiles but wires the wrong
     * views; the caller's order and this list must stay in step.
     */
    public ActivityQiblaDirectionBinding(ConstraintLayout root, ImageButton actionBack,
            ImageButton actionCompassWarn, RelativeLayout adContainerView, TextView angle1, TextView angle12,
            TextView angle15, TextView angle17, TextView angle2, TextView angle20, AppCompatButton btnSetting,
            LinearLayout header, RelativeLayout icClose, ImageView imgController, ImageView imgFix,
            ImageView imgNorth, ImageView imgQibla, ImageView imgQibla1, ImageView imgSun,
            RelativeLayout layoutBottom, RelativeLayout layoutController, RelativeLayout layoutGps,
            RelativeLayout layoutMsg, ConstraintLayout layoutUpgrade, MapView mapView,
            ConstraintLayout rootAgain, RelativeLayout toolbar, TextView tvDeviceAngle, TextView tvLocMsg,
            TextView tvNoCompass, TextView tvQiblaAngle, TextView tvTheme, View divider) {
        // No argument is checked for null, so a view that is absent from the inflated layout only
        // fails later, as a NullPointerException where it is used.
        this.root = root;
        this.actionBack = actionBack;
        this.actionCompassWarn = actionCompassWarn;
        this.adContainerView = adContainerView;
        this.angle1 = angle1;
        this.angle12 = angle12;
        this.angle15 = angle15;
        this.angle17 = angle17;
        this.angle2 = angle2;
        this.angle20 = angle20;
        this.btnSetting = btnSetting;
        this.header = header;
        this.icClose = icClose;
        this.imgController = imgController;
        this.imgFix = imgFix;
        this.imgNorth = imgNorth;
        this.imgQibla = imgQibla;
        this.imgQibla1 = imgQibla1;
        this.imgSun = imgSun;
        this.layoutBottom = layoutBottom;
        this.layoutController = layoutController;
        this.layoutGps = layoutGps;
        this.layoutMsg = layoutMsg;
        this.layoutUpgrade = layoutUpgrade;
        this.mapView = mapView;
        this.toolbar = toolbar;
        this.tvDeviceAngle = tvDeviceAngle;
        this.tvLocMsg = tvLocMsg;
        this.tvNoCompass = tvNoCompass;
        this.tvQiblaAngle = tvQiblaAngle;
        this.tvTheme = tvTheme;
        this.divider = divider;
    }
}
