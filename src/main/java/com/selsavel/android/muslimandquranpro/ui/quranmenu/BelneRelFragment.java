/*
 * Builds a settings screen for the verse options menu. It previews a themed sample verse, lists
 * the options in a drag-to-reorder list split into an enabled and a disabled group, and shows the
 * enabled options as icons in a controller bar. onCreateView binds every required view, loads the
 * saved settings model and theme, colours the preview, and wires the adapter and touch helper; it
 * then calls refreshActionViews and buildAdapterItems to fill the bar and the list from the model.
 * A single settingsModel instance is shared: both builders sort its option list in place, and
 * saveBelneRel replaces that list, persists it and refreshes the bar. Everything that touches
 * binding must run between onCreateView and onDestroyView, which nulls it.
 */
package com.selsavel.android.muslimandquranpro.ui.quranmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import com.selsavel.android.muslimandquranpro.ui.home.ReorderTouchCallback;
import com.mbridge.msdk.advanced.signal.ThumbTrackTinter;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.ui.binding.BelneRelBinding;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bridge.ViewFinder;

import app.belnerel.VerseOption;
import app.belnerel.BelneRelAdapter;
import app.belnerel.VerseOptionComparator;
import app.belnerel.BelneRelClickListener;

import app.recordings.SettingsSwitchListener;

import audio.AudioFileUtils;

/**
 * The screen's state lives in public fields that stay null until onAttach and onCreateView assign
 * them.
 */
public class BelneRelFragment extends Fragment {

    // ── Fields ────────────────────────────────────────────────────────────────
    public BelneRelBinding binding;
    /**
     * Set in onAttach and used as the Context for preferences, theme lookup, fonts, drawables and
     * the adapter, so onCreateView relies on onAttach having run first, which the fragment
     * lifecycle guarantees.
     */
    public FragmentActivity hostActivity;
    /**
     * Preferences wrapper that onCreateView reads the settings from and saveBelneRel writes them
     * back to.
     */
    public AppSharedPreferences settingsPrefs;
    public SettingsModel settingsModel;
    /**
     * The parent fragment when nested, otherwise the activity; whichever is chosen must implement
     * HomeNavigator or the cast in onCreateView throws ClassCastException.
     */
    public HomeNavigator belneRelHost;
    /**
     * Its colour fields are strings passed to Color.parseColor, which throws
     * IllegalArgumentException for any value it cannot parse.
     */
    public ThemeQuran quranTheme;
    /**
     * Attached to the options list so its rows can be dragged; built from a ReorderTouchCallback
     * that wraps the adapter.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * buildAdapterItems replaces its options list wholesale, and applyCellTint sets its darkMode
     * flag.
     */
    public BelneRelAdapter belneRelAdapter;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Captured once on attach; nothing in this class clears it again.
        hostActivity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for this fragment to take part in the options menu; no menu callbacks are
        // overridden here.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view
        // itself; the root must be a LinearLayout, since it is cast to one when the binding is
        // built.
        View root = inflater.inflate(R.layout.fragment_verse_options, container, false);

        // Required views; the first missing one is reported by its resource name
        ImageView back = (ImageView) ViewFinder.findChildView(R.id.back, root);
        // Each lookup is checked before the next runs, so only the first absent view is reported,
        // by name through missingView.
        if (back == null) throw missingView(root, R.id.back);
        RelativeLayout bookmark = (RelativeLayout) ViewFinder.findChildView(R.id.bookmark, root);
        if (bookmark == null) throw missingView(root, R.id.bookmark);
        ImageView bookmarkIcon = (ImageView) ViewFinder.findChildView(R.id.bookmarkIcon, root);
        if (bookmarkIcon == null) throw missingView(root, R.id.bookmarkIcon);
        ImageView close = (ImageView) ViewFinder.findChildView(R.id.close, root);
        if (close == null) throw missingView(root, R.id.close);
        LinearLayout controllers = (LinearLayout) ViewFinder.findChildView(R.id.controllers, root);
        if (controllers == null) throw missingView(root, R.id.controllers);
        RelativeLayout copy = (RelativeLayout) ViewFinder.findChildView(R.id.copy, root);
        if (copy == null) throw missingView(root, R.id.copy);
        ImageView copyIcon = (ImageView) ViewFinder.findChildView(R.id.copyIcon, root);
        if (copyIcon == null) throw missingView(root, R.id.copyIcon);
        RelativeLayout highlight = (RelativeLayout) ViewFinder.findChildView(R.id.highlight, root);
        if (highlight == null) throw missingView(root, R.id.highlight);
        ImageView highlightIcon = (ImageView) ViewFinder.findChildView(R.id.highlightIcon, root);
        if (highlightIcon == null) throw missingView(root, R.id.highlightIcon);
        RoundedImageView image = (RoundedImageView) ViewFinder.findChildView(R.id.image, root);
        if (image == null) throw missingView(root, R.id.image);
        // This view, like linearSuccessView and verse, must exist in the layout but is not handed
        // to the binding.
        if ((RelativeLayout) ViewFinder.findChildView(R.id.layout_controllers, root) == null) {
            throw missingView(root, R.id.layout_controllers);
        }
        LinearLayout layoutTwoColumn = (LinearLayout) ViewFinder.findChildView(R.id.layout_two_column, root);
        if (layoutTwoColumn == null) throw missingView(root, R.id.layout_two_column);
        if ((LinearLayout) ViewFinder.findChildView(R.id.linearSuccessView, root) == null) {
            throw missingView(root, R.id.linearSuccessView);
        }
        RelativeLayout note = (RelativeLayout) ViewFinder.findChildView(R.id.note, root);
        if (note == null) throw missingView(root, R.id.note);
        ImageView noteIcon = (ImageView) ViewFinder.findChildView(R.id.noteIcon, root);
        if (noteIcon == null) throw missingView(root, R.id.noteIcon);
        RelativeLayout play = (RelativeLayout) ViewFinder.findChildView(R.id.play, root);
        if (play == null) throw missingView(root, R.id.play);
        ImageView playIcon = (ImageView) ViewFinder.findChildView(R.id.playIcon, root);
        if (playIcon == null) throw missingView(root, R.id.playIcon);
        TextView read = (TextView) ViewFinder.findChildView(R.id.read, root);
        if (read == null) throw missingView(root, R.id.read);
        RecyclerView rvData = (RecyclerView) ViewFinder.findChildView(R.id.rv_data, root);
        if (rvData == null) throw missingView(root, R.id.rv_data);
        View separator = ViewFinder.findChildView(R.id.separator, root);
        if (separator == null) throw missingView(root, R.id.separator);
        View separator1 = ViewFinder.findChildView(R.id.separator1, root);
        if (separator1 == null) throw missingView(root, R.id.separator1);
        RelativeLayout share = (RelativeLayout) ViewFinder.findChildView(R.id.share, root);
        if (share == null) throw missingView(root, R.id.share);
        ImageView shareIcon = (ImageView) ViewFinder.findChildView(R.id.shareIcon, root);
        if (shareIcon == null) throw missingView(root, R.id.shareIcon);
        SwitchCompat switchShow = (SwitchCompat) ViewFinder.findChildView(R.id.switch_show, root);
        if (switchShow == null) throw missingView(root, R.id.switch_show);
        RelativeLayout obbetro = (RelativeLayout) ViewFinder.findChildView(R.id.obbetro, root);
        if (obbetro == null) throw missingView(root, R.id.obbetro);
        ImageView obbetroIcon = (ImageView) ViewFinder.findChildView(R.id.obbetroIcon, root);
        if (obbetroIcon == null) throw missingView(root, R.id.obbetroIcon);
        TextView tvArabicTxt = (TextView) ViewFinder.findChildView(R.id.tv_arabic_txt, root);
        if (tvArabicTxt == null) throw missingView(root, R.id.tv_arabic_txt);
        TextView tvArabicTxt1 = (TextView) ViewFinder.findChildView(R.id.tv_arabic_txt1, root);
        if (tvArabicTxt1 == null) throw missingView(root, R.id.tv_arabic_txt1);
        TextView tvNumber = (TextView) ViewFinder.findChildView(R.id.tv_number, root);
        if (tvNumber == null) throw missingView(root, R.id.tv_number);
        TextView tvNumber1 = (TextView) ViewFinder.findChildView(R.id.tv_number1, root);
        if (tvNumber1 == null) throw missingView(root, R.id.tv_number1);
        TextView tvPrev = (TextView) ViewFinder.findChildView(R.id.tv_prev, root);
        if (tvPrev == null) throw missingView(root, R.id.tv_prev);
        TextView tvReset = (TextView) ViewFinder.findChildView(R.id.tv_reset, root);
        if (tvReset == null) throw missingView(root, R.id.tv_reset);
        TextView tvTranslation = (TextView) ViewFinder.findChildView(R.id.tv_translation, root);
        if (tvTranslation == null) throw missingView(root, R.id.tv_translation);
        TextView tvTranslation1 = (TextView) ViewFinder.findChildView(R.id.tv_translation1, root);
        if (tvTranslation1 == null) throw missingView(root, R.id.tv_translation1);
        if ((RelativeLayout) ViewFinder.findChildView(R.id.verse, root) == null) {
            throw missingView(root, R.id.verse);
        }
        RelativeLayout word = (RelativeLayout) ViewFinder.findChildView(R.id.word, root);
        if (word == null) throw missingView(root, R.id.word);
        ImageView wordIcon = (ImageView) ViewFinder.findChildView(R.id.wordIcon, root);
        if (wordIcon == null) throw missingView(root, R.id.wordIcon);

        // The views are passed by position and several share a type, so the order must match the
        // BelneRelBinding constructor exactly; a swap would still compile but bind the wrong view.
        binding = new BelneRelBinding((LinearLayout) root,
                back, bookmark, bookmarkIcon, close, controllers,
                copy, copyIcon, highlight, highlightIcon, image,
                layoutTwoColumn, note, noteIcon, play, playIcon,
                read, rvData, separator, separator1, share,
                shareIcon, switchShow, obbetro, obbetroIcon, tvArabicTxt,
                tvArabicTxt1, tvNumber, tvNumber1, tvPrev, tvReset,
                tvTranslation, tvTranslation1, word, wordIcon);

        // Settings
        settingsPrefs = new AppSharedPreferences(hostActivity, 0);
        // This one settingsModel instance is sorted in place by the list builders and written back
        // in saveBelneRel, so all of them share its state.
        settingsModel = settingsPrefs.getQuranSettings();
        // A nested fragment reports to its parent; otherwise the hosting activity is used.
        if (getParentFragment() != null) {
            belneRelHost = (HomeNavigator) getParentFragment();
        } else {
            belneRelHost = (HomeNavigator) hostActivity;
        }

        // Apply theme
        quranTheme = AudioFileUtils.resolveTheme(hostActivity, settingsModel.getTheme());
        // State rows for the switch colour lists: the first matches an unchecked switch, where a
        // negative attribute means the state is absent, and the second matches a checked one; the
        // colour arrays below line up with these rows by index.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // Both thumb colours are -1, which as a colour int is 0xFFFFFFFF, so the thumb stays
        // opaque white in either state.
        ThumbTrackTinter.tintThumbTrack(states,
                new int[]{-1, -1},
                binding.switchShow.getThumbDrawable());
        // The track is a fixed light grey when off and the theme's tick colour when on.
        ThumbTrackTinter.tintThumbTrack(states,
                new int[]{Color.parseColor("#d9d9d9"), Color.parseColor(quranTheme.settingsTintOptionsTick)},
                binding.switchShow.getTrackDrawable());
        // The preview's text colours all come from the theme, so a theme string that fails to
        // parse stops the view from being created.
        binding.tvReset.setTextColor(Color.parseColor(quranTheme.settingsTintNavBarAlteranate));
        binding.tvPrev.setTextColor(Color.parseColor(quranTheme.settingsTextColorSectionHeader));
        binding.tvNumber.setTextColor(Color.parseColor(quranTheme.quranTextColorContentAyahNumber));
        com.google.android.gms.internal.ads.c_2.w(binding.tvNumber, quranTheme.quranBGContentAyahNumber);
        binding.tvArabicTxt.setTextColor(Color.parseColor(quranTheme.quranTextColorContentArabic));
        binding.tvTranslation.setTextColor(Color.parseColor(quranTheme.quranTextColorContentTranslation));
        binding.tvNumber1.setTextColor(Color.parseColor(quranTheme.quranTextColorContentAyahNumber));
        com.google.android.gms.internal.ads.c_2.w(binding.tvNumber1, quranTheme.quranBGContentAyahNumber);
        binding.tvArabicTxt1.setTextColor(Color.parseColor(quranTheme.quranTextColorContentArabic));
        binding.tvTranslation1.setTextColor(Color.parseColor(quranTheme.quranTextColorContentTranslation));

        // Page background
        if (quranTheme.isPageBackgroundColor) {
            // A theme with a plain colour background needs no image, so the image view leaves the
            // layout; otherwise its drawable is looked up from the theme's image name in lower
            // case.
            binding.image.setVisibility(View.GONE);
        } else {
            binding.image.setVisibility(View.VISIBLE);
            binding.image.setImageResource(DrawableUtils.drawableId(hostActivity, quranTheme.pageBackgroundImage.toLowerCase()));
        }
        // Both separators get the same theme colour, so whichever layout is visible matches.
        binding.separator.setBackgroundColor(Color.parseColor(quranTheme.quranBG2ColumnSeperater));
        binding.separator1.setBackgroundColor(Color.parseColor(quranTheme.quranBG2ColumnSeperater));

        // Adapter setup
        belneRelAdapter = new BelneRelAdapter(hostActivity, this, quranTheme);
        binding.rvData.setLayoutManager(new LinearLayoutManager(hostActivity));
        ReorderTouchCallback touchCallback = new ReorderTouchCallback(belneRelAdapter, 2);
        itemTouchHelper = new ItemTouchHelper(touchCallback);
        // Attaching the helper is what turns on drag gestures for the list's rows.
        itemTouchHelper.attachToRecyclerView(binding.rvData);
        binding.rvData.setAdapter(belneRelAdapter);

        // Display toggle switch
        binding.switchShow.setChecked(settingsModel.getMenu().isDisplay());
        // Runs after the saved switch state is restored and before the switch listener is
        // attached, so the bar and adapter are styled once without the listener firing.
        applyCellTint();

        // Arabic font preview
        if (settingsModel.getArabicText().getType() == 1) {
            // The same sample and font go into both the single-column and the two-column text
            // views, so the preview is right whichever layout is shown below; only this type also
            // turns off font padding.
            binding.tvArabicTxt.setText("\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9");
            binding.tvArabicTxt.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.mq));
            binding.tvArabicTxt.setIncludeFontPadding(false);
            binding.tvArabicTxt1.setText("\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0652\u0646\u064f\u202e\u06dd\u06f5\u06d9");
            binding.tvArabicTxt1.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.mq));
            binding.tvArabicTxt1.setIncludeFontPadding(false);
        } else if (settingsModel.getArabicText().getType() == 2) {
            // Type 2 uses a second bundled font, with its own sample text.
            binding.tvArabicTxt.setText("\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615");
            binding.tvArabicTxt.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh));
            binding.tvArabicTxt1.setText("\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e\u0625\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\uf615");
            binding.tvArabicTxt1.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.kfgqpc_uthman_taha_naskh));
        } else {
            // Any other type value, including an unknown one, falls back to the third font and its
            // sample.
            binding.tvArabicTxt.setText("\uFC52\uFC53\uFC54\uFC55\uFC56");
            binding.tvArabicTxt.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.qcf2001));
            binding.tvArabicTxt1.setText("\uFC52\uFC53\uFC54\uFC55\uFC56");
            binding.tvArabicTxt1.setTypeface(ResourcesCompat.getFont(hostActivity, R.font.qcf2001));
        }

        // Translation preview
        binding.tvTranslation.setText("\u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0628\u0646\u062f\u06af\u06cc \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba [\u06f5]");
        // The two-column view gets the same translation sample as the single-column one.
        binding.tvTranslation1.setText("\u062a\u06cc\u0631\u06cc \u06c1\u06cc \u06c1\u0645 \u0628\u0646\u062f\u06af\u06cc \u06a9\u0631\u062a\u06d2 \u06c1\u06cc\u06ba \u0627\u0648\u0631 \u062a\u062c\u06be\u06cc \u0633\u06d2 \u0645\u062f\u062f \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba [\u06f5]");

        // Layout type
        if (settingsModel.getLayoutType() == 2) {
            // Layout type 2 shows the two-column block with its separator and hides the
            // single-column preview; any other value, including 0 or an unknown one, shows the
            // single column instead.
            binding.tvNumber.setVisibility(View.GONE);
            binding.tvArabicTxt.setVisibility(View.GONE);
            binding.tvTranslation.setVisibility(View.GONE);
            binding.layoutTwoColumn.setVisibility(View.VISIBLE);
            binding.separator.setVisibility(View.VISIBLE);
        } else {
            binding.tvNumber.setVisibility(View.VISIBLE);
            binding.tvArabicTxt.setVisibility(View.VISIBLE);
            binding.tvTranslation.setVisibility(View.VISIBLE);
            binding.layoutTwoColumn.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
        }

        // refreshActionViews runs first because it is the only place that hides the read label
        // when option 6 is unchecked; buildAdapterItems can only make it visible. Both rebuild the
        // bar the same way.
        refreshActionViews();
        buildAdapterItems();

        // Listeners are attached last, after the initial state is set. The three click listeners
        // share one class and are told apart by the integer they get: 0 for reset, 1 for close and
        // 2 for back.
        binding.switchShow.setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));
        binding.tvReset.setOnClickListener(new BelneRelClickListener(this, 0));
        binding.close.setOnClickListener(new BelneRelClickListener(this, 1));
        binding.back.setOnClickListener(new BelneRelClickListener(this, 2));

        return root;
    }

    // ── Adapter list building ─────────────────────────────────────────────────

    public final void buildAdapterItems() {
        // Builds the adapter's full list from the model and refills the controller bar in the same
        // pass. A header row has no icon, carries its text in the third constructor slot and has a
        // false switch flag.
        ArrayList<VerseOption> options = new ArrayList<>();
        SettingsModel.Menu menu = settingsModel.getMenu();
        // Sorted in place, so the model's own list changes order too; the order of the bar's views
        // follows this sort.
        Collections.sort(menu.getOptionList(), new VerseOptionComparator());
        // The bar is emptied first because addView throws IllegalStateException for a child that
        // still has a parent; once removeAllViews has run, each option view can be added again.
        binding.controllers.removeAllViews();

        // The first pass collects the enabled group: header 0 at its sorted place plus every
        // checked option, and each checked option also adds its view to the bar. Example: sorted
        // ids 0, 1 checked, 3 checked, 7, 2 unchecked give header 0, play and copy here, then
        // header 7 and share in the second pass.
        for (SettingsModel.Menu.VerseOption item : menu.getOptionList()) {
            if (item.getId() == 0) {
                options.add(new VerseOption(null, item.getId(), getString(R.string.active_buttons), item.getSequence(), 0, false));
            }
            if (item.getId() == 1 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.play_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_play, true));
                binding.controllers.addView(binding.play);
            }
            if (item.getId() == 2 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.share_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_share, true));
                binding.controllers.addView(binding.share);
            }
            if (item.getId() == 3 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.copy_verse_to_clipboard), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_copy, true));
                binding.controllers.addView(binding.copy);
            }
            if (item.getId() == 4 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.bookmark_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_bookmark, true));
                binding.controllers.addView(binding.bookmark);
            }
            if (item.getId() == 5 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.add_notes_for_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_note, true));
                binding.controllers.addView(binding.note);
            }
            if (item.getId() == 6 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.mark_as_read_cap), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_un_read, true));
                // Option 6 adds no view to the bar; it only shows the separate read label, which
                // this method never hides.
                binding.read.setVisibility(View.VISIBLE);
            }
            if (item.getId() == 8 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.word_by_word_meaning), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_word, true));
                binding.controllers.addView(binding.word);
            }
            if (item.getId() == 9 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.open_obbetro_for_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_obbetro, true));
                binding.controllers.addView(binding.obbetro);
            }
            if (item.getId() == 10 && item.isChecked()) {
                options.add(new VerseOption(getString(R.string.highlight_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_marker, true));
                binding.controllers.addView(binding.highlight);
            }
        }

        // The second pass collects the disabled group: header 7 at its sorted place and every
        // unchecked option, with the same text and icon as in the first pass but a false switch
        // flag. Ids outside 0 to 10 match nothing in either pass and are left out of the list.
        for (SettingsModel.Menu.VerseOption item : menu.getOptionList()) {
            if (item.getId() == 7) {
                options.add(new VerseOption(null, item.getId(), getString(R.string.disable_buttons), item.getSequence(), 0, false));
            }
            if (item.getId() == 1 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.play_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_play, false));
            }
            if (item.getId() == 2 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.share_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_share, false));
            }
            if (item.getId() == 3 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.copy_verse_to_clipboard), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_copy, false));
            }
            if (item.getId() == 4 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.bookmark_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_bookmark, false));
            }
            if (item.getId() == 5 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.add_notes_for_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_note, false));
            }
            if (item.getId() == 6 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.mark_as_read_cap), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_un_read, false));
            }
            if (item.getId() == 8 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.word_by_word_meaning), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_word, false));
            }
            if (item.getId() == 9 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.open_obbetro_for_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_obbetro, false));
            }
            if (item.getId() == 10 && !item.isChecked()) {
                options.add(new VerseOption(getString(R.string.highlight_this_verse), item.getId(), null, item.getSequence(), R.drawable.ic_verse_option_marker, false));
            }
        }

        // The new list replaces the adapter's reference, and notifyDataSetChanged rebinds every
        // row because no per-item changes are tracked.
        belneRelAdapter.options = options;
        belneRelAdapter.notifyDataSetChanged();
    }

    // ── Action view refresh (no list rebuild) ─────────────────────────────────

    public final void refreshActionViews() {
        // Rebuilds only the controller bar and the read label from the model and leaves the
        // adapter list untouched; saveBelneRel calls this after each save.
        SettingsModel.Menu menu = settingsModel.getMenu();
        // The same in-place sort as buildAdapterItems, so the bar's order matches the order the
        // list was built in.
        Collections.sort(menu.getOptionList(), new VerseOptionComparator());
        binding.controllers.removeAllViews();

        for (SettingsModel.Menu.VerseOption item : menu.getOptionList()) {
            if (item.getId() == 1 && item.isChecked()) {
                binding.controllers.addView(binding.play);
            }
            if (item.getId() == 2 && item.isChecked()) {
                binding.controllers.addView(binding.share);
            }
            if (item.getId() == 3 && item.isChecked()) {
                binding.controllers.addView(binding.copy);
            }
            if (item.getId() == 4 && item.isChecked()) {
                binding.controllers.addView(binding.bookmark);
            }
            if (item.getId() == 5 && item.isChecked()) {
                binding.controllers.addView(binding.note);
            }
            if (item.getId() == 6 && item.isChecked()) {
                // Unlike buildAdapterItems, this handles option 6 both ways, so unchecking it
                // hides the read label; if the list has no id 6 entry, the label keeps whatever
                // visibility it had.
                binding.read.setVisibility(View.VISIBLE);
            } else if (item.getId() == 6 && !item.isChecked()) {
                binding.read.setVisibility(View.GONE);
            }
            if (item.getId() == 8 && item.isChecked()) {
                binding.controllers.addView(binding.word);
            }
            if (item.getId() == 9 && item.isChecked()) {
                binding.controllers.addView(binding.obbetro);
            }
            if (item.getId() == 10 && item.isChecked()) {
                binding.controllers.addView(binding.highlight);
            }
        }
    }

    // ── Save verse options ────────────────────────────────────────────────────

    /** A drag ended: the options are saved in their new order. */
    public final void onOrderChanged(List<VerseOption> localList) {
        saveBelneRel(localList);
    }

    /**
     * Copies each row's id, sequence and switch flag, in the row order given, into a fresh
     * settings list, so header rows are saved too, with their flag false.
     */
    public final void saveBelneRel(List<VerseOption> localList) {
        ArrayList<SettingsModel.Menu.VerseOption> settingsList = new ArrayList<>();
        for (VerseOption item : localList) {
            // Sequence values are stored as the rows carry them; nothing here renumbers them, so
            // the order seen later comes from these values and the comparator used by the
            // builders.
            settingsList.add(new SettingsModel.Menu.VerseOption(item.id, item.sequence, item.isSwitchChecked));
        }
        // Replacing the list on the shared model means the builders see the new options at once;
        // the whole model is then written back to preferences.
        settingsModel.getMenu().setOptionList(settingsList);
        settingsPrefs.setQuranSettings(settingsModel);
        // Only the bar and read label are rebuilt here; the adapter list is left as it is. The
        // binding must still be set when this runs.
        refreshActionViews();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the old views be collected while the fragment lives on. Any
        // later call to buildAdapterItems, refreshActionViews, saveBelneRel or applyCellTint would
        // throw NullPointerException, so they may run only while the view exists.
        binding = null;
    }

    public final void applyCellTint() {
        // The adapter's darkMode flag mirrors the switch, and every row is rebound to pick it up.
        belneRelAdapter.darkMode = binding.switchShow.isChecked();
        belneRelAdapter.notifyDataSetChanged();

        // When checked, the theme colours are used as they are; when unchecked, the same colours
        // are used at half opacity.
        if (binding.switchShow.isChecked()) {
            binding.playIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.shareIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.copyIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.bookmarkIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.noteIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.wordIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.obbetroIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            binding.highlightIcon.setColorFilter(Color.parseColor(quranTheme.quranTintCellMenu), PorterDuff.Mode.SRC_IN);
            com.google.android.gms.internal.ads.c_2.w(binding.read, quranTheme.quranBGHLCellMenuRead);
            // Index 0 of getCompoundDrawables is the left drawable, which must exist or this
            // throws NullPointerException; mutate gives it its own state, so the filter does not
            // change other views that use the same resource.
            binding.read.getCompoundDrawables()[0].mutate().setColorFilter(
                    new PorterDuffColorFilter(Color.parseColor(quranTheme.quranTintHLCellMenuRead), PorterDuff.Mode.SRC_IN));
            binding.read.setTextColor(Color.parseColor(quranTheme.quranTintHLCellMenuRead));
        } else {
            // The dimmed colour keeps the theme string's last six hex digits and replaces its
            // alpha with hex 80 (128 of 255). For "#FF1A2B3C", substring(3) is "1A2B3C", giving
            // "#801A2B3C". The theme strings must be in #AARRGGBB form; a #RRGGBB value would lose
            // its first two digits.
            binding.playIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.shareIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.copyIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.bookmarkIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.noteIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.wordIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.obbetroIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            binding.highlightIcon.setColorFilter(Color.parseColor("#80" + quranTheme.quranTintCellMenu.substring(3)), PorterDuff.Mode.SRC_IN);
            // In this branch the read label's background is dimmed through a tint list built from
            // the half-opacity colour.
            binding.read.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#80" + quranTheme.quranBGHLCellMenuRead.substring(3))));
            binding.read.getCompoundDrawables()[0].mutate().setColorFilter(
                    new PorterDuffColorFilter(Color.parseColor("#80" + quranTheme.quranTintHLCellMenuRead.substring(3)), PorterDuff.Mode.SRC_IN));
            binding.read.setTextColor(Color.parseColor("#80" + quranTheme.quranTintHLCellMenuRead.substring(3)));
        }
    }

    /**
     * Returns the exception for the caller to throw; its message names the view by its full
     * resource name, in the form package:id/name.
     */
    private static NullPointerException missingView(View root, int id) {
        // getResourceName throws Resources.NotFoundException for an unknown id, and that exception
        // would then replace this NullPointerException.
        String resourceName = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
