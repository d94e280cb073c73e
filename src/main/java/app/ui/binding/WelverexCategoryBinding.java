/*
 * Holds the views of the category screen, handed in once through the constructor and kept in final
 * fields, so a built binding never changes. Several views are stored under two or three field
 * names. Each group of these aliases points to the same object, so code that reads any one of them
 * gets the same view.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import categories.CategoriesBinding;

/**
 * Views of activity_welverex_category (the WelverexCategoryActivity's ScreenLayoutBinding), under
 * the names the activity reads them by.
 */
public final class WelverexCategoryBinding {
    public final RelativeLayout root;
    public final RelativeLayout rootLayout;
    public final RelativeLayout backButton;
    public final RelativeLayout menuButton;
    public final RelativeLayout animationView;
    public final CategoriesBinding listener;
    public final ImageView imageThree;
    public final ImageView imageTwo;
    public final ConstraintLayout cardView;
    public final ImageView iconView;
    public final RecyclerView bottomBar;
    public final NestedScrollView divider;
    public final RelativeLayout pinnedView;
    public final RelativeLayout footerView;
    public final TextView titleView;
    public final TextView subtitleView;
    // The same views under the names the category screen's Java listeners read.
    public final RecyclerView recyclerView;
    public final NestedScrollView scrollView;
    public final RelativeLayout searchLayout;
    public final TextView matchCountText;
    public final CategoriesBinding countsBinding;
    // ... and the list and its scroll view as the search match scroll reads them.
    public final RecyclerView chapterList;
    public final NestedScrollView contentScroll;

    /**
     * Each argument goes to the field listed against it below, not to a field of the same name.
     * For example, actionBack lands in rootLayout and actionSearch lands in backButton. Keep that
     * mapping in mind when adding or reordering parameters.
     */
    public WelverexCategoryBinding(RelativeLayout root, RelativeLayout actionBack, RelativeLayout actionSearch,
            RelativeLayout actionSettings, RelativeLayout adContainer, CategoriesBinding header, ImageView leftArrow,
            ImageView closeImage, ConstraintLayout upgradeLayout, ImageView rightArrow, RecyclerView recyclerView,
            NestedScrollView scrollView, RelativeLayout searchView, RelativeLayout searchLayout, TextView indexView,
            TextView queryView) {
        this.root = root;
        this.rootLayout = actionBack;
        this.backButton = actionSearch;
        this.menuButton = actionSettings;
        this.animationView = adContainer;
        // The header binding is stored twice, so listener and countsBinding are always the same
        // object.
        this.listener = this.countsBinding = header;
        this.imageThree = rightArrow;
        this.imageTwo = closeImage;
        this.cardView = upgradeLayout;
        this.iconView = leftArrow;
        // One RecyclerView stands behind bottomBar, recyclerView and chapterList, and one
        // NestedScrollView stands behind the three scroll fields on the next line.
        this.bottomBar = this.recyclerView = this.chapterList = recyclerView;
        this.divider = this.scrollView = this.contentScroll = scrollView;
        this.pinnedView = searchView;
        this.footerView = this.searchLayout = searchLayout;
        // indexView fills both titleView and matchCountText, and queryView fills subtitleView
        // alone.
        this.titleView = this.matchCountText = indexView;
        this.subtitleView = queryView;
    }
}
