/*
 * Handles the clicks of the translation list page, with the action code choosing the work. Code 0
 * builds and shows a bottom sheet listing languages to search and choose from, 1 and 4 report
 * result 1 to the page's callback, 2 closes through the callback, 3 deletes the selected
 * translation from the saved settings and from every cached verse, and any other code, such as 5
 * from the sheet's close button, dismisses the sheet. The sheet stored in the page's dataSource
 * links code 0 with that dismiss path.
 */
package app.translation;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerViewUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.ClearTextClickListener;
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.SearchTextWatcher;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TranslationListClickListener
        implements View.OnClickListener {

    /**
     * Fixed at construction, so each instance always does the same work.
     */
    public final int action;
    public final QuranTranslationListFragment fragment;

    public TranslationListClickListener(QuranTranslationListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TextInputEditText searchTextView;
        ImageView closeView;
        QuranTranslationListFragment fragment;
        Dialog dataSource;
        switch (action) {
            case 0:
                fragment = this.fragment;
                // A new sheet is built only when none exists or the previous one is closed, so
                // repeated taps do not stack sheets.
                dataSource = fragment.dataSource;
                // open the language sheet unless it is already showing
                if (dataSource == null
                        || !dataSource.isShowing()) {
                    // The new dialog replaces dataSource, which the dismiss branch later closes.
                    fragment.dataSource = new BottomSheetDialog(fragment.activity);
                    // The view parameter is reused to hold the inflated sheet, and every lookup
                    // below searches that sheet.
                    view = fragment.getLayoutInflater().inflate(R.layout.sheet_translation, null);
                    fragment.dataSource.setContentView(view);
                    RecyclerView translationRecyclerView = view.findViewById(R.id.rv_data);
                    searchTextView = view.findViewById(R.id.et_search);
                    // The no-result view is kept on the page rather than in a local.
                    fragment.rootLayout = view.findViewById(R.id.no_result);
                    ImageView clearView = view.findViewById(R.id.clear_icon);
                    ImageView doneView = view.findViewById(R.id.done);
                    closeView = (ImageView) view.findViewById(com.selsavel.android.muslimandquranpro.R.id.close);
                    // The sheet shows a close button instead of a done button; close is wired to
                    // code 5, which falls to the dismiss branch.
                    doneView.setVisibility(View.GONE);
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(new TranslationListClickListener(fragment, 5));
                    // The list is rebuilt in a fixed order on each opening; the first constructor
                    // argument runs from 0 to 43, matching each entry's index in the list.
                    ArrayList<LanguageItem> languageList = new ArrayList<>();
                    languageList.add(new LanguageItem(0, "099-albania", "Shqipe", "Albanian", ""));
                    languageList.add(new LanguageItem(1, "144-algeria", "Amazigh (Algeria)", "Amazigh (Algeria)", ""));
                    languageList.add(new LanguageItem(2, "005-ethiopia", "Amharic (Ethiopia)", "Amharic (Ethiopia)", ""));
                    languageList.add(new LanguageItem(3, "133-saudi-arabia", "العربية", "Arabic", ""));
                    languageList.add(new LanguageItem(4, "141-azerbaijan", "Azərbaycan", "Azerbaijani", ""));
                    languageList.add(new LanguageItem(5, "147-bangladesh", "বাংলা", "Bengali", ""));
                    languageList.add(new LanguageItem(6, "132-bosnia-and-herzegovina", "Bosanski", "Bosnian", ""));
                    languageList.add(new LanguageItem(7, "168-bulgaria", "Български", "Bulgarian", ""));
                    languageList.add(new LanguageItem(8, "149-czech-republic", "Čeština", "Czech", ""));
                    languageList.add(new LanguageItem(9, "225-maldives", "Divehi (Maldives)", "Divehi (Maldives)", ""));
                    languageList.add(new LanguageItem(10, "237-netherlands", "Nederlands", "Dutch", ""));
                    languageList.add(new LanguageItem(11, "226-united-states", "English", "English", ""));
                    languageList.add(new LanguageItem(12, "195-france", "Français", "French", ""));
                    languageList.add(new LanguageItem(13, "162-germany", "Deutsch", "German", ""));
                    languageList.add(new LanguageItem(14, "086-nigeria", "Hausa (Nigeria)", "Hausa (Nigeria)", ""));
                    languageList.add(new LanguageItem(15, "246-india", "हिन्दी", "Hindi", ""));
                    languageList.add(new LanguageItem(16, "209-indonesia", "Bahasa Indonesia", "Indonesian", ""));
                    languageList.add(new LanguageItem(17, "013-italy", "Italiano", "Italian", ""));
                    languageList.add(new LanguageItem(18, "063-japan", "日本語", "Japanese", ""));
                    languageList.add(new LanguageItem(19, "094-south-korea", "한국어", "Korean", ""));
                    languageList.add(new LanguageItem(20, "020-iraq", "Kurdish (Iraq)", "Kurdish (Iraq)", ""));
                    languageList.add(new LanguageItem(21, "118-malaysia", "Bahasa Melayu", "Malay", ""));
                    languageList.add(new LanguageItem(22, "246-india", "Malayalam (India)", "Malayalam (India)", ""));
                    languageList.add(new LanguageItem(23, "143-norway", "Norsk", "Norwegian", ""));
                    languageList.add(new LanguageItem(24, "136-iran", "Persian (Iran)", "Persian (Iran)", ""));
                    languageList.add(new LanguageItem(25, "211-poland", "Polski", "Polish", ""));
                    languageList.add(new LanguageItem(26, "224-portugal", "Português", "Portuguese", ""));
                    languageList.add(new LanguageItem(27, "109-romania", "Română", "Romanian", ""));
                    languageList.add(new LanguageItem(28, "248-russia", "Русский", "Russian", ""));
                    languageList.add(new LanguageItem(29, "034-china", "中文（简体）", "Simplified Chinese", ""));
                    languageList.add(new LanguageItem(30, "100-pakistan", "Sindhi (Pakistan)", "Sindhi (Pakistan)", ""));
                    languageList.add(new LanguageItem(31, "083-somalia", "Somali (Somalia)", "Somali (Somalia)", ""));
                    languageList.add(new LanguageItem(32, "128-spain", "Español", "Spanish", ""));
                    languageList.add(new LanguageItem(33, "067-kenya", "Swahili (Kenya)", "Swahili (Kenya)", ""));
                    languageList.add(new LanguageItem(34, "184-sweden", "Svenska", "Swedish", ""));
                    languageList.add(new LanguageItem(35, "196-tajikistan", "Тоҷикӣ", "Tajik", ""));
                    languageList.add(new LanguageItem(36, "246-india", "Tamil (India)", "Tamil (India)", "246-india"));
                    languageList.add(new LanguageItem(37, "248-russia", "Tatar (Russia)", "Tatar (Russia)", ""));
                    languageList.add(new LanguageItem(38, "238-thailand", "Thai (Thailand)", "Thai (Thailand)", ""));
                    languageList.add(new LanguageItem(39, "202-taiwan", "中文（繁体)", "Traditional Chinese", ""));
                    languageList.add(new LanguageItem(40, "218-turkey", "Türkçe", "Turkish", ""));
                    languageList.add(new LanguageItem(41, "100-pakistan", "اردو", "Urdu", ""));
                    languageList.add(new LanguageItem(42, "034-china", "Uyghur (China)", "Uyghur (China)", ""));
                    languageList.add(new LanguageItem(43, "190-uzbekistn", "Ўзбек", "Uzbek", ""));
                    String selectedTitle = "";
                    // Matching ignores case; the first entry whose name equals the page's
                    // selectedName gives the title, and if none matches the starting value is
                    // passed on unchanged.
                    for (LanguageItem item : languageList) {
                        if (item.getName().equalsIgnoreCase(fragment.selectedName)) {
                            selectedTitle = item.getTitle();
                            break;
                        }
                    }
                    // The adapter gets the full list, the matched title and the page, and is
                    // stored on the page as helper before being attached to the recycler view.
                    fragment.helper = new TajweedAdapter(fragment.activity, languageList, selectedTitle, fragment, fragment.theme);
                    RecyclerViewUtils.setLayoutManager(translationRecyclerView);
                    translationRecyclerView.setAdapter(fragment.helper);
                    // Typing in the search field is handed to SearchTextWatcher along with the
                    // page and the clear icon; the clear icon gets its own listener next.
                    searchTextView.addTextChangedListener
                            (new SearchTextWatcher(fragment, searchTextView, clearView, 10));
                    clearView.setOnClickListener(new ClearTextClickListener(searchTextView, 6));
                    // Shown only after its content, adapter and listeners are in place.
                    fragment.dataSource.show();
                }
                break;
            // Codes 1 and 4 do the same thing: report result 1 and nothing else.
            case 1:
                fragment = this.fragment;
                fragment.callback.onResult(1);
                break;
            // Closing is left to the callback; nothing is dismissed here.
            case 2:
                fragment = this.fragment;
                fragment.callback.onClose();
                break;
            case 3:
                QuranTranslationListFragment fragment2 = this.fragment;
                // Settings are read, changed and saved as a whole, so the saved list loses the
                // entry that selectedPosition picks before the cached verses are edited.
                SettingsModel settingsDao = fragment2.preferenceHelper.getSettings();
                List<SettingsModel.TranslationText.Translation> tList = settingsDao.getTranslationText().getTranslationList();
                tList.remove(fragment2.selectedPosition);
                settingsDao.getTranslationText().setTranslationList(tList);
                fragment2.preferenceHelper.saveSettings(settingsDao);
                List<Verse> _tList = fragment2.viewModel.getTranslations();
                // drop the removed translation from every verse's joined translation text
                for (Verse item : _tList) {
                    // Each verse holds all its translations joined by the literal {-}; the braces
                    // are escaped because split takes a regex. String.split drops trailing empty
                    // pieces.
                    String[] eList = item.getTranslation().split("\\{-\\}");
                    List<String> _eList = new ArrayList<>(Arrays.asList(eList));
                    // The same position is removed as from the settings list, so verse segments
                    // must stay in the same order as the settings entries; a verse with too few
                    // segments makes remove throw IndexOutOfBoundsException.
                    _eList.remove(fragment2.selectedPosition);
                    String[] _e = _eList.toArray(new String[0]);
                    StringBuilder allTranslation = new StringBuilder();
                    // Rejoins with {-} only between pieces: A{-}B{-}C at position 1 becomes A{-}C,
                    // and a single remaining piece has no separator.
                    for (int i = 0; i < _e.length; i++) {
                        if (i == 0)
                            allTranslation.append(_e[i]);
                        else
                            allTranslation.append("{-}").append(_e[i]);
                    }
                    item.setTranslation(allTranslation.toString());
                }
                // The edited verses are saved before the callback runs, so the page hears of the
                // change only after both stores hold it.
                fragment2.viewModel.saveTranslations(fragment2.getContext(), _tList);
                fragment2.callback.onResult(1);
                break;
            case 4:
                fragment = this.fragment;
                fragment.callback.onResult(1);
                break;
            // Any code not handled above dismisses the sheet; dataSource must already have been
            // set by code 0, since a null here throws.
            default:
                fragment = this.fragment;
                fragment.dataSource.dismiss();
        }
    }
}
