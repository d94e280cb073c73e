/*
 * Lays out the place category adapter in a three-column grid on a 360dp-wide xxhdpi screen. It
 * checks that a category's cell shows its title and is a square sized from the screen width.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * At xxhdpi one dp is three pixels, so the 360dp width is 1080 px, the width measured below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlaceCategoryGridTest {
    @Test
    public void eachCategoryShowsItsTitleInASquareCellThreeToARow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Built as the places screen builds its grid.
        IslamicPlaceCategoryAdapter adapter = new IslamicPlaceCategoryAdapter(activity, new ArrayList<>(Arrays.asList(
                new PlaceCategoryTapTarget(1, R.drawable.ic_mosque, "Mosques"),
                new PlaceCategoryTapTarget(15, R.drawable.ic_all_islamic_places, "All Islamic places"))));
        RecyclerView grid = new RecyclerView(activity);
        grid.setLayoutManager(new GridLayoutManager(activity, 3));
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        // Exact specs make the grid take the full 1080 by 1920 px, so its rows are laid out and
        // view holders exist for the lookup below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        PlaceSizeViewHolder all = (PlaceSizeViewHolder) grid.findViewHolderForAdapterPosition(1);
        assertEquals("All Islamic places", all.binding.title.getText().toString());
        // 1080 px less 48 dp (144 px at density 3), in three columns.
        assertEquals(312, ((View) all.binding.container).getLayoutParams().width);
        // The height matches the width, so the cell is square.
        assertEquals(312, ((View) all.binding.container).getLayoutParams().height);
    }
}
