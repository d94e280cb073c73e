/*
 * Backs a RecyclerView in one of two modes, chosen by the constructor and kept in the final mode
 * field. Mode 0 shows Makharij letter images read from files under a folder path, plus a title row
 * coloured from a TajweedTitleData; an Elements item with id 0 becomes that title row. Mode 1
 * shows obbetro text rows for the Quran reader and reuses the same fields under other names
 * through the accessors. getItemViewType, onCreateViewHolder and onBindViewHolder all branch on
 * mode, so each field is cast to the type that its mode stores in it.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Annotation;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.lesson1.Elements;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import app.bridge.ViewFinder;
import app.quran.ui.SurahSearchPredicate;
import app.quran.ui.ObbetroViewHolder;
import app.ui.binding.HeaderBinding;
import prayer.CalviVelDao;
import recycler.RecyclerViewUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class TajweedMultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Row data: assigned from outside in mode 0 (Elements), set by the constructor in mode 1
     * (ObbetroModel); null gives zero rows.
     */
    public ArrayList items;
    /**
     * Mode 0: folder path that is prefixed to each letter image name.
     */
    public Serializable source;
    /**
     * Mode 0: the TajweedMakharijActivity, used for the selection colour.
     */
    public final Object host;
    /**
     * Mode 0: the TajweedTitleData that colours and labels the title row.
     */
    public Serializable lesson;
    public AppCompatActivity activity;
    /**
     * Mode 0: position of the highlighted letter row.
     */
    public int selectedPosition;
    /** Obbetro mode's names, as the Quran reader sets them: the reader settings (lesson), the
     * search results (source), the matched surah and verse (selectedPosition, headerViewType) and
     * the reader itself (activity). */
    public SettingsModel getSettings() { return (SettingsModel) lesson; }
    public void setSettings(SettingsModel settings) { lesson = settings; }
    public ArrayList getSearchResults() { return (ArrayList) source; }
    public void setSearchResults(ArrayList results) { source = results; }
    public int getSearchSurahNo() { return selectedPosition; }
    public void setSearchSurahNo(int surahNo) { selectedPosition = surahNo; }
    public int getSearchVerseNo() { return headerViewType; }
    public void setSearchVerseNo(int verseNo) { headerViewType = verseNo; }
    public AppCompatActivity getListener() { return activity; }
    public void setListener(AppCompatActivity listener) { activity = listener; }
    // 0: Makharij letters with footer, 1: obbetro list
    public final int mode;

    /**
     * Makharij mode. items is left null here, so the list shows nothing until it is assigned;
     * headerViewType 1 is the view type returned for the title row.
     */
    public TajweedMultiTypeAdapter(TajweedMakharijActivity activity, String foldPath, TajweedTitleData titleData) {
        this.mode = 0;
        this.headerViewType = 1;
        this.source = foldPath;
        this.lesson = titleData;
        this.host = activity;
    }
    /**
     * In mode 0, the view type reported for an element whose id is 0; any nonzero value makes
     * onCreateViewHolder build the title row.
     */
    public int headerViewType;
    /**
     * Obbetro mode. host is the theme here, not the activity. selectedPosition -1 means no row is
     * selected. headerViewType is later compared with a search item's index rather than used as a
     * view type.
     */
    public TajweedMultiTypeAdapter(QuranActivity activity, ArrayList source, ThemeQuran obbetroTheme) {
        this.mode = 1;
        this.selectedPosition = -1;
        this.headerViewType = -1;
        this.items = source;
        this.host = obbetroTheme;
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        return items == null ? 0 : items.size();
    }

    /**
     * Mode 0: an element with id 0 gets headerViewType (1) and all others get 0; for example, ids
     * 0, 3, 5 give types 1, 0, 0. Mode 1 keeps RecyclerView's default, so all rows share one type.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mode) {
            case 0:
                return ((Elements) this.items.get(position)).getId() == 0 ? headerViewType : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    /**
     * Mode 0 routes by the same view type test that onCreateViewHolder used, so the holder cast
     * matches the class that was created.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                {
                    TajweedMultiTypeAdapter adapter = this;
                    if (adapter.getItemViewType(position) != 0) {
                        TajweedMakharijViewHolder tajweedMakharijViewHolder = (TajweedMakharijViewHolder) holder;
                        TajweedTitleData data = (TajweedTitleData) this.lesson;
                        HeaderBinding dao = tajweedMakharijViewHolder.binding;
                        View layout = dao.contentLayout;
                        TextView titleView = dao.titleText;
                        // Colours arrive as strings parsed by Color.parseColor, which throws
                        // IllegalArgumentException on a malformed value; the title shows the
                        // lesson id as text.
                        layout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getPrimaryBackgroundColor())));
                        titleView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(data.getSecondaryBackgroundColor())));
                        titleView.setTextColor(Color.parseColor(data.getTextColor()));
                        titleView.setText(String.valueOf(data.getId()));
                        dao.footerText.setTextColor(Color.parseColor(data.getTextColor()));
                        dao.subtitleText.setText(data.getTitle());
                    } else {
                        TajweedLesson1ViewHolder tajweedLesson1ViewHolder = (TajweedLesson1ViewHolder) holder;
                        Elements element = (Elements) this.items.get(position);

                        TajweedMultiTypeAdapter adapterRef = tajweedLesson1ViewHolder.adapter;
                        CalviVelDao dao = tajweedLesson1ViewHolder.binding;
                        try {
                            // The path is plain string concatenation, so source must end with a
                            // separator; for example "dir/" plus "a" gives "dir/a.png".
                            File imgPath = new File((String) adapterRef.source + element.getContentImage() + ".png");
                            InputStream imgStream = new FileInputStream(imgPath);
                            Bitmap imgBitmap = BitmapFactory.decodeStream(imgStream);
                            ImageView imgView = dao.imageView;
                            imgView.setImageBitmap(imgBitmap);
                            imgStream.close();
                        } catch (IOException ex) {
                            // Image could not be read; leave the item without it
                        }

                        // The selected letter gets the tajweed primary tint with a white image,
                        // and the others get a white background with a dark image. Both branches
                        // set the tint and the filter because recycled holders keep the previous
                        // row's state.
                        if (adapterRef.selectedPosition == position) {
                            RelativeLayout root = dao.rootLayout;
                            root.setBackgroundTintList(ColorStateList.valueOf(((TajweedMakharijActivity)adapterRef.host).getColor(R.color.tajweed_primary)));
                            ImageView imgView = dao.imageView;
                            imgView.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
                        } else {
                            RecyclerViewUtils.setBackgroundTint("#ffffff", dao.rootLayout);
                            ImageView imgView = dao.imageView;
                            imgView.setColorFilter(Color.parseColor("#231f20"), PorterDuff.Mode.SRC_IN);
                        }
                    }
                    return;
                }
            default:
                {
                    // Obbetro row: title from the model, a fixed label, then the text with the
                    // font size from settings and the theme colour spanning all of it.
                    ObbetroViewHolder obbetroViewHolder = (ObbetroViewHolder) holder;
                    ObbetroModel model = (ObbetroModel) this.items.get(position);
                    obbetroViewHolder.titleView.setText(model.getLabelTitle());
                    obbetroViewHolder.numberView.setText("\u062a\u0641\u0633\u064a\u0631:");
                    TextView contentView = obbetroViewHolder.detailsView;
                    TajweedMultiTypeAdapter adapterRef = obbetroViewHolder.adapter;
                    contentView.setTextSize(((SettingsModel) adapterRef.lesson).getObbetro().getObbetroFontSize());
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(model.getObbetro());
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, used for every span in this branch.
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor(((ThemeQuran) adapterRef.host).obbetroTextColorContent)),
                            0, builder.length(), 33);
                    // Filtering runs on a copy of the results. Each kept result's start and end
                    // must lie within the text, or setSpan throws IndexOutOfBoundsException.
                    ArrayList searchResults = (ArrayList) adapterRef.source;
                    if (searchResults != null) {
                        // Mark every search match that belongs to this item
                        for (ElvoLioItem item : (List<ElvoLioItem>) (List) new ArrayList<>(searchResults).stream()
                                .filter(new SurahSearchPredicate(position)).collect(Collectors.toList())) {
                            builder.setSpan(new Annotation("key", "unfill"), item.getStartRange(), item.getEndRange(), 33);
                        }
                    }
                    // The "fill" span goes only on the row whose position equals the matched
                    // surah, and only when the result at QuranActivity.currentSearchIndex has type
                    // 5 and an index number equal to the matched verse. For example,
                    // selectedPosition 2 and headerViewType 7 fill row 2 only when the current
                    // result's index number is 7.
                    ArrayList currentResults = (ArrayList) adapterRef.source;
                    // Highlight the currently selected search match
                    if (currentResults != null && adapterRef.selectedPosition == position
                            && ((ElvoLioItem) currentResults.get(QuranActivity.currentSearchIndex.intValue())).getType() == 5
                            && ((ElvoLioItem) ((ArrayList) adapterRef.source).get(QuranActivity.currentSearchIndex.intValue())).getIndexNumber() == adapterRef.headerViewType) {
                        builder.setSpan(new Annotation("key", "fill"),
                                ((ElvoLioItem) ((ArrayList) adapterRef.source).get(QuranActivity.currentSearchIndex)).getStartRange(),
                                ((ElvoLioItem) ((ArrayList) adapterRef.source).get(QuranActivity.currentSearchIndex)).getEndRange(), 33);
                    }
                    // The built text replaces the earlier text, so recycled rows keep no old
                    // spans.
                    contentView.setText(builder);
                    return;
                }
        }
    }

    /**
     * Mode 0 builds a title row for any nonzero viewType and a letter row for 0; mode 1 always
     * builds an obbetro row.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                {
                    if (viewType != 0) {
                        View view = c_2.g(parent, R.layout.item_tajweed_makharij_footer, parent, false);
                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                        // id always holds the child being looked up, so the exception names the
                        // first missing one; for example, a missing tvSubTitle leaves id at
                        // R.id.tvSubTitle.
                        int id = R.id.tvNumber;
                        TextView tvNumber = (TextView) ViewFinder.findChildViewById(R.id.tvNumber, view);
                        if (tvNumber != null) {
                            id = R.id.tvSubTitle;
                            TextView tvSubTitle = (TextView) ViewFinder.findChildViewById(R.id.tvSubTitle, view);
                            if (tvSubTitle != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tvTitle, view);
                                if (tvTitle != null) {

                                    HeaderBinding headerBinding = new HeaderBinding(constraintLayout, constraintLayout, tvNumber, tvSubTitle, tvTitle);
                                    return new TajweedMakharijViewHolder(this, headerBinding);
                                }
                            }
                        }

                        String missingId = view.getResources().getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                    }

                    View view = c_2.g(parent, R.layout.item_tajweed_makharij, parent, false);

                    // A letter row needs only the img child; without it, the same missing-view
                    // exception is thrown.
                    int id = R.id.img;
                    ImageView img = (ImageView) ViewFinder.findChildViewById(R.id.img, view);
                    if (img != null) {
                        CalviVelDao binding = new CalviVelDao((RelativeLayout) view, img);
                        return new TajweedLesson1ViewHolder(this, binding);
                    }

                    String missingId = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            default:
                {
                    // Obbetro rows ignore viewType, because getItemViewType returns the default in
                    // this mode.
                    View view = c_2.g(parent, R.layout.item_obbetro, parent, false);
                    return new ObbetroViewHolder(this, view);
                }
        }
    }
}
