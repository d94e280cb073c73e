package app.calvivel.ui;

import java.util.ArrayList;

/**
 * An entry under a stats group: a title with its count, and the sub-items shown when it is
 * expanded.
 */
public final class ExpandableChildItem {
    public int count;
    public String title;
    public ArrayList children;
    public boolean expanded;

    public ExpandableChildItem(int count, String title, ArrayList<? extends Object> children) {
        this.count = count;
        this.title = title;
        this.children = children;
    }
}
