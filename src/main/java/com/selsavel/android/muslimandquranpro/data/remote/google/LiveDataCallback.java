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
   * Both kind branches behave alike: the body goes to liveData when the response is successful,
   * otherwise null.
   */
  @Override public final void onResponse(Call call, Response response) {
    switch (kind) {
      case 0:
        if (response.isSuccessful()) {
          liveData.postValue(response.body());
        } else {
          liveData.postValue(null);
        }
        break;
      default:
        if (response.isSuccessful()) {
          liveData.postValue(response.body());
        } else {
          liveData.postValue(null);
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
          liveData.postValue(null);
        }
        break;
      default:
        if (!call.isCanceled()) {
          liveData.postValue(null);
        }
        break;
    }
  }
}
