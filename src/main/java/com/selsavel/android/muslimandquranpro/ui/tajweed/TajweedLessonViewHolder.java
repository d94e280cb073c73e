/*
 * Turns a tap on a lesson title row into the launch of that lesson's screen. The row's item comes
 * from the adapter's source list at the holder's position. Its id alone picks the activity class,
 * which receives the item under the "lesson" extra through HomeUtils.launchWithTajweedData. Before
 * routing, a stored preference flag is checked, so startLearning runs while learning has not yet
 * been marked as started.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardFontAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.util.List;

import app.ui.binding.ShapeSpecBuilder;

public final class TajweedLessonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final GreetingCardFontAdapter adapter;
    public final ShapeSpecBuilder binding;

    public TajweedLessonViewHolder(GreetingCardFontAdapter adapter, ShapeSpecBuilder binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // host is cast to TajweedLessonsActivity below, so the row does nothing while the adapter
        // has no host.
        if (adapter.host != null) {
            int position = getAdapterPosition();
            TajweedLessonsActivity activity = (TajweedLessonsActivity) adapter.host;
            TajweedTitleData item = (TajweedTitleData) ((List) adapter.getSource()).get(position);
            // startLearning runs before the launch on every tap for as long as the
            // tajweed_learning_started flag reads false; the launch follows either way.
            if (!activity.preferences.sharedPreferences.getBoolean("tajweed_learning_started", false)) {
                activity.startLearning();
            }
            // This id test stands apart from the else-if chain, but id 1 matches none of the later
            // tests, so each tap launches at most one screen.
            if (item.getId() == 1) {
                HomeUtils.launchWithTajweedData(activity, TajweedMakharijActivity.class, "lesson", item);
            }
            if (item.getId() == 2) {
                HomeUtils.launchWithTajweedData(activity, TajweedLettersInGroupActivity.class, "lesson", item);
            } else if (item.getId() == 3) {
                HomeUtils.launchWithTajweedData(activity, TajweedSingleLettersActivity.class, "lesson", item);
            } else if (item.getId() == 4) {
                HomeUtils.launchWithTajweedData(activity, TajweedShortFormActivity.class, "lesson", item);
            } else if (item.getId() == 5) {
                HomeUtils.launchWithTajweedData(activity, TajweedCombinedLettersActivity.class, "lesson", item);
            } else if (item.getId() == 6 || item.getId() == 7 || item.getId() == 10) {
                HomeUtils.launchWithTajweedData(activity, TajweedHarakaatActivity.class, "lesson", item);
            } else if (item.getId() == 8 || item.getId() == 13) {
                HomeUtils.launchWithTajweedData(activity, TajweedSukoonActivity.class, "lesson", item);
            } else if (item.getId() == 9) {
                HomeUtils.launchWithTajweedData(activity, TajweedQalqalahActivity.class, "lesson", item);
            } else if (item.getId() == 11) {
                HomeUtils.launchWithTajweedData(activity, TajweedLongVowelsActivity.class, "lesson", item);
            } else if (item.getId() == 12) {
                HomeUtils.launchWithTajweedData(activity, TajweedHuroofLeenActivity.class, "lesson", item);
            } else if (item.getId() == 14) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfGhunnahActivity.class, "lesson", item);
            } else if (item.getId() == 15) {
                HomeUtils.launchWithTajweedData(activity, TajweedHamzatulWasiActivity.class, "lesson", item);
            } else if (item.getId() == 16 || item.getId() == 21) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfMaddActivity.class, "lesson", item);
            } else if (item.getId() == 17) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfLaamActivity.class, "lesson", item);
            } else if (item.getId() == 18) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfRaaActivity.class, "lesson", item);
            } else if (item.getId() == 19 || item.getId() == 24) {
                HomeUtils.launchWithTajweedData(activity, TajweedPracticeFromQuranActivity.class, "lesson", item);
            } else if (item.getId() == 20) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfNoonActivity.class, "lesson", item);
            } else if (item.getId() == 22 || item.getId() == 25) {
                HomeUtils.launchWithTajweedData(activity, TajweedRuleOfTanweenActivity.class, "lesson", item);
            } else if (item.getId() == 23) {
                HomeUtils.launchWithTajweedData(activity, TajweedHuroofMuqattaatActivity.class, "lesson", item);
            } else if (item.getId() == 26) {
                HomeUtils.launchWithTajweedData(activity, TajweedPunctuationMarksActivity.class, "lesson", item);
            }
        }
    }
}
