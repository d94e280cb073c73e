package app.bridge;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import app.media.DimensionUtils;

import com.google.android.gms.maps.model.LatLng;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.db.hadith.HadithDatabase;
import com.selsavel.android.muslimandquranpro.ui.home.CardsController;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.Home4Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;
import com.selsavel.android.muslimandquranpro.ui.home.PlaceImageObserver;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionStep;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.DirectionsListener;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One holder with several roles, chosen by kind and constructor: 0 the Kitab DAO of the hadith
 * database (value and database are the HadithDatabase_Impl), 1 the display metrics of the image
 * memory size calculation, 3 a Retrofit callback posting the body (null on failure) to the
 * MutableLiveData in value, 5 the widget theme sheet picked in a colour list, 8 the route of the
 * Home1 place card (value is the PlaceImageObserver), 9 the Ramadan card's refresh of Home4; the
 * Application constructor is the hadith reference repository, the view constructor the baby names
 * sheet's binding.
 */
public final class ApplicationHolder implements HomeRefreshListener, DirectionsListener, Callback {
    public final int kind;
    public final Object value;
    public final Object database;
    public Context context;
    public Object dao;
    public View root;
    public View fragmentContainer;

    public ApplicationHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
        this.database = kind == 0 ? value : null;
    }

    public ApplicationHolder(Application application) {
        this(application, -1);
        context = application;
        dao = HadithDatabase.getInstance(application).getReferenceDao();
    }

    public ApplicationHolder(View root, FrameLayout fragmentContainer) {
        this(root, -2);
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    /** The reference DAO of the repository role, as BookActivity names it. */
    public Object getBookmarkState() {
        return dao;
    }

    /** The Kitab DAO's database, as Kotlin callers name it. */
    public Object getDb() {
        return database;
    }

    @Override
    public void refresh() {
        ((Home4Activity) value).schedulePrayerRefresh();
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        if (!call.isCanceled()) {
            ((MutableLiveData) value).postValue(null);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ((MutableLiveData) value).postValue(response.isSuccessful() ? (ResponseBody) response.body() : null);
    }

    // Builds the static map image of the route to the place for the place card
    @Override
    public void onPolylineParsed(ArrayList<LatLng> polyline) {
        // An empty route leaves the card unchanged.
        if (polyline.size() > 0) {
            StringBuilder path = new StringBuilder(polyline.get(0).latitude + "," + polyline.get(0).longitude);
            for (int i = 1; i < polyline.size(); i++) {
                path.append("|").append(polyline.get(i).latitude).append(",").append(polyline.get(i).longitude);
            }
            PlaceImageObserver observer = (PlaceImageObserver) value;
            Home1Activity activity = (Home1Activity) observer.activity;
            IslamicPlace place = observer.place;
            String size = (Math.round(DimensionUtils.pxToDp(activity, activity.getResources().getDisplayMetrics().widthPixels)) - 32) + "x351";
            String mapUrl = "https://maps.googleapis.com/maps/api/staticmap?size=" + size
                    + "&scale=2&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacescurrentlocation.png|"
                    + observer.origin.latitude + "," + observer.origin.longitude
                    + "&markers=anchor:center|icon:https://cdn.placesicons.example/islamicplaces/islamicplacesmosque74_55.png|"
                    + place.getLat() + "," + place.getLng() + "&path=color:0x1a1a1aff|weight:4|" + path
                    + "&key=" + activity.getString(R.string.google_map_api_key);
            CardsController adapter = activity.cardAdapter;
            adapter.placeImageUrl = mapUrl;
            adapter.notifyItemChanged(adapter.itemTypes.indexOf(9));
        }
    }

    @Override
    public void onStepsParsed(ArrayList<DirectionStep> steps) {
    }

    // The route's distance shows on the place card in place of its loading animation
    @Override
    public void onDistanceParsed(String distance) {
        CardsController adapter = ((Home1Activity) ((PlaceImageObserver) value).activity).cardAdapter;
        adapter.placeName = distance;
        adapter.notifyItemChanged(adapter.itemTypes.indexOf(9));
    }
}
