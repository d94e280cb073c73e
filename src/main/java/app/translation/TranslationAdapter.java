/*
 * Shows the user's chosen translations as rows and wires each row to editing, removal and opening
 * actions. Rows come from items, which may be null, and each bind reads editMode to decide whether
 * the drag handle and remove button appear and get listeners. Row views are built by looking up
 * five child views and wrapping them in a CacheRequest, and holders keep a back reference to this
 * adapter so their listeners can reach the two fragments and the drag state.
 */
package app.translation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CacheRequest;
import app.bridge.ViewFinder;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.ui.qurantranslationsetting.QuranTranslationSettingFragment;

import java.util.ArrayList;

public final class TranslationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /** The context and the settings page, as the drag callback reads them. */
    public final Context view;
    public final QuranTranslationSettingFragment fragment;
    public final ThemeQuran theme;
    public final QuranTranslationSettingFragment listFragment,
            settingsFragment;
    /**
     * Written by DragTouchListener on each press of a drag handle; both get the same bound
     * position.
     */
    public int dragPosition,
            pressedPosition;
    public ArrayList<TranslationInfo> items;
    /**
     * Read on every bind, so a change only shows once the rows are bound again.
     */
    public boolean editMode;

    public TranslationAdapter(FragmentActivity activity, QuranTranslationSettingFragment translationSettingFragment,
                              QuranTranslationSettingFragment translationListFragment, ThemeQuran theme) {

        context = activity;
        view = activity;
        fragment = translationSettingFragment;
        settingsFragment = translationSettingFragment;
        listFragment = translationListFragment;
        this.theme = theme;
    }

    @Override
    public int getItemCount() {
        // With no list yet, the adapter reports zero rows and nothing is bound.
        return items != null ? items.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TranslationViewHolder viewHolder = (TranslationViewHolder) holder;
        TranslationInfo item = items.get(position);
        TextView tvtitle = (TextView) viewHolder.binding.f;
        TextView tvtranslation = (TextView) viewHolder.binding.g;
        ImageView remove = (ImageView) viewHolder.binding.d;
        ImageView drag = (ImageView) viewHolder.binding.c;
        RelativeLayout main = (RelativeLayout) viewHolder.binding.e;
        tvtranslation.setText(item.languageEng + " - " + item.language);
        // Row numbers are one-based: sequence 0 is shown with 1 after the translation label.
        tvtitle.setText(viewHolder.adapter.context.getString(R.string.translation) + " " + (item.sequence + 1));
        // drag handle and remove button are only shown while editing
        if (viewHolder.adapter.editMode) {
            remove.setVisibility(View.VISIBLE);
            drag.setVisibility(View.VISIBLE);
            // Listeners are made fresh on each bind, capturing the current position and item.
            drag.setOnTouchListener(new DragTouchListener(viewHolder, position, viewHolder));
            remove.setOnClickListener(new ItemActionListener(viewHolder, item, 0));
        } else {
            // GONE views take no space and receive no touches.
            remove.setVisibility(View.GONE);
            drag.setVisibility(View.GONE);
        }
        // The row click is wired in both modes, so opening a translation works outside edit mode
        // too.
        main.setOnClickListener(new ItemActionListener(viewHolder, item, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View v = com.google.android.gms.internal.ads.c_2.g(parent, R.layout.item_quran_translation, parent, false);
        // missingId is updated before each lookup, so when a lookup yields null the chain stops
        // and missingId names the absent child for the exception below.
        int missingId = R.id.detail;
        CardView detail = (CardView) ViewFinder.findChildView(missingId, v);
        if (detail != null) {
            missingId = R.id.drag;
            ImageView drag = (ImageView) ViewFinder.findChildView(missingId, v);
            if (drag != null) {
                missingId = R.id.remove;
                ImageView remove = (ImageView) ViewFinder.findChildView(missingId, v);
                if (remove != null) {
                    // The root view itself serves as the main layout, so it needs no lookup.
                    RelativeLayout main = (RelativeLayout) v;
                    missingId = R.id.tv_title;
                    TextView tvtitle = (TextView) ViewFinder.findChildView(missingId, v);
                    if (tvtitle != null) {
                        missingId = R.id.tv_translation;
                        TextView tvtranslation = (TextView) ViewFinder.findChildView(missingId, v);
                        if (tvtranslation != null) {
                            return new TranslationViewHolder(this, new CacheRequest((RelativeLayout) v, detail, drag, remove, main, tvtitle, tvtranslation));
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent; the message carries that child's resource
        // name.
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
