package app.callbacks;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;

import java.util.ArrayList;

// Play button of a word row: kind 0 is a WordGridViewHolder, 1 a WordListViewHolder. A tap on the
// playing word stops it; otherwise the word plays, once the verse's word audio addresses are known.
public final class PlayClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object holder;

    public PlayClickListener(int position, int kind, Object holder) {
        this.position = position;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        WordAndDuaAdapter adapter = kind == 0 ? ((WordGridViewHolder) holder).adapter : ((WordListViewHolder) holder).adapter;
        WordByWordActivity activity = (WordByWordActivity) adapter.query;
        if (adapter.selectedPosition == position) {
            activity.onAudioCompletion();
        } else if (activity.audioUrlsLoaded) {
            activity.playWordAudio(position, ((WordItem) activity.words.get(position)).audioUrl);
        } else {
            activity.viewModel.downloadAudio(activity.verseAudioUrl())
                    .observe(activity, new ResponseHandler(activity, new ArrayList<String>(), position, 0));
        }
    }
}
