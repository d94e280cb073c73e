/*
 * Holds three untyped slots whose meaning depends on the constructor used and the caller. The
 * fragment methods read primary as a Stack of fragments, secondary as the FragmentManager and
 * tertiary as the container ViewGroup. pushFragment pushes onto the stack and then calls
 * showFragment, which hides the fragment beneath and adds or reshows the new one. popFragment
 * reverses this. Fragments are found by their simple class name tag.
 */
package app.dao.welverex;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsavel.android.muslimandquranpro.R;

import java.util.Stack;

/**
 * Multi-purpose holder whose three slots are interpreted differently by each feature using it.
 */
public final class ComponentHolder {
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /** The database of the DAO kind (the dua notes DAO keeps it in primary), under its readers' two names. */
    public androidx.room.RoomDatabase getDb() { return (androidx.room.RoomDatabase) primary; }
    public androidx.room.RoomDatabase getDatabase() { return getDb(); }

    public ComponentHolder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Stores view, otherView and container in the three slots; parent is not kept.
     */
    public ComponentHolder(ViewGroup parent, View view, View otherView, ViewGroup container) {
        primary = view;
        secondary = otherView;
        tertiary = container;
    }

    /**
     * Slots hold the fragment stack, the FragmentManager and the container that showFragment adds
     * into.
     */
    public ComponentHolder(app.core.TaggedHolder holder) {
        primary = (Stack<Fragment>) holder.first;
        secondary = (FragmentManager) holder.second;
        tertiary = (ViewGroup) holder.third;
    }

    /**
     * All slots stay null, so the fragment methods throw NullPointerException until the slots are
     * set.
     */
    public ComponentHolder() {
    }

    /**
     * With one fragment or fewer on the stack nothing happens, so the root fragment is never
     * popped.
     */
    public final void popFragment() {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        if (stack.size() > 1) {
            Fragment removed = stack.pop();
            Fragment top = stack.peek();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            if (removed.isAdded()) {
                transaction.remove(removed);
            }
            // A top fragment with no matching tag in the manager is left hidden.
            Fragment existing = fragmentManager.findFragmentByTag(top.getClass().getSimpleName());
            if (existing != null) {
                transaction.show(existing);
            }
            transaction.commit();
        }
    }

    /**
     * An empty stack makes peek throw EmptyStackException.
     */
    public final Fragment getTopFragment() {
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        return (Fragment) stack.peek();
    }

    /**
     * Expects the fragment to be pushed already, so index size-2 is the one beneath it. For a
     * stack [A, B, C], previous is B, and B is hidden before C is shown.
     */
    public final void showFragment(Fragment fragment, int i) {
        FragmentManager fragmentManager = (FragmentManager) this.secondary;
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        Fragment previous = stack.size() > 1 ? (Fragment) stack.get(stack.size() - 2) : null;
        // Two fragments of the same class share one tag, so a later instance is not added; the
        // existing one is shown instead.
        Fragment existing = fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (i == 1) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        if (previous != null && previous.isAdded()) {
            transaction.hide(previous);
        }
        if (existing == null) {
            transaction.add(((ViewGroup) this.tertiary).getId(), fragment, fragment.getClass().getSimpleName());
        } else {
            transaction.show(existing);
        }
        transaction.commit();
    }

    /**
     * The first push passes 0 and gets no animation; later pushes pass 1 and slide in from the
     * right.
     */
    public final void pushFragment(Fragment fragment) {
        Stack<Fragment> stack = (Stack<Fragment>) this.primary;
        stack.push(fragment);
        if (stack.size() == 1) {
            showFragment(fragment, 0);
        } else {
            showFragment(fragment, 1);
        }
    }
}
