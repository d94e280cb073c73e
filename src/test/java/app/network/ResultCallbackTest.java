/*
 * Checks that ResultCallback of kind 0 puts a successful response's body into its LiveData, and
 * null for an error response.
 */
package app.network;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.lifecycle.MutableLiveData;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    @Test
    public void placesFetchPostsTheBodyOfASuccessOnlyAndNullOtherwise() {
        // As ContentViewModel.loadItems enqueues it on the raw Foursquare places call.
        MutableLiveData<Object> result = new MutableLiveData<>();
        // The same LiveData receives every result, so the second call's null replaces the first
        // call's body.
        ResultCallback callback = new ResultCallback(result, 0);
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), "{\"venues\":[]}");

        // The Call argument is null; the result shows this path completes without it. The value is
        // set before onResponse returns.
        callback.onResponse(null, Response.success(body));
        assertSame(body, result.getValue());

        // A 404 with its own body still yields null, not the error body.
        callback.onResponse(null, Response.error(404, ResponseBody.create(MediaType.parse("text/plain"), "gone")));
        assertNull(result.getValue());
    }
}
