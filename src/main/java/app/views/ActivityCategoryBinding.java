package app.views;

import android.view.View;

/**
 * A row of the mood supplication bookmark list (item_category_bookmark). Each view is held under
 * its view id's name and under the name the bookmark list's binder reads.
 */
public final class ActivityCategoryBinding {
    public final View rootLayout;
    public final View editButton;
    public final View second;
    public final View itemLayout;
    public final View fourth;
    public final View deleteButton;
    public final View fifth;
    public final View sixth;
    public final View third;
    public final View seventh;

    public ActivityCategoryBinding(View rootLayout, View arrowImg, View content, View crossImg, View img, View tvCategory, View tvCategory1) {
        this.rootLayout = rootLayout;
        this.editButton = arrowImg;
        this.second = arrowImg;
        this.itemLayout = content;
        this.fourth = content;
        this.deleteButton = crossImg;
        this.fifth = crossImg;
        this.sixth = img;
        this.third = tvCategory;
        this.seventh = tvCategory1;
    }
}
