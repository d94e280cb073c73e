package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * Views of the Islamic media screen: its root, back button, page container, toolbar and title,
 * and the three tabs (radio, live streaming, recordings).
 */
public final class CacheRequest {
    public final View root;
    public final View actionBack;
    public final View placeHolder;
    public final View toolbar;
    public final View toolbarTitle;
    public final TextView tvIslamicRadio;
    public final TextView tvLiveStreaming;
    public final TextView tvRecordings;

    public CacheRequest(View root, View actionBack, View placeHolder, View toolbar, View toolbarTitle,
            TextView tvIslamicRadio, TextView tvLiveStreaming, TextView tvRecordings) {
        this.root = root;
        this.actionBack = actionBack;
        this.placeHolder = placeHolder;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvIslamicRadio = tvIslamicRadio;
        this.tvLiveStreaming = tvLiveStreaming;
        this.tvRecordings = tvRecordings;
    }
}
