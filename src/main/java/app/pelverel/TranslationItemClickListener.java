/*
 * Handles taps on an ayah row, with four behaviours chosen by the integer given at construction:
 * toggle the row's expanded state and notify a callback host, show or fetch a translation, stop
 * playback, or copy the row's text to the clipboard. Each branch finds its AyahItem by the
 * holder's current adapter position in the adapter's host list and takes context, prefs and the
 * current UserSettings from the adapter's fields. The translation branch either opens a bottom
 * sheet for picking a language, which TranslationSearchWatcher filters as the user types, or
 * reuses a cached translation, reads a saved one, or asks the holder to load one.
 */
package app.pelverel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener;
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerListAdapter;

import app.clicks.MixedContentAdapter;
import core.HomeUtils;
import app.dispatch.ActionClickListener;
import app.ui.binding.ScreenLayoutBinding;
import settings.UserSettings;
import audio.AudioFileUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.core.content.ContextCompat;
import recycler.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;

public final class TranslationItemClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 have their own branches; any other value copies the row's text.
     */
    public final int action;
    public final AyahViewHolder holder;

    public TranslationItemClickListener(AyahViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AyahViewHolder holderObj1 = this.holder;
                // The position is read at tap time, so it matches the row after earlier inserts or
                // removals; it indexes the adapter's host list.
                int position = holderObj1.getAdapterPosition();
                MixedContentAdapter adpterObj1 = holderObj1.adapter;
                LinkedList<AyahItem> listObj1 = (LinkedList<AyahItem>) adpterObj1.host;
                // The adapter's items field is cast to PelveRelItemHolder, whose own adapter host
                // is the PelveRelCallbacks that receives the selection events below.
                PelveRelItemHolder clickListener = (PelveRelItemHolder) adpterObj1.items;
                AyahItem surahDetailModel = listObj1.get(position);
                // A collapsed row reports its audioKey, reciterId and ayahKey as the new
                // selection, while an expanded one triggers onRefresh; the callback runs before
                // the flag flips.
                if (!surahDetailModel.expanded) {
                    String audioIdObj = surahDetailModel.audioKey;
                    String reciterId = surahDetailModel.reciterId;
                    String ayahKey = surahDetailModel.ayahKey;
                    ((PelveRelCallbacks) clickListener.adapter.host).onSelectionChanged(audioIdObj, reciterId, ayahKey);
                } else {
                    ((PelveRelCallbacks) clickListener.adapter.host).onRefresh();
                }
                // Flipping the flag and notifying only this position rebinds just this row with
                // its new state.
                surahDetailModel.expanded = !surahDetailModel.expanded;
                adpterObj1.notifyItemChanged(position);
                break;
            case 1:
                AyahViewHolder holderObj2 = this.holder;
                int position22 = holderObj2.getAdapterPosition();
                MixedContentAdapter adapterObj22 = holderObj2.adapter;
                LinkedList<AyahItem> listObj22 = (LinkedList<AyahItem>) adapterObj22.host;
                Context context22 = (Context) adapterObj22.context;
                AyahItem surahDetailModel22 = listObj22.get(position22);
                AppSharedPreferences prefs = (AppSharedPreferences) adapterObj22.auxData;
                // Settings are reloaded from prefs on each tap, so a language chosen elsewhere is
                // seen here.
                adapterObj22.selectedValue = prefs.getPelveRelSettings();
                // A row already showing its translation is simply hidden; no lookup happens.
                if (surahDetailModel22.showingTranslation) {
                    surahDetailModel22.showingTranslation = false;
                    holderObj2.setExpanded(false);
                } else {
                    boolean appearPopup = ((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().isAppearPopup();
                    // The picker opens when the stored language is marked to appear as a popup or
                    // when no language code is stored yet.
                    if (appearPopup || ((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode() == null) {
                        // A new sheet is built on each such tap; it and its noResultView and
                        // translationAdapter are kept on the holder so TranslationSearchWatcher
                        // can reach them.
                        holderObj2.bottomSheet = new BottomSheetDialog(context22);
                        View sheetBinding = LayoutInflater.from(context22).inflate(R.layout.sheet_translation, null);

                        holderObj2.bottomSheet.setContentView(sheetBinding);
                        RecyclerView recyclerView = sheetBinding.findViewById(R.id.rv_data);
                        TextInputEditText etSearch = sheetBinding.findViewById(R.id.et_search);
                        RelativeLayout relativeLayout = sheetBinding.findViewById(R.id.root);
                        holderObj2.noResultView = sheetBinding.findViewById(R.id.no_result);
                        ImageView clear_icon = sheetBinding.findViewById(R.id.clear_icon);
                        ImageView actionDone = sheetBinding.findViewById(R.id.done);
                        int textColorPrimary = ContextCompat.getColor(context22, R.color.six_kalimas_text_primary);
                        actionDone.setColorFilter(textColorPrimary, PorterDuff.Mode.SRC_IN);
                        // The done button gets ActionClickListener action 3 with this item and its
                        // position.
                        actionDone.setOnClickListener(new ActionClickListener(holderObj2, surahDetailModel22, position22, 3));
                        String code;
                        // Without a stored code the device language is used, with "en" swapped for
                        // "fr": an English device preselects fr, a German one preselects de.
                        if (((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode() == null) {
                            code = Locale.getDefault().getLanguage();
                            if (code.equals("en")) {
                                code = "fr";
                            }
                        } else {
                            code = ((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode();
                        }
                        ArrayList<LanguageItem> languageItems = AudioFileUtils.getTranslationLanguages(context22);
                        // The list adapter receives the resolved code, the primary text colour and
                        // the holder.
                        holderObj2.translationAdapter = new PrayerListAdapter((Context) adapterObj22.context, languageItems, code, ContextCompat.getColor((Context) adapterObj22.context, R.color.six_kalimas_text_primary), holderObj2);

                        // homeIncr counts up to the first language whose code equals the resolved
                        // one; if that is the third entry it stops at 2 and the list scrolls
                        // there. With no match no scroll happens.
                        int homeIncr = 0;
                        RecyclerViewUtils.setup(recyclerView);
                        recyclerView.setAdapter(holderObj2.translationAdapter);
                        for (LanguageItem language : languageItems) {
                            if (language.getCode().equals(code)) {
                                recyclerView.scrollToPosition(homeIncr);
                                break;
                            }
                            homeIncr++;
                        }
                        etSearch.addTextChangedListener(new TranslationSearchWatcher(holderObj2, etSearch));
                        clear_icon.setOnClickListener(new ClearTextClickListener(etSearch, 7));
                        // The sheet was built just above, so it is shown here.
                        if (holderObj2.bottomSheet == null || !holderObj2.bottomSheet.isShowing()) {
                            holderObj2.bottomSheet.show();
                        }
                    } else {
                        // Reuses the text cached on the item when it was fetched in the currently
                        // selected language.
                        if (surahDetailModel22.translationCode != null && surahDetailModel22.translationCode.equals(((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode())) {
                            surahDetailModel22.showingTranslation = true;
                            holderObj2.setExpanded(true);
                        } else {
                            // Gender 1 picks the female string and any other value male; school 1
                            // picks shaffi and any other value hanafi. These two strings select
                            // which saved translation is read.
                            int gender = ((UserSettings) adapterObj22.selectedValue).getGender();
                            String txtGender;
                            if (gender == 1) {
                                txtGender = context22.getString(R.string.female);
                            } else {
                                txtGender = context22.getString(R.string.male);
                            }
                            String school;
                            if (((UserSettings) adapterObj22.selectedValue).getSchoolOfThought() == 1) {
                                school = context22.getString(R.string.shaffi);
                            } else {
                                school = context22.getString(R.string.hanafi);
                            }
                            String result = AudioFileUtils.getSavedTranslation(school, (Context) adapterObj22.context, txtGender, surahDetailModel22.surahNumber, surahDetailModel22.ayahKey, surahDetailModel22.reciterId);
                            if (result != null) {
                                // Fields are separated by "{-}": index 3 is the language code, index 4 the translated text.
                                String code = result.split("\\{-\\}")[3];
                                // The fetched code and text are cached on the item even when the
                                // code differs from the setting, so a later tap compares against
                                // them; the saved string needs at least five fields for index 4.
                                surahDetailModel22.translationCode = code;
                                surahDetailModel22.translatedText = result.split("\\{-\\}")[4];
                                String code2 = code;
                                if (code2 != null && code2.equals(((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode())) {
                                    surahDetailModel22.showingTranslation = true;
                                    holderObj2.setExpanded(true);
                                    // This break leaves the whole switch, skipping the load below.
                                    break;
                                }
                            }
                            // Only an item with non-empty translationText is handed to the holder
                            // to load; otherwise the row stays as it is.
                            if (!surahDetailModel22.translationText.isEmpty()) {
                                String code3;
                                if (((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode() == null) {
                                    code3 = Locale.getDefault().getLanguage();
                                    if (code3.equals("en")) {
                                        code3 = "fr";
                                    }
                                } else {
                                    code3 = ((UserSettings) adapterObj22.selectedValue).getTranslationLanguage().getCode();
                                }
                                // code3 is resolved the same way as the sheet's code, with "en"
                                // swapped for "fr" when none is stored.
                                holderObj2.loadTranslation(surahDetailModel22, code3);
                            }
                        }
                        break;
                    }
                }
                break;
            case 2:
                AyahViewHolder holderObj3 = this.holder;
                // Hides both the Lottie animation and the icon view, then stops the holder's
                // playback.
                ScreenLayoutBinding surahAdapterBinding = holderObj3.binding;
                ((LottieAnimationView) surahAdapterBinding.animationView).setVisibility(View.GONE);
                ((ImageView) surahAdapterBinding.iconView).setVisibility(View.GONE);
                holderObj3.playbackController.stop();
                break;
            default:
                AyahViewHolder holderObj4 = this.holder;
                int position2 = holderObj4.getAdapterPosition();
                MixedContentAdapter adapterObj2 = holderObj4.adapter;
                AyahItem ayahItem = ((LinkedList<AyahItem>) adapterObj2.host).get(position2);
                AppSharedPreferences prefs2 = (AppSharedPreferences) adapterObj2.auxData;
                // Settings are reloaded so the copy honours the current transliteration and
                // translation switches.
                adapterObj2.selectedValue = prefs2.getPelveRelSettings();
                Context fragname = (Context) adapterObj2.context;
                ClipboardManager clipboard = (ClipboardManager) fragname.getSystemService(Context.CLIPBOARD_SERVICE);
                // Parts are joined with blank lines: with both switches on and the translation
                // showing, the result is the Arabic text, a blank line, the transliteration, a
                // blank line, the translated text and a final blank line.
                StringBuilder textToCopy = new StringBuilder();
                textToCopy.append(ayahItem.arabicText + "\n\n");
                if (((UserSettings) adapterObj2.selectedValue).isTransliteration()) {
                    textToCopy.append(ayahItem.transliterationText + "\n\n");
                }
                if (((UserSettings) adapterObj2.selectedValue).isTranslation()) {
                    // translatedText is used only while it is shown; otherwise translationText is
                    // appended with no trailing newlines.
                    if (ayahItem.showingTranslation) {
                        textToCopy.append(ayahItem.translatedText + "\n\n");
                    } else {
                        textToCopy.append(ayahItem.translationText);
                    }
                }
                ClipData clip = ClipData.newPlainText("text", textToCopy.toString());
                clipboard.setPrimaryClip(clip);
                clipboard.setPrimaryClip(clip);
                // Confirms the copy with an alert carrying the copied_to_clipboard message.
                HomeUtils.showDialogAlert(fragname, fragname.getString(R.string.copied_to_clipboard), null);
        }
    }
}
