/*
 * Drives one RecyclerView that shows either a dua list or a hadith reader, chosen by which
 * constructor ran; adapterType then routes getItemViewType, onCreateViewHolder and
 * onBindViewHolder down the matching path. onCreateViewHolder looks up every required child of the
 * row layout and throws naming the first ID it cannot find, and onBindViewHolder repaints a row
 * from its item, the settings object and the adapter's shared public state. Callers set
 * listOfContent and the settings field, then change row state through the id fields and setters,
 * which redraw rows. A non-empty searchQuery swaps the searched text for a lower-cased copy
 * carrying "fill" or "unfill" Annotation spans over each match.
 */
package com.selsavel.android.muslimandquranpro.ui.hisnuldua;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.privera.DuaWithNotes;
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel;
import com.selsavel.android.muslimandquranpro.ui.hadithcontent.HadithContentActivity;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import app.ui.binding.AnimatedItemBinding;
import app.ui.binding.FragmentIslamicBabyNameBinding;

import app.model.ContentWithNotes;
import app.model.HadithNote;
import app.model.ReaderSettings;
import app.model.Reference2;

import app.model4.DuaEntry;

import app.bridge.ViewFinder;

import app.hadith.content.HadithItemClickListener;
import app.hadith.content.HadithViewHolder;
import app.hadith.content.HadithViewHolder2;
import app.hadith.content.TextSwapAnimationListener;

import app.quran.ui.QuranFragmentBinding;

import app.media.DimensionUtils;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * onCreateViewHolder passes this adapter to every holder it builds, and onBindViewHolder reads the
 * ids, search fields and settings through each holder's adapter field.
 */
public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0 = welverex dua list, 1 = hadith content list
    public final int adapterType;
    /**
     * Context for drawables, fonts and DimensionUtils.dpToPx. onBindViewHolder casts it to
     * WelverexDuaActivity for type 0 or HadithContentActivity for type 1, and each constructor
     * takes the matching activity type, so the cast matches the type.
     */
    public final AppCompatActivity activity;
    /**
     * Raw list of rows: DuaWithNotes items for type 0 and ContentWithNotes items for type 1, cast
     * per row in onBindViewHolder and getItemViewType. getItemCount treats null as empty, but
     * setBottomSpace and the bottom-space check call size() on it, so the list has to be set
     * before either runs.
     */
    public List listOfContent;
    // SettingsModel for the dua list, the activity for the hadith list
    public Object settingsOrListener;
    // The activity for the dua list, ReaderSettings for the hadith list
    public Object listenerOrSettings;
    /**
     * Id of the row that shows the pg_translation animation and its cancel button; rows with any
     * other id hide both. Nothing in this adapter writes it, so after assigning it the caller has
     * to notify for rows to repaint.
     */
    public int translatingId = 0;
    /**
     * Id of the row whose text swap should animate on its next bind. The bind that matches it
     * starts a 200 ms fade and sets this back to 0, so later rebinds of the same row do not replay
     * the fade.
     */
    public int toggledTranslationId = 0;
    /**
     * Id of the row whose pause button shows in place of the play/stop control; it wins over
     * downloadingId when both name the same row. setSelectedId writes it and repaints every row.
     */
    public int selectedId = 0;
    /**
     * Id of the row that shows play/stop together with the download progress ring. setExpandedId
     * and its two aliases write it and repaint every row.
     */
    public int downloadingId = 0;
    /**
     * Row position whose match number highlightedMatch gets the "fill" annotation. The default -1
     * equals no position, since positions start at 0, so every match is then marked "unfill".
     */
    public int highlightedPosition = -1;
    /**
     * Zero-based index of the highlighted match inside the highlighted row, counted in the order
     * Matcher.find reports them from the start of the searched text. Example: with two hits in
     * that row, 1 picks the second.
     */
    public int highlightedMatch = 0;
    /**
     * Empty means no search: rows show their normal or translated text and may play the toggle
     * fade. Any other value, even only spaces, takes the highlight path; spaces trim to an empty
     * literal pattern, which finds a zero-length match at every index.
     */
    public String searchQuery = "";
    /**
     * Picks which text is searched and highlighted. Dua rows: 3 transliteration, 4 English,
     * anything else Arabic. Hadith rows and chapter headers: 2 or 4 English, anything else Arabic,
     * which includes the default -1.
     */
    public int searchType = -1;
    /**
     * Any value other than 0 runs both the query and the Arabic text through SearchAndPlaceUtils.plainArabic before
     * matching.
     */
    public int searchMode = -1;
    /**
     * When true, only the last row shows its Space at bottomSpaceHeight; every other row, and
     * every row while this is false, hides it.
     */
    public boolean showBottomSpace;
    /**
     * Height of the trailing Space; each bind passes it through DimensionUtils.dpToPx with the
     * activity and truncates the result to int for the LinearLayout.LayoutParams height.
     */
    public float bottomSpaceHeight;

    /**
     * Builds the dua-list adapter (type 0). The first argument becomes activity, which the dua
     * bind casts to WelverexDuaActivity, and the second is kept in listenerOrSettings.
     */
    public ContentAdapter(WelverexDuaActivity context, WelverexDuaActivity listener) {
        this.adapterType = 0;
        this.activity = context;
        // settingsOrListener stays null here; since the dua bind reads font sizes and switches
        // from it as a SettingsModel, the caller must assign one before the first row binds.
        this.listenerOrSettings = listener;
        LayoutInflater.from(context);
    }

    /**
     * Shows or hides the gap under the last row. Both values are stored first, then only the last
     * position is notified so that row rebinds with them; earlier rows never show the gap, so
     * nothing else needs repainting.
     */
    public void setBottomSpace(float height, boolean show) {
        this.showBottomSpace = show;
        this.bottomSpaceHeight = height;
        notifyItemChanged(this.listOfContent.size() - 1);
    }

    /** The hadith reader's listeners set the bottom space under this name. */
    public void setSpacer(float height, boolean show) { setBottomSpace(height, show); }

    /**
     * Records the row that shows the download progress and repaints every row. A full refresh is
     * used because the row that held the previous id also has to lose its progress ring, and its
     * position is not tracked. Passing an id that no row has clears the state on every row.
     */
    public final void setExpandedId(int i) {
        this.downloadingId = i;
        notifyDataSetChanged();
    }

    /** The speech and download observers clear the downloading row under these names. */
    public final void setLoadingPosition(int i) { setExpandedId(i); }
    public final void setAudioState(int i) { setExpandedId(i); }

    /**
     * Marks the row whose pause button shows and repaints every row, for the same reason as
     * setExpandedId: the previously selected row must lose its pause button too.
     */
    public final void setSelectedId(int i) {
        this.selectedId = i;
        notifyDataSetChanged();
    }

    /**
     * Paints one row. Type 0 binds a dua row; type 1 binds either a chapter header or a hadith
     * row, chosen again through getItemViewType so it agrees with the holder made in
     * onCreateViewHolder. Each visibility is set in both directions on every bind, because holders
     * are recycled and keep whatever the previous row left.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // adapterType is fixed in the constructor, so every row of one adapter takes the same
        // branch.
        switch (this.adapterType) {
            case 0:
                DuaViewHolder duaViewHolder = (DuaViewHolder) viewHolder;
                DuaWithNotes duaWithNotes = (DuaWithNotes) this.listOfContent.get(i);
                FragmentIslamicBabyNameBinding fragmentIslamicBabyNameBinding = duaViewHolder.binding;
                RoundedBgTextView tvArabicTxt = fragmentIslamicBabyNameBinding.tvArabicTxt;
                View separator = fragmentIslamicBabyNameBinding.separator;
                ImageView cancel = fragmentIslamicBabyNameBinding.cancel;
                LottieAnimationView pgTranslation = fragmentIslamicBabyNameBinding.pgTranslation;
                RelativeLayout pause = fragmentIslamicBabyNameBinding.pause;
                CircularProgressBar downloadProgress = fragmentIslamicBabyNameBinding.downloadProgress;
                ImageView translateIcon = fragmentIslamicBabyNameBinding.translateIcon;
                RelativeLayout translate = fragmentIslamicBabyNameBinding.translate;
                RelativeLayout bookmark = (RelativeLayout) fragmentIslamicBabyNameBinding.bookmark;
                ImageView noteIcon = fragmentIslamicBabyNameBinding.noteIcon;
                RelativeLayout note = fragmentIslamicBabyNameBinding.note;
                Space space = fragmentIslamicBabyNameBinding.space;
                ImageView bookmarkIcon = fragmentIslamicBabyNameBinding.bookmarkIcon;
                RelativeLayout playStop = fragmentIslamicBabyNameBinding.playStop;
                ContentAdapter contentAdapter = duaViewHolder.adapter;
                // settingsOrListener must hold a SettingsModel and activity must be a
                // WelverexDuaActivity, or these casts throw.
                SettingsModel settingsModel = (SettingsModel) contentAdapter.settingsOrListener;
                WelverexDuaActivity welverexDuaActivity = (WelverexDuaActivity) contentAdapter.activity;
                // Font sizes are reapplied on every bind, so a changed SettingsModel shows as soon
                // as rows rebind. The one-argument setTextSize takes scaled sp units.
                tvArabicTxt.setTextSize(settingsModel.getArabicFontSize());
                RoundedBgTextView tvTransliteration = fragmentIslamicBabyNameBinding.tvTransliteration;
                tvTransliteration.setTextSize(((SettingsModel) contentAdapter.settingsOrListener).getTranslFontSize());
                RoundedBgTextView tvEngTxt = fragmentIslamicBabyNameBinding.tvEngTxt;
                tvEngTxt.setTextSize(((SettingsModel) contentAdapter.settingsOrListener).getTransFontSize());
                // The shown number is the adapter position plus one, so the first row reads 1 and
                // numbering follows list order, not the dua's id.
                fragmentIslamicBabyNameBinding.tvNumber.setText(String.valueOf(i + 1));
                // With a query and an Arabic search type, the search block below replaces this
                // with a lower-cased, annotated copy.
                tvArabicTxt.setText(duaWithNotes.dua.getArabicTitle());
                // GONE also frees the layout space, so
                // hidden text lines collapse.
                if (((SettingsModel) contentAdapter.settingsOrListener).isTranslation()) {
                    tvEngTxt.setText(duaWithNotes.dua.getEn());
                    tvEngTxt.setVisibility(View.VISIBLE);
                } else {
                    tvEngTxt.setVisibility(View.GONE);
                }
                if (((SettingsModel) contentAdapter.settingsOrListener).isTransliteration()) {
                    tvTransliteration.setVisibility(View.VISIBLE);
                    tvTransliteration.setText(duaWithNotes.dua.getTrans());
                } else {
                    tvTransliteration.setVisibility(View.GONE);
                }
                List<DuaEntry> list = duaWithNotes.duaNotes;
                // A null or empty note list gives the neutral grey look; any note at all gives the
                // violet tint on the note button and icon. SRC_IN keeps the icon's shape and
                // replaces its colour.
                if (list == null || list.size() == 0) {
                    note.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    noteIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                } else {
                    note.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#147c82d7")));
                    noteIcon.setColorFilter(Color.parseColor("#7c82d7"), PorterDuff.Mode.SRC_IN);
                }
                // Bookmark state swaps both the drawable and its tint; the drawable is fetched
                // from the activity on every bind.
                if (duaWithNotes.dua.isBookmarked()) {
                    bookmark.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1affa23b")));
                    bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity, R.drawable.ic_verse_bookmark));
                    bookmarkIcon.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                } else {
                    bookmark.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    bookmarkIcon.setImageDrawable(ContextCompat.getDrawable(welverexDuaActivity, R.drawable.ic_verse_unbookmark));
                    bookmarkIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                }
                // The translate button turns orange once the dua holds a translation; the same
                // flag decides below which text the English line shows.
                if (!duaWithNotes.dua.isTranslated()) {
                    translate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    translateIcon.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                } else {
                    translate.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#14e47f38")));
                    translateIcon.setColorFilter(Color.parseColor("#e47f38"), PorterDuff.Mode.SRC_IN);
                }
                // The reference line is set on every bind and is never searched or annotated.
                fragmentIslamicBabyNameBinding.tvRef.setText(duaWithNotes.dua.getRef());
                // All audio controls are hidden first, then exactly one state is shown: pause for
                // the selected row, play/stop with the progress ring for the downloading row, or
                // play/stop alone for every other row.
                playStop.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                pause.setVisibility(View.GONE);
                if (contentAdapter.selectedId == duaWithNotes.dua.get_id()) {
                    pause.setVisibility(View.VISIBLE);
                } else if (contentAdapter.downloadingId == duaWithNotes.dua.get_id()) {
                    playStop.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    // The listener's second argument tells the two play/stop roles apart: 0 on the
                    // downloading row, 1 on an idle row. The selected row gets no new listener,
                    // since its play/stop is hidden.
                    playStop.setOnClickListener(new WelverexDuaItemClickListener(duaViewHolder, 0));
                } else {
                    playStop.setOnClickListener(new WelverexDuaItemClickListener(duaViewHolder, 1));
                    playStop.setVisibility(View.VISIBLE);
                }
                // Translation progress and its cancel button appear together, only on the row
                // whose id equals translatingId.
                pgTranslation.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                if (contentAdapter.translatingId == duaWithNotes.dua.get_id()) {
                    pgTranslation.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.VISIBLE);
                }
                // The last row drops its separator so the list does not end in a divider line.
                if (i == contentAdapter.listOfContent.size() - 1) {
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setVisibility(View.VISIBLE);
                }
                // Without a query, the English line depends on the translated flag and the toggle
                // id. Example: a translated dua whose id equals toggledTranslationId first shows
                // getEn, starts a 200 ms fade from 1 to 0, and hands the rest to
                // WelverexDuaTextAnimationListener with mode 0; the untranslated case starts from
                // getTranslationText and uses mode 1.
                if (contentAdapter.searchQuery.isEmpty()) {
                    if (duaWithNotes.dua.isTranslated()) {
                        if (contentAdapter.toggledTranslationId == duaWithNotes.dua.get_id()) {
                            tvEngTxt.setText(duaWithNotes.dua.getEn());
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(200L);
                            alphaAnimation.setAnimationListener(new WelverexDuaTextAnimationListener(duaViewHolder, duaWithNotes, 0));
                            tvEngTxt.startAnimation(alphaAnimation);
                            // Cleared during the bind, so only this one bind starts the fade; the
                            // next notify repaints the row without fading it again.
                            contentAdapter.toggledTranslationId = 0;
                        } else {
                            // Translated and not toggled: the stored translation replaces the
                            // getEn text set earlier.
                            tvEngTxt.setText(duaWithNotes.dua.getTranslationText());
                        }
                    } else if (contentAdapter.toggledTranslationId == duaWithNotes.dua.get_id()) {
                        tvEngTxt.setText(duaWithNotes.dua.getTranslationText());
                        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation2.setDuration(200L);
                        alphaAnimation2.setAnimationListener(new WelverexDuaTextAnimationListener(duaViewHolder, duaWithNotes, 1));
                        tvEngTxt.startAnimation(alphaAnimation2);
                        contentAdapter.toggledTranslationId = 0;
                    } else {
                        // Neither translated nor toggled: the English text getEn, the same value
                        // the translation switch set above.
                        tvEngTxt.setText(duaWithNotes.dua.getEn());
                    }
                } else {
                    // The query is lower-cased, trimmed and compiled as a literal, as the search
                    // matched it. Characters such as '.' or '(' match themselves. The
                    // text is lower-cased too, so matching ignores case in effect.
                    Pattern patternCompile = Pattern.compile(contentAdapter.searchMode != 0 ? com.bumptech.glide.SearchAndPlaceUtils.plainArabic(contentAdapter.searchQuery.toLowerCase().trim()) : contentAdapter.searchQuery.toLowerCase().trim(), Pattern.LITERAL);
                    // searchType picks the one view that gets annotated; the other two keep the
                    // text bound above. Example: 3 annotates the transliteration, 4 the English
                    // line, and 0, -1 or any other value the Arabic title.
                    int i2 = contentAdapter.searchType;
                    if (i2 == 3) {
                        // Worked case: query " Dua " with searchMode 0 becomes the literal "dua";
                        // in a transliteration that lower-cases to "dua of dua", find reports
                        // [0,3) then [7,10), and if this row is highlightedPosition with
                        // highlightedMatch 1, [7,10) gets "fill" and [0,3) "unfill". The view then
                        // shows the lower-cased text.
                        String strLowerCase = duaWithNotes.dua.getTrans().toLowerCase();
                        Matcher matcher = patternCompile.matcher(strLowerCase);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append((CharSequence) strLowerCase);
                        // Counts this row's matches from 0 so highlightedMatch can pick one of
                        // them.
                        int i3 = 0;
                        while (matcher.find()) {
                            if (i == contentAdapter.highlightedPosition && i3 == contentAdapter.highlightedMatch) {
                                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
                                // either edge does not join the span. Each match carries exactly
                                // one annotation, either fill or unfill.
                                spannableStringBuilder.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), 33);
                            } else {
                                spannableStringBuilder.setSpan(new Annotation("key", "unfill"), matcher.start(), matcher.end(), 33);
                            }
                            i3++;
                        }
                        // The annotated copy replaces the transliteration text set earlier from
                        // getTrans.
                        tvTransliteration.setText(spannableStringBuilder);
                    } else if (i2 == 4) {
                        // Same loop over the lower-cased English text; the match count starts
                        // again at 0 for this row.
                        String strLowerCase2 = duaWithNotes.dua.getEn().toLowerCase();
                        Matcher matcher2 = patternCompile.matcher(strLowerCase2);
                        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                        spannableStringBuilder2.append((CharSequence) strLowerCase2);
                        int i4 = 0;
                        while (matcher2.find()) {
                            if (i == contentAdapter.highlightedPosition && i4 == contentAdapter.highlightedMatch) {
                                spannableStringBuilder2.setSpan(new Annotation("key", "fill"), matcher2.start(), matcher2.end(), 33);
                            } else {
                                spannableStringBuilder2.setSpan(new Annotation("key", "unfill"), matcher2.start(), matcher2.end(), 33);
                            }
                            i4++;
                        }
                        tvEngTxt.setText(spannableStringBuilder2);
                    } else {
                        String strLowerCase3 = duaWithNotes.dua.getArabicTitle().toLowerCase();
                        // Matching runs on SearchAndPlaceUtils.plainArabic of the text, but the spans are set on the plain
                        // lower-cased text. The offsets line up only where both strings have the
                        // same length.
                        Matcher matcher3 = patternCompile.matcher(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(strLowerCase3));
                        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder();
                        // The visible text is the lower-cased title itself, not the plainArabic
                        // form the matcher ran on.
                        spannableStringBuilder3.append((CharSequence) duaWithNotes.dua.getArabicTitle().toLowerCase());
                        int i5 = 0;
                        while (matcher3.find()) {
                            if (i == contentAdapter.highlightedPosition && i5 == contentAdapter.highlightedMatch) {
                                spannableStringBuilder3.setSpan(new Annotation("key", "fill"), matcher3.start(), matcher3.end(), 33);
                            } else {
                                spannableStringBuilder3.setSpan(new Annotation("key", "unfill"), matcher3.start(), matcher3.end(), 33);
                            }
                            i5++;
                        }
                        tvArabicTxt.setText(spannableStringBuilder3);
                    }
                }
                // The trailing Space shows only on the last row and only when showBottomSpace is
                // set; every other row returns with it hidden. Example: with 10 rows, position 9
                // gets the gap and positions 0 to 8 hide it.
                if (!contentAdapter.showBottomSpace || i != contentAdapter.listOfContent.size() - 1) {
                    space.setVisibility(View.GONE);
                    return;
                }
                space.setVisibility(View.VISIBLE);
                // -1 is MATCH_PARENT for the width; new params are built on each bind so a changed
                // bottomSpaceHeight takes effect.
                space.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(welverexDuaActivity, contentAdapter.bottomSpaceHeight)));
                return;
            // Type 1 lists mix chapter headers and hadith rows; the header test is repeated here
            // so the cast below matches the holder onCreateViewHolder made for this view type.
            default:
                if (getItemViewType(i) == 1) {
                    HadithViewHolder hadithViewHolder = (HadithViewHolder) viewHolder;
                    ContentWithNotes contentWithNotes = (ContentWithNotes) this.listOfContent.get(i);
                    // The chapter header row's views in the binding's slots, in the order its
                    // constructor below takes them: info, separator, space, Arabic, English.
                    QuranFragmentBinding quranFragmentBinding = hadithViewHolder.binding;
                    RoundedBgTextView roundedBgTextView = (RoundedBgTextView) quranFragmentBinding.topButton;
                    ImageView imageView = (ImageView) quranFragmentBinding.searchLayout;
                    Space space2 = (Space) quranFragmentBinding.recyclerView;
                    View view = (View) quranFragmentBinding.noResultView;
                    RoundedBgTextView roundedBgTextView2 = (RoundedBgTextView) quranFragmentBinding.components;
                    ContentAdapter contentAdapter2 = hadithViewHolder.adapter;
                    // listenerOrSettings must hold ReaderSettings and activity must be a
                    // HadithContentActivity here, or these casts throw ClassCastException.
                    ReaderSettings readerSettings = (ReaderSettings) contentAdapter2.listenerOrSettings;
                    HadithContentActivity hadithContentActivity = (HadithContentActivity) contentAdapter2.activity;
                    // Only the Arabic and translation font sizes apply to a header; it has no
                    // narrator line.
                    roundedBgTextView.setTextSize(readerSettings.getArabicFontSize());
                    roundedBgTextView2.setTextSize(((ReaderSettings) contentAdapter2.listenerOrSettings).getTransFontSize());
                    // Header visibility table: Arabic off and translation off shows the English
                    // title alone; Arabic only shows the Arabic title; translation only shows
                    // English; both show both titles with the separator between them. So English
                    // hides only when Arabic is on and translation off.
                    if (!((ReaderSettings) contentAdapter2.listenerOrSettings).isArabic() && !((ReaderSettings) contentAdapter2.listenerOrSettings).isTranslation()) {
                        roundedBgTextView.setVisibility(View.GONE);
                        roundedBgTextView2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    } else if (((ReaderSettings) contentAdapter2.listenerOrSettings).isArabic() && !((ReaderSettings) contentAdapter2.listenerOrSettings).isTranslation()) {
                        roundedBgTextView.setVisibility(View.VISIBLE);
                        roundedBgTextView2.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    } else if (!((ReaderSettings) contentAdapter2.listenerOrSettings).isArabic() && ((ReaderSettings) contentAdapter2.listenerOrSettings).isTranslation()) {
                        roundedBgTextView.setVisibility(View.GONE);
                        roundedBgTextView2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.GONE);
                    } else if (((ReaderSettings) contentAdapter2.listenerOrSettings).isArabic() && ((ReaderSettings) contentAdapter2.listenerOrSettings).isTranslation()) {
                        roundedBgTextView.setVisibility(View.VISIBLE);
                        roundedBgTextView2.setVisibility(View.VISIBLE);
                        view.setVisibility(View.VISIBLE);
                    }
                    // A non-null English info string shows the info icon beside the English title
                    // with no padding; without it the icon hides and the title gets a right
                    // padding of dpToPx(16) pixels to fill the freed space.
                    if (contentWithNotes.content.getEngInfo() != null) {
                        imageView.setVisibility(View.VISIBLE);
                        roundedBgTextView2.setPadding(0, 0, 0, 0);
                    } else {
                        imageView.setVisibility(View.GONE);
                        roundedBgTextView2.setPadding(0, 0, (int) DimensionUtils.dpToPx(hadithContentActivity, 16.0f), 0);
                    }
                    // Without a query both titles show as stored; with one, the searched title
                    // becomes an annotated lower-cased copy and the other is still set plainly.
                    if (contentAdapter2.searchQuery.isEmpty()) {
                        roundedBgTextView2.setText(contentWithNotes.content.getEngName());
                        roundedBgTextView.setText(contentWithNotes.content.getArabicName());
                    } else {
                        // The pattern is built the same way as on the dua path: lower-cased,
                        // trimmed, and passed through SearchAndPlaceUtils.plainArabic when searchMode is not 0.
                        Pattern patternCompile2 = Pattern.compile(contentAdapter2.searchMode != 0 ? com.bumptech.glide.SearchAndPlaceUtils.plainArabic(contentAdapter2.searchQuery.toLowerCase().trim()) : contentAdapter2.searchQuery.toLowerCase().trim(), Pattern.LITERAL);
                        // Types 2 and 4 search the English chapter name; any other type, including
                        // the default -1, searches the Arabic name, matched through plainArabic
                        // but annotated on the lower-cased name.
                        int i6 = contentAdapter2.searchType;
                        if (i6 == 2 || i6 == 4) {
                            String strLowerCase4 = contentWithNotes.content.getEngName().toLowerCase();
                            Matcher matcher4 = patternCompile2.matcher(strLowerCase4);
                            SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder();
                            spannableStringBuilder4.append((CharSequence) strLowerCase4);
                            int i7 = 0;
                            while (matcher4.find()) {
                                if (i == contentAdapter2.highlightedPosition && i7 == contentAdapter2.highlightedMatch) {
                                    spannableStringBuilder4.setSpan(new Annotation("key", "fill"), matcher4.start(), matcher4.end(), 33);
                                } else {
                                    spannableStringBuilder4.setSpan(new Annotation("key", "unfill"), matcher4.start(), matcher4.end(), 33);
                                }
                                i7++;
                            }
                            roundedBgTextView2.setText(spannableStringBuilder4);
                            // Only the English name was searched, so the Arabic name is set as
                            // stored.
                            roundedBgTextView.setText(contentWithNotes.content.getArabicName());
                        } else {
                            String strLowerCase5 = contentWithNotes.content.getArabicName().toLowerCase();
                            Matcher matcher5 = patternCompile2.matcher(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(strLowerCase5));
                            SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder();
                            spannableStringBuilder5.append((CharSequence) contentWithNotes.content.getArabicName().toLowerCase());
                            int i8 = 0;
                            while (matcher5.find()) {
                                if (i == contentAdapter2.highlightedPosition && i8 == contentAdapter2.highlightedMatch) {
                                    spannableStringBuilder5.setSpan(new Annotation("key", "fill"), matcher5.start(), matcher5.end(), 33);
                                } else {
                                    spannableStringBuilder5.setSpan(new Annotation("key", "unfill"), matcher5.start(), matcher5.end(), 33);
                                }
                                i8++;
                            }
                            roundedBgTextView.setText(spannableStringBuilder5);
                            // Only the Arabic name was searched, so the English name is set as
                            // stored.
                            roundedBgTextView2.setText(contentWithNotes.content.getEngName());
                        }
                    }
                    // Same trailing-gap rule as the dua rows: only the last position, only while
                    // showBottomSpace is true. A header can be that last row.
                    if (!contentAdapter2.showBottomSpace || i != contentAdapter2.listOfContent.size() - 1) {
                        space2.setVisibility(View.GONE);
                        return;
                    }
                    space2.setVisibility(View.VISIBLE);
                    space2.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(hadithContentActivity, contentAdapter2.bottomSpaceHeight)));
                    return;
                }
                // Ordinary hadith row (view type 0): text, note, bookmark and translate states, a
                // rebuilt reference list, audio controls, then the search or toggle text.
                HadithViewHolder2 hadithViewHolder2 = (HadithViewHolder2) viewHolder;
                ContentWithNotes contentWithNotes2 = (ContentWithNotes) this.listOfContent.get(i);
                AnimatedItemBinding animatedItemBinding = hadithViewHolder2.binding;
                RoundedBgTextView tvArabicText = (RoundedBgTextView) animatedItemBinding.tvArabicTxt;
                ImageView cancel2 = animatedItemBinding.cancel;
                LottieAnimationView pgTranslation2 = (LottieAnimationView) animatedItemBinding.pgTranslation;
                RelativeLayout pause2 = (RelativeLayout) animatedItemBinding.pause;
                CircularProgressBar downloadProgress2 = (CircularProgressBar) animatedItemBinding.downloadProgress;
                ViewGroup references = animatedItemBinding.lvReferences;
                ImageView translateIcon2 = animatedItemBinding.translateIcon;
                RelativeLayout translate2 = (RelativeLayout) animatedItemBinding.translate;
                RelativeLayout bookmark2 = (RelativeLayout) animatedItemBinding.bookmark;
                ImageView noteIcon2 = animatedItemBinding.noteIcon;
                RelativeLayout note2 = (RelativeLayout) animatedItemBinding.note;
                Space space3 = (Space) animatedItemBinding.space;
                ImageView bookmarkIcon2 = animatedItemBinding.bookmarkIcon;
                RelativeLayout playStop2 = (RelativeLayout) animatedItemBinding.playStop;
                TextView tvNarrated = animatedItemBinding.tvNarrated;
                RoundedBgTextView tvTranslateTxt = (RoundedBgTextView) animatedItemBinding.tvEngTxt;
                ContentAdapter contentAdapter3 = hadithViewHolder2.adapter;
                ReaderSettings readerSettings2 = (ReaderSettings) contentAdapter3.listenerOrSettings;
                HadithContentActivity hadithContentActivity2 = (HadithContentActivity) contentAdapter3.activity;
                tvArabicText.setTextSize(readerSettings2.getArabicFontSize());
                // Hadith rows add a narrator line with its own font size from ReaderSettings.
                tvNarrated.setTextSize(((ReaderSettings) contentAdapter3.listenerOrSettings).getNarratedFontSize());
                tvTranslateTxt.setTextSize(((ReaderSettings) contentAdapter3.listenerOrSettings).getTransFontSize());
                // Unlike the dua list, the shown number comes from content.getNumber, so headers
                // mixed into the list do not shift it.
                animatedItemBinding.tvNumber.setText(String.valueOf(contentWithNotes2.content.getNumber()));
                // The Arabic text follows isArabic alone; the narrator line and the English text
                // both follow isTranslation, so they appear and hide together.
                if (((ReaderSettings) contentAdapter3.listenerOrSettings).isArabic()) {
                    tvArabicText.setText(contentWithNotes2.content.getArabicText());
                    tvArabicText.setVisibility(View.VISIBLE);
                } else {
                    tvArabicText.setVisibility(View.GONE);
                }
                // The English line prefers the stored translation and falls back to getEngText
                // only when getTranslationText is null. With an empty query the toggle block below
                // sets it again; with an Arabic search this is the text the line keeps.
                if (((ReaderSettings) contentAdapter3.listenerOrSettings).isTranslation()) {
                    if (contentWithNotes2.content.getTranslationText() != null) {
                        tvTranslateTxt.setText(contentWithNotes2.content.getTranslationText());
                    } else {
                        tvTranslateTxt.setText(contentWithNotes2.content.getEngText());
                    }
                    tvTranslateTxt.setVisibility(View.VISIBLE);
                    tvNarrated.setText(contentWithNotes2.content.getNarratedBy());
                    tvNarrated.setVisibility(View.VISIBLE);
                } else {
                    tvTranslateTxt.setVisibility(View.GONE);
                    tvNarrated.setVisibility(View.GONE);
                }
                // Same note rule as the dua rows: null or empty list gives grey, any note gives
                // violet.
                List<HadithNote> list2 = contentWithNotes2.hadithNotes;
                if (list2 == null || list2.size() == 0) {
                    note2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    noteIcon2.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                } else {
                    note2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#147c82d7")));
                    noteIcon2.setColorFilter(Color.parseColor("#7c82d7"), PorterDuff.Mode.SRC_IN);
                }
                if (contentWithNotes2.content.isBookmarked()) {
                    bookmark2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#1affa23b")));
                    bookmarkIcon2.setImageDrawable(ContextCompat.getDrawable(hadithContentActivity2, R.drawable.ic_verse_bookmark));
                    bookmarkIcon2.setColorFilter(Color.parseColor("#FFA23B"), PorterDuff.Mode.SRC_IN);
                } else {
                    bookmark2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    bookmarkIcon2.setImageDrawable(ContextCompat.getDrawable(hadithContentActivity2, R.drawable.ic_verse_unbookmark));
                    bookmarkIcon2.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                }
                // The translated tint here is purple, unlike the orange used on dua rows.
                if (!contentWithNotes2.content.isTranslated()) {
                    translate2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#fafafa")));
                    translateIcon2.setColorFilter(Color.parseColor("#666666"), PorterDuff.Mode.SRC_IN);
                } else {
                    translate2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#14984e85")));
                    translateIcon2.setColorFilter(Color.parseColor("#984e85"), PorterDuff.Mode.SRC_IN);
                }
                // Cleared first because the holder may be recycled from another hadith and would
                // otherwise keep that row's references above these.
                references.removeAllViews();
                int size = contentWithNotes2.references.size();
                // Each Reference2 becomes one row with its title in the left half and its text in
                // the right half; an empty references list leaves the container empty.
                for (int i9 = 0; i9 < size; i9++) {
                    Reference2 reference2 = contentWithNotes2.references.get(i9);
                    AppCompatActivity appCompatActivity5 = hadithContentActivity2;
                    // LinearLayout defaults to horizontal orientation, which puts the two halves
                    // side by side. -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                    LinearLayout linearLayout = new LinearLayout(appCompatActivity5);
                    ViewGroup.MarginLayoutParams layoutParamsCreate3 = new LinearLayout.LayoutParams(-1, -2);
                    // Every row but the last gets a bottom margin of 8, in raw pixels since
                    // setMargins takes pixels. Example: three references give margins 8, 8, 0.
                    if (i9 < contentWithNotes2.references.size() - 1) {
                        layoutParamsCreate3.setMargins(0, 0, 0, 8);
                    }
                    linearLayout.setLayoutParams(layoutParamsCreate3);
                    LinearLayout linearLayout2 = new LinearLayout(appCompatActivity5);
                    // Width 0 with weight 1 on both halves splits the row evenly; the inner
                    // margins of 2 px on each side leave a 4 px gap between title and text.
                    ViewGroup.MarginLayoutParams layoutParamsCreate4 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParamsCreate4.setMargins(0, 0, 2, 0);
                    linearLayout2.setLayoutParams(layoutParamsCreate4);
                    // This one WRAP_CONTENT params object is given to both text views, so changing
                    // it for one would change the other.
                    ViewGroup.LayoutParams layoutParamsCreate5 = new LinearLayout.LayoutParams(-2, -2);
                    TextView textView = new TextView(appCompatActivity5);
                    textView.setLayoutParams(layoutParamsCreate5);
                    textView.setText(reference2.getTitle());
                    // The title is 13 sp green semi-bold, the text 12 sp grey medium; both fonts
                    // load through ResourcesCompat with the activity as context.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
                    textView.setTextColor(Color.parseColor("#7b9859"));
                    textView.setTypeface(ResourcesCompat.getFont(appCompatActivity5, R.font.sf_pro_text_semi_bold));
                    linearLayout2.addView(textView);
                    linearLayout.addView(linearLayout2);
                    LinearLayout linearLayout3 = new LinearLayout(appCompatActivity5);
                    ViewGroup.MarginLayoutParams layoutParamsCreate6 = new LinearLayout.LayoutParams(0, -2, 1.0f);
                    layoutParamsCreate6.setMargins(2, 0, 0, 0);
                    linearLayout3.setLayoutParams(layoutParamsCreate6);
                    TextView textView2 = new TextView(appCompatActivity5);
                    textView2.setLayoutParams(layoutParamsCreate5);
                    textView2.setText(reference2.getText());
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    textView2.setTextColor(Color.parseColor("#808080"));
                    textView2.setTypeface(ResourcesCompat.getFont(appCompatActivity5, R.font.sf_pro_text_medium));
                    linearLayout3.addView(textView2);
                    linearLayout.addView(linearLayout3);
                    references.addView(linearLayout);
                }
                // Same one-of-three audio state as the dua rows, with selectedId checked first.
                // HadithItemClickListener gets mode 1 on the downloading row and 2 on an idle row.
                playStop2.setVisibility(View.GONE);
                downloadProgress2.setVisibility(View.GONE);
                pause2.setVisibility(View.GONE);
                if (contentAdapter3.selectedId == contentWithNotes2.content.getId()) {
                    pause2.setVisibility(View.VISIBLE);
                } else if (contentAdapter3.downloadingId == contentWithNotes2.content.getId()) {
                    playStop2.setVisibility(View.VISIBLE);
                    downloadProgress2.setVisibility(View.VISIBLE);
                    playStop2.setOnClickListener(new HadithItemClickListener(hadithViewHolder2, 1));
                } else {
                    playStop2.setOnClickListener(new HadithItemClickListener(hadithViewHolder2, 2));
                    playStop2.setVisibility(View.VISIBLE);
                }
                pgTranslation2.setVisibility(View.GONE);
                cancel2.setVisibility(View.GONE);
                // Progress animation and cancel button show together only on the row whose id
                // equals translatingId.
                if (contentAdapter3.translatingId == contentWithNotes2.content.getId()) {
                    pgTranslation2.setVisibility(View.VISIBLE);
                    cancel2.setVisibility(View.VISIBLE);
                }
                // The toggle swaps both the English text and the narrator line. Example: a
                // translated hadith named by toggledTranslationId first shows getEngText and
                // getNarratedBy, fades each over 200 ms, and passes modes 0 for the narrator and 1
                // for the text to TextSwapAnimationListener; the untranslated case starts from the
                // translation and uses modes 2 and 3.
                if (contentAdapter3.searchQuery.isEmpty()) {
                    if (contentWithNotes2.content.isTranslated()) {
                        if (contentAdapter3.toggledTranslationId == contentWithNotes2.content.getId()) {
                            tvTranslateTxt.setText(contentWithNotes2.content.getEngText());
                            tvNarrated.setText(contentWithNotes2.content.getNarratedBy());
                            AlphaAnimation alphaAnimation3 = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation3.setDuration(200L);
                            alphaAnimation3.setAnimationListener(new TextSwapAnimationListener(hadithViewHolder2, contentWithNotes2, 0));
                            tvNarrated.startAnimation(alphaAnimation3);
                            AlphaAnimation alphaAnimation4 = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation4.setDuration(200L);
                            alphaAnimation4.setAnimationListener(new TextSwapAnimationListener(hadithViewHolder2, contentWithNotes2, 1));
                            tvTranslateTxt.startAnimation(alphaAnimation4);
                            // Reset within the bind, as on the dua path, so the two fades run only
                            // once.
                            contentAdapter3.toggledTranslationId = 0;
                        } else {
                            // Translated, not toggled: both lines show the translation's narrator
                            // and text.
                            tvNarrated.setText(contentWithNotes2.content.getTranslationNarratedBy());
                            tvTranslateTxt.setText(contentWithNotes2.content.getTranslationText());
                        }
                    } else if (contentAdapter3.toggledTranslationId == contentWithNotes2.content.getId()) {
                        tvTranslateTxt.setText(contentWithNotes2.content.getTranslationText());
                        tvNarrated.setText(contentWithNotes2.content.getTranslationNarratedBy());
                        AlphaAnimation alphaAnimation5 = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation5.setDuration(200L);
                        alphaAnimation5.setAnimationListener(new TextSwapAnimationListener(hadithViewHolder2, contentWithNotes2, 2));
                        tvNarrated.startAnimation(alphaAnimation5);
                        AlphaAnimation alphaAnimation6 = new AlphaAnimation(1.0f, 0.0f);
                        alphaAnimation6.setDuration(200L);
                        alphaAnimation6.setAnimationListener(new TextSwapAnimationListener(hadithViewHolder2, contentWithNotes2, 3));
                        tvTranslateTxt.startAnimation(alphaAnimation6);
                        contentAdapter3.toggledTranslationId = 0;
                    } else {
                        // Neither translated nor toggled: the English text and its original
                        // narrator.
                        tvTranslateTxt.setText(contentWithNotes2.content.getEngText());
                        tvNarrated.setText(contentWithNotes2.content.getNarratedBy());
                    }
                } else {
                    // Built as on the other two paths. With searchMode 0 and query "  Prayer" the
                    // literal pattern is "prayer"; any non-zero searchMode, including the default
                    // -1, sends the lower-cased trimmed query through plainArabic first.
                    Pattern patternCompile3 = Pattern.compile(contentAdapter3.searchMode != 0 ? com.bumptech.glide.SearchAndPlaceUtils.plainArabic(contentAdapter3.searchQuery.toLowerCase().trim()) : contentAdapter3.searchQuery.toLowerCase().trim(), Pattern.LITERAL);
                    int i10 = contentAdapter3.searchType;
                    // Types 2 and 4 annotate getEngText, so while searching this line shows the
                    // lower-cased English text even for a translated hadith; the narrator line is
                    // not searched.
                    if (i10 == 2 || i10 == 4) {
                        String strLowerCase6 = contentWithNotes2.content.getEngText().toLowerCase();
                        Matcher matcher6 = patternCompile3.matcher(strLowerCase6);
                        SpannableStringBuilder spannableStringBuilder6 = new SpannableStringBuilder();
                        spannableStringBuilder6.append((CharSequence) strLowerCase6);
                        int i11 = 0;
                        while (matcher6.find()) {
                            if (i == contentAdapter3.highlightedPosition && i11 == contentAdapter3.highlightedMatch) {
                                spannableStringBuilder6.setSpan(new Annotation("key", "fill"), matcher6.start(), matcher6.end(), 33);
                            } else {
                                spannableStringBuilder6.setSpan(new Annotation("key", "unfill"), matcher6.start(), matcher6.end(), 33);
                            }
                            i11++;
                        }
                        tvTranslateTxt.setText(spannableStringBuilder6);
                    } else {
                        String strLowerCase7 = contentWithNotes2.content.getArabicText().toLowerCase();
                        // As on the dua path, the offsets come from SearchAndPlaceUtils.plainArabic of the text but are
                        // applied to the plain lower-cased text.
                        Matcher matcher7 = patternCompile3.matcher(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(strLowerCase7));
                        SpannableStringBuilder spannableStringBuilder7 = new SpannableStringBuilder();
                        spannableStringBuilder7.append((CharSequence) contentWithNotes2.content.getArabicText().toLowerCase());
                        int i12 = 0;
                        while (matcher7.find()) {
                            if (i == contentAdapter3.highlightedPosition && i12 == contentAdapter3.highlightedMatch) {
                                spannableStringBuilder7.setSpan(new Annotation("key", "fill"), matcher7.start(), matcher7.end(), 33);
                            } else {
                                spannableStringBuilder7.setSpan(new Annotation("key", "unfill"), matcher7.start(), matcher7.end(), 33);
                            }
                            i12++;
                        }
                        tvArabicText.setText(spannableStringBuilder7);
                    }
                }
                // Same trailing-gap rule: only the last position, only while showBottomSpace is
                // true.
                if (!contentAdapter3.showBottomSpace || i != contentAdapter3.listOfContent.size() - 1) {
                    space3.setVisibility(View.GONE);
                    return;
                }
                space3.setVisibility(View.VISIBLE);
                space3.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) DimensionUtils.dpToPx(hadithContentActivity2, contentAdapter3.bottomSpaceHeight)));
                return;
        }
    }

    /**
     * Both types count the same way: the list size, or 0 while listOfContent is null, so the
     * RecyclerView can be attached before data arrives.
     */
    @Override
    public final int getItemCount() {
        switch (this.adapterType) {
            case 0:
                List list = this.listOfContent;
                return list != null ? list.size() : 0;
            default:
                List list2 = this.listOfContent;
                return list2 != null ? list2.size() : 0;
        }
    }

    /**
     * Only the hadith list has two view types: 1 for a header item, 0 otherwise. The dua list uses
     * the default, which returns 0 for every row.
     */
    @Override
    public int getItemViewType(int i) {
        switch (this.adapterType) {
            case 1:
                return ((ContentWithNotes) this.listOfContent.get(i)).content.isHeader() ? 1 : 0;
            default:
                return super.getItemViewType(i);
        }
    }

    /**
     * Creates a holder for the view type. Each path looks up its required children one by one and
     * builds the holder only when all are found.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The dua list has one row layout, so viewType is not consulted.
        switch (this.adapterType) {
            case 0:
                // The inflated root is cast to LinearLayout when the binding is built, so the root
                // of item_welverex_dua must stay a LinearLayout.
                View viewG = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_welverex_dua, viewGroup, false);
                // i2 is set to each ID just before its lookup, so when a lookup returns null the
                // exception below names that ID.
                int i2 = R.id.bookmark;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(R.id.bookmark, viewG);
                if (relativeLayout != null) {
                    i2 = R.id.bookmarkIcon;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.bookmarkIcon, viewG);
                    if (imageView != null) {
                        i2 = R.id.cancel;
                        ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(R.id.cancel, viewG);
                        if (imageView2 != null) {
                            i2 = R.id.content;
                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.content, viewG);
                            if (linearLayout != null) {
                                i2 = R.id.copy;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(R.id.copy, viewG);
                                if (relativeLayout2 != null) {
                                    i2 = R.id.downloadProgress;
                                    CircularProgressBar circularProgressBar = (CircularProgressBar) ViewFinder.findChildViewById(R.id.downloadProgress, viewG);
                                    if (circularProgressBar != null) {
                                        i2 = R.id.note;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.findChildViewById(R.id.note, viewG);
                                        if (relativeLayout3 != null) {
                                            i2 = R.id.noteIcon;
                                            ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(R.id.noteIcon, viewG);
                                            if (imageView3 != null) {
                                                i2 = R.id.pause;
                                                RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.findChildViewById(R.id.pause, viewG);
                                                if (relativeLayout4 != null) {
                                                    i2 = R.id.pg_translation;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(R.id.pg_translation, viewG);
                                                    if (lottieAnimationView != null) {
                                                        i2 = R.id.playStop;
                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.findChildViewById(R.id.playStop, viewG);
                                                        if (relativeLayout5 != null) {
                                                            i2 = R.id.separator;
                                                            View viewG2 = ViewFinder.findChildViewById(R.id.separator, viewG);
                                                            if (viewG2 != null) {
                                                                i2 = R.id.share;
                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.findChildViewById(R.id.share, viewG);
                                                                if (relativeLayout6 != null) {
                                                                    i2 = R.id.space;
                                                                    Space space = (Space) ViewFinder.findChildViewById(R.id.space, viewG);
                                                                    if (space != null) {
                                                                        i2 = R.id.translate;
                                                                        RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.findChildViewById(R.id.translate, viewG);
                                                                        if (relativeLayout7 != null) {
                                                                            i2 = R.id.translateIcon;
                                                                            ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(R.id.translateIcon, viewG);
                                                                            if (imageView4 != null) {
                                                                                i2 = R.id.tv_arabic_txt;
                                                                                RoundedBgTextView roundedBgTextView = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_arabic_txt, viewG);
                                                                                if (roundedBgTextView != null) {
                                                                                    i2 = R.id.tv_eng_txt;
                                                                                    RoundedBgTextView roundedBgTextView2 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_eng_txt, viewG);
                                                                                    if (roundedBgTextView2 != null) {
                                                                                        i2 = R.id.tv_number;
                                                                                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_number, viewG);
                                                                                        if (textView != null) {
                                                                                            i2 = R.id.tv_ref;
                                                                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_ref, viewG);
                                                                                            if (textView2 != null) {
                                                                                                i2 = R.id.tv_transliteration;
                                                                                                RoundedBgTextView roundedBgTextView3 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_transliteration, viewG);
                                                                                                if (roundedBgTextView3 != null) {
                                                                                                    return new DuaViewHolder(this, new FragmentIslamicBabyNameBinding((LinearLayout) viewG, relativeLayout, imageView, imageView2, linearLayout, relativeLayout2, circularProgressBar, relativeLayout3, imageView3, relativeLayout4, lottieAnimationView, relativeLayout5, viewG2, relativeLayout6, space, relativeLayout7, imageView4, roundedBgTextView, roundedBgTextView2, textView, textView2, roundedBgTextView3));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns i2 into the
                // resource's full name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(viewG.getResources().getResourceName(i2)));
            default:
                // View type 1 gets the chapter layout; every other value gets the hadith row
                // layout.
                if (i != 1) {
                    View viewG3 = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_hadith, viewGroup, false);
                    int i3 = R.id.bookmark;
                    RelativeLayout relativeLayout8 = (RelativeLayout) ViewFinder.findChildViewById(R.id.bookmark, viewG3);
                    if (relativeLayout8 != null) {
                        i3 = R.id.bookmarkIcon;
                        ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(R.id.bookmarkIcon, viewG3);
                        if (imageView5 != null) {
                            i3 = R.id.cancel;
                            ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(R.id.cancel, viewG3);
                            if (imageView6 != null) {
                                i3 = R.id.content;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(R.id.content, viewG3);
                                if (linearLayout2 != null) {
                                    i3 = R.id.copy;
                                    RelativeLayout relativeLayout9 = (RelativeLayout) ViewFinder.findChildViewById(R.id.copy, viewG3);
                                    if (relativeLayout9 != null) {
                                        i3 = R.id.downloadProgress;
                                        CircularProgressBar circularProgressBar2 = (CircularProgressBar) ViewFinder.findChildViewById(R.id.downloadProgress, viewG3);
                                        if (circularProgressBar2 != null) {
                                            i3 = R.id.lv_references;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(R.id.lv_references, viewG3);
                                            if (linearLayout3 != null) {
                                                i3 = R.id.note;
                                                RelativeLayout relativeLayout10 = (RelativeLayout) ViewFinder.findChildViewById(R.id.note, viewG3);
                                                if (relativeLayout10 != null) {
                                                    i3 = R.id.noteIcon;
                                                    ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(R.id.noteIcon, viewG3);
                                                    if (imageView7 != null) {
                                                        i3 = R.id.pause;
                                                        RelativeLayout relativeLayout11 = (RelativeLayout) ViewFinder.findChildViewById(R.id.pause, viewG3);
                                                        if (relativeLayout11 != null) {
                                                            i3 = R.id.pg_translation;
                                                            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewFinder.findChildViewById(R.id.pg_translation, viewG3);
                                                            if (lottieAnimationView2 != null) {
                                                                i3 = R.id.playStop;
                                                                RelativeLayout relativeLayout12 = (RelativeLayout) ViewFinder.findChildViewById(R.id.playStop, viewG3);
                                                                if (relativeLayout12 != null) {
                                                                    i3 = R.id.share;
                                                                    RelativeLayout relativeLayout13 = (RelativeLayout) ViewFinder.findChildViewById(R.id.share, viewG3);
                                                                    if (relativeLayout13 != null) {
                                                                        Space space2 = (Space) ViewFinder.findChildViewById(R.id.space, viewG3);
                                                                        if (space2 != null) {
                                                                            i3 = R.id.translate;
                                                                            RelativeLayout relativeLayout14 = (RelativeLayout) ViewFinder.findChildViewById(R.id.translate, viewG3);
                                                                            if (relativeLayout14 != null) {
                                                                                i3 = R.id.translateIcon;
                                                                                ImageView imageView8 = (ImageView) ViewFinder.findChildViewById(R.id.translateIcon, viewG3);
                                                                                if (imageView8 != null) {
                                                                                    i3 = R.id.tv_arabic_txt;
                                                                                    RoundedBgTextView roundedBgTextView4 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_arabic_txt, viewG3);
                                                                                    if (roundedBgTextView4 != null) {
                                                                                        i3 = R.id.tv_eng_txt;
                                                                                        RoundedBgTextView roundedBgTextView5 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_eng_txt, viewG3);
                                                                                        if (roundedBgTextView5 != null) {
                                                                                            i3 = R.id.tv_narrated;
                                                                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.tv_narrated, viewG3);
                                                                                            if (textView3 != null) {
                                                                                                i3 = R.id.tv_number;
                                                                                                TextView textView4 = (TextView) ViewFinder.findChildViewById(R.id.tv_number, viewG3);
                                                                                                if (textView4 != null) {
                                                                                                    // The binding's arguments follow the order of the
                                                                                                    // lookups above, starting with the root cast to
                                                                                                    // LinearLayout; onBindViewHolder reads the views
                                                                                                    // back through the binding's fields.
                                                                                                    return new HadithViewHolder2(this, new AnimatedItemBinding((LinearLayout) viewG3, relativeLayout8, imageView5, imageView6, linearLayout2, relativeLayout9, circularProgressBar2, linearLayout3, relativeLayout10, imageView7, relativeLayout11, lottieAnimationView2, relativeLayout12, relativeLayout13, space2, relativeLayout14, imageView8, roundedBgTextView4, roundedBgTextView5, textView3, textView4));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(viewG3.getResources().getResourceName(i3)));
                }
                // Chapter header layout: five children, looked up with the same record-then-throw
                // pattern through i4.
                View viewG4 = com.google.android.gms.internal.ads.c_2.g(viewGroup, R.layout.item_chapter, viewGroup, false);
                int i4 = R.id.info;
                ImageView imageView9 = (ImageView) ViewFinder.findChildViewById(R.id.info, viewG4);
                if (imageView9 != null) {
                    i4 = R.id.separator;
                    View viewG5 = ViewFinder.findChildViewById(R.id.separator, viewG4);
                    if (viewG5 != null) {
                        i4 = R.id.space;
                        Space space3 = (Space) ViewFinder.findChildViewById(R.id.space, viewG4);
                        if (space3 != null) {
                            i4 = R.id.tv_chap_detail_arabic;
                            RoundedBgTextView roundedBgTextView6 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_chap_detail_arabic, viewG4);
                            if (roundedBgTextView6 != null) {
                                i4 = R.id.tv_chap_detail_eng;
                                RoundedBgTextView roundedBgTextView7 = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_chap_detail_eng, viewG4);
                                if (roundedBgTextView7 != null) {
                                    // Arguments in lookup order: root, info icon, separator,
                                    // space, Arabic title, English title.
                                    return new HadithViewHolder(this, new QuranFragmentBinding((LinearLayout) viewG4, imageView9, viewG5, space3, roundedBgTextView6, roundedBgTextView7));
                                }
                            }
                        }
                    }
                }
                // Names the first chapter child that could not be found.
                throw new NullPointerException("Missing required view with ID: ".concat(viewG4.getResources().getResourceName(i4)));
        }
    }

    /**
     * Builds the hadith-reader adapter (type 1). The first argument becomes activity, which the
     * hadith bind casts to HadithContentActivity, and the second is kept in settingsOrListener.
     */
    public ContentAdapter(HadithContentActivity context, HadithContentActivity listener) {
        this.adapterType = 1;
        this.activity = context;
        // listenerOrSettings stays null; every hadith and header bind casts it to ReaderSettings,
        // so the caller must assign one before the first row binds.
        this.settingsOrListener = listener;
        LayoutInflater.from(context);
    }
}
