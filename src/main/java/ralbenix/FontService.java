package ralbenix;

import http.BackClickListener;
import http.GetRequest;
import http.UrlParam;

import okhttp3.o0_2;

import retrofit2.d_2;

public interface FontService {
    /**
     * The file name is a relative part resolved against FontClient's base address.
     */
    @GetRequest
    @BackClickListener
    d_2<o0_2> fetchFont(@UrlParam String file);
}
