package bindings;

import android.view.View;

/**
 * A screen's view binding as its callers read it: the root view and the binding of its content.
 * The content binding is read under the names content, value and binding, and each caller casts it
 * to the binding class that it needs.
 */
public final class BindingHolder {
    public final View root;
    public final Object content;
    public final Object value;
    public final Object binding;

    public BindingHolder(View root, Object content) {
        this.root = root;
        this.content = content;
        this.value = content;
        this.binding = content;
    }
}
