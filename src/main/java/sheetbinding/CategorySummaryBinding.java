package sheetbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of sheet_tajweed_practice_guide that TajweedPracticeGuideBottomSheet binds: its got-it
 * and close buttons, the guide list and the separator.
 */
public final class CategorySummaryBinding {
    public final RelativeLayout root;
    public final AppCompatButton btnGotIt;
    public final ImageView close;
    public final RecyclerView rvData;
    public final View separator;

    public CategorySummaryBinding(RelativeLayout root, AppCompatButton btnGotIt, ImageView close, RecyclerView rvData,
                                  View separator) {
        this.root = root;
        this.btnGotIt = btnGotIt;
        this.close = close;
        this.rvData = rvData;
        this.separator = separator;
    }
}
