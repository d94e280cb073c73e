/*
 * Handles clicks on the books screen, with the action code fixed at construction choosing the
 * response: 0 goes back, 1 opens a bottom sheet for picking a translation language, 2 opens the
 * subscription sheet, and any other code dismisses the language sheet. The language sheet is kept
 * in the activity's adSizeHolder field, and its close icon gets a new listener of this class with
 * code 3, so opening and closing share that one dialog reference. The sheet's list adapter and
 * no-result view are also written back onto the activity, where they stay reachable after onClick
 * returns.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet;

import java.util.ArrayList;
import java.util.Iterator;

import app.clicks.MixedContentAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import recycler.RecyclerViewUtils;

public final class BookClickListener implements View.OnClickListener {
    /**
     * Activity whose fields this listener reads and replaces; the language sheet, its adapter and
     * its no-result view all end up stored on it.
     */
    public final HajjAndUmrahBooksActivity activity;
    /**
     * Selects the branch in onClick; every code other than 0, 1 and 2 falls to the default branch,
     * which is how the close icon's code 3 dismisses the sheet.
     */
    public final int action;

    public BookClickListener(HajjAndUmrahBooksActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                // Runs the activity's base back-press behaviour through its static helper.
                HajjAndUmrahBooksActivity.callSuperOnBackPressed(activity);
                break;
            case 1: {
                HajjAndUmrahBooksActivity activity = this.activity;
                Dialog dialog = activity.adSizeHolder;
                // A second tap while the sheet is still up returns here, so at most one language
                // sheet is shown at a time.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                // Each open past the guard creates a new dialog and inflates the layout again,
                // replacing any earlier, closed sheet.
                this.activity.adSizeHolder = new BottomSheetDialog(activity);
                View view2 = this.activity.getLayoutInflater().inflate(R.layout.sheet_translation, null);
                this.activity.adSizeHolder.setContentView(view2);
                RecyclerView recyclerView = (RecyclerView) view2.findViewById(R.id.rv_data);
                TextInputEditText textInputEditText = (TextInputEditText) view2.findViewById(R.id.et_search);
                RelativeLayout relativeLayout = (RelativeLayout) view2.findViewById(R.id.root);
                this.activity.adContainer = (RelativeLayout) view2.findViewById(R.id.no_result);
                // The root is sized to full width (-1) and to the activity's screenHeight, so the
                // sheet's height comes from that field.
                relativeLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, this.activity.screenHeight));
                ImageView imageView = (ImageView) view2.findViewById(R.id.clear_icon);
                ImageView imageView2 = (ImageView) view2.findViewById(R.id.done);
                ImageView imageView3 = (ImageView) view2.findViewById(R.id.close);
                // In this sheet the done icon stays hidden and only the close icon is offered; its
                // listener uses code 3.
                imageView2.setVisibility(View.GONE);
                imageView3.setVisibility(View.VISIBLE);
                imageView3.setOnClickListener(new BookClickListener(activity, 3));
                // A fixed list of 27 languages with ids 0 to 26 in list order, rebuilt on every
                // open.
                ArrayList<LanguageItem> translationLanguageItems = new ArrayList<LanguageItem>();
                translationLanguageItems.add(new LanguageItem(0, "034-china", "中文（简体）", "Chinese", ""));
                translationLanguageItems.add(new LanguageItem(1, "133-saudi-arabia", "العربية", "Arabic", ""));
                translationLanguageItems.add(new LanguageItem(2, "147-bangladesh", "বাংলা", "Bengali", ""));
                translationLanguageItems.add(new LanguageItem(3, "174-denmark", "Danish", "Danish", ""));
                translationLanguageItems.add(new LanguageItem(4, "162-germany", "Deutsch", "German", ""));
                translationLanguageItems.add(new LanguageItem(5, "226-united-states", "English", "English", ""));
                translationLanguageItems.add(new LanguageItem(6, "128-spain", "Español", "Spanish", ""));
                translationLanguageItems.add(new LanguageItem(7, "136-iran", "Persian (Iran)", "Persian", ""));
                translationLanguageItems.add(new LanguageItem(8, "192-philippines", "Tagalog", "Filipino", ""));
                translationLanguageItems.add(new LanguageItem(9, "195-france", "Français", "French", ""));
                translationLanguageItems.add(new LanguageItem(10, "246-india", "Gujarati", "Gujarati", ""));
                translationLanguageItems.add(new LanguageItem(11, "246-india", "हिन्दी", "Hindi", ""));
                translationLanguageItems.add(new LanguageItem(12, "209-indonesia", "Bahasa Indonesia", "Indonesian", ""));
                translationLanguageItems.add(new LanguageItem(13, "013-italy", "Italiano", "Italian", ""));
                translationLanguageItems.add(new LanguageItem(14, "074-kazakhstan", "Kazakh", "Kazakh", ""));
                translationLanguageItems.add(new LanguageItem(15, "246-india", "Malayalam (India)", "Malayalam", ""));
                translationLanguageItems.add(new LanguageItem(16, "118-malaysia", "Bahasa Melayu", "Malay", ""));
                translationLanguageItems.add(new LanguageItem(17, "016-nepal", "Nepali", "Nepali", ""));
                translationLanguageItems.add(new LanguageItem(18, "224-portugal", "Português", "Portuguese", ""));
                translationLanguageItems.add(new LanguageItem(19, "248-russia", "Русский", "Russian", ""));
                translationLanguageItems.add(new LanguageItem(20, "100-pakistan", "Sindhi (Pakistan)", "Sindhi", ""));
                translationLanguageItems.add(new LanguageItem(21, "127-sri-lanka", "Sinhala (Sinhalese)", "Sinhalese", ""));
                translationLanguageItems.add(new LanguageItem(22, "246-india", "Tamil (India)", "Tamil", "246-india"));
                translationLanguageItems.add(new LanguageItem(23, "238-thailand", "Thai (Thailand)", "Thai", ""));
                translationLanguageItems.add(new LanguageItem(24, "218-turkey", "Türkçe", "Turkish", ""));
                translationLanguageItems.add(new LanguageItem(25, "100-pakistan", "اردو", "Urdu", ""));
                translationLanguageItems.add(new LanguageItem(26, "192-philippines", "Tagalog (Filipino)", "Filipino", ""));
                // Finds the title to mark as selected: the first item whose getName() equals the
                // activity's selectedLanguageName, ignoring case. If no item matches, the title
                // passed to the adapter stays empty.
                String title = "";
                Iterator<LanguageItem> languageItemIterator = translationLanguageItems.iterator();
                while (languageItemIterator.hasNext()) {
                    LanguageItem languageItem = languageItemIterator.next();
                    if (languageItem.getName().equalsIgnoreCase(this.activity.selectedLanguageName)) {
                        title = languageItem.getTitle();
                        break;
                    }
                }
                // The adapter gets the whole list and the found title, and is stored on the
                // activity before it is set on the list.
                this.activity.displayHelper = new MixedContentAdapter(this.activity, translationLanguageItems, title, this.activity);
                RecyclerViewUtils.configure(recyclerView);
                recyclerView.setAdapter(this.activity.displayHelper);
                // Typing in the search field goes to a watcher built from the activity, the field
                // and the clear icon in mode 0; the clear icon in turn gets a listener built from
                // the search field.
                textInputEditText.addTextChangedListener(new SearchTextWatcher(this.activity, textInputEditText, imageView, 0));
                imageView.setOnClickListener(new HajjAndUmrahClickListener(textInputEditText, 1));
                // Shown last, once the content view, adapter and all listeners are in place.
                this.activity.adSizeHolder.show();
                break;
            }
            case 2: {
                SubscriptionBottomSheet sheet = new SubscriptionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                sheet.setArguments(bundle);
                // The tag lookup stops a repeated tap from adding a second subscription sheet
                // while one is attached; in that case the new sheet object is dropped unshown.
                if (activity.getSupportFragmentManager().findFragmentByTag("SubscriptionBottomSheet") == null) {
                    sheet.show(activity.getSupportFragmentManager(), "SubscriptionBottomSheet");
                }
                break;
            }
            default:
                // Reached through the close icon's code 3; it needs adSizeHolder to have been set
                // by an earlier code 1 click.
                this.activity.adSizeHolder.dismiss();
                break;
        }

    }
}
