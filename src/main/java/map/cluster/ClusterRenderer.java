/*
 * Turns places and clusters of places into Google Maps marker options and keeps existing markers
 * in step with them. Cluster icons are made by drawing a padded count label over a ringed oval
 * into a bitmap, cached per size bucket so each bucket is drawn once. Single places get title and
 * snippet text, with the snippet standing in for a missing title, and updates touch a marker only
 * where a value differs. The constructor builds the icon view and the shared background drawable
 * that getIcon recolors before each draw.
 */
package map.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import app.dao.impl.ItemSearchBinding;
import app.dispatch.ActionDispatcher;
import app.obbetro.DispatchHolder;
import app.maps.Point2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.RotationLayout;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesMapHolder;

import map.cluster.Cluster;
import map.cluster.MapEventHandler;
import map.icon.ClusterIconView;

import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Renders Islamic places and clusters of them as map markers.
 */
@SuppressWarnings("deprecation")
public class ClusterRenderer {
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    /**
     * Ascending size thresholds used by getIcon: a cluster larger than 10 is labelled with the
     * largest threshold not above its size, and any size from 1000 up is labelled 1000.
     */
    public static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public Set activeMarkers = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Inner oval of the icon background; getIcon recolors its paint just before drawing a new
     * icon, so the color at draw time is baked into that bitmap.
     */
    public final ShapeDrawable background;
    public Set markerSet;
    public final MapEventHandler clusterManager;
    public float scale;
    public final ItemSearchBinding iconGenerator;
    /**
     * Bitmap descriptors keyed by size bucket, filled lazily by getIcon so each bucket's bitmap is
     * rendered once per renderer.
     */
    public final SparseArray iconCache = new SparseArray();
    public final DispatchHolder markerCache = new DispatchHolder(11);
    public final GalleryAdapter markerHandler = new GalleryAdapter(this);
    public final DispatchHolder pointCache = new DispatchHolder(11);
    public final GoogleMap map;
    public final boolean animate;
    public final long animationDuration;
    public IslamicPlacesMapHolder selectedPlace;
    /**
     * Minimum size for a cluster to be drawn as a cluster icon; smaller clusters are drawn as single markers.
     */
    public final int minClusterSize = 4;

    //Cluster listener
    public ActionDispatcher clusterListener;

    /**
     * Builds the icon generator's view tree once: a padded text view inside the rotation layout,
     * over a two-layer oval background. Sizes scale with screen density, so 12 becomes 24 pixels
     * at density 2.
     */
    public ClusterRenderer(final Context context, final GoogleMap map, final MapEventHandler clusterManager) {
        this.map = map;
        this.animate = true;
        this.animationDuration = 300L;
        float density = context.getResources().getDisplayMetrics().density;
        iconGenerator = new ItemSearchBinding(context, 1);
        // Text view for drawing numbers on cluster icons
        ClusterIconView clusterIcon = new ClusterIconView(context);
        clusterIcon.horizontalOffset = 0;
        clusterIcon.verticalOffset = 0;
        clusterIcon.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = (int) (12 * density);
        clusterIcon.setId(R.id.amu_text);
        int horizontalPadding = (int) (12 * density);
        clusterIcon.setPadding(horizontalPadding, padding, padding, padding);
        // Rotation layout containing the text view
        RotationLayout rotationLayout = (RotationLayout) iconGenerator.getItems();
        rotationLayout.removeAllViews();
        rotationLayout.addView(clusterIcon);
        View textView = rotationLayout.findViewById(R.id.amu_text);
        TextView label;
        // If the found view is not a TextView, the label stays null and the later text calls on it
        // are skipped.
        if (textView instanceof TextView) {
            label = (TextView) textView;
        } else {
            label = null;
        }
        iconGenerator.setExtras(label);
        if (label != null) {
            label.setTextAppearance(context, R.style.amu_ClusterIcon_TextAppearance);
        }
        // Background drawable for coloring
        OvalShape outlineShape = new OvalShape();
        // Only this inner oval is kept in a field, so getIcon can recolor it; the outline oval
        // below keeps its fixed color.
        background = new ShapeDrawable(outlineShape);
        outlineShape = new OvalShape();
        ShapeDrawable outline = new ShapeDrawable(outlineShape);
        outline.getPaint().setColor(0x80ffffff); // Half-transparent white.
        LayerDrawable layeredDrawable = new LayerDrawable(new Drawable[]{outline, background});
        int strokeWidth = (int) (density * 3);
        // Insetting layer 1, the colored oval, by 3 density-scaled pixels on every side lets the
        // half-transparent outline show as a ring around it.
        layeredDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        iconGenerator.setBackground(layeredDrawable);
        this.clusterManager = clusterManager;
    }

    /**
     * Returns the point with the smallest squared distance to searchPoint, only if it is strictly
     * below the squared maxDistance, else null, also for a null or empty list. Example: with
     * maxDistance 100 the limit is 10000, so a point 60 and 80 away (3600 + 6400 = 10000) is not
     * chosen. On ties the earlier point wins.
     */
    public static Point2 findNearest(ClusterRenderer renderer, ArrayList points, Point2 searchPoint) {
        Point2 nearest = null;
        if (points == null || points.isEmpty()) {
            return null;
        }
        int searchRadius = renderer.clusterManager.clusterer.algorithm.settings.maxDistance;
        double distanceToNearest = (double) (searchRadius * searchRadius);
        int count = points.size();
        for (int i = 0; i < count; i++) {
            Point2 option = (Point2) points.get(i);
            double dx = option.x - searchPoint.x;
            double dy = option.y - searchPoint.y;
            double distance = dy * dy + dx * dx;
            if (distance < distanceToNearest) {
                distanceToNearest = distance;
                nearest = option;
            }
        }
        return nearest;
    }

    /**
     * Rounds the size to a bucket, then returns the cached icon or draws one. Example: size 37
     * fails 37 < 20 and passes 37 < 50, so it becomes 20; size 11 becomes 10; size 1500 passes no
     * test and keeps 1000; sizes up to 10 stay as they are.
     */
    public final BitmapDescriptor getIcon(Cluster cluster) {
        int bucket = cluster.getSize();
        // Sizes above the first bucket are rounded down to a bucket value
        if (bucket > BUCKETS[0]) {
            int rounded = BUCKETS[6];
            for (int i = 0; i < 6; i++) {
                if (bucket < BUCKETS[i + 1]) {
                    rounded = BUCKETS[i];
                    break;
                }
            }
            bucket = rounded;
        }
        BitmapDescriptor descriptor = (BitmapDescriptor) iconCache.get(bucket);
        if (descriptor == null) {
            Paint bgPaint = background.getPaint();
            float closeness = 90000;
            // Hue falls from 220 toward 0 as the bucket grows to 300 and stays 0 beyond: bucket 20
            // gives 280 * 280 / 90000 * 220, about 192, while buckets 500 and 1000 both give 0.
            float distanceFromCenter = Math.min(bucket, 300.0f);
            float clusterSize = 300 - distanceFromCenter;
            float hue = clusterSize * clusterSize / closeness * 220.0f;
            bgPaint.setColor(Color.HSVToColor(new float[]{hue, 1, 0.6f}));
            Context context = (Context) iconGenerator.getPrimary();
            TextView extras = (TextView) iconGenerator.getExtras();
            if (extras != null) {
                extras.setTextAppearance(context, R.style.amu_ClusterIcon_TextAppearance);
            }
            String text;
            // Exact sizes below 10 show the plain number; bucket values from 10 up are formatted
            // with a "+" suffix by RecyclerViewUtils.withSuffix, since each stands for that many
            // or more.
            if (bucket < BUCKETS[0]) {
                text = String.valueOf(bucket);
            } else {
                text = RecyclerViewUtils.withSuffix(bucket, "+");
            }
            TextView extras1 = (TextView) iconGenerator.getExtras();
            if (extras1 != null) {
                extras1.setText(text);
            }

            // An UNSPECIFIED spec lets the view take its natural size, which then becomes the
            // bitmap size.
            int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            ViewGroup secondary = (ViewGroup) iconGenerator.getSecondary();
            secondary.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);
            int measuredWidth = secondary.getMeasuredWidth();
            int measuredHeight = secondary.getMeasuredHeight();

            secondary.layout(0, 0, measuredWidth, measuredHeight);
            final Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);

            secondary.draw(canvas);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            iconCache.put(bucket, bitmapDescriptor);
            descriptor = bitmapDescriptor;
        }
        return descriptor;
    }

    public final void setManagerListeners() {
        // The cluster cache gets listener kinds 0, 1 and 2 and the other collection 3, 1 and 2, so
        // the two share info-window handling and differ only on marker clicks.
        clusterManager.clusterCache.markerClickListener = new ActivityClickListener(this, 0);
        clusterManager.clusterCache.infoWindowClickListener = new ActivityClickListener(this, 1);
        clusterManager.clusterCache.infoWindowLongClickListener = new ActivityClickListener(this, 2);
        clusterManager.clusterManager.markerClickListener = new ActivityClickListener(this, 3);
        clusterManager.clusterManager.infoWindowClickListener = new ActivityClickListener(this, 1);
        clusterManager.clusterManager.infoWindowLongClickListener = new ActivityClickListener(this, 2);
    }

    /**
     * A snippet without a title is used as the title; with neither, the options get no text, only
     * the zIndex.
     */
    public void setPlaceOptions(final IslamicPlace place, final MarkerOptions markerOptions) {
        if (place.getTitle() != null && place.getSnippet() != null) {
            markerOptions.title(place.getTitle());
            markerOptions.snippet(place.getSnippet());
        } else if (place.getTitle() != null) {
            markerOptions.title(place.getTitle());
        } else if (place.getSnippet() != null) {
            markerOptions.title(place.getSnippet());
        }
        markerOptions.zIndex(0.0f);
    }

    /**
     * The icon is always set; the zIndex only when the cluster holds at least one item.
     */
    public void setClusterOptions(final Cluster cluster, final MarkerOptions markerOptions) {
        markerOptions.icon(getIcon(cluster));
        ArrayList<IslamicPlace> clustered = new ArrayList(cluster.getItems());
        if (clustered.isEmpty()) {
            return;
        }
        markerOptions.zIndex(0.0f);
    }

    /**
     * Changes only the fields that differ from the place, with the same title rules as
     * setPlaceOptions, and records whether anything changed.
     */
    public void updatePlaceMarker(final IslamicPlace place, final Marker marker) {
        boolean changeUpdated = false;

        if (place.getTitle() != null && place.getSnippet() != null) {
            if (!place.getTitle().equals(marker.getTitle())) {
                marker.setTitle(place.getTitle());
                changeUpdated = true;
            }

            if (!place.getSnippet().equals(marker.getSnippet())) {
                marker.setSnippet(place.getSnippet());
                changeUpdated = true;
            }

        } else if (place.getSnippet() != null && !place.getSnippet().equals(marker.getTitle())) {
            marker.setTitle(place.getSnippet());
            changeUpdated = true;

        } else if (place.getTitle() != null && !place.getTitle().equals(marker.getTitle())) {
            marker.setTitle(place.getTitle());
            changeUpdated = true;
        }

        if (!marker.getPosition().equals(place.latLng)) {
            marker.setPosition(place.latLng);
            marker.setZIndex(0.0f);
            changeUpdated = true;
        }

        // Refresh the info window if it is open and something changed
        if (changeUpdated && marker.isInfoWindowShown()) {
            // Google Maps renders an info window as a snapshot, so showing it again is what picks
            // up the new text.
            marker.showInfoWindow();
        }
    }

    public void updateClusterIcon(final Cluster cluster, final Marker marker) {
        marker.setIcon(getIcon(cluster));
    }

    /**
     * Determine whether the cluster should be rendered as individual markers or a cluster.
     *
     * @param cluster cluster to examine for rendering
     * @return true if the provided cluster should be rendered as a single marker on the map, false if the items within this cluster should be rendered as individual markers instead.
     */
    public boolean shouldRenderAsCluster(Cluster cluster) {
        // Example: a cluster of 3 gives false and one of 4 gives true.
        return cluster.getSize() >= minClusterSize;
    }
}
