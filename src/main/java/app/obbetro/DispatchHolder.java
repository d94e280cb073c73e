/*
 * A two-slot holder whose kind, fixed at construction, decides what first and second hold. The int
 * constructor fills them with lists for kind 8, maps for kind 11, and MutableLiveData for other
 * kinds; other constructors store a Context, or a button and a RecyclerView. getInstance lazily
 * builds one shared kind-0 holder under the class lock. removeMarker expects second to map Marker
 * to a category and first to map that category back to its Marker.
 */
package app.obbetro;

import android.content.Context;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;

public class DispatchHolder {
    /**
     * It is public and non-final, so it can be reassigned outside getInstance.
     */
    public static DispatchHolder instance;
    public final int kind;
    public Object first;
    public Object second;

    public DispatchHolder(int kind, Object first, Object second) {
        this.kind = kind;

        this.first = first;
        this.second = second;
    }

    /**
     * The boolean is ignored, and first and second stay null.
     */
    public DispatchHolder(int kind, boolean b) {
        this.kind = kind;
    }

    /**
     * Kind 0, which getInstance uses, falls to the default branch and gets two MutableLiveData.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.first = new ArrayList<String>();
                this.second = new ArrayList<Integer>();
                break;
            case 11:
                this.first = new HashMap<String, String>();
                this.second = new HashMap<String, Integer>();
                break;
            default:
                this.first = new MutableLiveData();
                this.second = new MutableLiveData();
                break;
        }
    }

    /**
     * This gives kind 6 with the Context in first and nothing in second.
     */
    public DispatchHolder(Context context) {
        kind = 6;
        first = context;
        second = null;
    }

    /**
     * Only second is set here.
     */
    public DispatchHolder(Object o, int i) {
        kind = i;
        second = o;
    }

    /**
     * The layout argument is not stored; only the button and the RecyclerView are kept, for kind
     * 5.
     */
    public DispatchHolder(ConstraintLayout constraintLayout, ImageButton ib, RecyclerView rv) {
        kind = 5;
        first = ib;
        second = rv;
    }

    /**
     * Synchronizing on the class makes the null check and creation one step, so concurrent first
     * calls get the same holder.
     */
    public static synchronized DispatchHolder getInstance() {
        if (instance == null) {
            instance = new DispatchHolder(0);
        }
        return instance;
    }

    public void removeMarker(Marker marker)
    {
        // The category is read before the entry is removed from second, because it is the key for
        // first. For an unknown marker the category is null, and first.remove(null) drops only a
        // null-keyed entry.
        Object category = ((HashMap<Marker, Object>) second).get(marker);
        ((HashMap<Marker, Object>) second).remove(marker);
        ((HashMap<Object, Marker>) first).remove(category);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 12:
                // Only kind 12 joins the slots. Both must be Strings or the casts throw, and a
                // null slot prints as "null".
                return (String) first + ", " + (String) second;
            default:
                return super.toString();
        }
    }

}
