package network.api;

import factory.ServiceFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ServiceLocator {

    /**
     * One static instance shared by all callers, produced by ServiceFactory with mode 4.
     */
    public static final Lazy lazyService = LazyKt.lazy(new ServiceFactory(4));

    /** The suspend lookups of the location and prayer-time steps, on the shared client. */
    public static final Lazy<UrlService> mainApi =
            LazyKt.lazy(() -> RetrofitClient.retrofit.create(UrlService.class));
    public static final UrlService geoCodeApi = mainApi.getValue();
    public static final UrlService prayerService = mainApi.getValue();

}
