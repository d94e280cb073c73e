/*
 * Holds the views of one word-by-word grid row and tints them once from the theme colours of the
 * WordByWordActivity stored in adapter.query. onBindViewHolder fills its texts and play state.
 * WordImageTarget and WordLoadListener, built with mode 0, later set its image and switch its
 * progress and retry views. The adapter reference lets those callbacks reach the adapter's items
 * and context. It may only be created by a word-by-word adapter, because the constructor casts
 * query to the activity.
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

public final class WordGridViewHolder extends RecyclerView.ViewHolder {

    /**
     * Callbacks use this back reference to reach adapter.items and adapter.context, which is why
     * it is public.
     */
    public final WordAndDuaAdapter adapter;

    public WordGridViewHolder(WordAndDuaAdapter wordAndDuaAdapter, View view) {

        super(view);
        this.adapter = wordAndDuaAdapter;
        // Each view is looked up once here, so binds reuse the references. An id missing from
        // item_word_grid leaves a null field, and the colour calls below would then throw.
        this.indexView = (TextView)  view.findViewById(R.id.tv_index);
        this.transliterationView = (TextView)  view.findViewById(R.id.tv_transliteration);
        this.translationView = (TextView)  view.findViewById(R.id.tv_translation);
        this.srcImage = (ImageView)  view.findViewById(R.id.img_src);

        this.audioImage = (ImageView)  view.findViewById(R.id.img_audio);
        this.playLayout = (RelativeLayout)  view.findViewById(R.id.play_layout);
        this.retryImage = (ImageView) view.findViewById(R.id.img_retry);
        this.loadingProgress = (ProgressBar) view.findViewById(R.id.pg_loading);
        this.audioLoadingProgress = (ProgressBar) view.findViewById(R.id.audio_loading);

        // adapter.query holds the WordByWordActivity only in word-by-word mode. This holder must
        // not be created by a welverex adapter, whose query is a String.
        WordByWordActivity wbw = (WordByWordActivity) this.adapter.query;

        ((TextView) indexView).setTextColor(Color.parseColor(wbw.themeColors.generalTintNumberLb));
        com.google.android.gms.internal.ads.c_2.w(indexView, wbw.themeColors.generalBGNumberLb);

        // This second colour call on indexView replaces the earlier one, so the index text ends up
        // in the grammar-title colour.
        TextView tview = ((TextView) indexView);
        tview.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorGrammarTitle));

        TextView tview2 = ((TextView) transliterationView);
        tview2.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorTransliteration));

        TextView tview3 = ((TextView) translationView);
        tview3.setTextColor(Color.parseColor(wbw.themeColors.wordByWordTextColorTranslation));

        ImageView iv = (ImageView) audioImage;
        // The tint comes from RecyclerViewUtils.parseColorSuffix with the nav-bar theme colour and
        // a "#80" prefix builder. SRC_IN draws the icon's shape entirely in that colour.
        iv.setColorFilter(RecyclerViewUtils.parseColorSuffix(3,
                        wbw.themeColors.quranBGNavBar, new StringBuilder("#80"))
                , PorterDuff.Mode.SRC_IN);

        ProgressBar pb = (ProgressBar) audioLoadingProgress;
        // The audio spinner takes the same derived colour, but blended with MULTIPLY over its own
        // drawable instead of replacing it.
        pb.getIndeterminateDrawable().setColorFilter(RecyclerViewUtils.parseColorSuffix(3
                        , wbw.themeColors.quranBGNavBar, (new StringBuilder("#80")))
                , PorterDuff.Mode.MULTIPLY);

    }

    /**
     * All view fields are final and set in the constructor before the theming code uses them.
     */
    public final TextView indexView;
    public final TextView transliterationView;
    public final TextView translationView;
    public final ImageView srcImage;
    public final ImageView audioImage;
    public final RelativeLayout playLayout;
    public final ImageView retryImage;
    public final ProgressBar loadingProgress;
    public final ProgressBar audioLoadingProgress;
}
