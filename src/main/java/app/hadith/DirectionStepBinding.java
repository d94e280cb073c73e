/*
 * Keeps the hadith bookmarks row's views so they are looked up only once. inflate builds the row
 * and fills every field through the constructor.
 */
package app.hadith;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavel.android.muslimandquranpro.R;

/**
 * The home screen's hadith bookmarks row (layout_home_hadith_bookmarks): the row, its title and
 * its share icon.
 */
public final class DirectionStepBinding {
    public final View root;
    public final View cardLayout;
    public final View titleText;
    public final View shareIcon;

    public DirectionStepBinding(View root, View cardLayout, View titleText, View shareIcon) {
        this.root = root;
        this.cardLayout = cardLayout;
        this.titleText = titleText;
        this.shareIcon = shareIcon;
    }

    public static DirectionStepBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves the row unattached to parent, so the caller must add it; parent
        // still gives the layout parameters.
        View view = inflater.inflate(R.layout.layout_home_hadith_bookmarks, parent, false);
        return new DirectionStepBinding(view, view.findViewById(R.id.layout_hadith_bookmarks),
                view.findViewById(R.id.tv_hadith_bookmarks_title), view.findViewById(R.id.hadith_bookmarks_share));
    }
}
