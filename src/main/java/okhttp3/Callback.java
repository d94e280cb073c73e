/*
 * Receives the outcome of an okhttp3 Call: onFailure with the IOException, or onResponse with the
 * Response.
 */
package okhttp3;

import java.io.IOException;

public interface Callback {
    void onFailure(Call call, IOException iOException);

    void onResponse(Call call, Response response);
}
