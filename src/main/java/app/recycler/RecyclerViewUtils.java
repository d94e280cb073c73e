package app.recycler;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for lists and for view colours given as "#RRGGBB" or "#AARRGGBB" strings.
 */
public final class RecyclerViewUtils {
    private RecyclerViewUtils() {
    }

    // Lays the list out as one vertical column.
    public static void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static String buildMessage(StringBuilder details, String message) {
        return message + details;
    }

    public static void setBackgroundColor(String color, View view) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    public static void setBackgroundTint(String color, View view) {
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }
}
