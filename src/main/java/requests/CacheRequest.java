package requests;

import android.view.View;

/**
 * The views of the Quran index screen (activity_quran_navigate), as QuranNavigateActivity finds
 * them: the root, the close row, the app bar, the close icon, the main content (the root again),
 * the tabs, the title and the pager.
 */
public final class CacheRequest {
    public final View root;
    public final View actionClose;
    public final View appbar;
    public final View closeIcon;
    public final View mainContent;
    public final View tabs;
    public final View title;
    public final View viewPager;

    public CacheRequest(View root, View actionClose, View appbar, View closeIcon, View mainContent, View tabs,
            View title, View viewPager) {
        this.root = root;
        this.actionClose = actionClose;
        this.appbar = appbar;
        this.closeIcon = closeIcon;
        this.mainContent = mainContent;
        this.tabs = tabs;
        this.title = title;
        this.viewPager = viewPager;
    }
}
