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

/**
 * Index 0 handles the channel details reply. Any other index handles the latest-video reply.
 */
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
                int detailsType = IslamicMediaChannelDetailsActivity.TYPE;
                // A null body still shows the content, without a description.
                if (response != null) {
                    try {
                        // string() reads the whole body and closes it, so the text is kept in
                        // responseBody.
                        activity.responseBody = response.string();
                        activity.itemsArray = new JSONObject(activity.responseBody).getJSONArray("items");
                        // An empty items array means the channel has no video.
                        if (activity.itemsArray.length() < 1) {
                            activity.hasVideo = false;
                            activity.showContent();
                            return;
                        } else {
                            // Only the first item's description is read. This path leaves
                            // showContent to onDescriptionLoaded.
                            activity.description = ((JSONObject) activity.itemsArray.get(0)).getJSONObject("snippet").getString("description");
                            activity.onDescriptionLoaded();
                            return;
                        }
                    } catch (IOException | JSONException e) {
                        activity.showContent();
                        return;
                    }
                }
                activity.showContent();
                return;
            default:
                ResponseBody response2 = (ResponseBody) obj;
                int videoType = IslamicMediaChannelDetailsActivity.TYPE;
                if (response2 != null) {
                    try {
                        JSONArray items = new JSONObject(response2.string()).getJSONArray("items");
                        if (items.length() < 1) {
                            // falls back to the second channel id once before giving up
                            if (activity.channelSource.getChannelID().size() <= 1 || activity.channelId == activity.channelSource.getChannelID().get(1)) {
                                activity.hasVideo = false;
                                activity.showContent();
                                return;
                            } else {
                                // The search reruns with the second id, and showContent is not
                                // called on this path.
                                activity.channelId = (String) activity.channelSource.getChannelID().get(1);
                                activity.loadLatestVideo();
                                return;
                            }
                        }
                        // id.videoId and snippet.thumbnails.high.url must both exist. A missing
                        // key throws and ends in the error dialog.
                        JSONObject item = (JSONObject) items.get(0);
                        activity.videoId = item.getJSONObject("id").getString("videoId");
                        activity.thumbnailUrl = item.getJSONObject("snippet").getJSONObject("thumbnails").getJSONObject("high").getString("url");
                        activity.videoTitle = item.getJSONObject("snippet").getString("title");
                        activity.hasVideo = true;
                        activity.showContent();
                        return;
                    } catch (IOException | JSONException e) {
                        // Unlike index 0, failures here show an error dialog before the content.
                        HomeUtils.showDialogAlert(activity.context, activity.getString(R.string.error_message), null);
                        activity.showContent();
                        return;
                    }
                }
                HomeUtils.showDialogAlert(activity.context, activity.getString(R.string.error_message), null);
                activity.showContent();
                return;
        }
    }
}
