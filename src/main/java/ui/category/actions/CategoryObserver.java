/*
 * Updates the category screen's count labels when observed data changes, with the kind fixed at
 * construction deciding what the data is. Kind 0 expects an Integer and shows it in countText; any
 * other kind expects a List and shows its size in listCountText, both through the item_count
 * plural resource.
 */
package ui.category.actions;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity;

import categories.CategoriesBinding;

import java.util.List;

public final class CategoryObserver implements Observer {
    public final int kind;
    public final WelverexCategoryActivity activity;

    public CategoryObserver(final WelverexCategoryActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object objects) {
        switch (kind) {
            // The same number picks the plural form and fills its format argument; a value of any
            // other type here throws ClassCastException.
            case 0:
                ((TextView) ((CategoriesBinding) activity.binding.countsBinding).countText).setText((CharSequence) activity.getResources().getQuantityString(R.plurals.item_count, ((Integer) objects).intValue(), objects));
                return;
            default:
                ((TextView) ((CategoriesBinding) activity.binding.countsBinding).listCountText).setText((CharSequence) activity.getResources().getQuantityString(R.plurals.item_count, ((List) objects).size(), ((List) objects).size()));
        }

    }
}
