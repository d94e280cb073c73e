/*
 * Holds the views of fragment_islamic_place_details, all passed to one constructor and kept in
 * final fields. Some fields share a view. contentLayout and dataLayout both hold the contentLayout
 * argument rather than root. backButton and favoriteIcon both hold the bookmark argument, while
 * showListBtn holds the back argument.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of fragment_islamic_place_details: the place's name, address and distances, the
 * direction, map, bookmark and back controls. The root also serves as the content and data
 * layout that the sheet measures.
 */
public final class IslamicPlaceDetailsBinding {
    public final LinearLayout root;
    public final LinearLayout contentLayout;
    public final LinearLayout dataLayout;
    public final ImageView arrowDown;
    public final ImageView showListBtn;
    public final ImageView backButton;
    public final ImageView favoriteIcon;
    public final ImageView googleMap;
    public final RelativeLayout layoutDirection;
    public final LottieAnimationView pgDistance;
    public final LottieAnimationView pgRoadDistance;
    public final TextView tvAddress;
    public final TextView tvArielDistance;
    public final TextView tvDistance;
    public final TextView tvName;
    public final TextView tvRoadDistance;

    /**
     * Parameters are positional and named after the layout's views rather than the fields they
     * fill. None is checked for null, and since every field is final, a null argument stays null
     * for the binding's life.
     */
    public IslamicPlaceDetailsBinding(LinearLayout root, ImageView arrowDown, ImageView back, ImageView bookmark,
            ImageView googleMap, RelativeLayout layoutDirection, LottieAnimationView pgDistance,
            LottieAnimationView pgRoadDistance, LinearLayout contentLayout, TextView tvAddress,
            TextView tvArielDistance, TextView tvDistance, TextView tvName, TextView tvRoadDistance) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.dataLayout = contentLayout;
        this.arrowDown = arrowDown;
        this.showListBtn = back;
        this.backButton = bookmark;
        this.favoriteIcon = bookmark;
        this.googleMap = googleMap;
        this.layoutDirection = layoutDirection;
        this.pgDistance = pgDistance;
        this.pgRoadDistance = pgRoadDistance;
        this.tvAddress = tvAddress;
        this.tvArielDistance = tvArielDistance;
        this.tvDistance = tvDistance;
        this.tvName = tvName;
        this.tvRoadDistance = tvRoadDistance;
    }
}
