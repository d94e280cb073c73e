/*
 * Handles taps on the controls of one dua row, selected by the action code. Code 0 starts or stops
 * that dua's audio, 1 shows, hides or fetches its alternate translation, 2 copies its text, 3
 * shares it, 4 toggles its favorite flag, and any other value clears the row selection and the
 * audio view model. Every branch reads the activity through the holder's adapter and does nothing
 * when that activity is null. The branches that change data mutate the DuaItem in
 * activity.duaList, pass the old and new '!'-joined records to AudioFileUtils.updateRamadanDua,
 * then hand the list back to the adapter and refresh it.
 */
package com.selsavel.android.muslimandquranpro.ui.ramadan;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import core.HomeUtils;
import audio.AudioFileUtils;
import util.DateTimeUtils;

import com.selsavel.android.muslimandquranpro.R;

import java.util.Locale;

public final class DuaItemClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; every value above 4 falls to the selection-clearing branch.
     */
    public final int action;
    public final DuaViewHolder holder;

    public DuaItemClickListener(DuaViewHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        DuaViewHolder duaViewHolder = this.holder;
        switch (i) {
            case 0: {
                RamadanDuasAdapter adapter = duaViewHolder.adapter;
                RamadanDuasActivity activity = adapter.activity;
                if (activity != null) {
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    // A negative position means the holder is not currently bound to an item
                    // (RecyclerView reports NO_POSITION as -1), so the tap is ignored.
                    if (adapterPosition < 0) {
                        return;
                    }
                    // A tap on the dua that is playing, or on the one marked with stopId, stops it
                    // with resetPlayer(true). A tap on any other dua resets with false and then
                    // starts that dua at its position.
                    if (adapter.playingId == adapter.items.get(adapterPosition).id) {
                        activity.resetPlayer(true);
                        return;
                    } else if (adapter.stopId == adapter.items.get(adapterPosition).id) {
                        activity.resetPlayer(true);
                        return;
                    } else {
                        activity.resetPlayer(false);
                        activity.playVerseAudio(adapterPosition, activity.duaList.get(adapterPosition));
                        return;
                    }
                } else {
                    return;
                }
            }
            case 1: {
                RamadanDuasActivity activity = duaViewHolder.adapter.activity;
                if (activity != null) {
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    // Nothing happens when translations are turned off in the display settings.
                    if (activity.settings.isTranslation()) {
                        DuaItem duaItem = activity.duaList.get(adapterPosition);
                        if (duaItem.translationShown) {
                            // Stored record: the item's fields joined with '!'.
                            String str = duaItem.arabic + "!" + duaItem.transliteration + "!" + duaItem.translation + "!" + duaItem.altTranslation + "!" + duaItem.languageCode + "!" + duaItem.translationShown + "!" + duaItem.favoriteDate + "!" + duaItem.favorite;
                            // The old record is built before the flag flips, so updateRamadanDua
                            // receives the item both as it was and as it is now, with the same
                            // field order in both strings.
                            duaItem.translationShown = false;
                            activity.duaAdapter.animatingId = duaItem.id;
                            AudioFileUtils.updateRamadanDua(activity, str, duaItem.arabic + "!" + duaItem.transliteration + "!" + duaItem.translation + "!" + duaItem.altTranslation + "!" + duaItem.languageCode + "!" + duaItem.translationShown + "!" + duaItem.favoriteDate + "!" + duaItem.favorite, 0);
                            activity.duaList.set(adapterPosition, duaItem);
                            RamadanDuasAdapter ramadanDuasAdapter = activity.duaAdapter;
                            // The adapter takes the activity's list again and is fully refreshed,
                            // since notifyDataSetChanged rebinds every row.
                            ramadanDuasAdapter.items = activity.duaList;
                            ramadanDuasAdapter.notifyDataSetChanged();
                        } else if (!activity.settings.getTranslationLanguage().isAppearPopup() && activity.settings.getTranslationLanguage().getCode() != null) {
                            String languageCode = duaItem.languageCode;
                            // If the stored alternate translation is already in the chosen
                            // language, it is only shown again, with no new translation request.
                            // Example: a setting code "de" with item languageCode "de" sets
                            // translationShown to true, while an item code of null or "fr" goes on
                            // to the translate path.
                            if (languageCode != null && languageCode.equals(activity.settings.getTranslationLanguage().getCode())) {
                                String str2 = duaItem.arabic + "!" + duaItem.transliteration + "!" + duaItem.translation + "!" + duaItem.altTranslation + "!" + duaItem.languageCode + "!" + duaItem.translationShown + "!" + duaItem.favoriteDate + "!" + duaItem.favorite;
                                duaItem.translationShown = true;
                                activity.duaAdapter.animatingId = duaItem.id;
                                AudioFileUtils.updateRamadanDua(activity, str2, duaItem.arabic + "!" + duaItem.transliteration + "!" + duaItem.translation + "!" + duaItem.altTranslation + "!" + duaItem.languageCode + "!" + duaItem.translationShown + "!" + duaItem.favoriteDate + "!" + duaItem.favorite, 0);
                                activity.duaList.set(adapterPosition, duaItem);
                                RamadanDuasAdapter ramadanDuasAdapter2 = activity.duaAdapter;
                                ramadanDuasAdapter2.items = activity.duaList;
                                ramadanDuasAdapter2.notifyDataSetChanged();
                            } else if (!duaItem.translation.isEmpty()) {
                                String language;
                                // With no language code set, the device language is used, and
                                // English is swapped for French. Example: device locale "en"
                                // yields "fr", while "de" stays "de".
                                if (activity.settings.getTranslationLanguage().getCode() == null) {
                                    language = Locale.getDefault().getLanguage();
                                    if (language.equals("en")) {
                                        language = "fr";
                                    }
                                } else {
                                    language = activity.settings.getTranslationLanguage().getCode();
                                }
                                activity.translateVerse(adapterPosition, duaItem, language);
                            }
                        } else {
                            activity.showTranslationSheet(adapterPosition, duaItem);
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                RamadanDuasActivity activity = duaViewHolder.adapter.activity;
                if (activity != null) {
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    StringBuilder sb = new StringBuilder();
                    // Text is collected in the order Arabic, transliteration, translation, each
                    // only when its display setting is on; while translationShown is true the
                    // alternate translation replaces the base one. Example: with Arabic and
                    // translation on and translationShown false, the result is the Arabic text, a
                    // blank line, then the translation.
                    if (activity.settings.isArabic()) {
                        sb.append(activity.duaList.get(adapterPosition).arabic);
                        sb.append("\n\n");
                    }
                    if (activity.settings.isTransli()) {
                        sb.append(activity.duaList.get(adapterPosition).transliteration);
                        sb.append("\n\n");
                    }
                    if (activity.settings.isTranslation()) {
                        if (activity.duaList.get(adapterPosition).translationShown) {
                            sb.append(activity.duaList.get(adapterPosition).altTranslation);
                            sb.append("\n\n");
                        } else {
                            sb.append(activity.duaList.get(adapterPosition).translation);
                        }
                    }
                    ClipData newPlainText = ClipData.newPlainText("text", sb.toString());
                    clipboardManager.setPrimaryClip(newPlainText);
                    clipboardManager.setPrimaryClip(newPlainText);
                    HomeUtils.showDialogAlert(activity, activity.getString(R.string.copied_to_clipboard), null);
                    return;
                }
                return;
            }
            case 3: {
                RamadanDuasActivity activity = duaViewHolder.adapter.activity;
                if (activity != null) {
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    // Unlike copying, sharing always includes Arabic and transliteration; only the
                    // translation part follows the display setting and translationShown.
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(activity.duaList.get(adapterPosition).arabic);
                    sb2.append("\n\n");
                    sb2.append(activity.duaList.get(adapterPosition).transliteration);
                    sb2.append("\n\n");
                    if (activity.settings.isTranslation()) {
                        if (activity.duaList.get(adapterPosition).translationShown) {
                            sb2.append(activity.duaList.get(adapterPosition).altTranslation);
                        } else {
                            sb2.append(activity.duaList.get(adapterPosition).translation);
                        }
                    }
                    // The text is sent as a plain-text ACTION_SEND intent wrapped in a chooser, so
                    // the user picks the target app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", sb2.toString());
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_via)));
                    return;
                }
                return;
            }
            case 4: {
                RamadanDuasActivity activity = duaViewHolder.adapter.activity;
                if (activity != null) {
                    int adapterPosition = duaViewHolder.getAdapterPosition();
                    if (adapterPosition < 0) {
                        return;
                    }
                    DuaItem duaItem2 = activity.duaList.get(adapterPosition);
                    // Record taken before the toggle, used as the old value for updateRamadanDua.
                    String str3 = duaItem2.arabic + "!" + duaItem2.transliteration + "!" + duaItem2.translation + "!" + duaItem2.altTranslation + "!" + duaItem2.languageCode + "!" + duaItem2.translationShown + "!" + duaItem2.favoriteDate + "!" + duaItem2.favorite;
                    // Marking a favorite stamps favoriteDate with the current date-time and
                    // unmarking clears it to null, so a date is present only while the item is a
                    // favorite.
                    boolean isFavorite = duaItem2.favorite;
                    duaItem2.favorite = !isFavorite;
                    if (!isFavorite) {
                        duaItem2.favoriteDate = DateTimeUtils.currentDateTime();
                    } else {
                        duaItem2.favoriteDate = null;
                    }
                    AudioFileUtils.updateRamadanDua(activity, str3, duaItem2.arabic + "!" + duaItem2.transliteration + "!" + duaItem2.translation + "!" + duaItem2.altTranslation + "!" + duaItem2.languageCode + "!" + duaItem2.translationShown + "!" + duaItem2.favoriteDate + "!" + duaItem2.favorite, 0);
                    activity.duaList.set(adapterPosition, duaItem2);
                    RamadanDuasAdapter ramadanDuasAdapter3 = activity.duaAdapter;
                    ramadanDuasAdapter3.items = activity.duaList;
                    ramadanDuasAdapter3.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                RamadanDuasActivity activity = duaViewHolder.adapter.activity;
                if (activity != null) {
                    duaViewHolder.getAdapterPosition();
                    RamadanDuasAdapter ramadanDuasAdapter4 = activity.duaAdapter;
                    // Setting selectedId to 0 and redrawing every row removes the selection before
                    // the audio view model is cleared.
                    ramadanDuasAdapter4.selectedId = 0;
                    ramadanDuasAdapter4.notifyDataSetChanged();
                    activity.audioViewModel.clear();
                    return;
                }
                return;
            }
        }
    }
}
