package app.translation;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import com.selsavel.android.muslimandquranpro.AppComponent;
import com.selsavel.android.muslimandquranpro.ui.home.Home1Activity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeRefreshListener;

import javax.inject.Provider;

import network.ApiClient;
import network.api.ApiService;
import retrofit2.Call;

/**
 * One short class with several roles, picked by the constructor and kind: the application
 * component's provider (kind 6, BaseApplication's Lazy builds the component from it once), the
 * prayer repository's holder (the prayer view model's), the audio search service (kind 28, with the
 * one call in flight in cachedCall), the translation download progress (getInstance's liveData),
 * Home1Activity's Ramadan countdown refresh (kind 7) and the calculation method list's click
 * handler (its fragment).
 */
public class ComponentHolder implements Provider<Object>, HomeRefreshListener {
    public static ComponentHolder secondInstance;
    public static Call cachedCall;
    private static ComponentHolder instance;

    public final int kind;
    public Object target;
    public Object prayerRepository;
    public Object api;
    public Object fragment;
    public final MutableLiveData liveData = new MutableLiveData();

    /** The shared holder of the translation downloads' progress, made on first use. */
    public static synchronized ComponentHolder getInstance() {
        if (instance == null) {
            instance = new ComponentHolder(0);
        }
        return instance;
    }

    public ComponentHolder(int kind) {
        this.kind = kind;
        if (kind == 28) {
            api = ApiClient.retrofit.create(ApiService.class);
        }
    }

    public ComponentHolder(Application application, int kind) {
        this.kind = kind;
        this.target = application;
    }

    public ComponentHolder(Object prayerRepository) {
        this.kind = 2;
        this.prayerRepository = prayerRepository;
    }

    public ComponentHolder(Home1Activity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public ComponentHolder(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** Kind 6: the application's component, made for the application this holder was given. */
    @Override
    public Object get() {
        return new AppComponent((Application) target);
    }

    /** Kind 7: the suhoor or iftar countdown has ended; the home screen checks the prayers again. */
    @Override
    public void refresh() {
        ((Home1Activity) target).scheduleNextPrayerCheck();
    }
}
