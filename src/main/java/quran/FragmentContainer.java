package quran;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import app.quran.ui.ItemHolder;

/**
 * The page navigator's setup (app.quran.ui.ItemHolder: page stacks by id, fragment manager and
 * page container) under the name the Welverex settings sheet builds it by.
 */
public final class FragmentContainer {
    public final int[] ids;
    public FragmentManager fragmentManager;
    public FrameLayout frameLayout;

    public FragmentContainer(int[] ids) {
        this.ids = ids;
    }

    /** The same setup as an ItemHolder, as the navigator (app.core.TaggedHolder) takes it. */
    public ItemHolder toItemHolder() {
        ItemHolder holder = new ItemHolder(ids);
        holder.secondary = fragmentManager;
        holder.tertiary = frameLayout;
        return holder;
    }
}
