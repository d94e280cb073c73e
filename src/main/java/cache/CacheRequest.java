package cache;

/**
 * Seven-view row binding shared by two lists: the Hajj guide practice row (root, image1..image4,
 * description, title) and the tasbeeh list row (root, its root again, drag handle, icon, last
 * recited, name, type). Each field names one slot as its row's callers read it.
 */
public final class CacheRequest {
    public final Object root, image1, image2, image3, image4, description, title;
    // Tasbeeh row names of the same slots.
    public final Object icon, subText, titleText, detailText;
    /** The tasbeeh row's card (its root again), which the drag callback raises. */
    public final androidx.cardview.widget.CardView card;

    public CacheRequest(Object root, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        this.root = root;
        image1 = second;
        image2 = third;
        image3 = icon = fourth;
        image4 = subText = fifth;
        description = titleText = sixth;
        title = detailText = seventh;
        card = second instanceof androidx.cardview.widget.CardView ? (androidx.cardview.widget.CardView) second : null;
    }
}
