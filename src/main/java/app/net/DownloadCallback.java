package app.net;

import retrofit2.Call;

/**
 * Holds the chapter service built on the shared Retrofit instance, and the one chapter call that
 * is pending, if any.
 */
public final class DownloadCallback {
    public final Object owner;

    public DownloadCallback() {
        this.owner = ApiClient.retrofit.create(ChapterApi.class);
    }

    public DownloadCallback(Object target) {
        this.owner = target;
    }

    public static DownloadCallback instance;
    public static Call pendingCall;
}
