/*
 * Completes map setup when an asynchronous GoogleMap becomes ready, for one of three hosts picked
 * by the index passed with the target object: 0 casts the target to IslamicPlacesActivity, 1 to
 * PolygonFragment, and any other index to QiblaDirectionActivity, so a target that does not match
 * its index throws ClassCastException. Every branch resumes the host's MapView, stores the map on
 * the host and turns the map toolbar off. The places branch hooks a clustering manager into the
 * map's listeners, the polygon branch draws fixed closed outlines and one marker, and the qibla
 * branch pads the map, locks gestures, draws the qibla and starts observing data.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import android.graphics.BitmapFactory;

import com.bumptech.glide.DrawableUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver;
import com.selsavel.android.muslimandquranpro.ui.polygon.PolygonFragment;
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;
import app.dispatch.ActionDispatcher;
import app.media.DimensionUtils;

public final class IslamicPlacesMapReadyCallback implements OnMapReadyCallback {
    public final int index;
    public final Object target;

    public IslamicPlacesMapReadyCallback(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        switch (this.index) {
            case 0:
                IslamicPlacesActivity islamicPlacesActivity = (IslamicPlacesActivity) this.target;
                ((MapView) islamicPlacesActivity.binding.rightEdge).onResume();
                // The map is stored on the activity before anything else uses it, since the
                // activity and other classes, such as the click listener's default camera move,
                // reach it through activity.map.
                islamicPlacesActivity.map = googleMap;
                googleMap.getUiSettings().setMapToolbarEnabled(false);
                // The activity itself receives plain map taps that hit no marker.
                islamicPlacesActivity.map.setOnMapClickListener(islamicPlacesActivity);
                // The ClusterManager is kept on the activity as placesRepository and read back a
                // few lines later as eventHandler; both names refer to this one instance.
                ClusterManager<IslamicPlace> mapEventHandler = new ClusterManager<>(islamicPlacesActivity, islamicPlacesActivity.map);
                islamicPlacesActivity.placesRepository = mapEventHandler;
                // The ClusterManager recomputes clusters when the camera settles, so markers
                // regroup after each pan or zoom ends.
                islamicPlacesActivity.map.setOnCameraIdleListener(mapEventHandler);
                // Marker taps and info windows both go through the ClusterManager's MarkerManager,
                // which passes each event on to the collection that owns the marker; this is what
                // lets the listeners and adapter set on the ClusterManager and its marker
                // collection below take effect.
                islamicPlacesActivity.map.setOnMarkerClickListener(mapEventHandler.getMarkerManager());
                islamicPlacesActivity.map.setInfoWindowAdapter(mapEventHandler.getMarkerManager());
                // Swap the default renderer for the custom one, detaching the old one first
                DownloadCallback downloadCallback = new DownloadCallback(islamicPlacesActivity, islamicPlacesActivity.map, mapEventHandler);
                // The old renderer's listeners and markers are dropped, the new one is added and
                // given the handler's listeners, and clustering runs again.
                mapEventHandler.setRenderer(downloadCallback);
                ClusterManager<IslamicPlace> eventHandler = islamicPlacesActivity.placesRepository;
                // A tap on a place goes to the holder, a tap on a cluster to the dispatcher; a
                // place's info window shows the place the holder selected.
                IslamicPlacesMapHolder islamicPlacesMapHolder = new IslamicPlacesMapHolder(islamicPlacesActivity, downloadCallback);
                eventHandler.setOnClusterItemClickListener(islamicPlacesMapHolder);
                eventHandler.setOnClusterClickListener(new ActionDispatcher(islamicPlacesActivity, 8));
                // The adapter is set on the ClusterManager's marker collection rather than on the
                // map; the MarkerManager installed as the map's adapter above forwards to it for
                // markers in that collection.
                eventHandler.getMarkerCollection().setInfoWindowAdapter(new IslamicPlacesInfoWindowAdapter(islamicPlacesActivity));
                // Rotation is switched off while zoom and scroll are switched on explicitly, so
                // the user can pan and zoom the places map but not turn it.
                islamicPlacesActivity.map.getUiSettings().setRotateGesturesEnabled(false);
                islamicPlacesActivity.map.getUiSettings().setZoomGesturesEnabled(true);
                islamicPlacesActivity.map.getUiSettings().setScrollGesturesEnabled(true);
                return;
            case 1:
                PolygonFragment polygonFragment = (PolygonFragment) this.target;
                ((MapView) polygonFragment.binding.delegate).onResume();
                polygonFragment.map = googleMap;
                // Padding is given in left, top, right, bottom order: 8 on both sides and 74 at
                // top and bottom, each passed through DimensionUtils.dpToPx with the fragment's
                // activity and truncated to int; the padding also shifts where the camera centres.
                googleMap.setPadding((int) DimensionUtils.dpToPx(polygonFragment.activity, 8.0f), (int) DimensionUtils.dpToPx(polygonFragment.activity, 74.0f), (int) DimensionUtils.dpToPx(polygonFragment.activity, 8.0f), (int) DimensionUtils.dpToPx(polygonFragment.activity, 74.0f));
                // Outline the regions as closed polylines
                GoogleMap googleMap2 = polygonFragment.map;
                // Each outline starts from ThumbTrackTinter.polylineOptions(true) and gets its
                // corners added in order; the map never closes a polyline, so the first corner is
                // repeated as the last point, as latLng5 repeats latLng, to draw the closing edge.
                PolylineOptions options = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng = new LatLng(3.1976d, 61.1895d);
                LatLng latLng2 = new LatLng(39.1232d, 60.9258d);
                LatLng latLng3 = new LatLng(40.0041d, 94.5879d);
                LatLng latLng4 = new LatLng(3.022d, 94.7637d);
                LatLng latLng5 = new LatLng(3.1976d, 61.1895d);
                // add appends its varargs in order, so swapping two corners would make the outline
                // cross itself.
                options.add(latLng, latLng2, latLng3, latLng4, latLng5);
                // The Polyline returned by addPolyline is not kept, so these outlines cannot be
                // removed one by one later, only by clearing the whole map.
                googleMap2.addPolyline(options);
                GoogleMap googleMap3 = polygonFragment.map;
                PolylineOptions options2 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng6 = new LatLng(-56.8105d, -165.5508d);
                LatLng latLng7 = new LatLng(75.1588d, -169.2422d);
                LatLng latLng8 = new LatLng(75.733d, -37.582d);
                LatLng latLng9 = new LatLng(-55.9344d, -29.1445d);
                LatLng latLng10 = new LatLng(-56.8105d, -165.5508d);
                options2.add(latLng6, latLng7, latLng8, latLng9, latLng10);
                googleMap3.addPolyline(options2);
                GoogleMap googleMap4 = polygonFragment.map;
                PolylineOptions options3 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng11 = new LatLng(7.7545d, 94.79d);
                LatLng latLng12 = new LatLng(-2.065d, 106.875d);
                LatLng latLng13 = new LatLng(-15.1146d, 116.4551d);
                LatLng latLng14 = new LatLng(-1.0107d, 88.3301d);
                LatLng latLng15 = new LatLng(7.7545d, 94.79d);
                options3.add(latLng11, latLng12, latLng13, latLng14, latLng15);
                googleMap4.addPolyline(options3);
                GoogleMap googleMap5 = polygonFragment.map;
                PolylineOptions options4 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng16 = new LatLng(-1.0986d, 103.7109d);
                LatLng latLng17 = new LatLng(10.0554d, 141.46d);
                LatLng latLng18 = new LatLng(-11.3508d, 140.8447d);
                LatLng latLng19 = new LatLng(-11.48d, 94.4385d);
                LatLng latLng20 = new LatLng(-1.0986d, 103.7109d);
                options4.add(latLng16, latLng17, latLng18, latLng19, latLng20);
                googleMap5.addPolyline(options4);
                GoogleMap googleMap6 = polygonFragment.map;
                PolylineOptions options5 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng21 = new LatLng(3.7327d, 107.4023d);
                LatLng latLng22 = new LatLng(-1.0986d, 112.478d);
                LatLng latLng23 = new LatLng(-5.266d, 111.2476d);
                LatLng latLng24 = new LatLng(1.0327d, 106.084d);
                LatLng latLng25 = new LatLng(3.7327d, 107.4023d);
                options5.add(latLng21, latLng22, latLng23, latLng24, latLng25);
                googleMap6.addPolyline(options5);
                GoogleMap googleMap7 = polygonFragment.map;
                PolylineOptions options6 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng26 = new LatLng(4.1382d, 117.9272d);
                LatLng latLng27 = new LatLng(4.2588d, 115.708d);
                LatLng latLng28 = new LatLng(1.7136d, 115.0488d);
                LatLng latLng29 = new LatLng(-0.2747d, 119.4543d);
                LatLng latLng30 = new LatLng(4.1382d, 117.9272d);
                options6.add(latLng26, latLng27, latLng28, latLng29, latLng30);
                googleMap7.addPolyline(options6);
                GoogleMap googleMap8 = polygonFragment.map;
                PolylineOptions options7 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng31 = new LatLng(6.7083d, 98.3057d);
                LatLng latLng32 = new LatLng(1.6477d, 102.074d);
                LatLng latLng33 = new LatLng(1.4391d, 104.5129d);
                LatLng latLng34 = new LatLng(6.8174d, 103.4253d);
                LatLng latLng35 = new LatLng(6.7083d, 98.3057d);
                options7.add(latLng31, latLng32, latLng33, latLng34, latLng35);
                googleMap8.addPolyline(options7);
                GoogleMap googleMap9 = polygonFragment.map;
                PolylineOptions options8 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng36 = new LatLng(1.2427d, 103.5063d);
                LatLng latLng37 = new LatLng(1.4645d, 103.7109d);
                LatLng latLng38 = new LatLng(1.4693d, 103.8538d);
                LatLng latLng39 = new LatLng(1.4267d, 103.9911d);
                LatLng latLng40 = new LatLng(1.45d, 104.0515d);
                LatLng latLng41 = new LatLng(1.3972d, 104.103d);
                LatLng latLng42 = new LatLng(1.3217d, 104.1119d);
                LatLng latLng43 = new LatLng(1.3237d, 104.3234d);
                LatLng latLng44 = new LatLng(1.9017d, 104.2877d);
                LatLng latLng45 = new LatLng(6.3808d, 102.5793d);
                LatLng latLng46 = new LatLng(4.1492d, 100.0854d);
                LatLng latLng47 = new LatLng(1.2427d, 103.5063d);
                // This outline has 11 distinct corners plus the repeated first corner, 12 points
                // in all.
                options8.add(latLng36, latLng37, latLng38, latLng39, latLng40, latLng41, latLng42, latLng43, latLng44, latLng45, latLng46, latLng47);
                googleMap9.addPolyline(options8);
                GoogleMap googleMap10 = polygonFragment.map;
                PolylineOptions options9 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng48 = new LatLng(2.3175d, 109.0283d);
                LatLng latLng49 = new LatLng(0.758d, 110.5334d);
                LatLng latLng50 = new LatLng(1.1205d, 112.9944d);
                LatLng latLng51 = new LatLng(1.483d, 114.7852d);
                LatLng latLng52 = new LatLng(4.204d, 115.9277d);
                LatLng latLng53 = new LatLng(3.93d, 118.2678d);
                LatLng latLng54 = new LatLng(5.9767d, 122.3657d);
                // The last two points are written inline; the final one equals latLng48, closing
                // this nine-point outline.
                options9.add(latLng48, latLng49, latLng50, latLng51, latLng52, latLng53, latLng54, new LatLng(8.9176d, 114.3677d), new LatLng(2.3175d, 109.0283d));
                googleMap10.addPolyline(options9);
                // From here outlines are built in one chained expression; add returns the same
                // PolylineOptions, so the result matches the step-by-step form above.
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(1.1755d, 103.483d), new LatLng(1.4802d, 103.7082d), new LatLng(1.4638d, 103.9368d), new LatLng(1.4391d, 104.0783d), new LatLng(1.1947d, 104.2287d), new LatLng(1.1755d, 103.483d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(42.196d, 26.9385d), new LatLng(41.5744d, 43.418d), new LatLng(37.5794d, 46.0107d), new LatLng(34.7416d, 22.6758d), new LatLng(42.196d, 26.9385d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(25.2248d, 56.6125d), new LatLng(22.543d, 55.0525d), new LatLng(22.9382d, 52.5586d), new LatLng(24.3771d, 51.394d), new LatLng(26.6475d, 56.6125d), new LatLng(25.2248d, 56.6125d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(42.8566d, -4.166d), new LatLng(49.5651d, -5.3086d), new LatLng(51.7651d, 6.8643d), new LatLng(42.3391d, 10.248d), new LatLng(42.8566d, -4.166d)));
                GoogleMap googleMap11 = polygonFragment.map;
                PolylineOptions options10 = ThumbTrackTinter.polylineOptions(true);
                LatLng latLng55 = new LatLng(34.3579d, -9.791d);
                LatLng latLng56 = new LatLng(76.4181d, -18.4922d);
                LatLng latLng57 = new LatLng(78.7798d, 160.4971d);
                LatLng latLng58 = new LatLng(37.4889d, 176.8886d);
                LatLng latLng59 = new LatLng(17.6273d, 115.1719d);
                LatLng latLng60 = new LatLng(28.0565d, 98.4727d);
                LatLng latLng61 = new LatLng(28.7214d, 85.0078d);
                LatLng latLng62 = new LatLng(37.7464d, 74.8125d);
                LatLng latLng63 = new LatLng(34.3579d, -9.791d);
                // Nine points, with latLng63 repeating latLng55 to close the loop.
                options10.add(latLng55, latLng56, latLng57, latLng58, latLng59, latLng60, latLng61, latLng62, latLng63);
                googleMap11.addPolyline(options10);
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(-44.1632d, 107.9649d), new LatLng(-19.5764d, 108.8438d), new LatLng(2.4427d, 152.6133d), new LatLng(-23.2575d, 179.3321d), new LatLng(-52.3164d, 179.5688d), new LatLng(-44.1632d, 107.9649d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(11.2129d, 44.666d), new LatLng(28.9524d, 33.0645d), new LatLng(29.2596d, 47.127d), new LatLng(21.6493d, 62.2441d), new LatLng(11.2129d, 44.666d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(-39.0414d, -22.1133d), new LatLng(36.5132d, -22.2891d), new LatLng(35.6609d, 30.7969d), new LatLng(-31.5935d, 68.2383d), new LatLng(-39.0414d, -22.1133d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(29.4358d, 34.9014d), new LatLng(36.01d, 34.4619d), new LatLng(37.0341d, 44.877d), new LatLng(29.9321d, 48.5244d), new LatLng(29.4358d, 34.9014d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(-48.5282d, 89.6836d), new LatLng(22.0082d, 91.6172d), new LatLng(20.2045d, 177.2227d), new LatLng(-48.8763d, 179.8594d), new LatLng(-48.5282d, 89.6836d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(29.0293d, 49.4121d), new LatLng(39.5989d, 44.4024d), new LatLng(37.7464d, 60.4863d), new LatLng(24.7987d, 61.9805d), new LatLng(29.0293d, 49.4121d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(42.8566d, -4.166d), new LatLng(49.5651d, -5.3086d), new LatLng(51.7651d, 6.8643d), new LatLng(42.3391d, 10.248d), new LatLng(42.8566d, -4.166d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(16.012d, 52.8047d), new LatLng(26.3801d, 50.2778d), new LatLng(26.4194d, 56.562d), new LatLng(19.4231d, 63.4175d), new LatLng(16.012d, 52.8047d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(35.1019d, -1.7578d), new LatLng(27.3718d, -9.5801d), new LatLng(19.2282d, 3.5156d), new LatLng(23.6445d, 12.3047d), new LatLng(38.2727d, 6.5039d), new LatLng(35.1019d, -1.7578d)));
                polygonFragment.map.addPolyline(ThumbTrackTinter.polylineOptions(true).add(new LatLng(37.7186d, 5.7349d), new LatLng(29.5161d, 9.3384d), new LatLng(33.5963d, 12.4146d), new LatLng(38.5997d, 11.3159d), new LatLng(37.7186d, 5.7349d)));
                // The single marker sits at this fixed coordinate; its icon is a bitmap decoded
                // from the drawable that DrawableUtils.drawableId finds under the name ic_loc.
                LatLng latLng64 = new LatLng(29.36972d, 47.97833d);
                // An anchor of (0.5, 0.8) puts the point halfway across and 80% of the way down
                // the icon on the coordinate, so the icon stands above it.
                polygonFragment.map.addMarker(new MarkerOptions().anchor(0.5f, 0.8f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(polygonFragment.activity.getApplicationContext().getResources(), DrawableUtils.drawableId(polygonFragment.activity, "ic_loc")))).position(latLng64));
                // zoomTo changes only the zoom, animating to level 5 around the current camera
                // target; it does not move the camera to the marker or to any outline.
                polygonFragment.map.animateCamera(CameraUpdateFactory.zoomTo(5.0f));
                polygonFragment.map.getUiSettings().setMapToolbarEnabled(false);
                return;
            default:
                QiblaDirectionActivity qiblaDirectionActivity = (QiblaDirectionActivity) this.target;
                // Same pattern again: resume the MapView, then store the map on the activity
                // before the calls below.
                qiblaDirectionActivity.binding.mapView.onResume();
                qiblaDirectionActivity.googleMap = googleMap;
                // Top padding adds the bar height and bottom padding adds bottomPadding, each plus
                // margin. For example, margin 24, bar 168 and offset 300 give top 192 and
                // bottom 324. A bar that has not been laid out yet reads height 0.
                googleMap.setPadding(qiblaDirectionActivity.margin, qiblaDirectionActivity.binding.header.getHeight() + qiblaDirectionActivity.margin, qiblaDirectionActivity.margin, qiblaDirectionActivity.bottomPadding + qiblaDirectionActivity.margin);
                // Scroll, zoom and rotate gestures are turned off, so the user cannot pan, zoom or
                // turn this map.
                qiblaDirectionActivity.googleMap.getUiSettings().setMapToolbarEnabled(false);
                qiblaDirectionActivity.googleMap.getUiSettings().setRotateGesturesEnabled(false);
                qiblaDirectionActivity.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                qiblaDirectionActivity.googleMap.getUiSettings().setScrollGesturesEnabled(false);
                // Called after the map is stored and padded, so whatever it draws or frames sees
                // this map and this padding.
                qiblaDirectionActivity.showQiblaOnMap();
                // The observer is registered with the activity as its lifecycle owner, and only
                // now, once the map exists, so updates it handles arrive after the map is set.
                qiblaDirectionActivity.networkViewModel.observe(qiblaDirectionActivity, new ActivityDataObserver(qiblaDirectionActivity, 6));
                return;
        }
    }
}
