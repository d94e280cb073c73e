/*
 * Holds one category row and opens the chapter screen when it is tapped. The binding's root view
 * becomes the holder's item view, and the holder registers itself as that view's click listener.
 * onClick reads the item at the current adapter position and passes its id and English name as the
 * id and category extras.
 */
package ui.category.actions;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.WordAndDuaAdapter;

import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;

import app.bridge.ActivityBinding;
import app.model4.TranslatedNames;

public final class CategoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ActivityBinding binding;
    public final WordAndDuaAdapter adapter;

    public CategoryItemHolder(final WordAndDuaAdapter adapter, final ActivityBinding binding) {
        super((RelativeLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
        this.itemView.setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public final void onClick(final View view) {
        // The adapter's context must be a WelverexCategoryActivity or this cast fails. A null
        // context ignores the click.
        final WelverexCategoryActivity activity = (WelverexCategoryActivity) adapter.context;
        if (activity != null) {
            // Both extras come from the same item, looked up by the holder's adapter position at
            // tap time instead of a position saved at bind.
            activity.startActivity(new Intent((Context) activity, WelverexChapterActivity.class).putExtra("id",
                    ((TranslatedNames) adapter.items.get(this.getAdapterPosition())).get_id()).putExtra("category",
                    ((TranslatedNames) adapter.items.get(this.getAdapterPosition())).getEn()));
        }
    }
}
