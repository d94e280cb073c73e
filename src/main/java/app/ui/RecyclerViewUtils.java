package app.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Helpers for lists, list items and views that the screens share: list layouts, items counted
 * from the end, background tints given as "#RRGGBB" or "#AARRGGBB", and fading by scroll fraction.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    // Lays the list out as one vertical column.
    public static void setup(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void setUp(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupLinear(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void configure(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    public static void setupRecyclerView(RecyclerView recyclerView) {
        setup(recyclerView);
    }

    // Lays the list out as a grid of the given number of columns.
    public static void setupGrid(RecyclerView recyclerView, int columns) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), columns));
    }

    // The item n places from the end: 1 is the last.
    public static Object fromEnd(int n, List<?> list) {
        return list.get(list.size() - n);
    }

    public static Object getFromEnd(int n, List<?> list) {
        return fromEnd(n, list);
    }

    public static Object getElementAt(int index, List<?> list) {
        return list.get(index);
    }

    // Fades a view as a collapsing bar scrolls: alpha is base - fraction * factor.
    public static void applyScale(float fraction, float factor, float base, View view) {
        view.setAlpha(base - fraction * factor);
    }

    public static void scaleByFraction(float fraction, float factor, float base, View view) {
        applyScale(fraction, factor, base, view);
    }

    public static void tintBackground(String color, View view) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    public static void tintBackground(View view, String color) {
        tintBackground(color, view);
    }

    public static void setColor(String color, View view) {
        tintBackground(color, view);
    }

    public static void setLayoutColor(String color, View view) {
        tintBackground(color, view);
    }

    public static void applyBackgroundColor(String color, View view) {
        tintBackground(color, view);
    }

    public static void setBackgroundTint(String color, View view) {
        tintBackground(color, view);
    }

    public static void setBackgroundTint(View view, String color) {
        tintBackground(color, view);
    }

    public static void setBackgroundColor(View view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    // The text from start up to the last n characters, which are left off.
    public static String trimTrailing(int n, int start, String text) {
        return text.substring(start, text.length() - n);
    }
}
