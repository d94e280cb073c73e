package m;

import android.view.View;

/**
 * A row of the 99 names list (item_name): the row root, its card (content), the
 * Arabic name image, the row again as the clickable layout, the number, translation and
 * transliteration.
 */
public final class ActivityCategoryBinding {
    public final View root;
    public final View content;
    public final View arabicNameView;
    public final View itemLayout;
    public final View srView;
    public final View translationView;
    public final View transliterationView;

    public ActivityCategoryBinding(View root, View content, View arabicNameView, View itemLayout, View srView,
            View translationView, View transliterationView) {
        this.root = root;
        this.content = content;
        this.arabicNameView = arabicNameView;
        this.itemLayout = itemLayout;
        this.srView = srView;
        this.translationView = translationView;
        this.transliterationView = transliterationView;
    }
}
