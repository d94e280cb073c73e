package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.selsavel.android.muslimandquranpro.R;

/**
 * Views of activity_islamic_media_channel_details, the Islamic media channel page: the channel's
 * icon and name, the "connecting" and "offline" states, the live picture and the about text.
 * webView holds the channel name and previousContainer the connecting message, the names the
 * screen reads them under.
 */
public final class ChannelDetailsBinding {
    public final View root;
    public final Toolbar toolbar;
    public final ImageButton actionBack;
    public final ImageView ivIcon, ivMain;
    public final TextView webView, previousContainer, tvTitle, tvSubTitle, tvConnectingChannel, tvAboutChannelTitle,
            tvAboutChannel;
    public final View layoutConnecting, layoutOffline;

    private ChannelDetailsBinding(View root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        actionBack = root.findViewById(R.id.action_back);
        ivIcon = root.findViewById(R.id.iv_icon);
        ivMain = root.findViewById(R.id.iv_main);
        webView = root.findViewById(R.id.tv_channel_name);
        previousContainer = root.findViewById(R.id.tv_connecting);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        tvConnectingChannel = root.findViewById(R.id.tv_connecting_channel);
        tvAboutChannelTitle = root.findViewById(R.id.tv_about_channel_title);
        tvAboutChannel = root.findViewById(R.id.tv_about_channel);
        layoutConnecting = root.findViewById(R.id.layout_connecting);
        layoutOffline = root.findViewById(R.id.layout_offline);
    }

    public static ChannelDetailsBinding inflate(LayoutInflater inflater) {
        return new ChannelDetailsBinding(inflater.inflate(R.layout.activity_islamic_media_channel_details, null, false));
    }
}
