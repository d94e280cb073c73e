package viewbinding;

import android.view.View;

/**
 * The views of the Quran verse notes list (activity_quran_note_list): the root, back button, add
 * button, root again as the themed layout, list, subtitle, title and toolbar.
 */
public final class ActivityCategoryBinding {
    public final View root;
    public final View actionBack;
    public final View addNew;
    public final View rootLayout;
    public final View rvData;
    public final View subTitle;
    public final View titleText;
    public final View toolbar;
    /** The title and subtitle under the names the notes observer sets them by. */
    public final View toolbarTitle, subtitle;

    public ActivityCategoryBinding(View root, View actionBack, View addNew, View rootLayout, View rvData,
            View subTitle, View titleText, View toolbar) {
        this.root = root;
        this.actionBack = actionBack;
        this.addNew = addNew;
        this.rootLayout = rootLayout;
        this.rvData = rvData;
        this.subTitle = subTitle;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarTitle = titleText;
        this.subtitle = subTitle;
    }
}
