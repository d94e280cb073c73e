package listeners;

import androidx.fragment.app.Fragment;

import app.translation.ComponentHolder;

/** The calculation method list's click handler: its rows read the fragment that it holds. */
public final class ItemClickHandler extends ComponentHolder {
    public ItemClickHandler(Fragment fragment, int kind) {
        super(fragment, kind);
    }
}
