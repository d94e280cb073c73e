package app.network3;

import model.AppInstallationRequest;

import fm.c_2;

import hp.a_2;
import hp.o_2;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface AppInstallationApi {
    /**
     * Single call to the add_app_installation_info path, taking an AppInstallationRequest.
     */
    @o_2("add_app_installation_info")
    c_2<Response<ResponseBody>> addAppInstallationInfo(
            @a_2 AppInstallationRequest appInstallationRequest
    );
}
