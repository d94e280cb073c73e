package factory;

import kotlin.jvm.functions.Function0;

import network.api.RemoteService;
import network.api.RetrofitClient;

/** Makes the remote service on first use, from the shared Retrofit client. */
public final class ServiceFactory implements Function0<Object> {
    public final int mode;

    public ServiceFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        return RetrofitClient.retrofit.create(RemoteService.class);
    }
}
