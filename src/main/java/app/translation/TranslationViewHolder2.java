/*
 * A row in the translation download list, coloured from the list fragment's theme, whose taps
 * depend on the item's state. In state 2 the row's translation file is read line by line into the
 * selected slot of each verse's "{-}"-joined text, and the verses are saved. The slot's settings
 * entry is then updated, and for slot 0 the reciters may be swapped, before the settings are saved
 * and the row highlighted. In state 0, with a network, the row moves to state 1 and its download
 * task runs; without one an alert is shown.
 */
package app.translation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import core.HomeUtils;
import files.AudioFileUtils;
import network.NetworkUtils;
import com.google.android.gms.internal.ads.c_2;
import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.Verse;
import com.selsavel.android.muslimandquranpro.data.model.reciter.ReciterModel;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationListFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranslationViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Adapter fields used here: items holds the list fragment, data the TranslationFile list,
         * context a Context, selectedPosition the highlighted row or -1.
         */
        public final HomeAdapter adapter;
        public final TextView titleView;
        public final ImageView downloadIcon;
        public final ImageView deleteIcon;
        public final ImageView doneIcon;
        public final CircularProgressBar progressBar;
        public final TextView nameView;
        public final RelativeLayout contentLayout;
        public final TextView sizeView;
        public final RelativeLayout progressLayout;

        public TranslationViewHolder2(HomeAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;

            this.titleView = itemView.findViewById(R.id.tv_title);
            this.doneIcon = itemView.findViewById(R.id.done);
            this.deleteIcon = itemView.findViewById(R.id.delete);
            this.downloadIcon = itemView.findViewById(R.id.download);
            this.progressBar = itemView.findViewById(R.id.download_progress);
            // Tinted here but not kept in a field.
            ImageView stateIcon = itemView.findViewById(R.id.ic_state);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.sizeView = itemView.findViewById(R.id.size);
            this.contentLayout = itemView.findViewById(com.selsavel.android.muslimandquranpro.R.id.content);
            this.progressLayout = itemView.findViewById(R.id.rv_progress);

            QuranTranslationListFragment fragment = (QuranTranslationListFragment) adapter.items;
            progressBar.setProgressBarColor(Color.parseColor(fragment.theme.settingsTintNavBarAlteranate));
            stateIcon.setColorFilter(Color.parseColor(fragment.theme.settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
            downloadIcon.setColorFilter(Color.parseColor(fragment.theme.settingsTintNavBarAlteranate), PorterDuff.Mode.SRC_IN);
            sizeView.setTextColor(Color.parseColor(fragment.theme.settingsTextColorSectionHeader));
            itemView.setOnClickListener(this);

        }

        @Override
        public final void onClick(View v) {

            Context context = (Context) adapter.context;
            QuranTranslationListFragment items = (QuranTranslationListFragment) adapter.items;
            // getAdapterPosition returns -1 for a row being removed, and get(-1) then throws.
            int pos = getAdapterPosition();

            Object item = ((ArrayList) adapter.data).get(pos);
            TranslationFile item1 = (TranslationFile) item;

            // Any state other than 0 or 2, such as 1 set when a download starts, ignores the tap.
            if (item1.state == 2) {
                // Redraws the previously highlighted row; -1 means none was highlighted.
                if (adapter.selectedPosition != -1) {
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }

                ArrayList arrayList;

                // Translations with these ids are read by file name alone; all others from the downloaded translation files.
                if (item1.id != 29 && item1.id != 33 && item1.id != 46 && item1.id != 53 && item1.id != 1000) {
                    arrayList = AudioFileUtils.readLines(items.activity, false, items.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/TranslationFiles/" + item1.fileName);
                } else {
                    // These names swap each "|" for "_", so "a|b" is read as "a_b".
                    arrayList = AudioFileUtils.readLines(items.activity, true, item1.fileName.replaceAll("\\|", "_"));
                }

                List verses = items.viewModel.getVerses();
                // k pairs file line k with verse k.
                int k = 0;
                Iterator iterator1 = arrayList.iterator();

                // Each verse keeps all chosen translations joined by "{-}"; replace the one in the selected slot.
                while (iterator1.hasNext()) {
                    String line = (String) iterator1.next();
                    String[] translations = ((Verse) verses.get(k)).getTranslation().split("\\{-\\}");
                    // items.selectedPosition is the fragment's slot, separate from
                    // adapter.selectedPosition; slot 1 turns "A{-}B{-}C" into "A{-}line{-}C".
                    // split drops trailing empty parts, so a verse with fewer slots throws
                    // ArrayIndexOutOfBoundsException.
                    translations[items.selectedPosition] = line;
                    StringBuilder sBuilder = new StringBuilder();
                    if (translations.length > 0) {
                        sBuilder.append(translations[0]);
                        for (int j = 1; j < translations.length; ++j) {
                            sBuilder.append("{-}").append(translations[j]);
                        }
                    }
                    String newTranslation = sBuilder.toString();
                    ((Verse) verses.get(k)).setTranslation(newTranslation);
                    ++k;
                }
                // Verses are saved once, after every line is applied.
                items.viewModel.saveVerses(items.getContext(), verses);

                // Settings are reread from preferences and changed in place before one save at the
                // end.
                SettingsModel selectedPosition = items.preferenceHelper.getSettings();
                List<SettingsModel.TranslationText.Translation> properties = selectedPosition.getTranslationText().getTranslationList();

                // The slot takes the file's id, name and English name and the language title
                // picked in the list.
                properties.get(items.selectedPosition).setLanguageEng(item1.englishName);
                properties.get(items.selectedPosition).setLanguage(items.selectedTitle);
                properties.get(items.selectedPosition).setName(item1.name);
                properties.get(items.selectedPosition).setId(item1.id);


                Gson builder = new Gson();

                int id = ((ReciterModel) c_2.l(ReciterModel.class, builder, selectedPosition.getRecitation().getMainReciter())).getId();

                // Only for slot 0 and a reciter id above 51 is the main reciter replaced by the
                // speaker keyed "<id>_<englishName>", stored as JSON.
                if (items.selectedPosition == 0 && id > 51) {
                    RecitationPlayer player = RecitationPlayer.getInstance(context);
                    Speaker speaker = items.settingsViewModel.getSpeaker(item1.id + "_" + item1.englishName);
                    selectedPosition.getRecitation().setMainReciter(builder.toJson(speaker));
                    // Restarts playback only if the current track is selected; the follow-reciter
                    // branch restarts on the opposite flag.
                    if (((AudioTrack) player.tracks.get(player.currentIndex)).selected) {
                        player.stop();
                        player.play(false);
                    }
                }

                int id1 = ((ReciterModel) c_2.l(ReciterModel.class, builder, selectedPosition.getRecitation().getFollowReciter())).getId();
                if (items.selectedPosition == 0 && id1 > 51) {
                    RecitationPlayer player = RecitationPlayer.getInstance(context);
                    Speaker speaker = items.settingsViewModel.getSpeaker(item1.id + "_" + item1.englishName);
                    selectedPosition.getRecitation().setFollowReciter(builder.toJson(speaker));
                    if (!((AudioTrack) player.tracks.get(player.currentIndex)).selected) {
                        player.stop();
                        player.play(false);
                    }
                }


                // One save stores the slot entry and any reciter swaps together.
                items.preferenceHelper.saveSettings(selectedPosition);

                int adapterPosition = getAdapterPosition();
                // Marks this row as highlighted; the old one was redrawn at the start.
                adapter.selectedPosition = adapterPosition;
                adapter.notifyItemChanged(adapterPosition);

            } else if (item1.state == 0) {
                if (NetworkUtils.isNetworkAvailable(items.activity)) {
                    // State 1 is set before execute, so a second tap during the download is
                    // ignored.
                    item1.state = 1;

                    ((ArrayList) adapter.data).set(getAdapterPosition(), item1);

                    adapter.notifyItemChanged(getAdapterPosition());

                    // DownloadClickListener puts a new task on the item after cancelling, so this
                    // runs that new task.
                    item1.task.execute();

                } else {
                    // Without a network the state stays 0, so a later tap tries again.
                    HomeUtils.showDialogAlert(items.activity, items.getString(R.string.error_translate_no_internet), items.getParentFragment().getView());
                }
            }
        }
    }
