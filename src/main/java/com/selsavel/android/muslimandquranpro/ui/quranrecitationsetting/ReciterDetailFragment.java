package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.reciter.Speaker;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;
import core.HomeUtils;
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.StringMatchPredicate;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet;
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.dao.welverex.CursorReader;
import app.dispatch.AudioDownloadCache;
import app.dispatch.Dispatcher;
import app.dispatch.NamedEntry;
import app.dispatch.ReciterAdapter;
import app.dispatch.ReciterDetailClickListener;
import app.dispatch.ReciterSwipeCallback;
import app.dispatch.SettingsData;
import audio.AudioFileUtils;
import viewmodels.ReciterViewModel;

/**
 * One reciter's page in the recitation settings: choose it as the main or follow reciter (argument
 * "type" 0 or 1), pick a speaker by language, read about it, and download, play or delete its
 * chapters under Downloads/Reciters/&lt;name&gt;/&lt;SSS&gt;. Opened by the reciter list with the
 * arguments select, speaker, position and type.
 */
public class ReciterDetailFragment extends Fragment {

    /** The page's views that its listeners reach. */
    public static final class Binding {
        public final View root;
        public final View selectButton;

        public Binding(View root, View selectButton) {
            this.root = root;
            this.selectButton = selectButton;
        }
    }

    public Context context;
    public Binding binding;
    public boolean reciterSelected;
    public AppSharedPreferences settingsRepository;
    public Speaker reciter;
    public Speaker selectedSpeaker;
    public ThemeQuran theme;
    public BottomSheetDialog languageSheet;
    public Dialog speakerDialog;
    public int sheetHeight;
    public int selectedLanguagePosition;
    public ReciterAdapter speakerAdapter;
    public ReciterAdapter chapterAdapter;
    public ReciterAdapter fragmentAdapter;
    public ArrayList speakers = new ArrayList();
    public HomeNavigator navigator;
    public AudioDownloadCache downloader;
    public final Paint swipePaint = new Paint();
    public AudioSheet audioService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = requireActivity();
        View root = inflater.inflate(R.layout.fragment_reciter_detail, container, false);
        binding = new Binding(root, root.findViewById(R.id.select_button));
        settingsRepository = new AppSharedPreferences(context, Context.MODE_PRIVATE);
        theme = AudioFileUtils.getQuranTheme(context, settingsRepository.getQuranSettings().getTheme());
        navigator = (HomeNavigator) (getParentFragment() != null ? getParentFragment() : requireActivity());
        reciter = (Speaker) getArguments().getSerializable("speaker");
        selectedSpeaker = reciter;
        reciterSelected = getArguments().getBoolean("select", false);
        sheetHeight = getResources().getDisplayMetrics().heightPixels / 2;
        if (AudioDownloadCache.instance == null) {
            AudioDownloadCache.instance = new AudioDownloadCache();
        }
        downloader = AudioDownloadCache.instance;
        RecitationPlayer player = RecitationPlayer.getInstance(context);
        if (player.sheet == null) {
            player.sheet = new AudioSheet(context, null);
        }
        audioService = player.sheet;
        ((TextView) root.findViewById(R.id.title)).setText(reciter.getName());
        if (reciterSelected) {
            ((TextView) binding.selectButton).setText(getArguments().getInt("type", -1) == 0 ? R.string.your_main_reciter : R.string.your_follow_reciter);
        }
        binding.selectButton.setOnClickListener(new ReciterDetailClickListener(this, 0));
        root.findViewById(R.id.language).setOnClickListener(new ReciterDetailClickListener(this, 1));
        // The language sheet lists the speakers who read a translation aloud, each with its
        // translation: a reciter of the Arabic recitation has none, so only a translation's reader
        // shows it.
        root.findViewById(R.id.language).setVisibility(reciter.getTranslationId() == null ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.about).setOnClickListener(new ReciterDetailClickListener(this, 2));
        root.findViewById(R.id.back).setOnClickListener(new ReciterDetailClickListener(this, 3));
        root.findViewById(R.id.close).setOnClickListener(new ReciterDetailClickListener(this, 4));
        root.findViewById(R.id.download_all).setOnClickListener(new ReciterDetailClickListener(this, 5));
        root.findViewById(R.id.resume).setOnClickListener(new ReciterDetailClickListener(this, 6));
        root.findViewById(R.id.stop).setOnClickListener(new ReciterDetailClickListener(this, 7));
        root.findViewById(R.id.delete_all).setOnClickListener(new ReciterDetailClickListener(this, 8));
        chapterAdapter = new ReciterAdapter(this, context, 1);
        fragmentAdapter = chapterAdapter;
        chapterAdapter.items = buildChapters();
        RecyclerView chapters = root.findViewById(R.id.rv_data);
        chapters.setLayoutManager(new LinearLayoutManager(context));
        chapters.setAdapter(chapterAdapter);
        new ItemTouchHelper(new ReciterSwipeCallback(this, 0)).attachToRecyclerView(chapters);
        ReciterViewModel viewModel = new ReciterViewModel((Application) context.getApplicationContext());
        ((RoomDatabase) viewModel.repository.dao.getDatabase()).getInvalidationTracker()
                .createLiveData(new String[]{"Speaker"}, false, (kotlin.jvm.functions.Function1) new CursorReader(25))
                .observe(getViewLifecycleOwner(), (Observer) list -> speakers = new ArrayList((List) list));
        // Each verse file that a chapter download writes is posted here: the row's progress, and
        // the next queued chapter once all its verses are in.
        ((androidx.lifecycle.LiveData) Dispatcher.getSharedInstance().target).observe(getViewLifecycleOwner(),
                new com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.ActivityDataObserver(this, 14));
        return root;
    }

    /** One row per surah, its state read from the files already downloaded. */
    private ArrayList buildChapters() {
        ArrayList rows = new ArrayList();
        String[] sizes = reciter.getAllSurahFileSizes() == null ? new String[0] : reciter.getAllSurahFileSizes().split(",");
        String folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/Reciters/" + reciter.getName();
        ArrayList names = HomeUtils.loadSurahNameTransliterations(context);
        ArrayList meanings = HomeUtils.loadSurahNameTranslations(requireActivity());
        for (int chapter = 1; chapter <= 114; chapter++) {
            SettingsData row = new SettingsData();
            row.repeatCount = chapter;
            row.languageCode = reciter.getName();
            row.arabicFont = reciter.getName() + "_" + HomeUtils.formatThreeDigits(chapter);
            row.transliterationFont = (String) names.get(chapter - 1);
            row.translationFont = (String) meanings.get(chapter - 1);
            row.languageName = reciter.getLink();
            row.sourceName = folder + "/" + HomeUtils.formatThreeDigits(chapter);
            row.arabicFontSize = RecitationPlayer.SURAH_VERSES[chapter - 1];
            try {
                row.transFontSize = Double.parseDouble(sizes[chapter - 1].trim());
            } catch (RuntimeException e) {
                row.transFontSize = 0;
            }
            rows.add(row);
        }
        chapterAdapter.items = rows;
        updateDownloadViews();
        return rows;
    }

    /** Reads asset quran/AllTranslatioInfo.txt, the translation catalogue; "" when it can't be read. */
    public String loadTranslationsJson() {
        try (InputStream in = context.getAssets().open("quran/AllTranslatioInfo.txt")) {
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The picked speaker becomes the page's reciter; the speaker list is in the language sheet. */
    public void refreshSelection() {
        reciter = selectedSpeaker;
        speakerDialog = languageSheet;
        if (speakerAdapter != null) {
            speakerAdapter.notifyDataSetChanged();
        }
        chapterAdapter.items = buildChapters();
        chapterAdapter.notifyDataSetChanged();
        if (getView() != null) {
            ((TextView) getView().findViewById(R.id.title)).setText(reciter.getName());
        }
    }

    /** Each chapter's state, files and size label from its folder: 2 when all verses are there. */
    public void updateDownloadViews() {
        for (Object item : chapterAdapter.items) {
            SettingsData row = (SettingsData) item;
            File[] files = new File(row.sourceName).listFiles();
            int count = files == null ? 0 : files.length;
            row.transliFontSize = count;
            if (count >= row.arabicFontSize) {
                row.themeIndex = 2;
            } else if (row.themeIndex == 2 || (count == 0 && !row.autoScroll)) {
                row.themeIndex = 0;
            }
            double sizeKb = row.transFontSize / 1024.0;
            row.displayName = sizeKb < 1024.0 ? String.format("%.2f", sizeKb).concat(" kb") : String.format("%.2f", sizeKb / 1024.0).concat(" mb");
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(chapterAdapter::notifyDataSetChanged);
        }
    }

    /** Drops the chapter at this position from the download queue. */
    public void removeFromQueue(int position) {
        SettingsData row = (SettingsData) chapterAdapter.items.get(position);
        ((ArrayList) downloader.holder).remove(row.arabicFont);
        ((ArrayList) downloader.store).remove(row);
    }

    /** A chapter row's download turned off: the chapter leaves the download queue. */
    public void pauseRecitation(int position) {
        requireActivity().runOnUiThread(() -> removeFromQueue(position));
    }

    /**
     * A chapter row's download (its button, or turned on again): the chapter downloads now, or
     * waits in the queue while another one downloads, as the page's download-all does.
     */
    public static void startRecitation(ReciterDetailFragment fragment, int position) {
        SettingsData chapter = (SettingsData) fragment.chapterAdapter.items.get(position);
        fragment.requireActivity().runOnUiThread(() -> {
            if (fragment.downloader.flag) {
                fragment.downloader.enqueue(chapter);
            } else {
                fragment.downloader.downloadChapters(chapter);
            }
        });
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /** The catalogue record whose key is this translation id, or null. */
    public static NamedEntry findTranslation(String translationId, ArrayList list) {
        return (NamedEntry) new ArrayList<Object>(list).stream().filter(new StringMatchPredicate(translationId, 1)).findAny().orElse(null);
    }
}
