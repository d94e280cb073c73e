package app.calvivel.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the prayer stats list. Level 0 is a top group (a type of log with its total), level 1
 * wraps one child row and level 2 one sub-item row; children holds the items below it.
 */
public final class ExpandableGroupItem {
    public int count;
    public String title;
    public List children = new ArrayList();
    public int level;
    public boolean expanded;

    public ExpandableGroupItem() {
    }

    public ExpandableGroupItem(int count, String title, List children) {
        this.count = count;
        this.title = title;
        this.children = children;
    }
}
