/*
 * Holds one row of a category list in HomeAdapter; clicking the row applies that category to the
 * chapter screen. The constructor finds the row's name and content views and registers the holder
 * as the row's click listener. onClick reads the category list and the chapter state from the
 * owning adapter, reloads the chapter adapter, updates the screen's header, closes the categories
 * sheet and redraws the category list.
 */
package app.selrivan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model4.TranslatedNames;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;
import com.selsavel.android.muslimandquranpro.ui.home.HomeAdapter;
import com.selsavel.android.muslimandquranpro.R;

import java.util.List;

import t5.ChapterState;

public final class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final RelativeLayout contentView;
    public final HomeAdapter owner;
    public final TextView nameView;

    @Override
    public final void onClick(View view) {
        HomeAdapter owner = this.owner;
        List names = (List) owner.context;
        ChapterState listener = (ChapterState) owner.items;
        // When the owner's items field is null, the click is ignored.
        if (listener != null) {
            // selectedPosition takes the item's _id, while the category applied below is the
            // adapter position.
            owner.selectedPosition = ((TranslatedNames) names.get(getAdapterPosition())).get_id();
            ChapterState state = (ChapterState) owner.items;
            TranslatedNames item = (TranslatedNames) names.get(getAdapterPosition());
            int id = getAdapterPosition();
            WelverexChapterActivity activity =
                    (WelverexChapterActivity) state.activity;
            // Position 0 loads every chapter; position n loads getChaptersByCategory(n) and the
            // drawable named ic_hinsul_n.
            if (id == 0) {
                ChapterAdapter adapter = activity.chapterAdapter;
                adapter.items = activity.welverexViewModel.getAllChapters();
                adapter.notifyDataSetChanged();

            } else {
                ChapterAdapter adapter = activity.chapterAdapter;
                adapter.items = activity.welverexViewModel.getChaptersByCategory(id);
                adapter.notifyDataSetChanged();
            }
            activity.categoryId = id;
            activity.binding.emptyText.setText(item.getEn());
            activity.binding.errorText.setText(activity.getString(com.selsavel.android.muslimandquranpro.R.string.welverex_category_desc, item.getEn()));
            activity.binding.thumbnailImage.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(activity, "ic_hinsul_" + id));
            activity.categoriesSheet.dismiss();
            // Rebinding the owner lets its rows reflect the new selectedPosition.
            owner.notifyDataSetChanged();
        }
    }

    public ChapterViewHolder(HomeAdapter owner, View view) {
        super(view);
        this.owner = owner;
        this.nameView = (TextView) view.findViewById(R.id.name);
        this.contentView = (RelativeLayout) view.findViewById(R.id.content);
        view.setOnClickListener(this);
    }
}
