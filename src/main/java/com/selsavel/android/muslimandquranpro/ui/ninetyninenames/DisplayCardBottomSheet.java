/*
 * Shows one of the names as a card in a bottom sheet, with its number, image, texts, links to the
 * neighbouring names and a play/stop control for its audio. onCreateView checks the required child
 * views, wraps them in a FastingCardBinding and routes clicks through DisplayCardClickListener
 * with codes 0 to 4. showName fills the card for a list position. play, fetchAudio, startPlayback
 * and stopPlayback drive the audio: play uses a cached file when one exists and otherwise observes
 * a download from audioFetcher through IslamicPlacesCallback. The isLoading and isPlaying flags
 * keep repeated taps from starting overlapping work.
 */
package com.selsavel.android.muslimandquranpro.ui.ninetyninenames;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import app.bridge.ViewFinder;
import core.HomeUtils;
import app.tasks.StringUtils;
import app.ui.binding.FastingCardBinding;
import audio.AsmaAlHusnaViewModel;
import com.bumptech.glide.DrawableUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.IslamicPlacesCallback;
import network.NetworkUtils;
import audio.AudioFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DisplayCardBottomSheet extends BottomSheetDialogFragment {
    public FastingCardBinding binding;
    public Context context;
    /**
     * Hosting activity, cast from getActivity; startPlayback casts it further to
     * NinetyNineNamesActivity to pause that screen's own playback.
     */
    public NamesMarker host;
    /**
     * startPlayback creates it if still null; onDismiss and onDestroy call release on it, so it
     * must be set by then.
     */
    public MediaPlayer mediaPlayer;
    public AsmaAlHusnaViewModel audioFetcher;
    /**
     * Names, cast to NameItem; positions index into it, and currentIndex + 1 gives the one-based
     * audio number.
     */
    public List nameItems;
    /**
     * Zero-based index of the name that play handles; the cache check and the download both use
     * currentIndex + 1, so index 0 maps to audio number 1.
     */
    public int currentIndex;
    public boolean isPlaying;
    /**
     * Set from the moment play starts work until playback starts or stops; while it is set, play
     * ignores further taps.
     */
    public boolean isLoading;
    /**
     * When set, startPlayback pauses the activity's playback before starting, then clears it.
     */
    public boolean pendingStop;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up one by one, and any missing one aborts creation with a
        // NullPointerException naming its resource; several are only checked and not kept.
        View view = inflater.inflate(R.layout.sheet_names_log, container, false);
        ImageView arabicNameImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_arabic_name, view);
        if (arabicNameImage == null) {
            throw missingView(view, R.id.iv_arabic_name);
        }
        ImageView playStopImage = (ImageView) ViewFinder.findChildViewById(R.id.iv_play_stop, view);
        if (playStopImage == null) {
            throw missingView(view, R.id.iv_play_stop);
        }
        if (ViewFinder.findChildViewById(R.id.iv_quotes, view) == null) {
            throw missingView(view, R.id.iv_quotes);
        }
        LinearLayout closeLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_close, view);
        if (closeLayout == null) {
            throw missingView(view, R.id.layout_close);
        }
        LinearLayout playStopLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_play_stop, view);
        if (playStopLayout == null) {
            throw missingView(view, R.id.layout_play_stop);
        }
        LinearLayout shareLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.layout_share, view);
        if (shareLayout == null) {
            throw missingView(view, R.id.layout_share);
        }
        NestedScrollView contentScroll = (NestedScrollView) ViewFinder.findChildViewById(R.id.nsv_content, view);
        if (contentScroll == null) {
            throw missingView(view, R.id.nsv_content);
        }
        ProgressBar loadingBar = (ProgressBar) ViewFinder.findChildViewById(R.id.pg_loading, view);
        if (loadingBar == null) {
            throw missingView(view, R.id.pg_loading);
        }
        if (ViewFinder.findChildViewById(R.id.rv_footer, view) == null) {
            throw missingView(view, R.id.rv_footer);
        }
        TextView detailedMeaningText = (TextView) ViewFinder.findChildViewById(R.id.tv_detailed_meaning, view);
        if (detailedMeaningText == null) {
            throw missingView(view, R.id.tv_detailed_meaning);
        }
        TextView explanation1Text = (TextView) ViewFinder.findChildViewById(R.id.tv_explanation_1, view);
        if (explanation1Text == null) {
            throw missingView(view, R.id.tv_explanation_1);
        }
        TextView explanation2Text = (TextView) ViewFinder.findChildViewById(R.id.tv_explanation_2, view);
        if (explanation2Text == null) {
            throw missingView(view, R.id.tv_explanation_2);
        }
        if (ViewFinder.findChildViewById(R.id.tv_mention_from_quran, view) == null) {
            throw missingView(view, R.id.tv_mention_from_quran);
        }
        TextView nextText = (TextView) ViewFinder.findChildViewById(R.id.tv_next, view);
        if (nextText == null) {
            throw missingView(view, R.id.tv_next);
        }
        TextView prevText = (TextView) ViewFinder.findChildViewById(R.id.tv_prev, view);
        if (prevText == null) {
            throw missingView(view, R.id.tv_prev);
        }
        TextView srText = (TextView) ViewFinder.findChildViewById(R.id.tv_sr, view);
        if (srText == null) {
            throw missingView(view, R.id.tv_sr);
        }
        TextView translationText = (TextView) ViewFinder.findChildViewById(R.id.tv_translation, view);
        if (translationText == null) {
            throw missingView(view, R.id.tv_translation);
        }
        TextView transliterationText = (TextView) ViewFinder.findChildViewById(R.id.tv_transliteration, view);
        if (transliterationText == null) {
            throw missingView(view, R.id.tv_transliteration);
        }
        View explanation2Separator = ViewFinder.findChildViewById(R.id.view_separator_explanation_2, view);
        if (explanation2Separator == null) {
            throw missingView(view, R.id.view_separator_explanation_2);
        }
        View toolbarSeparator = ViewFinder.findChildViewById(R.id.view_toolbar_separator, view);
        if (toolbarSeparator == null) {
            throw missingView(view, R.id.view_toolbar_separator);
        }
        binding = new FastingCardBinding((LinearLayout) view, arabicNameImage, playStopImage, closeLayout,
                playStopLayout, shareLayout, contentScroll, loadingBar, detailedMeaningText, explanation1Text,
                explanation2Text, nextText, prevText, srText, translationText, transliterationText,
                explanation2Separator, toolbarSeparator);
        // Direct cast, so the host activity must implement NamesMarker.
        host = (NamesMarker) getActivity();

        // The display-card type constant selects this sheet's handling in BottomSheetShowListener.
        this.getDialog().setOnShowListener(new BottomSheetShowListener(this,BottomSheetShowListener.TYPE_ASMA_DISPLAY));

        ((LinearLayout) binding.root).setOnClickListener(new DisplayCardClickListener(this,0));

        ((LinearLayout) binding.header).setOnClickListener(new DisplayCardClickListener(this,1));

        ((TextView) binding.tvFastingDuaTranslation).setOnClickListener(new DisplayCardClickListener(this,2));

        // showName uses tvFastingDuaArabic as the next-name link; each click target gets its own
        // code for DisplayCardClickListener.
        binding.tvFastingDuaArabic.setOnClickListener(new DisplayCardClickListener(this,3));

        ((LinearLayout) binding.fastingDua).setOnClickListener(new DisplayCardClickListener(this,4));

        return view;
    }

    // Builds the error thrown when the layout lacks a required view.
    private static NullPointerException missingView(View view, int id) {
        String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills every text and the image for the item at position, sets up the previous and next links
     * and scrolls the content back to the top. position must be within nameItems or get throws.
     */
    public final void showName(int position) {
        NameItem item = (NameItem) nameItems.get(position);
        ((TextView) binding.iftarCounterLayout).setText(String.valueOf(item.getSr()));

        // Image resource names are zero-padded to two digits: sr 7 gives allah_name_07, while sr
        // 42 gives allah_name_42.
        if (item.getSr() < 10) {
            ((ImageView) binding.ivMore).setImageResource(DrawableUtils.drawableId(context,"allah_name_0" + item.getSr()));
        } else {
            ((ImageView) binding.ivMore).setImageResource(DrawableUtils.drawableId(context,"allah_name_" + item.getSr()));
        }
        ((TextView) binding.suhoorCounterTv).setText(item.getTransliteration());
        ((TextView) binding.tvIftarTime).setText(item.getTranslation());
        binding.fastingDuaTitle.setText(item.getDetailedMeaning());
        binding.tvFasting.setText(item.getExplanation1());
        binding.tvFastingDate.setText(item.getExplanation2());

        // The next link shows the following name's transliteration and is hidden on the last item:
        // for n items, position n - 1 hides it. INVISIBLE keeps its space, so the layout does not
        // shift.
        if (position < nameItems.size() - 1) {
            binding.tvFastingDuaArabic.setText(((NameItem) nameItems.get(position + 1)).getTransliteration());
            binding.tvFastingDuaArabic.setVisibility(View.VISIBLE);
        } else {
            binding.tvFastingDuaArabic.setVisibility(View.INVISIBLE);
        }

        // The previous link mirrors this and is hidden only at position 0.
        if (position > 0) {
            ((TextView) binding.tvFastingDuaTranslation).setText(((NameItem) nameItems.get(position - 1)).getTransliteration());
            ((TextView) binding.tvFastingDuaTranslation).setVisibility(View.VISIBLE);
        } else {
            ((TextView) binding.tvFastingDuaTranslation).setVisibility(View.INVISIBLE);
        }

        ((NestedScrollView) binding.tvFastingTitle).smoothScrollTo(0, 0);
    }

    /**
     * Toggles audio. It is ignored while loading and stops when already playing. Otherwise it
     * shows the progress bar, marks loading, then plays from the cache or starts a download. An
     * IOException from startPlayback is printed, and stopPlayback returns the flags and icons to
     * idle.
     */
    public final void play() {
        if (isLoading) {
            return;
        }

        if (!isPlaying) {
            ((ProgressBar) binding.tvIftarCounter).setVisibility(View.VISIBLE);
            ((ImageView) binding.ivMoreCounterUnused).setImageResource(R.drawable.ic_play_round);
            isLoading = true;

            try {
                String dir = com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.appendCacheDir(context, new StringBuilder(), "/audio/asmaAlHusna/singleAudio");
                String file = StringUtils.surround(currentIndex + 1, "99names_", ".mp3");

                File filePath = new File(StringUtils.concat(dir, "/", file));

                // A cached file is played through AudioFileUtils.audioFilePath for the same
                // one-based number; otherwise the audio is fetched, which needs a network
                // connection.
                if (filePath.exists()) {
                    startPlayback(AudioFileUtils.audioFilePath(context, currentIndex + 1));
                } else {
                    fetchAudio(currentIndex + 1);
                }

            } catch (IOException e) {
                e.printStackTrace();
                stopPlayback();
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * Returns to idle: stops the player, hides the progress bar, restores the play icon and clears
     * both flags. It is also the completion handler for PlaybackCompletionListener with any kind
     * other than 0.
     */
    public final void stopPlayback() {
        mediaPlayer.stop();
        isPlaying = false;
        ((ProgressBar) binding.tvIftarCounter).setVisibility(View.GONE);
        ((ImageView) binding.ivMoreCounterUnused).setImageResource(R.drawable.ic_play_round);
        isLoading = false;
    }

    /**
     * Requests audio number indx when a network is available and observes the result with this
     * fragment as lifecycle owner. Without a network it shows an alert, and stopPlayback clears
     * the loading state that play set.
     */
    public final void fetchAudio(int indx) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            audioFetcher.loadAudio("https://cdn.names-audio.example/99_names/99_names_audio/99names_" + indx + ".mp3")
                    .observe(this, new IslamicPlacesCallback(indx,2,this));
        } else {
            HomeUtils.showDialogAlert(context, getString(R.string.no_internet_connection), null);
            stopPlayback();
        }
    }

    /**
     * Plays a local file synchronously; prepare throws IOException for an unreadable source, which
     * play catches. If pendingStop is set, the activity's playback is paused first, and its
     * download is cancelled when it reports isStopping.
     */
    public final void startPlayback(String localPath) throws IOException {
        if (pendingStop) {
            NinetyNineNamesActivity activity = (NinetyNineNamesActivity) host;
            if (activity.isStopping) {
                activity.viewModel.cancelDownload();
            }
            activity.pausePlayback();
            pendingStop = false;
        }

        // The player is created on first use and reused afterwards, reset before each new source.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.reset();
        mediaPlayer.reset();
        mediaPlayer.setDataSource(localPath);
        mediaPlayer.prepare();
        mediaPlayer.start();
        ((ImageView) binding.ivMoreCounterUnused).setImageResource(R.drawable.ic_stop_black);
        isPlaying = true;
        ((ProgressBar) binding.tvIftarCounter).setVisibility(View.GONE);
        ((ImageView) binding.ivMoreCounterUnused).setImageResource(R.drawable.ic_stop_round);
        isLoading = false;
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Downloads held by audioFetcher are cleared on both dismissal and destruction.
        audioFetcher.clearDownloads();
        mediaPlayer.release();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        audioFetcher.clearDownloads();
        mediaPlayer.release();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the destroyed views are not retained; showName and the playback methods read
        // the binding and must not run after this.
        binding = null;
    }
}
