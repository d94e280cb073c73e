package androidx.recyclerview.widget;

import android.content.Context;

/**
 * RecyclerView's DividerItemDecoration for a vertical list, under the short name the hadith and
 * welverex search screens create it by.
 */
public final class s_2 extends DividerItemDecoration {
    public s_2(Context context) {
        super(context, VERTICAL);
    }
}
