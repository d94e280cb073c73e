package com.selsavel.android.muslimandquranpro.data.remote.google;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a successful response body to the LiveData, or null when the call fails.
 */
public final class LiveDataCallback implements Callback {
  public final int kind;
  public final MutableLiveData liveData;

  public LiveDataCallback(MutableLiveData liveData, int kind) {
    this.kind = kind;
    this.liveData = liveData;
  }

  /**
   * Both kind branches behave alike: response.b goes to liveData when response.a.k() holds,
   * otherwise null.
   */
  @Override public final void onResponse(Call call, Response response) {
    switch (kind) {
      case 0:
        if (response.a.k()) {
          liveData.h(response.b);
        } else {
          liveData.h(null);
        }
        break;
      default:
        if (response.a.k()) {
          liveData.h(response.b);
        } else {
          liveData.h(null);
        }
        break;
    }
  }

  /**
   * A cancelled call posts nothing, so a request replaced by a newer one leaves its LiveData
   * without a value.
   */
  @Override public final void onFailure(Call call, Throwable t) {
    switch (kind) {
      case 0:
        if (!call.isCanceled()) {
          liveData.h(null);
        }
        break;
      default:
        if (!call.isCanceled()) {
          liveData.h(null);
        }
        break;
    }
  }
}
