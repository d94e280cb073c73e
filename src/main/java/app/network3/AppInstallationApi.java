package app.network3;

import model.AppInstallationRequest;

import fm.c_2;

import hp.a_2;
import hp.o_2;

import okhttp3.o0_2;

import retrofit2.n0;

public interface AppInstallationApi {
    /**
     * Single call to the add_app_installation_info path, taking an AppInstallationRequest.
     */
    @o_2("add_app_installation_info")
    c_2<n0<o0_2>> addAppInstallationInfo(
            @a_2 AppInstallationRequest appInstallationRequest
    );
}
