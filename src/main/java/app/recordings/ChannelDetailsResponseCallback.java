/*
 * Observes network responses for the channel details screen and copies the JSON into fields on the
 * activity. Index 0 handles the channel details reply. It stores the items array and the first
 * description, then starts the live search, or binds a not-live state when there are no items, no
 * body or a parse error. Any other index handles the live search reply: it copies the first item's
 * video id, high thumbnail URL and title, sets isLive and binds the state. With no items it
 * retries once on the second channel id. Every path ends in either bindChannelState or
 * loadLiveSearch.
 */
package app.recordings;

import androidx.lifecycle.Observer;

import core.HomeUtils;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaChannelDetailsActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelDetailsResponseCallback implements Observer {
    public final int action;
    public final IslamicMediaChannelDetailsActivity activity;

    public ChannelDetailsResponseCallback(IslamicMediaChannelDetailsActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0:
                ResponseBody response = (ResponseBody) obj;
                // unused static read
                int detailsType = IslamicMediaChannelDetailsActivity.DEFAULT_VALUE;
                if (response != null) {
                    try {
                        // string() reads the whole body. An IOException here, malformed JSON or a
                        // missing "items" key all land in the catch below.
                        String responseBody = response.string();
                        activity.jsonArray = new JSONObject(responseBody).getJSONArray("items");
                        if (activity.jsonArray.length() < 1) {
                            activity.isLive = false;
                            activity.bindChannelState();
                            return;
                        } else {
                            // Only the first item's description is read. This path leaves
                            // showing the content to the live search that follows.
                            activity.aboutText = ((JSONObject) activity.jsonArray.get(0)).getJSONObject("snippet").getString("description");
                            activity.loadLiveSearch();
                            return;
                        }
                    } catch (IOException | JSONException e) {
                        // A read or parse failure still binds the screen, but unlike the live
                        // search branch it shows no error dialog.
                        activity.bindChannelState();
                        return;
                    }
                }
                // A null body skips parsing and binds the current state.
                activity.bindChannelState();
                return;
            default:
                ResponseBody response2 = (ResponseBody) obj;
                int videoType = IslamicMediaChannelDetailsActivity.DEFAULT_VALUE;
                if (response2 != null) {
                    try {
                        JSONArray items = new JSONObject(response2.string()).getJSONArray("items");
                        if (items.length() < 1) {
                            // falls back to the second channel id once before giving up
                            if (activity.channelData.getChannelID().size() <= 1 || activity.channelId == activity.channelData.getChannelID().get(1)) {
                                activity.isLive = false;
                                activity.bindChannelState();
                                return;
                            } else {
                                // With channel ids [A, B], an empty reply for A sets channelId to
                                // B and searches again. If B is empty too, the check above sees
                                // channelId equal to get(1) and stops with isLive false.
                                activity.channelId = activity.channelData.getChannelID().get(1);
                                activity.loadLiveSearch();
                                return;
                            }
                        }
                        // Only the first item is used. A missing nested key, such as
                        // thumbnails.high, throws JSONException and leads to the error dialog.
                        JSONObject item = (JSONObject) items.get(0);
                        activity.videoId = item.getJSONObject("id").getString("videoId");
                        activity.imageUrl = item.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                        activity.channelName = item.getJSONObject("snippet").getString("title");
                        // A true isLive is what lets the play tap in ChannelDetailsClickListener
                        // open the player.
                        activity.isLive = true;
                        activity.bindChannelState();
                        return;
                    } catch (IOException | JSONException e) {
                        // Parse errors here show an error dialog before binding, unlike in the
                        // details branch.
                        HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);
                        activity.bindChannelState();
                        return;
                    }
                }
                HomeUtils.showDialogAlert(activity, activity.getString(R.string.error_message), null);
                activity.bindChannelState();
                return;
        }
    }
}
