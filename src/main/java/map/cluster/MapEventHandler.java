/*
 * Reacts to Google Map camera-idle, marker-click and info-window-click events, and reclusters only
 * when the zoom level changes. The constructor wires a MarkerListener to the map, two ClusterCache
 * instances over that listener, a ClusterRenderer and a ClusterAlgorithm configured with a
 * ClusterPolicy over a ClusterStore. It then creates the first ContentTask and calls the
 * renderer's setManagerListeners. onCameraIdle forwards the event to the renderer when it also
 * listens for camera idle, then calls refreshClusters on the first event or on a zoom change.
 * Marker and info-window clicks are passed straight to markerListener.
 */
package map.cluster;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.task.ContentTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesMapHolder;
import com.selsavel.android.muslimandquranpro.ui.tajweed.UiTaskRunnable;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import map.algorithm.ClusterAlgorithm;
import map.algorithm.ClusterPolicy;
import map.algorithm.ClusterStore;


import map.listener.MapsCameraListener;

import map.marker.ClusterCache;
import map.marker.MarkerListener;

public final class MapEventHandler implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Camera position at the last reclustering; it stays null until the first idle event, so that
     * event always triggers a refresh.
     */
    public CameraPosition lastCameraPosition;
    public ContentTask clusterTask;

    public MapsCameraListener cameraListener;

    public final ClusterCache clusterCache;
    public final ClusterCache clusterManager;
    public final ClusterAlgorithm clusterer;
    public final GoogleMap map;
    public final MarkerListener markerListener;

    /**
     * The write lock makes the cancel-and-replace of clusterTask in refreshClusters happen as one
     * step.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public IslamicPlacesMapHolder placesPanel;

    public ClusterRenderer clusterRenderer;


    public MapEventHandler(final Context context, final GoogleMap map) {

        MarkerListener emptyHolder = new MarkerListener();
        new HashMap<>();
        emptyHolder.collections = new HashMap<>();
        emptyHolder.map = map;
        // The holder's collections and map are assigned before this post, and the runnable runs
        // later on the main thread.
        new Handler(Looper.getMainLooper()).post(new UiTaskRunnable(emptyHolder, 27));
        this.map = map;
        this.markerListener = emptyHolder;
        this.clusterCache = new ClusterCache(markerListener);
        this.clusterManager = new ClusterCache(markerListener);

        this.clusterRenderer = new ClusterRenderer(context, map, this);


        final ClusterStore regionFactory = new ClusterStore();
        final ClusterPolicy mStrategy = new ClusterPolicy(regionFactory);

        ClusterAlgorithm clust=new ClusterAlgorithm(9);



        clust.policy = mStrategy;

        this.clusterer=clust;

        this.clusterTask = new ContentTask(this);

        // setManagerListeners is called last, after every field, including clusterTask, has been
        // assigned.
        clusterRenderer.setManagerListeners();


    }



    public void refreshClusters() {
        lock.writeLock().lock();
        try {
            // cancel(true) may interrupt the running task, and a fresh ContentTask is needed
            // because an AsyncTask instance can execute only once.
            clusterTask.cancel(true);
            clusterTask = new ContentTask(this);
            // The thread pool executor lets the task run alongside other AsyncTasks instead of
            // queueing on the serial default; the current zoom is its only parameter.
            clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Float[]{map.getCameraPosition().zoom});
        } finally {
            lock.writeLock().unlock();
        }
    }


    @Override
    public void onCameraIdle() {

        ClusterRenderer renderer = this.clusterRenderer;
        if (renderer instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) renderer).onCameraIdle();
        }




        final CameraPosition position = map.getCameraPosition();

        // The float comparison is exact, so panning at the same zoom never reclusters, while any
        // zoom change such as 12.0 to 12.5 does.
        if (lastCameraPosition==null||lastCameraPosition.zoom != position.zoom) {
            lastCameraPosition = map.getCameraPosition();
            refreshClusters();
        }



}

    @Override
    public boolean onMarkerClick(final Marker marker) {
        return markerListener.onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(final Marker marker) {
        markerListener.onInfoWindowClick(marker);
    }



}
