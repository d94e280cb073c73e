package app.binding;

import android.view.View;

/**
 * The views of a seven-view row, in the order the row's constructor takes them: a is the root,
 * which becomes the item view.
 */
public final class CacheRequest {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    /** The translation row's card (detail), which the drag callback raises. */
    public final androidx.cardview.widget.CardView card;

    public CacheRequest(View a, View b, View c, View d, View e, View f, View g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.root = a;
        this.container = b;
        this.playStopIcon = c;
        this.selectedIcon = d;
        this.playStopLayout = e;
        this.loadingBar = f;
        this.reciterName = g;
        this.card = b instanceof androidx.cardview.widget.CardView ? (androidx.cardview.widget.CardView) b : null;
    }

    // The 99 names reciter row (MultiTypeAdapter) reads a..g under these names.
    public final View root, container, playStopIcon, selectedIcon, playStopLayout, loadingBar, reciterName;

    // The articles and videos screen: its root and seven views, the first six also in b..g.
    public android.view.View backButton, languageButton, categoryLayout;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public android.widget.TextView selectedCategory, articlesTab, videosTab;

    public CacheRequest(View root, View backButton, View languageButton, View categoryLayout,
            androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView selectedCategory,
            android.widget.TextView articlesTab, android.widget.TextView videosTab) {
        this(root, backButton, languageButton, categoryLayout, recyclerView, selectedCategory, articlesTab);
        this.backButton = backButton;
        this.languageButton = languageButton;
        this.categoryLayout = categoryLayout;
        this.recyclerView = recyclerView;
        this.selectedCategory = selectedCategory;
        this.articlesTab = articlesTab;
        this.videosTab = videosTab;
    }
}
