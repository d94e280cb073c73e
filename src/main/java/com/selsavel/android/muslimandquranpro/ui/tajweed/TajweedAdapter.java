/*
 * Drives six different RecyclerView lists from one adapter, chosen by the viewType each
 * constructor fixes: huroof image pairs (0), practice rows with audio (1), punctuation lessons
 * (2), prayer-log options (3), the surah index (4) and the translation language list (5, handled
 * by the default branches). Types 1 and 2 can only come from the first constructor. The untyped
 * fields hold different things for each viewType, and onCreateViewHolder, getItemCount,
 * onBindViewHolder and filter all switch on that same value and cast the fields to match, so a
 * field's meaning must agree across all four methods. Type 1 and 2 rows show playing and loading
 * states by comparing each item's audio name with extra and secondary. Types 4 and 5 keep a full
 * list and a visible list; filter rebuilds the visible one and redraws the whole list.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.SharedViewBinding;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.calviVel.LogPrayerBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahFragment;
import com.selsavel.android.muslimandquranpro.ui.qurannaviagte.SurahListModel;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;

import app.articles.ClickDispatcher;
import app.bridge.ViewFinder;
import app.model.lesson.AllElements;
import app.model.lesson.AudioItem;
import app.media.DimensionUtils;
import app.calvivel.ui.CheckableItemHolder;
import app.quran.ui.ItemHolder;
import app.translation.LanguageViewHolder2;
import app.translation.ListFragmentHost;
import lessons.LessonElement;
import quran.navigation.SurahViewHolder;
import bindings.ContinuousBinding;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TajweedAdapter extends RecyclerView.Adapter {
    /**
     * Set once per adapter, not per row: onCreateViewHolder ignores its itemViewType argument, so
     * every row uses this value. Only the first constructor takes it from the caller; the others
     * fix it to 0, 3, 4 or 5.
     */
    public final int viewType;
    /**
     * Types 1 and 2: the host activity used for drawables and colors. Type 3: the text color of
     * each row. Type 4: the SurahFragment whose no-result view filter shows. Type 5: the visible,
     * filtered language list.
     */
    public Object owner;
    /**
     * Types 0 to 2: the item list. Type 3: the row labels. Types 4 and 5: the ThemeQuran, whose
     * Meccan and Medinan colors type 4 reads.
     */
    public final Object data;
    /**
     * Type 0: the second image directory. Type 3: the LogPrayerBottomSheet whose prayedCount picks
     * the checked row. Type 4: the SettingsModel. Type 5: the Context used for assets and colors.
     * Types 1 and 2 leave it unset.
     */
    public Object config;
    /**
     * Types 1 and 2: the audio name whose row shows a loading spinner. Type 3: the option value of
     * each row. Type 4: the visible surah list. Type 5: the full language list that filter
     * searches.
     */
    public Serializable secondary;
    /**
     * Types 0 to 2: a path prefix joined directly to each image name and ".png", so it must end
     * with its own separator. Type 3: the Context. Type 4: the full surah list that filter
     * searches. Type 5: the ListFragmentHost.
     */
    public Object baseDir;
    /**
     * Types 1 and 2: the audio name whose row shows the stop icon. Type 3: the background color of
     * each row. Type 4: the Context used for fonts and drawables. Type 5: the selected title that
     * gets a tick.
     */
    public Object extra;

    /**
     * Used for types 1 and 2. The play and loading markers start as empty strings, imageDir
     * becomes the prefix for each item's image file, and config stays unset.
     */
    public TajweedAdapter(int viewType, AppCompatActivity appCompatActivity, String imageDir, ArrayList items) {
        this.viewType = viewType;
        this.extra = "";
        this.secondary = "";
        this.baseDir = imageDir;
        this.owner = appCompatActivity;
        this.data = items;
    }

    /**
     * For types 4 and 5, rebuilds the visible list from the full list. It clears the visible list,
     * copies everything back when the query is empty, and otherwise keeps the items whose
     * lowercased names contain the lowercased query. For example, the query "FAT" becomes "fat"
     * and keeps a surah whose English name lowercases to "al-fatiha".
     */
    public void filter(String query) {
        switch (this.viewType) {
            case 4:
                ((ArrayList) this.secondary).clear();
                if (query.isEmpty()) {
                    ((ArrayList) this.secondary).addAll((ArrayList) this.baseDir);
                } else {
                    // The query is lowercased once and compared against lowercased names, so
                    // matching ignores case; toLowerCase uses the default locale.
                    String lowerCase = query.toLowerCase();
                    for (SurahListModel surahListModel : (ArrayList<SurahListModel>) this.baseDir) {
                        // A surah matches on either its English or its Arabic name; each item is
                        // added at most once, in the order of the full list.
                        if (surahListModel.getSurahNameEng().toLowerCase().contains(lowerCase) || surahListModel.getSurahNameArabic().toLowerCase().contains(lowerCase)) {
                            ((ArrayList) this.secondary).add(surahListModel);
                        }
                    }
                }
                // The visible list was replaced as a whole, so the entire list is redrawn rather
                // than single rows.
                notifyDataSetChanged();
                // Only an empty result touches the no-result view, making it visible; a null owner
                // skips that step.
                if (((ArrayList) this.secondary).size() == 0) {
                    SurahFragment surahFragment = (SurahFragment) this.owner;
                    if (surahFragment != null) {
                        ((RelativeLayout) surahFragment.binding.noResultView).setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The type-5 constructor copied both lists separately, so clearing the visible
                // list here leaves the full list intact for the next search.
                ArrayList sourceItems = (ArrayList) this.secondary;
                ArrayList filteredItems = (ArrayList) this.owner;
                filteredItems.clear();
                if (query.isEmpty()) {
                    filteredItems.addAll(sourceItems);
                } else {
                    String lowerCase = query.toLowerCase();
                    Iterator it = sourceItems.iterator();
                    while (it.hasNext()) {
                        LanguageItem languageItem = (LanguageItem) it.next();
                        // A language matches on its name or its title, as the surah case does.
                        if (languageItem.getName().toLowerCase().contains(lowerCase) || languageItem.getTitle().toLowerCase().contains(lowerCase)) {
                            filteredItems.add(languageItem);
                        }
                    }
                }
                notifyDataSetChanged();
                if (filteredItems.size() == 0) {
                    // For type 5, baseDir holds the host; it is cast to
                    // QuranTranslationListFragment to reach its root layout.
                    ListFragmentHost listFragmentHost = (ListFragmentHost) this.baseDir;
                    if (listFragmentHost != null) {
                        ((QuranTranslationListFragment) listFragmentHost).rootLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Counts the same list that onBindViewHolder indexes for each type, so positions stay in
        // range. Types 4 and 5 count the visible, filtered list, and a null list counts as zero
        // rows. The type-4 constructor leaves secondary unset, so that list shows no rows until
        // secondary is assigned.
        switch (this.viewType) {
            case 0:
                List huroofItems = (List) this.data;
                return huroofItems == null ? 0 : huroofItems.size();
            case 1:
                List practiceItems = (List) this.data;
                return practiceItems == null ? 0 : practiceItems.size();
            case 2:
                ArrayList punctuationItems = (ArrayList) this.data;
                return punctuationItems == null ? 0 : punctuationItems.size();
            case 3:
                ArrayList prayerOptions = (ArrayList) this.data;
                return prayerOptions == null ? 0 : prayerOptions.size();
            case 4:
                ArrayList surahItems = (ArrayList) this.secondary;
                return surahItems != null ? surahItems.size() : 0;
            default:
                ArrayList languageItems = (ArrayList) this.owner;
                return languageItems == null ? 0 : languageItems.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                TajweedHuroofLeenViewHolder tajweedHuroofLeenViewHolder = (TajweedHuroofLeenViewHolder) holder;
                // Each huroof element needs at least two image names. Index 0 is loaded from
                // baseDir and index 1 from config, each followed by ".png".
                List images = ((AllElements) ((List) this.data).get(position)).getImages();
                ItemHolder itemHolder = tajweedHuroofLeenViewHolder.binding;
                // The directories are read through the holder's adapter field; onCreateViewHolder
                // passes this adapter to the holder, so both refer to the same object.
                TajweedAdapter huroofAdapter = tajweedHuroofLeenViewHolder.adapter;
                // Both files are read in one try block. An IOException on the first file also
                // skips the second, and both image views keep whatever they showed before.
                try {
                    // For example, baseDir "/files/huroof/" and the name "alif" open
                    // "/files/huroof/alif.png".
                    InputStream firstImageStream = new FileInputStream(new File(huroofAdapter.baseDir + ((String) images.get(0)) + ".png"));
                    Bitmap firstBitmap = BitmapFactory.decodeStream(firstImageStream);
                    ((ImageView) itemHolder.tertiary).setImageBitmap(firstBitmap);
                    firstImageStream.close();
                    InputStream secondImageStream = new FileInputStream(new File(huroofAdapter.config + ((String) images.get(1)) + ".png"));
                    Bitmap secondBitmap = BitmapFactory.decodeStream(secondImageStream);
                    ((ImageView) itemHolder.secondary).setImageBitmap(secondBitmap);
                    secondImageStream.close();
                    return;
                } catch (IOException ignored) {
                    return;
                }
            case 1:
                TajweedPracticeViewHolder tajweedPracticeViewHolder = (TajweedPracticeViewHolder) holder;
                AudioItem audioItem = (AudioItem) ((List) this.data).get(position);
                TajweedAdapter practiceAdapter = tajweedPracticeViewHolder.adapter;
                ContinuousBinding continuousBinding = tajweedPracticeViewHolder.binding;
                try {
                    // A missing image only skips the picture; the play and loading state below is
                    // still applied.
                    InputStream imageStream = new FileInputStream(new File(practiceAdapter.baseDir + audioItem.getLetter() + ".png"));
                    ((ImageView) continuousBinding.img).setImageBitmap(BitmapFactory.decodeStream(imageStream));
                    imageStream.close();
                } catch (IOException ignored) {
                }
                // A row is playing when its audio name equals extra. The playing row gets a faint
                // red tint and a stop icon, and every other row gets the purple tint and a play
                // icon, so a recycled holder never keeps a stale stop icon.
                boolean isPracticePlaying = audioItem.getAudio().equals(practiceAdapter.extra);
                TajweedPracticeFromQuranActivity tajweedPracticeFromQuranActivity = (TajweedPracticeFromQuranActivity) practiceAdapter.owner;
                RelativeLayout practicePlayLayout = (RelativeLayout) continuousBinding.playLayout;
                ImageView practiceAudioIcon = (ImageView) continuousBinding.imgAudio;
                if (isPracticePlaying) {
                    // The leading 1a is the alpha byte, about 10 percent opacity, over the same
                    // red the icon uses.
                    practicePlayLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                    practiceAudioIcon.setImageDrawable(ContextCompat.getDrawable(tajweedPracticeFromQuranActivity, R.drawable.ic_stop_round));
                    practiceAudioIcon.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                } else {
                    practicePlayLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                    practiceAudioIcon.setImageDrawable(ContextCompat.getDrawable(tajweedPracticeFromQuranActivity, R.drawable.ic_verse_play));
                    practiceAudioIcon.setColorFilter(tajweedPracticeFromQuranActivity.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                }
                // Loading is tracked apart from playing, through secondary, so a row can show the
                // spinner together with either icon.
                if (audioItem.getAudio().equals((String) practiceAdapter.secondary)) {
                    ((ProgressBar) continuousBinding.audioLoading).setVisibility(View.VISIBLE);
                    return;
                } else {
                    ((ProgressBar) continuousBinding.audioLoading).setVisibility(View.GONE);
                    return;
                }
            case 2:
                TajweedPunctuationViewHolder tajweedPunctuationViewHolder = (TajweedPunctuationViewHolder) holder;
                // Follows the same image and state rules as the practice row, and also sets the
                // title, description and sample verse text. Here owner must be a
                // TajweedPunctuationMarksActivity.
                LessonElement lessonElement = (LessonElement) ((ArrayList) this.data).get(position);
                TajweedAdapter punctuationAdapter = tajweedPunctuationViewHolder.adapter;
                SharedViewBinding punctuationBinding = tajweedPunctuationViewHolder.binding;
                // As in the practice row, a missing image is ignored and the text and state are
                // still bound.
                try {
                    InputStream imageStream = new FileInputStream(new File(punctuationAdapter.baseDir + lessonElement.getContentImage() + ".png"));
                    ((ImageView) punctuationBinding.c).setImageBitmap(BitmapFactory.decodeStream(imageStream));
                    imageStream.close();
                } catch (IOException ignored) {
                }
                AppCompatTextView punctuationTitle = (AppCompatTextView) punctuationBinding.g;
                ProgressBar punctuationLoading = (ProgressBar) punctuationBinding.b;
                RelativeLayout punctuationPlayLayout = (RelativeLayout) punctuationBinding.e;
                ImageView punctuationAudioIcon = (ImageView) punctuationBinding.d;
                punctuationTitle.setText(lessonElement.getTitle());
                ((AppCompatTextView) punctuationBinding.f).setText(lessonElement.getDescription());
                ((AppCompatTextView) punctuationBinding.h).setText(lessonElement.getSampleVerse());
                // The playing and loading checks compare this element's audio name with extra and
                // secondary, as in the practice row.
                boolean isPunctuationPlaying = lessonElement.getAudio().equals(punctuationAdapter.extra);
                TajweedPunctuationMarksActivity tajweedPunctuationMarksActivity = (TajweedPunctuationMarksActivity) punctuationAdapter.owner;
                if (isPunctuationPlaying) {
                    punctuationPlayLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1af25353")));
                    punctuationAudioIcon.setImageDrawable(ContextCompat.getDrawable(tajweedPunctuationMarksActivity, R.drawable.ic_stop_round));
                    punctuationAudioIcon.setColorFilter(Color.parseColor("#f25353"), PorterDuff.Mode.SRC_IN);
                } else {
                    punctuationPlayLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1a9753f2")));
                    punctuationAudioIcon.setImageDrawable(ContextCompat.getDrawable(tajweedPunctuationMarksActivity, R.drawable.ic_verse_play));
                    punctuationAudioIcon.setColorFilter(tajweedPunctuationMarksActivity.getColor(R.color.tajweed_primary), PorterDuff.Mode.SRC_IN);
                }
                if (lessonElement.getAudio().equals((String) punctuationAdapter.secondary)) {
                    punctuationLoading.setVisibility(View.VISIBLE);
                    return;
                } else {
                    punctuationLoading.setVisibility(View.GONE);
                    return;
                }
            case 3:
                // The checked row is the one whose option value equals the sheet's prayedCount.
                // The values run 0, 1, 2, 3, 5, 4, so position 4 stands for value 5: with
                // prayedCount 5, row 4 gets the background "#fdb0d4" and the text and tick color
                // "#7f4560".
                CheckableItemHolder checkableItemHolder = (CheckableItemHolder) holder;
                String optionText = (String) ((ArrayList) this.data).get(position);
                View optionBackground = checkableItemHolder.contentLayout;
                ImageView optionCheck = checkableItemHolder.checkedIcon;
                TextView optionTitle = checkableItemHolder.titleView;
                optionTitle.setText(optionText);
                TajweedAdapter prayerAdapter = checkableItemHolder.tajweedAdapter;
                // Labels, values, background colors and text colors are parallel lists read by
                // position. The labels resource must therefore have no more entries than the six
                // values and colors, or binding throws IndexOutOfBoundsException.
                ArrayList optionValues = (ArrayList) prayerAdapter.secondary;
                ArrayList textColors = (ArrayList) prayerAdapter.owner;
                if (((Integer) optionValues.get(position)).intValue() == ((LogPrayerBottomSheet) prayerAdapter.config).prayedCount) {
                    optionBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor((String) ((ArrayList) prayerAdapter.extra).get(position))));
                    optionTitle.setTextColor(Color.parseColor((String) textColors.get(position)));
                    optionCheck.setVisibility(View.VISIBLE);
                    optionCheck.setColorFilter(Color.parseColor((String) textColors.get(position)), PorterDuff.Mode.SRC_IN);
                    return;
                }
                // Unchecked rows get a neutral grey background and a hidden tick, because a
                // recycled holder may still show a checked row's colors.
                optionCheck.setVisibility(View.GONE);
                optionBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#f5f5f5")));
                optionTitle.setTextColor(Color.parseColor("#4d4d4d"));
                return;
            case 4:
                SurahViewHolder surahViewHolder = (SurahViewHolder) holder;
                SurahListModel surahListModel = (SurahListModel) ((ArrayList) this.secondary).get(position);
                SharedViewBinding surahBinding = surahViewHolder.binding;
                TajweedAdapter surahAdapter = surahViewHolder.adapter;
                SettingsModel settingsModel = (SettingsModel) surahAdapter.config;
                ThemeQuran themeQuran = (ThemeQuran) surahAdapter.data;
                Context surahContext = (Context) surahAdapter.extra;
                // Arabic text type 1 shows the plain Arabic name. Any other type shows the second
                // Arabic name string in the Quran font at 2.8 times size.
                if (settingsModel.getArabicText().getType() == 1) {
                    ((TextView) surahBinding.d).setText(surahListModel.getSurahNameArabic());
                } else {
                    SpannableStringBuilder surahNameText = new SpannableStringBuilder().append((CharSequence) surahListModel.getSurahNameArabic1());
                    // The span covers the whole string, with 0 passed as its flags.
                    surahNameText.setSpan(new RelativeSizeSpan(2.8f), 0, surahNameText.length(), 0);
                    Typeface typeface = ResourcesCompat.getFont(surahContext, R.font.quran_karim_114);
                    // Width 0 with weight 1 lets the name take the row's remaining width, and -2
                    // means wrap-content height. The -15 dp top and bottom margins and the removed
                    // font padding pull the enlarged glyphs into the row height.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParams.setMargins(0, (int) DimensionUtils.dpToPx(surahContext, -15.0f), 0, (int) DimensionUtils.dpToPx(surahContext, -15.0f));
                    TextView arabicNameView = (TextView) surahBinding.d;
                    arabicNameView.setLayoutParams(layoutParams);
                    arabicNameView.setIncludeFontPadding(false);
                    arabicNameView.setTypeface(typeface);
                    // Gravity.END aligns the name to the end edge in either
                    // layout direction.
                    arabicNameView.setGravity(Gravity.END);
                    arabicNameView.setText(surahNameText);
                }
                TextView numberView = (TextView) surahBinding.f;
                TextView typeView = (TextView) surahBinding.g;
                numberView.setText(String.valueOf(surahListModel.getSurahNo()));
                ((TextView) surahBinding.e).setText(surahListModel.getSurahNameEng());
                ((TextView) surahBinding.h).setText(surahListModel.getTranslation() + " (" + surahListModel.getVerses() + " Verses)");
                // Only the value 1 counts as Meccan; any other value shows the Medinan label,
                // colors and background.
                if (surahListModel.getIsMakkiSurah() == 1) {
                    typeView.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorMaccan));
                    typeView.setText(R.string.meccan);
                    typeView.setBackground(ContextCompat.getDrawable(surahContext, R.drawable.bg_surah_meccan));
                } else {
                    typeView.setTextColor(Color.parseColor(themeQuran.indexScreenTextColorMedinan));
                    typeView.setText(R.string.medinan);
                    typeView.setBackground(ContextCompat.getDrawable(surahContext, R.drawable.bg_surah_madinan));
                }
                ((RelativeLayout) surahBinding.b).setOnClickListener(new ClickDispatcher(28, surahViewHolder, surahListModel));
                return;
            default:
                LanguageViewHolder2 languageViewHolder2 = (LanguageViewHolder2) holder;
                // Reads the visible list in owner, matching what getItemCount counts for type 5.
                LanguageItem languageItem = (LanguageItem) ((ArrayList) this.owner).get(position);
                ImageView flagView = languageViewHolder2.flagView;
                ImageView tickView = languageViewHolder2.tickView;
                TajweedAdapter languageAdapter = languageViewHolder2.adapter;
                Context context = (Context) languageAdapter.config;
                languageViewHolder2.nameView.setText(languageItem.getName());
                languageViewHolder2.titleView.setText(languageItem.getTitle());
                try {
                    // Flags are app assets at languages/flags/<flag>.png. A missing asset clears
                    // the image rather than leaving a recycled row's flag.
                    flagView.setImageDrawable(Drawable.createFromStream(context.getAssets().open("languages/flags/" + languageItem.getFlag() + ".png"), null));
                } catch (IOException e) {
                    flagView.setImageDrawable(null);
                }
                // The tick marks the language whose title equals the selected title in extra;
                // every other row hides it.
                if (languageItem.getTitle().equals((String) languageAdapter.extra)) {
                    tickView.setColorFilter(ContextCompat.getColor(context, R.color.quran_primary), PorterDuff.Mode.SRC_IN);
                    tickView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    tickView.setVisibility(View.GONE);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        switch (this.viewType) {
            case 0:
                return new TajweedHuroofLeenViewHolder(this, ItemHolder.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
            case 1:
                View practiceView = c_2.g(viewGroup, R.layout.item_tajweed_practice_from_quran, viewGroup, false);
                // missingId is set to each view's ID just before that view is looked up, so when a
                // lookup returns null the exception names the first absent view. For example, if
                // img_audio is missing, the message carries the resource name of R.id.img_audio.
                int practiceMissingId = R.id.audio_loading;
                ProgressBar practiceLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.audio_loading, practiceView);
                if (practiceLoading != null) {
                    practiceMissingId = R.id.img;
                    ImageView practiceImage = (ImageView) ViewFinder.findChildViewById(R.id.img, practiceView);
                    if (practiceImage != null) {
                        practiceMissingId = R.id.img_audio;
                        ImageView practiceAudioIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_audio, practiceView);
                        if (practiceAudioIcon != null) {
                            practiceMissingId = R.id.playLayout;
                            RelativeLayout practicePlayLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.playLayout, practiceView);
                            if (practicePlayLayout != null) {
                                return new TajweedPracticeViewHolder(this, new ContinuousBinding((ConstraintLayout) practiceView, practiceLoading, practiceImage, practiceAudioIcon, practicePlayLayout));
                            }
                        }
                    }
                }
                // Reached only when one of the required child views is absent from the inflated
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(practiceView.getResources().getResourceName(practiceMissingId)));
            case 2:
                View punctuationView = c_2.g(viewGroup, R.layout.item_tajweed_punctuation_marks, viewGroup, false);
                int punctuationMissingId = R.id.audio_loading;
                ProgressBar punctuationLoading = (ProgressBar) ViewFinder.findChildViewById(R.id.audio_loading, punctuationView);
                if (punctuationLoading != null) {
                    punctuationMissingId = R.id.img;
                    ImageView punctuationImage = (ImageView) ViewFinder.findChildViewById(R.id.img, punctuationView);
                    if (punctuationImage != null) {
                        punctuationMissingId = R.id.img_audio;
                        ImageView punctuationAudioIcon = (ImageView) ViewFinder.findChildViewById(R.id.img_audio, punctuationView);
                        if (punctuationAudioIcon != null) {
                            punctuationMissingId = R.id.playLayout;
                            RelativeLayout punctuationPlayLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.playLayout, punctuationView);
                            if (punctuationPlayLayout != null) {
                                punctuationMissingId = R.id.tvDesc;
                                AppCompatTextView descriptionView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvDesc, punctuationView);
                                if (descriptionView != null) {
                                    punctuationMissingId = R.id.tvTitle;
                                    AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvTitle, punctuationView);
                                    if (titleView != null) {
                                        punctuationMissingId = R.id.tvVerse;
                                        AppCompatTextView verseView = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tvVerse, punctuationView);
                                        if (verseView != null) {
                                            return new TajweedPunctuationViewHolder(this, new SharedViewBinding((ConstraintLayout) punctuationView, punctuationLoading, punctuationImage, punctuationAudioIcon, punctuationPlayLayout, descriptionView, titleView, verseView));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(punctuationView.getResources().getResourceName(punctuationMissingId)));
            case 3:
                // The prayer-log holder, like the language holder below, receives the bare
                // inflated view rather than a checked binding.
                return new CheckableItemHolder(this, c_2.g(viewGroup, R.layout.item_prayer_log_entry, viewGroup, false));
            case 4:
                View surahView = c_2.g(viewGroup, R.layout.item_surah, viewGroup, false);
                int surahMissingId = R.id.content;
                RelativeLayout contentLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.content, surahView);
                if (contentLayout != null) {
                    surahMissingId = R.id.layout_info;
                    // layout_info is only checked for presence; the binding does not receive it.
                    if (((LinearLayout) ViewFinder.findChildViewById(R.id.layout_info, surahView)) != null) {
                        surahMissingId = R.id.separator;
                        View separator = ViewFinder.findChildViewById(R.id.separator, surahView);
                        if (separator != null) {
                            surahMissingId = R.id.tv_arabic_name;
                            TextView arabicNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_arabic_name, surahView);
                            if (arabicNameView != null) {
                                surahMissingId = R.id.tv_eng_name;
                                TextView englishNameView = (TextView) ViewFinder.findChildViewById(R.id.tv_eng_name, surahView);
                                if (englishNameView != null) {
                                    surahMissingId = R.id.tv_number;
                                    TextView numberView = (TextView) ViewFinder.findChildViewById(R.id.tv_number, surahView);
                                    if (numberView != null) {
                                        surahMissingId = R.id.tv_type;
                                        TextView typeView = (TextView) ViewFinder.findChildViewById(R.id.tv_type, surahView);
                                        if (typeView != null) {
                                            surahMissingId = R.id.tv_verse;
                                            TextView verseView = (TextView) ViewFinder.findChildViewById(R.id.tv_verse, surahView);
                                            if (verseView != null) {
                                                return new SurahViewHolder(this, new SharedViewBinding((RelativeLayout) surahView, contentLayout, separator, arabicNameView, englishNameView, numberView, typeView, verseView));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(surahView.getResources().getResourceName(surahMissingId)));
            default:
                return new LanguageViewHolder2(this, c_2.g(viewGroup, R.layout.item_translation, viewGroup, false));
        }
    }

    /**
     * Type 0: two separate image directories, one for each image slot of a huroof row. owner stays
     * unset, and type 0 binding never reads it.
     */
    public TajweedAdapter(TajweedHuroofLeenActivity tajweedHuroofLeenActivity, String firstImageDir, String secondImageDir, ArrayList items) {
        this.viewType = 0;
        this.extra = "";
        this.secondary = "";
        this.baseDir = firstImageDir;
        this.config = secondImageDir;
        this.data = items;
    }

    /**
     * Type 5: items is copied into two new lists, a visible one in owner and a full one in
     * secondary. Filtering therefore never loses items, and later changes to the caller's list are
     * not seen.
     */
    public TajweedAdapter(FragmentActivity fragmentActivity, ArrayList items, String selectedTitle, ListFragmentHost listFragmentHost, ThemeQuran themeQuran) {
        this.viewType = 5;
        ArrayList filteredItems = new ArrayList();
        this.owner = filteredItems;
        filteredItems.addAll(items);
        this.baseDir = listFragmentHost;
        ArrayList allItems = new ArrayList();
        this.secondary = allItems;
        allItems.addAll(items);
        this.extra = selectedTitle;
        this.data = themeQuran;
        this.config = fragmentActivity;
    }

    /**
     * Type 4: keeps the fragment, the activity as context, the theme and the settings. The full
     * and visible surah lists in baseDir and secondary are not set here.
     */
    public TajweedAdapter(FragmentActivity fragmentActivity, SurahFragment surahFragment, ThemeQuran themeQuran, SettingsModel settingsModel) {
        this.viewType = 4;
        this.owner = surahFragment;
        this.extra = fragmentActivity;
        this.data = themeQuran;
        this.config = settingsModel;
    }

    /**
     * Type 3: builds six parallel entries per row: a value, a background color and a text color.
     */
    public TajweedAdapter(LogPrayerBottomSheet logPrayerBottomSheet, Context context) {
        this.viewType = 3;
        this.config = logPrayerBottomSheet;
        ArrayList optionValues = new ArrayList();
        this.secondary = optionValues;
        // The order is 0, 1, 2, 3, 5, 4, so rows are not sorted by value. Change this order only
        // together with the colors and the labels resource.
        optionValues.add(0);
        optionValues.add(1);
        optionValues.add(2);
        optionValues.add(3);
        optionValues.add(5);
        optionValues.add(4);
        this.data = new ArrayList(c_2.t(context, R.array.prayer_log_options));
        ArrayList backgroundColors = new ArrayList();
        this.extra = backgroundColors;
        backgroundColors.add("#d7f6d3");
        backgroundColors.add("#d7ecf7");
        backgroundColors.add("#ffe3cc");
        backgroundColors.add("#fdb0b0");
        backgroundColors.add("#fdb0d4");
        backgroundColors.add("#d9d9d9");
        ArrayList textColors = new ArrayList();
        this.owner = textColors;
        textColors.add("#45565f");
        textColors.add("#45565f");
        textColors.add("#77492c");
        textColors.add("#6c4848");
        textColors.add("#7f4560");
        textColors.add("#4d4d4d");
        // The context is kept in baseDir; type 3 binding does not read it.
        this.baseDir = context;
    }
}
