/*
 * Adapter for a RecyclerView that serves two screens, chosen once by the constructor through
 * adapterMode. In mode 0 it shows AudioWord rows. getItemViewType returns highlightItem, and
 * onCreateViewHolder uses it to pick a list or grid holder. onBindViewHolder fills the texts,
 * colours the grammar and syntax HTML, starts a Glide bitmap load whose WordLoadListener and
 * WordImageTarget update the holder later, and sets play or stop icons from selectedPosition and
 * highlightOccurrence. In mode 1 it shows TranslatedNames tiles and marks search matches in each
 * title with "fill" or "unfill" Annotation spans. Holders and callbacks reach items, context and
 * query back through the adapter, so those fields are shared state read outside this class.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.text.Annotation;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ActivityBinding;
import app.bridge.ViewFinder;
import androidx.core.content.res.ResourcesCompat;
import app.model4.TranslatedNames;
import app.recordings.SwitchClickListener;
import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.wordbyword.WordByWordActivity;
import ui.category.actions.CategoryItemHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves two screens chosen by adapterMode. Word by word uses AudioWord items with list or grid
 * holders; welverex uses TranslatedNames with CategoryItemHolder. Several fields change meaning with
 * the mode, so check the mode before reading them.
 */
public final class WordAndDuaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** 0 for word by word, 1 for welverex muslim categories. */
    public final int adapterMode;
    /** Word by word: view type (0 = list). Welverex: item whose match is highlighted. */
    public int highlightItem;
    /** Word by word: audio state of the played word. Welverex: highlighted match within the item. */
    public int highlightOccurrence;
    /**
     * Only the word-by-word screen reads this, cast to WordByWordActivity, as the source of fonts,
     * assets, the Glide request and the dp conversion in WordImageTarget.
     */
    public final AppCompatActivity context;
    /**
     * Set only by the welverex constructor and used there to resolve tile icons by name; the
     * word-by-word constructor leaves it null.
     */
    public AppCompatActivity activity;
    /**
     * Mode 0 keeps the WordByWordActivity here, and every holder reads its themeColors in its
     * constructor. Mode 1 keeps the search String here, and an empty String means titles are shown
     * without any match marks.
     */
    public Object query;
    /** Word by word: position of the played word. Welverex: non-zero when the query is converted before matching. */
    public int selectedPosition;
    /**
     * Raw list whose element type depends on the mode: an ArrayList of AudioWord in mode 0,
     * TranslatedNames in mode 1. WordLoadListener indexes into it by the bound position to write
     * an item's state.
     */
    public List items;

    /**
     * Welverex constructor. It leaves items null, so getItemCount reports 0 until a list is
     * assigned.
     */
    public WordAndDuaAdapter(WelverexCategoryActivity activity, WelverexCategoryActivity context) {

        this.adapterMode = 1;
        // With -1 no position equals highlightItem, so every match starts out marked "unfill".
        this.highlightItem = -1;
        this.highlightOccurrence = 0;
        this.context = context;
        this.activity = activity;
        this.query = "";
        // In welverex mode bind only checks whether this is non-zero, so -1 sends the query
        // through plainArabic before matching until it is set to 0.
        this.selectedPosition = -1;

    }

    /**
     * Word-by-word constructor. The activity goes into query so that holders can read its theme
     * colours. highlightItem 0 selects the list layout, and selectedPosition -1 means no row
     * starts with a stop icon.
     */
    public WordAndDuaAdapter(WordByWordActivity wba , WordByWordActivity context,  ArrayList<AudioWord> audioWordArrayList) {

        this.adapterMode = 0;
        this.query = wba;
        this.highlightItem = 0 ;
        // -1 matches neither of the audio states 0 or 1 that bind tests, so every row starts with
        // the play icon.
        this.highlightOccurrence = -1;
        this.selectedPosition = -1;
        this.items = audioWordArrayList;
        this.context = context;

        // The instance is not kept.
        new MediaPlayer();

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.adapterMode == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder viewHolder;
            // viewType is highlightItem, as returned by getItemViewType. 0 inflates the list row,
            // and any other value inflates the grid row.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.item_word_list, parent, false);
                // Both holder constructors cast adapter.query to WordByWordActivity, so they may
                // only be created in mode 0.
                viewHolder = new WordListViewHolder(this, view);
            } else {
                View view = inflater.inflate(R.layout.item_word_grid, parent, false);
                viewHolder = new WordGridViewHolder(this, view);
            }
            return viewHolder;
        }

        View itemView = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_welverex_muslim_grid,
                parent, false);
        // missingId always names the child view checked next, so the exception reports the first
        // one absent. If img_src is found but tv_title is not, the message names tv_title.
        int missingId = R.id.img_src;
        ImageView imgSrc = (ImageView) ViewFinder.findChildViewById(R.id.img_src, itemView);
        if (imgSrc != null) {
            missingId = R.id.tv_title;
            RoundedBgTextView tvTitle = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_title, itemView);
            if (tvTitle != null) {
                // The inflated root is cast to RelativeLayout, so the welverex item layout must
                // keep that root type.
                ActivityBinding binding = new ActivityBinding((RelativeLayout) itemView, imgSrc, tvTitle);
                return new CategoryItemHolder(this, binding);
            }
        }

        // Reached only when a required child view is absent. The resource name is built into the
        // exception message.
        String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (this.adapterMode == 0) {
            // In this mode items must be an ArrayList, because of the cast.
            AudioWord ITEM = (AudioWord) ((ArrayList) this.items).get(position);

            // The holder type is decided by the same highlightItem that onCreateViewHolder saw.
            // The casts below hold only while every bound holder was created under the current
            // value.
            if (this.highlightItem == 0) {
                WordListViewHolder vh = (WordListViewHolder) holder;

                View audioLoadingProgress = vh.audioLoadingProgress;
                View loadingProgress = vh.loadingProgress;
                ImageView audioImage = vh.audioImage;
                ImageView retryImage = vh.retryImage;
                ImageView srcImage = vh.srcImage;
                View playLayout = vh.playLayout;

                vh.indexView.setText(String.valueOf(position + 1));
                vh.transliterationView.setText(ITEM.transliteration);
                vh.translationView.setText(ITEM.translation);
                // The meaning is stored as HTML and rendered, not shown raw.
                vh.meaningView.setText(Html.fromHtml(ITEM.meaning));

                TextView grammarView = vh.grammarView;
                WordAndDuaAdapter adapter = vh.adapter;
                String grammar = ITEM.grammarHtml;
                // The holder's own adapter reference supplies the activity for fonts, assets and
                // Glide.
                Context ctx = (WordByWordActivity) adapter.context;
                WordByWordActivity wbw = (WordByWordActivity) adapter.query;

                Typeface stFace = ResourcesCompat.getFont(ctx, R.font.sf_pro_text_regular);

                // tags, colors and tagsEnd are parallel arrays: entry 0 is the "at" span and entry
                // 1 is the "ab" italic. The loop bound 2 must match their length.
                String[] tags = new String[]{"<span class=\"at\">", "<i class=\"ab\">"};

                String[] colors = new String[]{"#476740", "#0000C8"};

                String[] tagsEnd = new String[]{"</span>", "</i>"};

                // The raw HTML is kept only to find where tags open and close. Spans go onto the
                // rendered text, whose offsets differ, so each tagged fragment is found again by
                // searching for its text.
                SpannableStringBuilder textWithTag = new SpannableStringBuilder(grammar);

                SpannableString mainText = new SpannableString(Html.fromHtml(grammar));
                // The base font and theme colour cover the whole text first. The tag loop then
                // lays narrower colour spans over parts of it, and for those parts the later span
                // wins.
                mainText.setSpan(new CustomTypefaceSpan(stFace), 0, mainText.length(), 33);
                mainText.setSpan(new ForegroundColorSpan(Color.parseColor(wbw.themeColors.wordByWordTextColorGrammarDescription)),
                        0, mainText.length(), 33);

                // Colour the text of each tag in the rendered text; Arabic spans also get the Naskh font
                for (int tagIndex = 0; tagIndex < 2; tagIndex++) {
                    // These tag strings contain no regex metacharacters, so compiling them as
                    // patterns matches them literally.
                    Matcher matcher = Pattern.compile(tags[tagIndex]).matcher(textWithTag);
                    // searchFrom moves past each coloured fragment, so repeated identical
                    // fragments map to successive places in the rendered text. For example, two
                    // "at" tags holding the same word found at offset 10 with length 4 make the
                    // second search start at 14.
                    int searchFrom = 0;
                    while (matcher.find()) {
                        // The closing tag is the first one after this opening tag, so the text
                        // between them is the tag's content.
                        int endIndexOfTextWithoutTag = textWithTag.toString().indexOf(tagsEnd[tagIndex], matcher.end());
                        String tagged = textWithTag.toString().substring(matcher.end(), endIndexOfTextWithoutTag);
                        tagged = tagged.trim();
                        int startIndex = mainText.toString().indexOf(tagged.trim(), searchFrom);
                        mainText.setSpan(new ForegroundColorSpan(Color.parseColor(colors[tagIndex])), startIndex,
                                tagged.length() + startIndex, 33);
                        // Only "at" fragments also get the Naskh font, and the font asset is
                        // loaded again for each match.
                        if (tagIndex == 0) {
                            Typeface naskhFace = Typeface.createFromAsset(ctx.getAssets(), "prayerfonts/Uthman Taha Naskh.ttf");
                            mainText.setSpan(new CustomTypefaceSpan(naskhFace), startIndex,
                                    tagged.length() + startIndex, 33);
                        }
                        searchFrom = tagged.length() + startIndex;
                    }
                }

                grammarView.setText(mainText);

                TextView syntaxTextView = vh.syntaxView;
                String syntax = ITEM.syntaxHtml;

                String segGRayOg = "<b class=\"segGray\">";

                String segSkyOG = "<b class=\"segSky\">";

                String segPurpleOg = "<b class=\"segPurple\">";

                String segBlueOG = "<b class=\"segBlue\">";

                String segBrown = "<b class=\"segBrown\">";

                String segMetal = "<b class=\"segMetal\">";

                String segGold = "<b class=\"segGold\">";

                String segSeaGreenOG = "<b class=\"segSeagreen\">";

                String segGreenOG = "<b class=\"segGreen\">";

                String segRedOG = "<b class=\"segRed\">";

                String segRustOG = "<b class=\"segRust\">";

                String segPinkOG = "<b class=\"segPink\">";

                String segRoseOG = "<b class=\"segRose\">";

                String segNavyOG = "<b class=\"segNavy\">";

                String segOrangeOG = "<b class=\"segOrange\">";

                String segSilverOg = "<b class=\"segSilver\">";

                // syntaxTags and syntaxColors are parallel arrays of 17 entries each, matching the
                // loop bound below. Entry 0 is the same "ab" italic tag as in the grammar pass
                // with the same colour, and entries 1 to 16 are the segment classes. A class added
                // here needs a colour at the same index and a new bound.
                String[] syntaxTags = new String[]{"<i class=\"ab\">",

                        segGRayOg, segSkyOG, segBlueOG ,

                         segPurpleOg,segBrown,segMetal,

                         segGold,segSeaGreenOG,segGreenOG

                        , segRedOG,segRustOG,segPinkOG,segRoseOG

                        ,segNavyOG, segOrangeOG,segSilverOg

                };

                // The syntax text gets the same base font as the grammar text.
                Typeface DESIRED_TYPEFACE = ResourcesCompat.getFont(ctx, R.font.sf_pro_text_regular);
                String[] syntaxColors = new String[]{

                        "#0000C8","#257e9c", "#575757","#548dd4","#8126c0",
                        "#bf9f3e","#5c7085",
                        "#817418","#32bd2f","#1d6914", "#f4400b" , "#ad2323",
                        "#a8017b","#fd5162","#1301b8","#e37010",
                        "#b4b4b4"

                };

                SpannableStringBuilder syntaxWithTag = new SpannableStringBuilder(syntax);
                SpannableString syntaxText = new SpannableString(Html.fromHtml(syntax));
                syntaxText.setSpan(new CustomTypefaceSpan(DESIRED_TYPEFACE), 0, syntaxText.length(), 33);
                syntaxText.setSpan(new ForegroundColorSpan(Color.parseColor(wbw.themeColors.wordByWordTextColorSyntaxDescription)),
                        0, syntaxText.length(), 33);

                for (int tagIndex = 0; tagIndex < 17; tagIndex++) {
                    String tag = syntaxTags[tagIndex];
                    // Only entry 0 is an italic tag, so it closes with </i>. Every segment class
                    // closes with </b>.
                    String tagEnd = tagIndex == 0 ? "</i>" : "</b>";
                    Matcher matcher = Pattern.compile(tag).matcher(syntaxWithTag);
                    int searchFrom = 0;
                    while (matcher.find()) {
                        int endIndexOfTextWithoutTag = syntaxWithTag.toString().indexOf(tagEnd, matcher.end());
                        String tagged = syntaxWithTag.toString().substring(matcher.end(), endIndexOfTextWithoutTag);
                        // The same forward search as in the grammar pass maps each fragment to its
                        // next occurrence in the rendered syntax text.
                        int startIndex = syntaxText.toString().indexOf(tagged.trim(), searchFrom);
                        syntaxText.setSpan(new ForegroundColorSpan(Color.parseColor(syntaxColors[tagIndex])), startIndex,
                                tagged.length() + startIndex, 33);
                        searchFrom = tagged.length() + startIndex;
                    }
                }

                syntaxTextView.setText(syntaxText);

                // Holders are recycled, so the image size and bitmap from the previous row are
                // reset before this row's image arrives.
                srcImage.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                srcImage.setImageBitmap(null);

                // State 0 is what WordLoadListener writes after a failed load, and it shows the
                // retry icon. State 1 starts a new load. For any other value neither branch runs
                // and visibility stays as the recycled holder left it.
                int state = ITEM.state;
                if (state != 0) {
                    if (state == 1) {
                        loadingProgress.setVisibility(View.VISIBLE);
                        retryImage.setVisibility(View.GONE);

                        // The bitmap load reports to two callbacks: WordLoadListener switches the
                        // progress and retry views and records failures, and WordImageTarget sizes
                        // the image and sets the bitmap. Both get 1, the list variant.
                        com.bumptech.glide.RequestBuilder requestBuilder = ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(ctx)
                                .asBitmap()
                                .dontAnimate())
                                .load(ITEM.srcImgUrl)
                                .listener(new WordLoadListener(vh, position, 1));
                        requestBuilder.into(new WordImageTarget(vh, 1));
                    }
                } else {
                    retryImage.setVisibility(View.VISIBLE);
                    loadingProgress.setVisibility(View.GONE);
                    srcImage.setVisibility(View.GONE);
                }

                // List rows pass 5 to SwitchClickListener and grid rows pass 4, so the listener
                // can tell the two holder types apart.
                retryImage.setOnClickListener(new SwitchClickListener(vh, 5));

                // The play defaults are restored on every bind, so a recycled row that showed stop
                // earlier goes back to play unless it is the selected position.
                audioImage.setImageResource(R.drawable.ic_play);
                playLayout.setBackgroundResource(R.drawable.circle_shape);
                audioLoadingProgress.setVisibility(View.GONE);

                int itemSelected = adapter.selectedPosition;
                // Only the row at selectedPosition can change. Audio state 0 gives a stop icon on
                // the circle. State 1 gives a stop icon with no background and the audio spinner
                // visible.
                if (position == itemSelected && adapter.highlightOccurrence == 0) {
                    audioImage.setImageResource(R.drawable.ic_stop_);
                    playLayout.setBackgroundResource(R.drawable.circle_shape);
                } else if (position == itemSelected && adapter.highlightOccurrence == 1) {
                    audioImage.setImageResource(R.drawable.ic_stop_);
                    playLayout.setBackgroundResource(0);
                    audioLoadingProgress.setVisibility(View.VISIBLE);
                }

                // The listener gets the position and 1 for the list layout. The grid path passes
                // 0.
                playLayout.setOnClickListener(new PlayClickListener(position, 1, vh));

                return;
            }

            // Any non-zero highlightItem reaches this point, so the holder is a
            // WordGridViewHolder. Grid rows have no meaning, grammar or syntax views.
            WordGridViewHolder vh = (WordGridViewHolder) holder;

            View audioLoadingProgress = vh.audioLoadingProgress;
            WordAndDuaAdapter adapter = vh.adapter;
            View loadingProgress = vh.loadingProgress;
            ImageView audioImage = vh.audioImage;
            ImageView retryImage = vh.retryImage;
            View playLayout = vh.playLayout;

            vh.indexView.setText(String.valueOf(position + 1));
            vh.transliterationView.setText(ITEM.transliteration);
            vh.translationView.setText(ITEM.translation);

            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            ImageView srcImage = vh.srcImage;
            srcImage.setLayoutParams(layoutParams);
            srcImage.setImageBitmap(null);

            // The state handling is the same as in the list path, but here the Glide callbacks are
            // told 0 for the grid layout.
            int state = ITEM.state;
            if (state != 0) {
                if (state == 1) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    retryImage.setVisibility(View.GONE);

                    com.bumptech.glide.RequestBuilder requestBuilder = ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with((WordByWordActivity) adapter.context)
                            .asBitmap()
                            .dontAnimate())
                            .load(ITEM.srcImgUrl)
                            .listener(new WordLoadListener(vh, position, 0));
                    requestBuilder.into(new WordImageTarget(vh, 0));
                }
            } else {
                retryImage.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                srcImage.setVisibility(View.GONE);
            }

            SwitchClickListener d2_2_retryOnCLick = new SwitchClickListener(vh, 4);
            retryImage.setOnClickListener((View.OnClickListener) d2_2_retryOnCLick);

            audioImage.setImageResource(R.drawable.ic_play);
            playLayout.setBackgroundResource(R.drawable.circle_shape);
            audioLoadingProgress.setVisibility(View.GONE);

            // The play and stop rules match the list path: only selectedPosition changes, keyed on
            // audio states 0 and 1.
            int itemSelected = adapter.selectedPosition;

            if (position == itemSelected && adapter.highlightOccurrence == 0) {
                audioImage.setImageResource(R.drawable.ic_stop_);
                playLayout.setBackgroundResource(R.drawable.circle_shape);
            } else if (position == itemSelected && adapter.highlightOccurrence == 1) {
                audioImage.setImageResource(R.drawable.ic_stop_);
                playLayout.setBackgroundResource(0);
                audioLoadingProgress.setVisibility(View.VISIBLE);
            }

            PlayClickListener d2_2PlayClickListener = new PlayClickListener(position, 0, vh);

            playLayout.setOnClickListener(d2_2PlayClickListener);

        }
        else {

            // Mode 1: each item is a TranslatedNames title for one category tile.
            TranslatedNames welverexTitleTR = (TranslatedNames) this.items.get(position);

            CategoryItemHolder vh = (CategoryItemHolder) holder;

            ActivityBinding binding = vh.binding;

            ImageView imgSrc = (ImageView) binding.itemLayout;
            TextView tvTitle = (RoundedBgTextView) binding.nameText;
            WordAndDuaAdapter adapter = vh.adapter;

            // The icon is found by drawable name from the item id. For example, id 12 looks up
            // "ic_hinsul_12".
            imgSrc.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(((WelverexCategoryActivity) adapter.activity), "ic_hinsul_" + welverexTitleTR.get_id()));

            // With an empty query the English title is shown as is. The search path below
            // lowercases it.
            if (((String) adapter.query).isEmpty()) {
                tvTitle.setText(welverexTitleTR.getEn());
            }
            else {
                // This lowercased, trimmed query is used only when selectedPosition is 0.
                // Otherwise the same text is passed through plainArabic first.
                String queryFragment = ((String) adapter.query).toLowerCase().trim();

                // The query is compiled as literal text, so characters like "(" or "*" have no
                // regex meaning.
                Pattern pt = Pattern.compile(Pattern.quote(adapter.selectedPosition != 0
                        ? com.bumptech.glide.SearchAndPlaceUtils.plainArabic(((String) adapter.query).toLowerCase().trim())
                        : queryFragment));

                // Lowercasing both sides makes matching case-insensitive, and the lowercased title
                // is also what gets displayed.
                String formattedString = welverexTitleTR.getEn().toLowerCase().trim();

                Matcher m = pt.matcher(formattedString);

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                spannable.append(formattedString);

                // idx counts matches within this one title. It is compared with
                // highlightOccurrence to choose the single match to fill.
                int idx = 0;

                // Only the selected match of the selected item is filled
                while (m.find()) {
                    // Example: with highlightItem 3 and highlightOccurrence 1, the title at
                    // position 3 reading "day and day" marks its second "day" as fill and its
                    // first as unfill. Titles at every other position mark all matches as unfill.
                    if (position == adapter.highlightItem && idx == adapter.highlightOccurrence) {
                        // Annotation spans carry no styling of their own. They only label the
                        // ranges for whatever draws tvTitle.
                        spannable.setSpan(new Annotation("key", "fill"), m.start(), m.end(), 33);
                    }
                    else {
                        spannable.setSpan(new Annotation("key", "unfill"), m.start(), m.end(), 33);
                    }

                    idx = idx + 1;
                }

                tvTitle.setText(spannable);

            }

        }
    }

    @Override
    public final int getItemCount() {

        // A null list counts as empty in both modes, so the RecyclerView shows no rows rather than
        // failing.
        if (this.adapterMode ==  0) {
            ArrayList<AudioWord>  arrlist = (ArrayList<AudioWord>) this.items;

            return arrlist == null ? 0 : arrlist.size();
        }
        else {

            // In welverex mode items is null until a list is set, and the count is then 0.
            List<TranslatedNames>  arrlist = this.items;

            return arrlist == null ? 0 : arrlist.size();

        }
    }

    @Override
    public int getItemViewType(int position) {

        if(this.adapterMode == 0) {

            // Word by word uses highlightItem as the view type for every row, so all rows share
            // one layout. Welverex keeps the default type 0.
            return highlightItem;

        } else {

            return super.getItemViewType(position);

        }

    }

}
