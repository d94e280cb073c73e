package network;

import hp.GetRequest;
import hp.UrlParam;
import okhttp3.o0_2;
import retrofit2.d_2;

public interface ApiService {

    @GetRequest
    public d_2<o0_2> fetch(@UrlParam String url);

}
