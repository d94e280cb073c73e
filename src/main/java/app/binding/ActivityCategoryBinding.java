package app.binding;

import android.view.View;

/**
 * A row of seven views, bound by the article list (item_article) and the zakat list (item_zakat).
 * Each view is held under the names its callers read: the article rows by what the view shows,
 * the zakat rows by number, the tajweed intro rows (item_tajweed_intro1) by their view ids.
 */
public final class ActivityCategoryBinding {
    public final View root;
    public final View rootLayout;
    public final View container;
    public final View thumbnailView;
    public final View clickableLayout;
    public final View fourth;
    public final View imageView;
    public final View third;
    public final View categoryText;
    public final View fifth;
    public final View sourceText;
    public final View sixth;
    public final View titleText;
    public final View seventh;
    public final View arrowLayout;
    public final View contentImage;
    public final View descImage;
    public final View ivArrow;
    public final View tvDesc;
    public final View tvTitle;

    public ActivityCategoryBinding(View root, View container, View clickableLayout, View imageView, View categoryText, View sourceText, View titleText) {
        this.root = root;
        this.rootLayout = root;
        this.container = container;
        this.thumbnailView = container;
        this.clickableLayout = clickableLayout;
        this.fourth = clickableLayout;
        this.imageView = imageView;
        this.third = imageView;
        this.categoryText = categoryText;
        this.fifth = categoryText;
        this.sourceText = sourceText;
        this.sixth = sourceText;
        this.titleText = titleText;
        this.seventh = titleText;
        this.arrowLayout = container;
        this.contentImage = clickableLayout;
        this.descImage = imageView;
        this.ivArrow = categoryText;
        this.tvDesc = sourceText;
        this.tvTitle = titleText;
    }
}
