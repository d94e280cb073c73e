/*
 * Handles clicks on the chapter screen's category controls: action 0 or 1 opens the categories
 * sheet, and any other action applies the value chosen in its picker. Applying a value swaps the
 * chapter list, records the category, updates the header texts and image, and closes the sheet.
 */
package app.selrivan;

import android.view.View;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.hisnulchapter.WelverexChapterActivity;

public final class ChapterFilterListener implements View.OnClickListener {
    public final int action;
    public final WelverexChapterActivity activity;

    @Override
    public final void onClick(View anonymousParameter) {
        int action = this.action;
        WelverexChapterActivity activity = this.activity;
        switch (action) {
            case 0 :
                activity.categoriesSheet.show();
                return;
            case 1 :
                activity.categoriesSheet.show();
                return;
            default :
                // apply the category chosen in the picker
                if (activity.categoryPicker.getValue() == 0) {
                    ChapterAdapter adapter = activity.chapterAdapter;
                    adapter.items = activity.welverexViewModel.getAllChapters();
                    adapter.notifyDataSetChanged();
                } else {
                    ChapterAdapter adapter = activity.chapterAdapter;
                    adapter.items = activity.welverexViewModel.getChaptersByCategory(activity.categoryPicker.getValue());
                    adapter.notifyDataSetChanged();
                }
                activity.categoryId = activity.categoryPicker.getValue();
                // The picker value indexes pickerValues to get the label, so it must stay within
                // that array.
                activity.binding.emptyText.setText(activity.pickerValues[activity.categoryPicker.getValue()]);
                activity.binding.errorText.setText(activity.getString(R.string.welverex_category_desc, activity.pickerValues[activity.categoryPicker.getValue()]));
                // The header image is looked up by name, so value 3 gives the drawable named
                // ic_hinsul_3.
                activity.binding.thumbnailImage.setImageResource(com.bumptech.glide.DrawableUtils.drawableId(activity, "ic_hinsul_" + activity.categoryPicker.getValue()));
                activity.categoriesSheet.dismiss();
                return;
        }
    }

    public ChapterFilterListener(WelverexChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
