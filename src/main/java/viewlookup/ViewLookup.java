package viewlookup;

import android.view.View;

import app.bridge.ViewFinder;

/** app.bridge.ViewFinder under the name the prayer card gradient list looks its views up by. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View root) {
        return ViewFinder.findChildViewById(id, root);
    }
}
