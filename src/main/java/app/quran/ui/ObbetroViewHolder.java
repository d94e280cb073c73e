package app.quran.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.c_2;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.quran.ThemeQuran;
import com.selsavel.android.muslimandquranpro.data.model.obbetro.ObbetroModel;
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity;
import com.selsavel.android.muslimandquranpro.ui.quran.ObbetroShareBottomSheet;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedMultiTypeAdapter;

/**
 * Row for one obbetro entry. Tapping it opens the share bottom sheet with the entry at the tapped
 * adapter position.
 */
public final class ObbetroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView numberView;
    public final TextView titleView;
    public final TextView detailsView;
    public final TajweedMultiTypeAdapter adapter;

    public ObbetroViewHolder(TajweedMultiTypeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.numberView = (TextView) itemView.findViewById(R.id.tv_obbetro_num);
        this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
        this.detailsView = (TextView) itemView.findViewById(R.id.tv_obbetro_details);

        // Colours are parsed once, when the holder is created, so a later theme change reaches
        // only holders made afterwards. A colour string that is not valid makes Color.parseColor
        // throw.
        ThemeQuran theme = (ThemeQuran) adapter.host;
        this.numberView.setTextColor(Color.parseColor(theme.obbetroTextColorSectionHeader));
        c_2.w(this.numberView, theme.obbetroBGSectionHeader);
        this.titleView.setTextColor(Color.parseColor(theme.obbetroTextColorArabic));

        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // The adapter's listener is the Quran screen (its host holds the theme); before it is set,
        // the click is skipped.
        FragmentActivity activity = (QuranActivity) adapter.getListener();

        if (activity != null) {
            ObbetroModel model = (ObbetroModel) adapter.items.get(getAdapterPosition());
            Bundle bundle = new Bundle();
            // The sheet gets the entry through its arguments under the key "details", so
            // ObbetroModel must stay Serializable.
            bundle.putSerializable("details", model);
            ObbetroShareBottomSheet dialog = new ObbetroShareBottomSheet();
            dialog.setArguments(bundle);
            // The tag lookup keeps a quick second tap from stacking another sheet on one that is
            // already showing.
            if (activity.getSupportFragmentManager().findFragmentByTag("ObbetroShareBottomSheet") == null) {
                dialog.show(activity.getSupportFragmentManager(), "ObbetroShareBottomSheet");

            }
        }
    }
}
