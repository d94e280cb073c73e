package tasks;

import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesAdapter;

/**
 * Runs once a list has laid out. Kind 4: the 99 names screen, opened for one name, marks that name
 * as the highlighted one.
 */
public final class PositionRunnable implements Runnable {
    private final int position;
    private final int kind;
    private final Object target;

    public PositionRunnable(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 4) {
            NinetyNineNamesAdapter adapter = ((NinetyNineNamesActivity) target).nameAdapter;
            if (adapter != null) {
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
