/*
 * Handles a dismissed sheet on the article and video screen with the same steps as the matching
 * click actions. Action 0 puts the category picker back to the committed index and dismisses the
 * category sheet. Any other action redraws the language checkmarks and cancels the settings sheet.
 */
package app.articles;

import android.content.DialogInterface;

import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity;

public final class ArticleDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final ArticleAndVideosActivity activity;

    public ArticleDismissListener(ArticleAndVideosActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int action = this.action;
        ArticleAndVideosActivity activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.categoryPicker.setValue(activity.selectedCategoryIndex);
                activity.categoriesSheet.dismiss();
            }
            default -> {
                int i = ArticleAndVideosActivity.INITIAL_TYPE;
                activity.updateLanguageCheckmarks();
                activity.settingsSheet.cancel();
            }
        }
    }
}
