/*
 * Routes clicks on the reciter detail screen to one of several actions chosen by the integer given
 * at construction, and every branch works directly on fields of the owning ReciterDetailFragment.
 * Action 0 saves the shown reciter into settings as the main or follow reciter and adjusts the
 * shared RecitationPlayer. Action 1 builds a bottom sheet with a language strip and the speakers
 * of the reciter's language. Action 2 opens the reciter's info as a web page or from a bundled
 * asset, and actions 3 and 4 hand off to the fragment's navigator. Actions 5 to 7 start, resume or
 * stop chapter downloads through the fragment's downloader, and any other value opens a delete
 * confirmation dialog.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import app.media.DimensionUtils;
import app.mood.DialogClickListener;
import recycler.RecyclerViewUtils;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.LanguageItem;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.ui.WebviewFragment1;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.AboutReciterFragment;
import com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting.ReciterDetailFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is attached per control, so a single class serves several buttons and the stored
 * action number alone decides what a click does.
 */
public final class ReciterDetailClickListener implements View.OnClickListener {
    /**
     * Cases 0 to 7 each have their own branch in onClick, and any other value falls to the delete
     * dialog.
     */
    public final int action;
    public final ReciterDetailFragment fragment;

    public ReciterDetailClickListener(ReciterDetailFragment reciterDetailFragment, int action) {
        this.action = action;
        this.fragment = reciterDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                ReciterDetailFragment fragment = this.fragment;
                // While reciterSelected is true, a repeated click changes neither the button nor
                // the settings, because the flag is set right after the restyle below.
                if (fragment.reciterSelected) break;
                ((AppCompatButton) fragment.binding.selectButton).setBackgroundDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.bg_btn_reciter));
                ((AppCompatButton) fragment.binding.selectButton).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(fragment.theme.settingsBGSelectionLargeButton)));
                ((AppCompatButton) fragment.binding.selectButton).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_done_small, 0);
                ((AppCompatButton) fragment.binding.selectButton).setPadding((int) DimensionUtils.dpToPx(fragment.context, 48.0f), 0, (int) DimensionUtils.dpToPx(fragment.context, 16.0f), 0);
                // A missing "type" argument reads as -1 and gets the follow-reciter label here,
                // yet the saving below acts only on 0 and 1, so a -1 type is labelled but saves
                // nothing.
                if (fragment.getArguments().getInt("type", -1) == 0) {
                    ((AppCompatButton) fragment.binding.selectButton).setText(fragment.getString(R.string.your_main_reciter));
                } else {
                    ((AppCompatButton) fragment.binding.selectButton).setText(fragment.getString(R.string.your_follow_reciter));
                }
                fragment.reciterSelected = true;
                // The player is fetched before the branch because both branches and the refresh at
                // the end use it.
                RecitationPlayer player = RecitationPlayer.getInstance(fragment.context);
                BaseBundle arguments = fragment.getArguments();
                // type 0 stores the main reciter, type 1 the follow reciter
                if (arguments.getInt("type", -1) == 0) {
                    Gson gson = new Gson();
                    SettingsModel settingsModel = fragment.settingsRepository.getSettings();
                    // The reciter is stored as a Gson JSON string inside the recitation settings,
                    // and the whole settings model is read, changed and saved back.
                    settingsModel.getRecitation().setMainReciter(gson.toJson(fragment.reciter));
                    fragment.settingsRepository.saveSettings(settingsModel);
                    // The current track is toggled only when its selected flag is true, and the
                    // follow branch below toggles under the opposite condition. Both branches need
                    // tracks to hold an entry at currentIndex.
                    if (((AudioTrack) player.tracks.get(player.currentIndex)).selected) {
                        player.toggleTrack();
                    }
                } else if (arguments.getInt("type", -1) == 1) {
                    Gson gson = new Gson();
                    SettingsModel settingsModel = fragment.settingsRepository.getSettings();
                    // Besides storing the follow reciter, following is switched on, so choosing a
                    // follow reciter also enables it.
                    settingsModel.getRecitation().setFollwoReciting(true);
                    settingsModel.getRecitation().setFollowReciter(gson.toJson(fragment.reciter));
                    fragment.settingsRepository.saveSettings(settingsModel);
                    if (!((AudioTrack) player.tracks.get(player.currentIndex)).selected) {
                        player.toggleTrack();
                    }
                }
                // This runs for either type, after the settings have been saved.
                player.refresh();
                player.currentIndex = player.currentIndex;
                break;
            }
            case 1: {
                ReciterDetailFragment fragment = this.fragment;
                Context context = fragment.context;
                // Each click creates a new sheet and overwrites the fragment's reference to any
                // earlier one.
                fragment.languageSheet = new BottomSheetDialog(context);
                View sheetView = fragment.getLayoutInflater().inflate(R.layout.sheet_translation_recitation, null);
                fragment.languageSheet.setContentView(sheetView);
                RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rv_language);
                LinearLayout linearLayout = (LinearLayout) sheetView.findViewById(R.id.root);
                // Width -1 is MATCH_PARENT, and the height comes from the fragment's sheetHeight.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, fragment.sheetHeight));
                // The order of this fixed list is both the display order and the index sought by
                // the loop below.
                ArrayList<LanguageItem> arrayList2 = new ArrayList<LanguageItem>();
                arrayList2.add(new LanguageItem(3, "133-saudi-arabia", "\u0627\u0644\u0639\u0631\u0628\u064a\u0629", "Arabic", ""));
                arrayList2.add(new LanguageItem(19, "094-south-korea", "\ud55c\uad6d\uc5b4", "Korean", ""));
                arrayList2.add(new LanguageItem(26, "224-portugal", "Portugu\u00eas", "Portuguese", ""));
                arrayList2.add(new LanguageItem(7, "168-bulgaria", "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438", "Bulgarian", ""));
                arrayList2.add(new LanguageItem(8, "149-czech-republic", "\u010ce\u0161tina", "Czech", ""));
                arrayList2.add(new LanguageItem(13, "162-germany", "Deutsch", "German", ""));
                arrayList2.add(new LanguageItem(16, "209-indonesia", "Bahasa Indonesia", "Indonesian", ""));
                arrayList2.add(new LanguageItem(27, "109-romania", "Rom\u00e2n\u0103", "Romanian", ""));
                arrayList2.add(new LanguageItem(5, "147-bangladesh", "\u09ac\u09be\u0982\u09b2\u09be", "Bengali", ""));
                arrayList2.add(new LanguageItem(11, "226-united-states", "English", "English", ""));
                arrayList2.add(new LanguageItem(15, "246-india", "\u0939\u093f\u0928\u094d\u0926\u0940", "Hindi", ""));
                arrayList2.add(new LanguageItem(22, "246-india", "Malayalam (India)", "Malayalam (India)", ""));
                arrayList2.add(new LanguageItem(12, "195-france", "Fran\u00e7ais", "French", ""));
                arrayList2.add(new LanguageItem(34, "184-sweden", "Svenska", "Swedish", ""));
                arrayList2.add(new LanguageItem(29, "034-china", "\u4e2d\u6587\uff08\u7b80\u4f53\uff09", "Simplified Chinese", ""));
                arrayList2.add(new LanguageItem(39, "202-taiwan", "\u4e2d\u6587\uff08\u7e41\u4f53)", "Traditional Chinese", ""));
                arrayList2.add(new LanguageItem(40, "218-turkey", "T\u00fcrk\u00e7e", "Turkish", ""));
                arrayList2.add(new LanguageItem(23, "143-norway", "Norsk", "Norwegian", ""));
                arrayList2.add(new LanguageItem(28, "248-russia", "\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "Russian", ""));
                arrayList2.add(new LanguageItem(38, "238-thailand", "Thai (Thailand)", "Thai (Thailand)", ""));
                arrayList2.add(new LanguageItem(17, "013-italy", "Italiano", "Italian", ""));
                arrayList2.add(new LanguageItem(21, "118-malaysia", "Bahasa Melayu", "Malay", ""));
                arrayList2.add(new LanguageItem(25, "211-poland", "Polski", "Polish", ""));
                arrayList2.add(new LanguageItem(10, "237-netherlands", "Nederlands", "Dutch", ""));
                arrayList2.add(new LanguageItem(18, "063-japan", "\u65e5\u672c\u8a9e", "Japanese", ""));
                arrayList2.add(new LanguageItem(36, "246-india", "Tamil (India)", "Tamil (India)", "246-india"));
                arrayList2.add(new LanguageItem(32, "128-spain", "Espa\u00f1ol", "Spanish", ""));
                arrayList2.add(new LanguageItem(41, "100-pakistan", "\u0627\u0631\u062f\u0648", "Urdu", ""));
                Iterator<LanguageItem> iterator = arrayList2.iterator();
                // Finds the first entry whose name matches the reciter's language, ignoring case;
                // a match on the third entry sets the position to 2. With no match,
                // selectedLanguagePosition keeps whatever value it already had.
                int index = 0;
                while (iterator.hasNext()) {
                    if (iterator.next().getName().equalsIgnoreCase(fragment.reciter.getLanguage())) {
                        fragment.selectedLanguagePosition = index;
                        break;
                    }
                    ++index;
                }
                ReciterAdapter reciterAdapter = new ReciterAdapter(fragment, fragment.context, arrayList2);
                // Orientation 0 is horizontal, so the languages scroll sideways, and the list is
                // scrolled so the matched language is visible.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
                recyclerView.setAdapter(reciterAdapter);
                ViewCompat.setNestedScrollingEnabled(recyclerView, false);
                recyclerView.scrollToPosition(fragment.selectedLanguagePosition);
                RecyclerView recyclerView2 = (RecyclerView) sheetView.findViewById(R.id.rv_data);
                // The speaker adapter is kept on the fragment so it can be reached later, and its
                // items are filled only after the translations have been parsed.
                fragment.speakerAdapter = new ReciterAdapter(fragment, fragment.context, 2);
                RecyclerViewUtils.setLayoutManager(recyclerView2);
                recyclerView2.setAdapter(fragment.speakerAdapter);
                ArrayList<NamedEntry> translations = new ArrayList<NamedEntry>();
                String json = fragment.loadTranslationsJson();
                try {
                    // Each inner array supplies an int and a string at positions 0 and 1, joined
                    // into a key, so [12, "abc", ...] gives "12_abc"; positions 2 and 3 fill the
                    // other two fields. If parsing fails, the stack trace is printed and entries
                    // parsed before the failure stay in the list.
                    JSONArray jsonArray = new JSONObject(json).getJSONArray("allTranslationFilesInfo");
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONArray entry = jsonArray.getJSONArray(i);
                        String string = entry.getInt(0) + "_" + entry.getString(1);
                        String string1 = entry.getString(2);
                        String string2 = entry.getString(3);
                        entry.getString(1);
                        translations.add(new NamedEntry(string, string1, string2));
                    }
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                ArrayList<SpeakerEntry> speakerEntries = new ArrayList<SpeakerEntry>();
                for (Object item : fragment.speakers) {
                    Speaker speaker = (Speaker) item;
                    // Only speakers whose language matches the reciter's language, ignoring case,
                    // are kept, and each is paired with the translation that findTranslation finds
                    // for its translation id.
                    if (!speaker.getLanguage().equalsIgnoreCase(fragment.reciter.getLanguage())) continue;
                    NamedEntry namedEntry = ReciterDetailFragment.findTranslation(speaker.getTranslationId(), translations);
                    speakerEntries.add(new SpeakerEntry(speaker, namedEntry));
                }
                ReciterAdapter speakerAdapter = fragment.speakerAdapter;
                // The items are replaced with a fresh list rather than appended to, so reopening
                // the sheet does not duplicate speakers.
                speakerAdapter.items = new ArrayList<>();
                speakerAdapter.items.addAll(speakerEntries);
                speakerAdapter.notifyDataSetChanged();
                // The sheet is shown only after both lists are filled.
                fragment.languageSheet.show();
                break;
            }
            case 2: {
                ReciterDetailFragment fragment = this.fragment;
                // Any info link containing "https" is treated as a web page and opened in
                // WebviewFragment1 with a title, a tint colour and type 1. Every other link is
                // read as an asset file name.
                if (fragment.reciter.getInfoLink().contains("https")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webURL", fragment.reciter.getInfoLink());
                    bundle.putString("title", fragment.getString(R.string.about_reciter));
                    bundle.putInt("color", Color.parseColor(fragment.theme.settingsTintNavBarAlteranate));
                    bundle.putInt("type", 1);
                    Fragment webviewFragment = new WebviewFragment1();
                    webviewFragment.setArguments(bundle);
                    fragment.navigator.replaceFragment(webviewFragment, 1);
                    break;
                }
                // For example, an info link "x.txt" reads the asset
                // "recitation/reciter_info/x.txt".
                String path = "recitation/reciter_info/" + fragment.reciter.getInfoLink();
                StringBuilder stringBuilder = new StringBuilder();
                try {
                    InputStream inputStream = fragment.getResources().getAssets().open(path);
                    Charset charset = StandardCharsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                    String line;
                    // readLine drops line breaks, so the lines are joined without separators.
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                }
                catch (IOException iOException) {
                    // After a read failure the builder keeps whatever was read; if that is
                    // nothing, splitting "" yields one empty part, so the heading is empty and no
                    // details are set.
                    iOException.printStackTrace();
                }
                // The asset holds the heading and the details separated by "{+}"
                String[] parts = stringBuilder.toString().split("\\{\\+\\}");
                Bundle bundle = new Bundle();
                bundle.putString("heading", parts[0]);
                // Details are set only when a separator is present, and text after a second
                // separator is not passed on: "A{+}B{+}C" gives heading "A" and details "B".
                if (parts.length > 1) {
                    bundle.putString("details", parts[1]);
                }
                Fragment aboutFragment = new AboutReciterFragment();
                aboutFragment.setArguments(bundle);
                fragment.navigator.replaceFragment(aboutFragment, 1);
                break;
            }
            case 3: {
                this.fragment.navigator.showPage(1);
                break;
            }
            case 4: {
                this.fragment.navigator.close();
                break;
            }
            // Marks every chapter that is not in state 2 as state 1 and queued. While the
            // downloader's busy `flag` is set each one goes through `enqueue`; otherwise
            // `downloadChapters` is called for it directly.
            case 5: {
                ReciterDetailFragment fragment = this.fragment;
                ArrayList chapters = fragment.chapterAdapter.items;
                for (int i = 0; i < chapters.size(); ++i) {
                    SettingsData chapterDownloadTask = (SettingsData) chapters.get(i);
                    // Chapters in state 2 are skipped and keep their state.
                    if (chapterDownloadTask.themeIndex == 2) continue;
                    chapterDownloadTask.themeIndex = 1;
                    chapterDownloadTask.autoScroll = true;
                    if (fragment.downloader.flag) {
                        fragment.downloader.enqueue(chapterDownloadTask);
                        continue;
                    }
                    fragment.downloader.downloadChapters(chapterDownloadTask);
                }
                // A single full refresh after the loop redraws every row whose state changed.
                fragment.chapterAdapter.notifyDataSetChanged();
                break;
            }
            case 6: {
                ReciterDetailFragment fragment = this.fragment;
                ArrayList chapters = fragment.chapterAdapter.items;
                for (int i = 0; i < chapters.size(); ++i) {
                    SettingsData chapterDownloadTask = (SettingsData) chapters.get(i);
                    // Unlike action 5, this neither changes the state nor touches chapters outside
                    // state 1; it only re-marks state-1 chapters as queued and sends them to the
                    // downloader again.
                    if (chapterDownloadTask.themeIndex != 1) continue;
                    chapterDownloadTask.autoScroll = true;
                    if (fragment.downloader.flag) {
                        fragment.downloader.enqueue(chapterDownloadTask);
                        continue;
                    }
                    fragment.downloader.downloadChapters(chapterDownloadTask);
                }
                fragment.chapterAdapter.notifyDataSetChanged();
                break;
            }
            // Does nothing unless the downloader's busy `flag` is set. State-1 chapters are
            // unmarked as queued but stay in state 1, so action 6 can pick them up again.
            case 7: {
                ReciterDetailFragment fragment = this.fragment;
                if (!fragment.downloader.flag) break;
                ArrayList chapters = fragment.chapterAdapter.items;
                for (int i = 0; i < chapters.size(); ++i) {
                    SettingsData chapterDownloadTask = (SettingsData) chapters.get(i);
                    if (chapterDownloadTask.themeIndex != 1) continue;
                    chapterDownloadTask.autoScroll = false;
                }
                // The queued marks are cleared before cancelPrefix is called, and the list is then
                // refreshed.
                fragment.downloader.cancelPrefix();
                fragment.chapterAdapter.notifyDataSetChanged();
                break;
            }
            default: {
                ReciterDetailFragment fragment = this.fragment;
                // The layout is inflated without a parent because the dialog builder hosts it.
                View dialogView = LayoutInflater.from(fragment.context).inflate(R.layout.dialog_delete, null);
                Context context = fragment.context;
                AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.DeleteAlertDialogTheme);
                builder.setView(dialogView);
                TextView textView = (TextView) dialogView.findViewById(R.id.tv_heading);
                TextView textView2 = (TextView) dialogView.findViewById(R.id.tv_message);
                textView2.setText(R.string.delete_recitation_files);
                textView.setText(R.string.delete_all);
                RecitationPlayer player = RecitationPlayer.getInstance(fragment.context);
                // Confirming delegates to DialogClickListener with action 5, the fragment and the
                // player; the cancel button has no listener and only closes the dialog.
                builder.setPositiveButton(R.string.delete, new DialogClickListener(5, fragment, player));
                builder.setNegativeButton(com.selsavel.android.muslimandquranpro.R.string.cancel, null);
                Dialog dialog = builder.create();
                // The rounded background is applied to the window after create(), which makes the
                // window available, and before show().
                dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(fragment.context, R.drawable.dialog_bg_12_corners));
                dialog.show();
            }
        }
    }
}
