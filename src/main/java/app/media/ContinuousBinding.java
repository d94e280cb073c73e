package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.R;

/**
 * Two home card rows: the Islamic media card (layout_islmic_media: header, options icon, the main
 * channel's card and the other channels' list), built by the card adapter from the views it has
 * looked up, and the quick actions row (layout_home_quick_actions: more icon, quick access,
 * salah guide and mosque), which inflate builds.
 */
public final class ContinuousBinding {
    public final View root;
    public View header, mainChannelCard, optionsIcon, channelList;
    public View actionImage, actionLayout, prayerLayout, mosqueText;

    public ContinuousBinding(ConstraintLayout root, LinearLayout header, MaterialCardView mainChannelCard,
                             ImageView optionsIcon, RecyclerView channelList) {
        this.root = root;
        this.header = header;
        this.mainChannelCard = mainChannelCard;
        this.optionsIcon = optionsIcon;
        this.channelList = channelList;
    }

    private ContinuousBinding(LinearLayout root, ImageView actionImage, RelativeLayout actionLayout,
                              LinearLayout prayerLayout, TextView mosqueText) {
        this.root = root;
        this.actionImage = actionImage;
        this.actionLayout = actionLayout;
        this.prayerLayout = prayerLayout;
        this.mosqueText = mosqueText;
    }

    public static ContinuousBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_home_quick_actions, parent, false);
        return new ContinuousBinding((LinearLayout) view, view.findViewById(R.id.quick_action_more),
                view.findViewById(R.id.layout_quick_action), view.findViewById(R.id.layout_quick_prayer),
                view.findViewById(R.id.tv_quick_mosque));
    }
}
