/*
 * Serves five kinds of RecyclerView list from one adapter, selected by which constructor ran and
 * stored in viewType. These are prayer times with alarm state (0), Tajweed practice audio rows
 * (1), and three searchable language lists (2, 3, 4), which differ in their row holder and in who
 * is told when a search finds nothing. The same few fields hold different things for each type, so
 * each constructor fixes their meaning. onCreateViewHolder, onBindViewHolder, getItemCount and
 * filter then cast the fields back by switching on viewType. The setters change a selection field
 * and call notifyDataSetChanged so every visible row is rebound.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings;
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.TranslationSettingFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedQalqalahActivity;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedQalqalahViewHolder;

import background.BackgroundHelper;
import app.ui.binding.TajweedPracticeBinding;
import androidx.core.content.ContextCompat;
import hisnultranslation.WelverexTranslationViewHolder;
import languagesetting.LanguageSetting;
import app.ui.settings.LanguageViewHolder;
import app.model.lesson.AudioItem;
import moodtranslation.TranslationViewHolder;
import recycler.RecyclerViewUtils;
import app.bridge.ViewFinder;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PrayerListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction, and every switch in the adapter branches on it; it is separate from
     * the view type RecyclerView passes to onCreateViewHolder.
     */
    public final int viewType;
    /**
     * Holds the row names by position for type 0, the TajweedQalqalahActivity for type 1, and the
     * filtered language list that rows are bound from for types 2 to 4.
     */
    public final Object visibleItems;
    /**
     * Holds the time strings for type 0, whose size is the row count, and the AudioItem rows for
     * type 1. For types 2 to 4 it is the object notified when a search finds nothing.
     */
    public final Object data;
    /**
     * Holds the AlarmSettings by position for type 0 and, for types 2 to 4, the unfiltered copy
     * that filter searches; type 1 leaves it unset.
     */
    public Object allItems;
    /**
     * Holds the sound names from the notification_channels array, indexed by alarm sound
     * selection, for type 0. For type 1 it is the audio id whose loading spinner shows, and for
     * types 2 to 4 the selected language code.
     */
    public Serializable selectedCode;
    /**
     * Holds the row position to highlight for type 0 and, for types 2 to 4, the color value
     * applied to the check mark.
     */
    public final int highlight;
    /**
     * Holds the audio id currently playing for type 1 and, for types 2 to 4, the Context used to
     * open flag assets.
     */
    public Object context;

    /**
     * The three lists are kept as given and read by the same position, so visibleItems and
     * allItems need at least as many entries as arrayList, which sets the row count.
     */
    public PrayerListAdapter(Context ctx, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, int i) {
        this.viewType = 0;
        this.data = arrayList;
        this.visibleItems = arrayList2;
        this.allItems = arrayList3;
        this.highlight = i;
        this.selectedCode = ctx.getResources().getStringArray(R.array.notification_channels);
    }

    /**
     * Both selection fields start as empty strings rather than null; setSelectedAudio and
     * setSelectedCode replace them later.
     */
    public PrayerListAdapter(TajweedQalqalahActivity activity, int i, ArrayList arrayList) {
        this.viewType = 1;
        this.context = "";
        this.selectedCode = "";
        this.highlight = i;
        this.visibleItems = activity;
        this.data = arrayList;
    }

    /**
     * The incoming list is copied twice, into a list that filter rewrites and a list it searches,
     * so filtering neither alters the caller's list nor loses entries.
     */
    public PrayerListAdapter(FragmentActivity fragmentActivity, ArrayList<LanguageItem> arrayList, String str, int i, Object fragment) {
        this.viewType = 2;
        ArrayList arrayList2 = new ArrayList();
        this.visibleItems = arrayList2;
        arrayList2.addAll(arrayList);
        this.data = fragment;
        ArrayList arrayList3 = new ArrayList();
        this.allItems = arrayList3;
        arrayList3.addAll(arrayList);
        this.selectedCode = str;
        this.highlight = i;
        this.context = fragmentActivity;
    }

    /**
     * Copies the list the same way as the type 2 constructor, but is tied to the hinsulsetting
     * TranslationSettingFragment and marked as type 4, which the default branches handle.
     */
    public PrayerListAdapter(FragmentActivity fragmentActivity, ArrayList<LanguageItem> arrayList, String str, int i,
            com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment fragment) {
        this.viewType = 4;
        ArrayList arrayList2 = new ArrayList();
        this.visibleItems = arrayList2;
        arrayList2.addAll(arrayList);
        this.data = fragment;
        ArrayList arrayList3 = new ArrayList();
        this.allItems = arrayList3;
        arrayList3.addAll(arrayList);
        this.selectedCode = str;
        this.highlight = i;
        this.context = fragmentActivity;
    }

    /**
     * This type 3 variant reports an empty search result to a LanguageSetting and uses a plain
     * Context to open flag assets.
     */
    public PrayerListAdapter(Context ctx, ArrayList<LanguageItem> arrayList, String str, int i, LanguageSetting languageSetting) {
        this.viewType = 3;
        ArrayList arrayList2 = new ArrayList();
        this.visibleItems = arrayList2;
        arrayList2.addAll(arrayList);
        this.data = languageSetting;
        ArrayList arrayList3 = new ArrayList();
        this.allItems = arrayList3;
        arrayList3.addAll(arrayList);
        this.selectedCode = str;
        this.highlight = i;
        this.context = ctx;
    }

    /**
     * Rebuilds the visible list from the full list with a case-insensitive substring match on name
     * or title, and an empty query restores every item. For example, the query "ARA" becomes "ara"
     * and keeps an item named "Arabic".
     */
    public void filter(String string) {
        switch (this.viewType) {
            case 2: {
                ArrayList allItems = (ArrayList) this.allItems;
                ArrayList visibleItems = (ArrayList) this.visibleItems;
                // Clearing first makes each search start from the full list rather than narrowing
                // the previous result.
                visibleItems.clear();
                if (string.isEmpty()) {
                    visibleItems.addAll(allItems);
                } else {
                    String query = string.toLowerCase();
                    int size = allItems.size();
                    for (int i = 0; i < size; i++) {
                        LanguageItem item = (LanguageItem) allItems.get(i);
                        if (item.getName().toLowerCase().contains(query) || item.getTitle().toLowerCase().contains(query)) {
                            visibleItems.add(item);
                        }
                    }
                }
                notifyDataSetChanged();
                // When nothing matches, a LanguageSelectListener is reset; otherwise the data
                // object is cast to the moodSupplication TranslationSettingFragment and its
                // no-result layout is shown.
                if (visibleItems.size() == 0 && this.data instanceof app.ui.settings.LanguageSelectListener) {
                    ((app.ui.settings.LanguageSelectListener) this.data).onReset();
                } else if (visibleItems.size() == 0) {
                    TranslationSettingFragment fragment = (TranslationSettingFragment) this.data;
                    if (fragment != null) {
                        ((RelativeLayout) fragment.binding.noResultLayout).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            case 3: {
                ArrayList allItems = (ArrayList) this.allItems;
                ArrayList visibleItems = (ArrayList) this.visibleItems;
                visibleItems.clear();
                if (string.isEmpty()) {
                    visibleItems.addAll(allItems);
                } else {
                    String query = string.toLowerCase();
                    int size = allItems.size();
                    for (int i = 0; i < size; i++) {
                        LanguageItem item = (LanguageItem) allItems.get(i);
                        if (item.getName().toLowerCase().contains(query) || item.getTitle().toLowerCase().contains(query)) {
                            visibleItems.add(item);
                        }
                    }
                }
                notifyDataSetChanged();
                // Type 3 reports an empty result through LanguageSetting.showNoData instead of
                // showing a layout itself.
                if (visibleItems.size() == 0) {
                    LanguageSetting languageSetting = (LanguageSetting) this.data;
                    if (languageSetting != null) {
                        languageSetting.showNoData();
                    }
                }
                return;
            }
            // Type 4 reaches this branch, which shows the hinsulsetting fragment's no-result
            // layout when nothing matches.
            default: {
                ArrayList allItems = (ArrayList) this.allItems;
                ArrayList visibleItems = (ArrayList) this.visibleItems;
                visibleItems.clear();
                if (string.isEmpty()) {
                    visibleItems.addAll(allItems);
                } else {
                    String query = string.toLowerCase();
                    int size = allItems.size();
                    for (int i = 0; i < size; i++) {
                        LanguageItem item = (LanguageItem) allItems.get(i);
                        if (item.getName().toLowerCase().contains(query) || item.getTitle().toLowerCase().contains(query)) {
                            visibleItems.add(item);
                        }
                    }
                }
                notifyDataSetChanged();
                if (visibleItems.size() == 0) {
                    com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment fragment =
                            (com.selsavel.android.muslimandquranpro.ui.hinsulsetting.TranslationSettingFragment) this.data;
                    if (fragment != null) {
                        ((RelativeLayout) fragment.binding.noResultLayout).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }

    /**
     * setSelectedLanguage and setSelectedCode both write selectedCode and redraw all rows. This
     * moves the check mark in the language lists, or the loading spinner in the Tajweed list.
     */
    public void setSelectedLanguage(String str) {
        this.selectedCode = str;
        notifyDataSetChanged();
    }

    /**
     * Stores the playing audio id in context, which type 1 rows compare against to choose stop or
     * play styling.
     */
    public void setSelectedAudio(String str) {
        this.context = str;
        notifyDataSetChanged();
    }

    public void setSelectedCode(String str) {
        this.selectedCode = str;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // Types 0 and 1 count data, while the language types count the filtered list, so a search
        // shrinks the row count; a null list counts as zero.
        int count = 0;
        switch (this.viewType) {
            case 0:
                if (((List) this.data) != null) {
                    count = ((List) this.data).size();
                }
                return count;
            case 1:
                if (((List) this.data) != null) {
                    count = ((List) this.data).size();
                }
                return count;
            case 2:
                if (((ArrayList) this.visibleItems) != null) {
                    count = ((ArrayList) this.visibleItems).size();
                }
                return count;
            case 3:
                if (((ArrayList) this.visibleItems) != null) {
                    count = ((ArrayList) this.visibleItems).size();
                }
                return count;
            default:
                if (((ArrayList) this.visibleItems) != null) {
                    count = ((ArrayList) this.visibleItems).size();
                }
                return count;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                PrayerTimeViewHolder prayerTimeViewHolder = (PrayerTimeViewHolder) holder;
                String string = (String) ((List) this.data).get(position);
                TextView timeText = prayerTimeViewHolder.timeText;
                TextView nameText = prayerTimeViewHolder.nameText;
                RelativeLayout itemLayout = prayerTimeViewHolder.itemLayout;
                TextView soundText = prayerTimeViewHolder.soundText;
                ImageView alarmIcon = prayerTimeViewHolder.alarmIcon;
                timeText.setText(string);
                // Index 2 of getCompoundDrawables is the right-hand drawable, so the time view
                // needs one. mutate() gives this view its own drawable state, so the color filter
                // does not spread to other views from the same resource.
                Drawable drawable = timeText.getCompoundDrawables()[2].mutate();
                // The highlighted row gets a warm tint with brown text and icon. Other rows
                // alternate backgrounds by parity, with odd positions #fafafa and even ones
                // #ffffff, so position 3 is #fafafa.
                if (position == this.highlight) {
                    itemLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffedd3")));
                    nameText.setTextColor(Color.parseColor("#5e4723"));
                    soundText.setTextColor(Color.parseColor("#5e4723"));
                    timeText.setTextColor(Color.parseColor("#5e4723"));
                    int color = Color.parseColor("#5e4723");
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    alarmIcon.setColorFilter(color, mode);
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#B2A189"), mode));
                } else {
                    // alternate row backgrounds
                    if (position % 2 != 0) {
                        RecyclerViewUtils.setBackgroundTint("#fafafa", itemLayout);
                    } else {
                        RecyclerViewUtils.setBackgroundTint("#ffffff", itemLayout);
                    }
                    nameText.setTextColor(Color.parseColor("#1a1a1a"));
                    soundText.setTextColor(Color.parseColor("#666666"));
                    timeText.setTextColor(Color.parseColor("#4d4d4d"));
                    int color = Color.parseColor("#4D4D4D");
                    PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                    alarmIcon.setColorFilter(color, mode);
                    drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#B3B3B3"), mode));
                }
                // The sound label is looked up by the alarm sound selection first, then replaced
                // with the no-alarm text when the alarm is off.
                AlarmSettings settings = (AlarmSettings) ((ArrayList) this.allItems).get(position);
                soundText.setText(((String[]) this.selectedCode)[settings.getAlarmSoundSelection()]);
                // The icon shows no-notification when off, silent for selection 0, the plain alarm
                // for selections 1 and 2, and adhan for any other selection, so selection 3 shows
                // adhan.
                if (!settings.isAlarmEnabled()) {
                    alarmIcon.setImageResource(R.drawable.ic_no_notification);
                    soundText.setText(R.string.no_alarm);
                } else if (settings.getAlarmSoundSelection() == 0) {
                    alarmIcon.setImageResource(R.drawable.ic_alarm_silent);
                } else if (settings.getAlarmSoundSelection() != 1 && settings.getAlarmSoundSelection() != 2) {
                    alarmIcon.setImageResource(R.drawable.ic_alarm_adhan);
                } else {
                    alarmIcon.setImageResource(R.drawable.ic_alarm);
                }
                // For type 0, visibleItems is the names list passed in, not a filtered copy.
                nameText.setText((CharSequence) ((ArrayList) this.visibleItems).get(position));
                return;
            }
            case 1: {
                TajweedQalqalahViewHolder tajweedHolder = (TajweedQalqalahViewHolder) holder;
                AudioItem audioItem = (AudioItem) ((List) this.data).get(position);
                TajweedPracticeBinding binding = tajweedHolder.binding;
                String audio = audioItem.getAudio();
                // State is read through the holder's adapter, where context holds the playing
                // audio id and visibleItems the activity used for colors and drawables.
                PrayerListAdapter adapter = tajweedHolder.adapter;
                String playingAudio = (String) adapter.context;
                Context activity = (TajweedQalqalahActivity) adapter.visibleItems;
                // The playing row turns red with a stop icon, while other rows use the tajweed
                // primary color with a play icon; the background call is the same in both
                // branches.
                if (audio.equals(playingAudio)) {
                    ConstraintLayout root = binding.root;
                    ImageView imgAudio = binding.imgAudio;
                    BackgroundHelper.setBackgroundColor(root, "#0Df25353");
                    binding.tvPractice.setTextColor(Color.parseColor("#f25353"));
                    binding.tvPreviousLine.setTextColor(Color.parseColor("#f25353"));
                    binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                    imgAudio.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_stop_round));
                    imgAudio.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                } else {
                    ConstraintLayout root = binding.root;
                    ImageView imgAudio = binding.imgAudio;
                    BackgroundHelper.setBackgroundColor(root, "#0Df25353");
                    binding.tvPractice.setTextColor(activity.getColor(R.color.tajweed_primary));
                    binding.tvPreviousLine.setTextColor(activity.getColor(R.color.tajweed_primary));
                    binding.playLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                    imgAudio.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_verse_play));
                    imgAudio.setColorFilter(activity.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                }
                // The spinner follows selectedCode separately from the playing id, so one row can
                // show loading while another shows as playing.
                if (audioItem.getAudio().equals((String) adapter.selectedCode)) {
                    binding.audioLoading.setVisibility(View.VISIBLE);
                } else {
                    binding.audioLoading.setVisibility(View.GONE);
                }
                return;
            }
            case 2: {
                TranslationViewHolder translationViewHolder = (TranslationViewHolder) holder;
                LanguageItem languageItem = (LanguageItem) ((ArrayList) this.visibleItems).get(position);
                ImageView imageView = translationViewHolder.icon;
                ImageView checkView = translationViewHolder.checkView;
                PrayerListAdapter adapter = translationViewHolder.adapter;
                translationViewHolder.title.setText(languageItem.getName());
                translationViewHolder.header.setText(languageItem.getTitle());
                try {
                    // Flags are read from assets by name, so a flag value of en opens
                    // languages/flags/en.png. A missing file raises IOException, which leaves the
                    // icon empty.
                    String path = "languages/flags/" + languageItem.getFlag() + ".png";
                    Drawable drawable = Drawable.createFromStream(((Context) adapter.context).getAssets().open(path), null);
                    imageView.setImageDrawable(drawable);
                } catch (IOException e) {
                    imageView.setImageDrawable(null);
                }
                // Each row whose code equals selectedCode shows the check mark, tinted with
                // highlight; every other row hides it, which clears marks left on reused holders.
                if (languageItem.getCode().equals((String) adapter.selectedCode)) {
                    checkView.setColorFilter(adapter.highlight, PorterDuff.Mode.SRC_IN);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
                return;
            }
            case 3: {
                LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
                LanguageItem languageItem = (LanguageItem) ((ArrayList) this.visibleItems).get(position);
                ImageView imageView = languageViewHolder.icon;
                ImageView checkView = languageViewHolder.checkView;
                PrayerListAdapter adapter = languageViewHolder.adapter;
                languageViewHolder.title.setText(languageItem.getName());
                languageViewHolder.header.setText(languageItem.getTitle());
                try {
                    String path = "languages/flags/" + languageItem.getFlag() + ".png";
                    Drawable drawable = Drawable.createFromStream(((Context) adapter.context).getAssets().open(path), null);
                    imageView.setImageDrawable(drawable);
                } catch (IOException e) {
                    imageView.setImageDrawable(null);
                }
                // This is the same asset lookup and selection check as type 2, read through the
                // LanguageViewHolder's adapter.
                if (languageItem.getCode().equals((String) adapter.selectedCode)) {
                    checkView.setColorFilter(adapter.highlight, PorterDuff.Mode.SRC_IN);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
                return;
            }
            default: {
                WelverexTranslationViewHolder welverexViewHolder = (WelverexTranslationViewHolder) holder;
                LanguageItem languageItem = (LanguageItem) ((ArrayList) this.visibleItems).get(position);
                ImageView imageView = welverexViewHolder.icon;
                ImageView checkView = welverexViewHolder.checkView;
                PrayerListAdapter adapter = welverexViewHolder.adapter;
                welverexViewHolder.title.setText(languageItem.getName());
                welverexViewHolder.header.setText(languageItem.getTitle());
                try {
                    String path = "languages/flags/" + languageItem.getFlag() + ".png";
                    Drawable drawable = Drawable.createFromStream(((Context) adapter.context).getAssets().open(path), null);
                    imageView.setImageDrawable(drawable);
                } catch (IOException e) {
                    imageView.setImageDrawable(null);
                }
                // Type 4 applies the same selection check, read through the
                // WelverexTranslationViewHolder's adapter.
                if (languageItem.getCode().equals((String) adapter.selectedCode)) {
                    checkView.setColorFilter(adapter.highlight, PorterDuff.Mode.SRC_IN);
                    checkView.setVisibility(View.VISIBLE);
                } else {
                    checkView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        View inflate;
        // The view type argument is ignored, and the layout follows the adapter's own viewType, so
        // every row of one adapter uses the same holder class.
        switch (this.viewType) {
            case 0: {
                inflate = com.google.android.gms.internal.ads.c_2.g(view, R.layout.item_prayer_time, view, false);
                return new PrayerTimeViewHolder(this, inflate);
            }
            case 1: {
                inflate = com.google.android.gms.internal.ads.c_2.g(view, R.layout.item_tajweed_qalqalah_practice, view, false);
                // i is set to each required id just before its lookup, so if one is absent the
                // exception below names the first missing view.
                i = R.id.audio_loading;
                ProgressBar audioLoading = (ProgressBar) ViewFinder.findChildView(R.id.audio_loading, inflate);
                if (audioLoading != null) {
                    i = R.id.img_audio;
                    ImageView imgAudio = (ImageView) ViewFinder.findChildView(R.id.img_audio, inflate);
                    if (imgAudio != null) {
                        i = R.id.playLayout;
                        RelativeLayout playLayout = (RelativeLayout) ViewFinder.findChildView(R.id.playLayout, inflate);
                        if (playLayout != null) {
                            i = R.id.tvPractice;
                            TextView tvPractice = (TextView) ViewFinder.findChildView(R.id.tvPractice, inflate);
                            if (tvPractice != null) {
                                i = R.id.tvPreviousLine;
                                TextView tvPreviousLine = (TextView) ViewFinder.findChildView(R.id.tvPreviousLine, inflate);
                                if (tvPreviousLine != null) {
                                    ConstraintLayout view2 = (ConstraintLayout) inflate;
                                    TajweedPracticeBinding binding = new TajweedPracticeBinding(view2, audioLoading, imgAudio, playLayout, tvPractice, tvPreviousLine);
                                    return new TajweedQalqalahViewHolder(this, binding);
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the five lookups returned null, and the message
                // carries the resource name of id i.
                String missingId = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
                throw new NullPointerException(missingId);
            }
            case 2: {
                // Types 2, 3 and 4 share the item_translation layout and differ in the holder
                // class they construct.
                inflate = com.google.android.gms.internal.ads.c_2.g(view, R.layout.item_translation, view, false);
                return new TranslationViewHolder(this, inflate);
            }
            case 3: {
                inflate = com.google.android.gms.internal.ads.c_2.g(view, R.layout.item_translation, view, false);
                return new LanguageViewHolder(this, inflate);
            }
            default: {
                inflate = com.google.android.gms.internal.ads.c_2.g(view, R.layout.item_translation, view, false);
                return new WelverexTranslationViewHolder(this, inflate);
            }
        }
    }
}
