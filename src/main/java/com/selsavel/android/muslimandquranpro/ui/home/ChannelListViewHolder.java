/*
 * Builds the channel card row. The first stored TV channel becomes the main card, and the
 * remaining channels fill a horizontal list through a MultiViewAdapter. The header, the options
 * icon and the main card each get a ChannelCardClickListener whose mode picks the action. All
 * three listeners read fragment and channel from this holder.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.ContinuousBinding;
import com.google.android.material.card.MaterialCardView;
import com.selsavel.android.muslimandquranpro.data.model.islamicMedia.ChannelData;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import libraryversion.GenericCallback;
import app.recordings.MultiViewAdapter;

import java.util.ArrayList;
import java.util.List;

public final class ChannelListViewHolder extends RecyclerView.ViewHolder {

    public final CardsController fragment;
    public final ChannelData channel;
    public final ContinuousBinding binding;
    /**
     * Holds the channels after the first, in stored order. It is filled once in the constructor
     * and then handed to the adapter.
     */
    public final ArrayList<ChannelData> channels = new ArrayList<>();

    public ChannelListViewHolder(CardsController fragment, ContinuousBinding binding) {
        super((ConstraintLayout) binding.root);
        this.fragment = fragment;
        this.binding = binding;
        ((LinearLayout) binding.header).setOnClickListener(new ChannelCardClickListener(this, 0));
        ((ImageView) binding.optionsIcon).setOnClickListener(new ChannelCardClickListener(this, 1));
        ((MaterialCardView) binding.mainChannelCard).setOnClickListener(new ChannelCardClickListener(this, 2));
        AppSharedPreferences preferences = fragment.preferences;
        final AppCompatActivity activity = fragment.context;
        // getTvChannelsData is read twice: once for the whole list and once for its first item.
        final List data = preferences.getTvChannelsData().getData();
        // An empty list makes get(0) throw IndexOutOfBoundsException, so construction needs at
        // least one stored channel.
        final ChannelData mainChannel = (ChannelData) preferences.getTvChannelsData().getData().get(0);
        this.channel = mainChannel;
        // Starts at 1 to skip the main channel; with three stored channels, the list gets items 1
        // and 2.
        int i = 1;
        while (i < data.size()) {
            channels.add((ChannelData) data.get(i));
            ++i;
        }
        final MultiViewAdapter adapter = new MultiViewAdapter(activity, channels, new GenericCallback(this, 8), 5);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and the false flag means the layout is
        // not reversed.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, 0, false);
        ((RecyclerView) this.binding.channelList).setLayoutManager(layoutManager);
        ((RecyclerView) this.binding.channelList).setAdapter(adapter);
    }

}
