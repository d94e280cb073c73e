package api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * The content service that TaggedAdapter's kind 3 creates on ApiClient's Retrofit. A tajweed
 * video is fetched by its name, relative to the base URL, as ImageService fetches an image; the
 * body is streamed to the cache by AudioDownloadCallback.
 */
public interface ApiService {
    @Streaming
    @GET("{video}")
    Call<ResponseBody> downloadVideo(@Path("video") String video);
}
