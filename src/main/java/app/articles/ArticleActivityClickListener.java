/*
 * Routes taps on the article and video screen to the activity; the int action given at
 * construction chooses what a tap does. Cases 2 to 4 only stage language choices in the activity's
 * selected flags and checkmarks. Case 1 commits those flags to the language filter and reloads,
 * while the default case redraws the checkmarks and cancels the settings sheet. Category choice
 * works the same way: the picker holds a pending value, case 10 commits it to
 * selectedCategoryIndex and refilters, and case 9 puts the picker back to the committed index.
 */
package app.articles;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;

public final class ArticleActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 10 each have their own branch, and any other
     * value takes the default one.
     */
    public final int action;
    public final ArticleAndVideosActivity activity;

    public ArticleActivityClickListener(ArticleAndVideosActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0 -> {
                // Case 0 shows the category sheet only when it is not already showing, so a
                // repeated tap does not show it twice.
                Dialog dialog = this.activity.categoriesSheet;
                if (dialog == null || !dialog.isShowing()) {
                    this.activity.categoriesSheet.show();
                }
            }
            case 1 -> {
                // Case 1 confirms the settings sheet by copying the three staged flags into the
                // filter; for example, English and Malay ticked with Indonesian cleared sets those
                // filter values to true, false, true.
                this.activity.languageFilter.setEnglish(this.activity.englishSelected);
                this.activity.languageFilter.setIndonesia(this.activity.indonesiaSelected);
                this.activity.languageFilter.setMalay(this.activity.malaySelected);
                this.activity.updateLanguageCheckmarks();
                this.activity.reloadContent();
                this.activity.settingsSheet.cancel();
            }
            case 2 -> {
                ArticleAndVideosActivity activity = this.activity;
                // Toggles English but never leaves all three languages off. With English the only
                // one selected, a tap shows the toast and keeps it. With Malay also selected, the
                // tap clears English and hides its checkmark.
                if (!activity.englishSelected) {
                    activity.englishSelected = true;
                    activity.englishCheck.setVisibility(View.VISIBLE);
                } else if (!activity.indonesiaSelected && !activity.malaySelected) {
                    Toast.makeText(activity, activity.getString(R.string.select_at_least_one), Toast.LENGTH_SHORT).show();
                } else {
                    activity.englishSelected = false;
                    activity.englishCheck.setVisibility(View.GONE);
                }
            }
            case 3 -> {
                ArticleAndVideosActivity activity = this.activity;
                // Same toggle for Indonesian, refused with the toast when it is the last language
                // still selected.
                if (!activity.indonesiaSelected) {
                    activity.indonesiaSelected = true;
                    activity.indonesiaCheck.setVisibility(View.VISIBLE);
                } else if (!activity.englishSelected && !activity.malaySelected) {
                    Toast.makeText(activity, activity.getString(R.string.select_at_least_one), Toast.LENGTH_SHORT).show();
                } else {
                    activity.indonesiaSelected = false;
                    activity.indonesiaCheck.setVisibility(View.GONE);
                }
            }
            case 4 -> {
                ArticleAndVideosActivity activity = this.activity;
                // Same toggle for Malay, refused with the toast when neither English nor
                // Indonesian is selected.
                if (!activity.malaySelected) {
                    activity.malaySelected = true;
                    activity.malayCheck.setVisibility(View.VISIBLE);
                } else if (!activity.englishSelected && !activity.indonesiaSelected) {
                    Toast.makeText(activity, activity.getString(R.string.select_at_least_one), Toast.LENGTH_SHORT).show();
                } else {
                    activity.malaySelected = false;
                    activity.malayCheck.setVisibility(View.GONE);
                }
            }
            case 5 -> {
                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Case 5 switches the list to videos through the activity.
                this.activity.showVideos();
            }
            case 6 -> {
                ArticleAndVideosActivity activity = this.activity;
                ((TextView) activity.binding.articlesTab).setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.videosAndArticles_primary, null)));
                ((TextView) this.activity.binding.videosTab).setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.white_two, null)));
                ((TextView) this.activity.binding.articlesTab).setTextColor(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.white_three, null)));
                ((TextView) this.activity.binding.videosTab).setTextColor(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.videosAndArticles_primary, null)));
                this.activity.articlesMode = true;
                this.activity.filterByCategory();
                ((RecyclerView) this.activity.binding.recyclerView).setAdapter(this.activity.articlesAdapter);
                ((RecyclerView) this.activity.binding.recyclerView).setLayoutManager(this.activity.gridLayoutManager);
            }
            case 7 -> {
                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Case 7 opens the settings sheet only when it is not already showing.
                Dialog dialog2 = this.activity.settingsSheet;
                if (dialog2 == null || !dialog2.isShowing()) {
                    this.activity.settingsSheet.show();
                }
            }
            case 8 -> {
                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Case 8 acts like the back button.
                this.activity.onBackPressed();
            }
            case 9 -> {
                // Case 9 leaves the category sheet without applying the choice: the picker goes
                // back to the last committed index, so the next opening shows that category again.
                this.activity.categoryPicker.setValue(this.activity.selectedCategoryIndex);
                this.activity.categoriesSheet.dismiss();
            }
            case 10 -> {
                ArticleAndVideosActivity activity = this.activity;
                // Case 10 applies the picked category. The index is stored first because the label
                // lookup reads selectedCategoryIndex; for example, picker value 2 shows
                // categories.get(2) in the selected category text.
                activity.selectedCategoryIndex = activity.categoryPicker.getValue();
                TextView textView = this.activity.binding.selectedCategory;
                ArticleAndVideosActivity activity2 = this.activity;
                textView.setText((CharSequence) activity2.categories.get(activity2.selectedCategoryIndex));
                this.activity.filterByCategory();
                this.activity.categoriesSheet.dismiss();
            }
            default -> {
                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                // Any other action leaves the settings sheet without confirming: the activity
                // redraws the checkmarks and the sheet is cancelled without touching the language
                // filter.
                this.activity.updateLanguageCheckmarks();
                this.activity.settingsSheet.cancel();
            }
        }
    }
}
