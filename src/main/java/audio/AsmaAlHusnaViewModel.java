package audio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import network.ApiService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Downloads the recordings of the Asma al-Husna and of the baby names. A download gives its body
 * to the returned LiveData once it arrives, or null when it fails; a new download or a cancel
 * stops the one before it.
 */
public class AsmaAlHusnaViewModel extends ViewModel {
    public ApiService service;
    public Call<ResponseBody> currentCall;

    // Each download names its whole address, so the base address is never used.
    public final void initialize() {
        service = new Retrofit.Builder().baseUrl("https://localhost/").build().create(ApiService.class);
    }

    public final LiveData<ResponseBody> downloadAudio(String url) {
        cancelDownload();
        MutableLiveData<ResponseBody> result = new MutableLiveData<>();
        currentCall = service.fetch(url);
        currentCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Posted: Retrofit calls back on the main thread only where it runs on Android.
                result.postValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!call.isCanceled()) {
                    result.postValue(null);
                }
            }
        });
        return result;
    }

    /** The zakat screen's gold and silver price requests. */
    public final LiveData<ResponseBody> fetchPrice(String url) {
        return downloadAudio(url);
    }

    public final LiveData<ResponseBody> load(String url) {
        return downloadAudio(url);
    }

    public final LiveData<ResponseBody> fetchAudio(String url) {
        return downloadAudio(url);
    }

    public final LiveData<ResponseBody> loadAudio(String url) {
        return downloadAudio(url);
    }

    public final void cancelDownload() {
        if (currentCall != null) {
            currentCall.cancel();
            currentCall = null;
        }
    }

    public final void stop() {
        cancelDownload();
    }

    public final void clear() {
        cancelDownload();
    }

    public final void clearDownloads() {
        cancelDownload();
    }

    public final void reset() {
        cancelDownload();
    }

    @Override
    protected void onCleared() {
        cancelDownload();
    }
}
