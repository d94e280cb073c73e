/*
 * Lists books in a RecyclerView, showing each one's Arabic name, English name and number, and
 * marks search matches in one of the two names. The activity sets items, query, queryType,
 * arabicQuery, highlightPosition and highlightSubIndex, then calls a notify method, and
 * onBindViewHolder reads these fields again on every bind. Each match is wrapped in an Annotation
 * span keyed "key": "fill" for the single current match and "unfill" for every other match. An
 * empty query turns highlighting off.
 */
package app.kitab;

import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.android.text.styling.roundedbg.RoundedBgTextView;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.kitab.KitabActivity;

import app.bridge.ViewFinder;

import app.model.Kitab;

import app.binding.ContinuousBinding;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class KitabAdapter extends RecyclerView.Adapter {

    public final KitabActivity activity;
    /**
     * Stays null until the activity hands over a list; until then getItemCount returns 0 and
     * nothing is bound.
     */
    public List items;
    public String query;
    /**
     * A value of 0 searches English names and any other value searches Arabic names; the
     * constructor's -1 only matters once a query is set.
     */
    public int queryType;
    /**
     * When nonzero, both the query and the Arabic names are passed through plainArabic before
     * matching.
     */
    public int arabicQuery;
    /**
     * Compared with the adapter position in onBindViewHolder; the initial -1 matches no row, so no
     * match is filled.
     */
    public int highlightPosition = -1;
    /**
     * Zero-based index of the match inside the highlighted row that gets "fill".
     */
    public int highlightSubIndex = 0;

    public KitabAdapter(KitabActivity activity) {
        this.activity = activity;
        this.query = "";
        this.queryType = -1;
        this.arabicQuery = -1;
    }

    @Override
    public final int getItemCount() {
        List items = this.items;
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KitabViewHolder kitabViewHolder = (KitabViewHolder) holder;
        Kitab kitab = (Kitab) this.items.get(position);
        ContinuousBinding binding = kitabViewHolder.binding;

        ((RoundedBgTextView) binding.arabicName).setText(kitab.getArabicName());
        ((TextView) binding.number).setText(String.valueOf(kitab.getNumber()));

        TextView engName = (RoundedBgTextView) binding.engName;
        engName.setText(kitab.getEngName());
        KitabAdapter adapter = kitabViewHolder.adapter;
        // The adapter is read through the holder, which was built with this adapter in
        // onCreateViewHolder. With an empty query both names keep their plain text and no spans
        // are added.
        if (adapter.query.isEmpty()) {
            engName.setText(kitab.getEngName());
            return;
        }

        // Pattern.quote makes the query match as literal text. It is lowercased and trimmed, and
        // normalised with plainArabic when arabicQuery is nonzero.
        Pattern pattern = Pattern.compile(Pattern.quote(adapter.arabicQuery != 0
                ? com.bumptech.glide.SearchAndPlaceUtils.plainArabic(adapter.query.toLowerCase().trim())
                : adapter.query.toLowerCase().trim()));

        // The current match is annotated "fill", all other matches "unfill"
        if (adapter.queryType == 0) {
            // The row then shows the lowercased, trimmed English name, because the spans are
            // placed on that string and match offsets index into it.
            String name = kitab.getEngName().toLowerCase().trim();
            Matcher matcher = pattern.matcher(name);
            int i = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(name);

            while (matcher.find()) {
                // Example: with highlightPosition 3 and highlightSubIndex 1, the second match in
                // row 3 gets "fill" and its other matches get "unfill"; every match in every other
                // row gets "unfill".
                if (position == adapter.highlightPosition && i == adapter.highlightSubIndex)
                    builder.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), 33);
                else {
                    builder.setSpan(new Annotation("key", "unfill"), matcher.start(), matcher.end(), 33);
                }
                ++i;
            }

            engName.setText(builder);
        } else {
            // Matching runs on the plainArabic form of the lowercased, trimmed Arabic name, while
            // the spans are set on the lowercased, trimmed name that is displayed.
            Matcher matcher = pattern.matcher(com.bumptech.glide.SearchAndPlaceUtils.plainArabic(kitab.getArabicName().toLowerCase().trim()));
            int i = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(kitab.getArabicName().toLowerCase().trim());

            while (matcher.find()) {
                if (position == adapter.highlightPosition && i == adapter.highlightSubIndex)
                    builder.setSpan(new Annotation("key", "fill"), matcher.start(), matcher.end(), 33);
                else {
                    builder.setSpan(new Annotation("key", "unfill"), matcher.start(), matcher.end(), 33);
                }
                ++i;
            }

            ((RoundedBgTextView) binding.arabicName).setText(builder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_kitab, parent, false);
        // Holds the ID of the first required view found missing, so the exception can name it.
        int i = com.selsavel.android.muslimandquranpro.R.id.content;
        RelativeLayout content = (RelativeLayout) ViewFinder.findChildViewById(com.selsavel.android.muslimandquranpro.R.id.content, inflate);
        // The required children are looked up in order. The first missing one sets i and falls
        // through to the throw, so a missing tv_eng_name, for example, yields a message naming
        // that resource.
        if (content != null) {
            ConstraintLayout infoLayout = (ConstraintLayout) ViewFinder.findChildViewById(R.id.layout_info, inflate);
            if (infoLayout != null) {
                RoundedBgTextView arabicName = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_arabic_name, inflate);
                if (arabicName != null) {
                    RoundedBgTextView engName = (RoundedBgTextView) ViewFinder.findChildViewById(R.id.tv_eng_name, inflate);
                    if (engName != null) {
                        TextView number = (TextView) ViewFinder.findChildViewById(R.id.tv_number, inflate);
                        if (number != null) {
                            RelativeLayout root = (RelativeLayout) inflate;
                            ContinuousBinding binding = new ContinuousBinding(root, content, arabicName, engName, number);
                            // The holder keeps this adapter so that binding can read the current
                            // query and highlight state.
                            return new KitabViewHolder(this, binding);
                        }
                        i = R.id.tv_number;
                    } else {
                        i = R.id.tv_eng_name;
                    }
                } else {
                    i = R.id.tv_arabic_name;
                }
            } else {
                i = R.id.layout_info;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
