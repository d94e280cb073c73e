/*
 * Holds the views of one word-by-word list row, which shows more than the grid row: meaning,
 * grammar and syntax text views as well. It tints them once from the theme colours of the
 * WordByWordActivity found in adapter.query. onBindViewHolder fills the texts and spans.
 * WordImageTarget and WordLoadListener, built with mode 1, update its image, progress and retry
 * views. It must be created only by a word-by-word adapter, because query is cast to the activity
 * here.
 */
package app.callbacks;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.RecyclerViewUtils;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;

public final class WordListViewHolder extends RecyclerView.ViewHolder {

    public WordListViewHolder(WordAndDuaAdapter wordAndDuaAdapter, View view) {

        super(view);
        this.adapter = wordAndDuaAdapter;
        this.indexView = (TextView)  view.findViewById(R.id.tv_index);
        // The grammar and syntax title labels stay local. They are only coloured here and never
        // touched again by binding.
        TextView grammarTitleView = (TextView)  view.findViewById(R.id.tv_grammar);
        TextView syntaxTitleView = (TextView)  view.findViewById(R.id.tv_stx);
        this.transliterationView = (TextView)  view.findViewById(R.id.tv_transliteration);
        this.translationView = (TextView)  view.findViewById(R.id.tv_translation);
        this.srcImage = (ImageView)  view.findViewById(R.id.img_src);

        this.meaningView = (TextView)  view.findViewById(R.id.tv_meaning);
        this.retryImage = (ImageView) view.findViewById(R.id.img_retry);
        this.loadingProgress = (ProgressBar) view.findViewById(R.id.pg_loading);
        this.audioLoadingProgress = (ProgressBar) view.findViewById(R.id.audio_loading);
        // grammarView and syntaxView receive the spans built in onBindViewHolder, which set their
        // own font and colours over the whole text.
        this.grammarView = (TextView)  view.findViewById(R.id.tv_quranic_grammar);
        this.syntaxView = (TextView)  view.findViewById(R.id.tv_syntax);

        this.audioImage = (ImageView)  view.findViewById(R.id.img_audio);
        this.playLayout = (RelativeLayout)  view.findViewById(R.id.play_layout);

        // A welverex adapter's query is a String, so this cast would fail there.
        WordByWordActivity wbw = (WordByWordActivity) this.adapter.query;

        ((TextView) indexView).setTextColor(Color.parseColor(wbw.themeColors.generalTintNumberLb));
        com.google.android.gms.internal.ads.c_2.w(indexView, wbw.themeColors.generalBGNumberLb);

        TextView tview = ((TextView) indexView);
        // This replaces the index colour set two lines above, so the grammar-title colour is what
        // shows.
        tview.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorGrammarTitle));

        TextView tview21 = ((TextView) grammarTitleView);
        tview21.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorGrammarTitle));

        TextView tview2 = ((TextView) transliterationView);
        tview2.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorTransliteration));

        TextView tview3 = ((TextView) translationView);
        tview3.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorTranslation));

        TextView tview4 = ((TextView) syntaxTitleView);
        tview4.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorSyntaxTitle));

        TextView tview5 = ((TextView) meaningView);
        // The meaning text takes the Arabic text colour from the theme.
        tview5.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorArabic));

        ImageView iv = (ImageView) audioImage;
        // The icon and audio spinner are tinted as in the grid holder, from the nav-bar colour
        // through parseColorSuffix with a "#80" prefix.
        iv.setColorFilter(RecyclerViewUtils.parseColorSuffix(3,
                        wbw.themeColors.quranBGNavBar, new StringBuilder("#80"))
                , PorterDuff.Mode.SRC_IN);

        ProgressBar pb = (ProgressBar) audioLoadingProgress;
        pb.getIndeterminateDrawable().setColorFilter(RecyclerViewUtils.parseColorSuffix(3
                        , wbw.themeColors.quranBGNavBar, (new StringBuilder("#80")))
                , PorterDuff.Mode.MULTIPLY);

    }

        /**
         * Callbacks reach the adapter's items and activity through this reference.
         */
        public final WordAndDuaAdapter adapter;

        public final RelativeLayout playLayout;

        public final TextView indexView;

        public final TextView transliterationView;

        public final TextView meaningView;

        public final TextView translationView;

        public final TextView grammarView;

        public final TextView syntaxView;

        public final ImageView srcImage;

        public final ImageView audioImage;

        public final ProgressBar loadingProgress;

        public final ProgressBar audioLoadingProgress;

        public final ImageView retryImage;

}
