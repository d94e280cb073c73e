package sqlite;

import app.api.ApiClient;
import app.api.IslamicMediaService;

import kotlin.jvm.functions.Function0;

/** Makes the Islamic media service on first use, from the shared Retrofit client. */
public final class AnimationEndListener implements Function0<IslamicMediaService> {
    public final int mode;

    public AnimationEndListener(int mode) {
        this.mode = mode;
    }

    @Override
    public IslamicMediaService invoke() {
        return ApiClient.retrofit.create(IslamicMediaService.class);
    }
}
