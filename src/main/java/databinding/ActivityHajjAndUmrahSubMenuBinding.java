/*
 * Holds the Hajj and Umrah sub-menu screen's views exactly as the caller hands them in; nothing is
 * found or inflated here. The screen has two category sections, each with a container layout, a
 * heading text and its own RecyclerView. These sit beside an ad container, a download progress
 * ring, a loader, the main content and an upgrade panel.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * The views of activity_hajj_and_umrah_sub_menu.
 */
public final class ActivityHajjAndUmrahSubMenuBinding {
    public final RelativeLayout root;
    public final ImageButton actionBack;
    public final RelativeLayout adContainerView;
    /**
     * A CircularProgressBar from the mikhaellopez library rather than a platform ProgressBar, so
     * its progress is set through that library's API.
     */
    public final CircularProgressBar downloadProgress;
    public final ImageView ivTop;
    public final LinearLayout layoutCategory1;
    public final LinearLayout layoutCategory2;
    public final ConstraintLayout layoutUpgrade;
    public final LinearLayout loader;
    public final LinearLayout mainContent;
    /**
     * The 1 and 2 suffixes keep the two category sections' container, heading and list apart;
     * nothing in this class links them.
     */
    public final RecyclerView rvData1;
    public final RecyclerView rvData2;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView tvCategory1;
    public final TextView tvCategory2;
    public final TextView tvDescription;
    public final TextView tvTitle;

    /**
     * Every argument is stored in the field of the same name, except toolbarTitleView, which
     * becomes toolbarTitle. No argument is checked, so a null view stays null in its field.
     */
    public ActivityHajjAndUmrahSubMenuBinding(RelativeLayout root, ImageButton actionBack, RelativeLayout adContainerView, CircularProgressBar downloadProgress, ImageView ivTop, LinearLayout layoutCategory1, LinearLayout layoutCategory2, ConstraintLayout layoutUpgrade, LinearLayout loader, LinearLayout mainContent, RecyclerView rvData1, RecyclerView rvData2, Toolbar toolbar, TextView toolbarTitleView, TextView tvCategory1, TextView tvCategory2, TextView tvDescription, TextView tvTitle) {
        this.root = root;
        this.actionBack = actionBack;
        this.adContainerView = adContainerView;
        this.downloadProgress = downloadProgress;
        this.ivTop = ivTop;
        this.layoutCategory1 = layoutCategory1;
        this.layoutCategory2 = layoutCategory2;
        this.layoutUpgrade = layoutUpgrade;
        this.loader = loader;
        this.mainContent = mainContent;
        this.rvData1 = rvData1;
        this.rvData2 = rvData2;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitleView;
        this.tvCategory1 = tvCategory1;
        this.tvCategory2 = tvCategory2;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
