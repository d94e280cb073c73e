/*
 * Declares a Retrofit endpoint that POSTs an installation request body and emits the unparsed HTTP
 * response, status included, through an RxJava Observable.
 */
package app.network;

import model.AppInstallationRequest;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Retrofit builds the implementation at runtime, and the Observable return type only works if an
 * RxJava 3 call adapter is registered on that Retrofit instance.
 */
public interface AppInstallationApi {
    /**
     * Single call to the add_app_installation_info path, taking an AppInstallationRequest.
     */
    @POST("add_app_installation_info")
    Observable<Response<ResponseBody>> addAppInstallationInfo(
            @Body AppInstallationRequest appInstallationRequest
    );
}
