package network;

import retrofit2.Retrofit;

/** The shared Retrofit instance of the backend, built on first use. */
public final class RetrofitClient {
    public static Retrofit instance;

    private RetrofitClient() {
    }
}
