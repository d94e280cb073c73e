package style;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The Quran reader's verse menu: its grid of colours and its buttons' tints, given as "#RRGGBB"
 * or "#AARRGGBB".
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static void setGridSpan(RecyclerView recyclerView, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
    }

    public static void tintBackground(View view, String color) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }
}
