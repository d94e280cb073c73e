/*
 * Handles clicks for many unrelated screens, with the type field choosing the action. Types 0, 1,
 * 4, 5, 9 and 21 finish their host activity, and type 10 calls onBackPressed. Types 6, 7, 8 and 13
 * open the subscription sheet from a settings bottom sheet, and type 14 opens a jump-to sheet.
 * Types 2, 3, 11 and 20 read the tapped row from a view holder's adapter and navigate to a detail
 * screen or fragment. Type 12 toggles one salah step open or closed, animates it, and reports to
 * the adapter's host when every step shares one state.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.hadith.Content;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.ui.hadithbookmark.HadithBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithChapterInfoActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithnote.HadithNoteListActivity;
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.hisnulbookmark.WelverexBookmarkActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.WelverexDuaActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnuldua.ContentAdapter;
import com.selsavel.android.muslimandquranpro.ui.fenlato.WelverexAllNoteActivity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter4;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterListFragment;
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.JumpToBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.MistakesMissedActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PrayerPelveRelActivity;
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.pelverel.WuduStepsActivity;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import app.dispatch.ReciterViewHolder2;
import app.hadith.content.HadithViewHolder;
import app.selrivan.ChapterAdapter;
import app.selrivan.ItemViewHolder;
import app.model.ContentWithNotes;
import app.model4.BookmarkedTranslation;
import app.pelverel.ExpandCollapseAnimation;
import app.pelverel.HajjGuideViewHolder;
import app.pelverel.PelveRelAdapter;
import app.pelverel.PelveRelCallbacks;
import app.pelverel.PelveRelItemHolder;
import app.pelverel.PelveRelTexts;
import app.pelverel.SalahStep;
import app.ui.binding.CalendarEventItemBinding;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;


/**
 * One listener class serves many screens. The type picks how target is cast, so each type must be
 * paired with the matching target class or the click throws ClassCastException. The libraries'
 * click handlers merged in under other types (the player's settings and overflow controls, the
 * ad SDK's components) stay out: the served player runs its own and nothing in the app asks for
 * them.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Only 0 to 14, 20 and 21 have cases. Any other value matches nothing in the switch, so the
     * click is ignored.
     */
    public final int type;
    /**
     * Its runtime class must match the type, because each case casts it without a check.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // The DEFAULT_INDEX read is not used. finish() closes the bookmark screen and returns
            // to whatever is beneath it on the back stack.
            case 0:
                Activity activity = (HadithBookmarkActivity) this.target;
                int defaultIndex = HadithBookmarkActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            case 1:
                Activity activity2 = (HadithChapterInfoActivity) this.target;
                int defaultFlags = HadithChapterInfoActivity.DEFAULT_FLAGS;
                activity2.finish();
                return;
            case 2:
                HadithViewHolder adapter = (HadithViewHolder) this.target;
                ContentAdapter contentAdapter = adapter.adapter;
                Object host = contentAdapter.settingsOrListener;
                // settingsOrListener is the hosting HadithContentActivity. When it is null,
                // tapping the row does nothing.
                if (host != null) {
                    // The row's Content is taken from the ContentWithNotes at the holder's
                    // position and passed whole under the "details" extra.
                    Content content = ((ContentWithNotes) contentAdapter.listOfContent.get(adapter.getAdapterPosition())).content;
                    Context context = (HadithContentActivity) host;
                    context.startActivity(new Intent(context, HadithChapterInfoActivity.class)
                            .putExtra("details", content));
                }
                return;
            case 3:
                ReciterViewHolder2 adapter2 = (ReciterViewHolder2) this.target;
                HomeAdapter4 homeAdapter = adapter2.adapter;
                // The adapter's primaryData is treated as an ArrayList of Speaker indexed by row
                // position.
                Speaker reciterData = (Speaker) ((ArrayList) homeAdapter.primaryData).get(adapter2.getAdapterPosition());
                ReciterListFragment reciterList = (ReciterListFragment) homeAdapter.host;
                int reciterNo = adapter2.getAdapterPosition();

                ReciterDetailFragment fragment2 = new ReciterDetailFragment();
                Bundle bundle = new Bundle();
                // "select" is true only when the tapped row is the list's current selection. For
                // example, tapping row 2 while selectedIndex is 2 gives true, while tapping row 3
                // gives false.
                bundle.putBoolean("select", (reciterNo == reciterList.selectedIndex));
                bundle.putSerializable("speaker", reciterData);
                // The position is stored as a String, not an int, so the detail fragment must read
                // it with getString.
                bundle.putString("position", String.valueOf(reciterNo));
                bundle.putInt("type", reciterList.type);
                fragment2.setArguments(bundle);

                // The detail fragment is pushed through the reciter list's host rather than the
                // list's own fragment manager.
                reciterList.host.openFragment(fragment2, 1);
                return;
            case 4:
                Activity activity3 = (HadithAllNoteActivity) this.target;
                int allNoteNoId = HadithAllNoteActivity.NO_ID;
                activity3.finish();
                return;
            case 5:
                Activity activity4 = (HadithNoteListActivity) this.target;
                int noteListNoId = HadithNoteListActivity.NO_ID;
                activity4.finish();
                return;
            case 6:
                QuranSettingsBottomSheet fragment3 = (QuranSettingsBottomSheet) this.target;
                // getClass() here only forces a NullPointerException when target is null; its
                // result is discarded.
                fragment3.getClass();
                DialogFragment subscriptionBottomSheet = new SubscriptionBottomSheet();
                // The tag lookup keeps a double tap from stacking a second subscription sheet. The
                // new instance is created either way and is simply dropped when one is already
                // showing.
                if (fragment3.getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet.show(fragment3.getChildFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            case 7:
                HadithSettingsBottomSheet hadithSettings = (HadithSettingsBottomSheet) this.target;
                hadithSettings.getClass();
                DialogFragment subscriptionBottomSheet2 = new SubscriptionBottomSheet();
                if (hadithSettings.getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet2.show(hadithSettings.getChildFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            case 8:
                WelverexSettingsBottomSheet welverexSettings = (WelverexSettingsBottomSheet) this.target;
                welverexSettings.getClass();
                DialogFragment subscriptionBottomSheet3 = new SubscriptionBottomSheet();
                if (welverexSettings.getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet3.show(welverexSettings.getChildFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            case 9:
                Activity activity5 = (WelverexBookmarkActivity) this.target;
                int bookmarkDefaultValue = WelverexBookmarkActivity.DEFAULT_VALUE;
                activity5.finish();
                return;
            case 10:
                MistakesMissedActivity mistakesMissedActivity = (MistakesMissedActivity) this.target;
                int mistakesDefaultValue = MistakesMissedActivity.DEFAULT_VALUE;
                // onBackPressed is used instead of finish(), so any back handling the activity
                // defines still runs.
                mistakesMissedActivity.onBackPressed();
                return;
            case 11:
                HajjGuideViewHolder adapter3 = (HajjGuideViewHolder) target;
                // items is a LinkedList, so get walks the list to the position; this costs time
                // proportional to the row index.
                PelveRelTexts prayer = (PelveRelTexts) ((LinkedList) adapter3.adapter.items).get(adapter3.getAdapterPosition());

                PrayerActivity prayerActivity = (PrayerActivity) adapter3.adapter.extra;
                // The extras come from differently named fields: title becomes dataId, position
                // becomes rakatNumber, subtitle becomes title, and content becomes obligation.
                // Only toolbarTitle comes from the activity.
                String dataId = prayer.title;
                String rakatNumber = prayer.position;
                String title = prayer.subtitle;
                String toolbarTitle = prayerActivity.displayedPrayerName;
                String obligation = prayer.content;

                Intent intent = new Intent(prayerActivity, PrayerPelveRelActivity.class)
                        .putExtra("dataId", dataId)
                        .putExtra("rakatNumber", rakatNumber)
                        .putExtra("title", title)
                        .putExtra("toolbarTitle", toolbarTitle)
                        .putExtra("obligation", obligation);

                prayerActivity.startActivity(intent);
                return;
            case 12:
                PelveRelItemHolder holder = (PelveRelItemHolder) this.target;
                PelveRelAdapter adapter4 = holder.adapter;

                CalendarEventItemBinding root = holder.binding;
                int position = holder.getAdapterPosition();

                // The adapter position is -1 when the holder is no longer bound, or may exceed the
                // list after a change. In both cases the tap is ignored, so the get below cannot
                // go out of range.
                if (position < 0 || position >= adapter4.items.size()) return;

                AppCompatActivity activity6 = adapter4.activity;
                SalahStep step = (SalahStep) adapter4.items.get(position);

                // The step's expanded flag is the source of truth. Flipping it before animating
                // keeps the all-collapsed and all-expanded checks below consistent with the new
                // state.
                if (!step.expanded) {
                    step.expanded = true;

                    ((RelativeLayout) root.contentLayout).setBackground(ContextCompat.getDrawable(activity6, R.drawable.bg_16_corners));
                    ((RelativeLayout) root.contentLayout).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity6, R.color.dark_grey)));
                    ((LinearLayout) root.line1).setBackground(ContextCompat.getDrawable(activity6, R.drawable.bg_14_corners));
                    ((LinearLayout) root.line1).setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity6, R.color.dark_grey_2)));
                    ((ImageView) root.rootView).setImageDrawable(ContextCompat.getDrawable(activity6, R.drawable.ic_arrow_up_2));

                    // Perform animations
                    View v3 = (LinearLayout) root.line2;
                    // The hidden line2 is measured at the parent's exact width with an unspecified
                    // height, which gives its full natural height as the target of the expand.
                    v3.measure(
                            View.MeasureSpec.makeMeasureSpec(((View) v3.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    int targetHeight = v3.getMeasuredHeight();

                    // The view starts at a height of one pixel, and the animation grows it from
                    // there to targetHeight.
                    v3.getLayoutParams().height = 1;
                    v3.setVisibility(View.VISIBLE);
                    // The last argument is 0 in this expand branch and 1 in the collapse branch
                    // below.
                    Animation a = new ExpandCollapseAnimation(v3, targetHeight, 0);
                    // Expand and collapse both run for 750 milliseconds.
                    a.setDuration(750);
                    v3.startAnimation(a);

                } else {
                    step.expanded = false;

                    ((ImageView) root.rootView).setImageDrawable(ContextCompat.getDrawable(activity6, R.drawable.ic_listitem_down));
                    ((ImageView) root.rootView).setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity6, com.selsavel.android.muslimandquranpro.R.color.light_grey)));
                    ((RelativeLayout) root.contentLayout).setBackground(null);
                    ((LinearLayout) root.line1).setBackground(null);

                    // Perform animations
                    View v = (LinearLayout) root.line2;
                    // The collapse starts from the view's last measured height, which is its
                    // height while expanded.
                    int initialHeight = v.getMeasuredHeight();
                    Animation a = new ExpandCollapseAnimation(v, initialHeight, 1);
                    a.setDuration(750);
                    v.startAnimation(a);
                }

                // Notify the parent
                PelveRelCallbacks callbacks = (PelveRelCallbacks) adapter4.host;
                // onToggle fires only at the two extremes; a mixed state sends nothing. With three
                // steps, collapsing the last open one sends onToggle(false). With a single step,
                // expanding it sends onToggle(true), because isAllCollapsed is false and
                // isAllExpanded is true.
                boolean isAllCollapsed = true;
                for (SalahStep step1 : (List<SalahStep>) adapter4.items) {
                    if (step1.expanded) {
                        isAllCollapsed = false;
                        break;
                    }
                }
                boolean isAllExpanded = true;
                for (SalahStep step2 : (List<SalahStep>) adapter4.items) {
                    if (!step2.expanded) {
                        isAllExpanded = false;
                        break;
                    }
                }
                if (isAllCollapsed) {
                    callbacks.onToggle(false);
                } else if (isAllExpanded) {
                    callbacks.onToggle(true);
                }
                return;
            case 13:
                Fragment fragment4 = (PelveRelSettingsBottomSheet) this.target;
                fragment4.getClass();
                DialogFragment subscriptionBottomSheet4 = new SubscriptionBottomSheet();
                if (fragment4.getChildFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    subscriptionBottomSheet4.show(fragment4.getChildFragmentManager(), "SubscriptionBottomSheet");
                }
                return;
            case 14:
                WuduStepsActivity wuduStepsActivity = (WuduStepsActivity) this.target;

                // Each step's title is copied in order, so entry i of "positions" names step i,
                // and an index picked in the sheet maps straight back to a step.
                String[] array = new String[wuduStepsActivity.steps.size()];
                for (int i = 0; i < wuduStepsActivity.steps.size(); i++) {
                    array[i] = ((SalahStep) wuduStepsActivity.steps.get(i)).title;
                }

                Bundle bundle2 = new Bundle();
                bundle2.putStringArray("positions", array);

                JumpToBottomSheet jumpToBottomSheet = new JumpToBottomSheet();
                jumpToBottomSheet.setArguments(bundle2);
                // As with the subscription sheet, the tag check prevents a second
                // JumpToBottomSheet from opening on repeated taps.
                if (wuduStepsActivity.getSupportFragmentManager().findFragmentByTag("JumpToBottomSheet") == null) {
                    jumpToBottomSheet.show(wuduStepsActivity.getSupportFragmentManager(), "JumpToBottomSheet");
                }
                return;
            case 20:
                ItemViewHolder holder3 = (ItemViewHolder) target;
                ChapterAdapter adapter7 = holder3.adapter;

                WelverexChapterActivity adapter7Extra = adapter7.activity;
                // When the chapter adapter has no activity, the tap does nothing.
                if (adapter7Extra != null) {
                    // The chapter's id and English name come from the BookmarkedTranslation at the
                    // tapped row. The categoryId is taken from the hosting activity, so the dua
                    // screen receives the category that the chapter list was opened with.
                    int chapterId = ((BookmarkedTranslation) adapter7.items.get(holder3.getAdapterPosition())).get_id();
                    String chapterName = ((BookmarkedTranslation) adapter7.items.get(holder3.getAdapterPosition())).getEn();
                    adapter7Extra.startActivity(new Intent(adapter7Extra, WelverexDuaActivity.class)
                            .putExtra("chapter", chapterName)
                            .putExtra("chapterId", chapterId)
                            .putExtra("categoryId", adapter7Extra.categoryId)
                    );
                }
                return;
            case 21:
                Activity activity7 = (WelverexAllNoteActivity) this.target;
                int defaultId = WelverexAllNoteActivity.DEFAULT_ID;
                activity7.finish();
                return;
        }
    }
}
