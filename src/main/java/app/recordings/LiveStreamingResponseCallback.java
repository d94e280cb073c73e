/*
 * Updates the live streaming cards from search responses and chains the next check. Index 0
 * handles channel one: a non-empty items array tints the card green and shows the first item's
 * title, an empty one clears the tint, and every path then calls loadMeccaLive. Index 1 handles
 * channel two: a live item updates the card and stops there, otherwise it calls loadMedinaLive.
 * Any other index also writes channel two's card but calls nothing further, so it ends the chain.
 */
package app.recordings;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.LiveStreamingFragment;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LiveStreamingResponseCallback implements Observer {
    public final int action;
    public final LiveStreamingFragment fragment;

    public LiveStreamingResponseCallback(LiveStreamingFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The index fixed at construction picks which card, and which follow-up call, applies.
        switch (this.action) {
            case 0:
                ResponseBody response = (ResponseBody) obj;
                LiveStreamingFragment fragment = this.fragment;
                if (response != null) {
                    try {
                        // string() consumes the whole body. Read failures and JSON without an
                        // "items" array go to the catch.
                        JSONArray items = new JSONObject(response.string()).getJSONArray("items");
                        // No items clears the green tint. Either way, loadMeccaLive runs
                        // afterwards.
                        if (items.length() < 1) {
                            ((View) fragment.binding.channelOneCard).setBackgroundTintList(null);
                        } else {
                            // Green marks the card as live, and the text shown is the title in the
                            // first item's snippet.
                            fragment.binding.channelOneCard.setBackgroundTintList(ColorStateList.valueOf(fragment.attachedContext.getColor(R.color.green)));
                            String title = items.getJSONObject(0).getJSONObject("snippet").getString("title");
                            ((TextView) fragment.binding.channelOneTitle).setText(title);
                        }
                        fragment.loadMeccaLive();
                        return;
                    } catch (IOException | JSONException e) {
                        // Read or parse errors still call loadMeccaLive before logging.
                        fragment.loadMeccaLive();
                        e.printStackTrace();
                        return;
                    }
                }
                // A null body also continues the chain, so the channel two check runs whatever
                // happened here.
                fragment.loadMeccaLive();
                return;
            case 1:
                ResponseBody response2 = (ResponseBody) obj;
                LiveStreamingFragment fragment2 = this.fragment;
                if (response2 != null) {
                    try {
                        JSONArray items2 = new JSONObject(response2.string()).getJSONArray("items");
                        // With a live item, this returns right after setting the title.
                        // loadMedinaLive runs only when there is no item, an error or a null
                        // body.
                        if (items2.length() > 0) {
                            // Same tint and title update as for channel one, applied to channel
                            // two's views.
                            fragment2.binding.channelTwoCard.setBackgroundTintList(ColorStateList.valueOf(fragment2.attachedContext.getColor(R.color.green)));
                            String title2 = items2.getJSONObject(0).getJSONObject("snippet").getString("title");
                            ((TextView) fragment2.binding.channelTwoTitle).setText(title2);
                            return;
                        }
                        // Nothing was live in this reply, so the channel two lookup continues
                        // through loadMedinaLive.
                        fragment2.loadMedinaLive();
                        return;
                    } catch (IOException | JSONException e) {
                        // Read and parse errors take the same fallback, without logging.
                        fragment2.loadMedinaLive();
                        return;
                    }
                }
                fragment2.loadMedinaLive();
                return;
            // The default case only changes the card. It never calls loadMedinaLive, clears the
            // tint when empty, and ignores null bodies and errors silently.
            default:
                ResponseBody response3 = (ResponseBody) obj;
                LiveStreamingFragment fragment3 = this.fragment;
                if (response3 != null) {
                    try {
                        JSONArray items3 = new JSONObject(response3.string()).getJSONArray("items");
                        // Only the first item is read, even when several are returned.
                        if (items3.length() > 0) {
                            fragment3.binding.channelTwoCard.setBackgroundTintList(ColorStateList.valueOf(fragment3.attachedContext.getColor(R.color.green)));
                            String title3 = items3.getJSONObject(0).getJSONObject("snippet").getString("title");
                            ((TextView) fragment3.binding.channelTwoTitle).setText(title3);
                            return;
                        }
                        ((View) fragment3.binding.channelTwoCard).setBackgroundTintList(null);
                        return;
                    } catch (IOException | JSONException e) {
                        // Errors leave the card exactly as it was.
                        return;
                    }
                }
                return;
        }
    }
}
