package app.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selsavel.android.muslimandquranpro.R;

import java.util.Stack;

import app.bridge.ActivityBinding;

/**
 * The views of a small layout kept by position: its root, then up to three views, with kind
 * telling which layout it is (5 the Hajj and Umrah map, 7 a guide sub menu row, 8 a tajweed card,
 * 9 the hadith settings sheet). Kind 0 is a one-stack fragment navigator instead (the baby name
 * sheet's pages): primary is then its stack of pages, also under the names fragmentStack and
 * backStack, and each page is shown in the container through the fragment manager.
 */
public final class FontDownloader {
    public final View rootLayout;
    public final Object primary;
    public final View secondary;
    public final View tertiary;
    public final int kind;
    public final Stack<Fragment> fragmentStack;
    public final Stack<Fragment> backStack;
    public final FragmentManager fragmentManager;
    public final FrameLayout container;

    public FontDownloader(View rootLayout, View primary, View secondary, int kind) {
        this(rootLayout, primary, secondary, null, kind);
    }

    public FontDownloader(View rootLayout, View primary, View secondary, View tertiary, int kind) {
        this.rootLayout = rootLayout;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.kind = kind;
        this.fragmentStack = null;
        this.backStack = null;
        this.fragmentManager = null;
        this.container = null;
    }

    /**
     * Kind 10: a greeting card background tile without a picture (the colour tile and the plain
     * one): root, the tile and its label.
     */
    public static FontDownloader inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_greeting_bg_plain, parent, false);
        return new FontDownloader(root, root, root.findViewById(R.id.card), root.findViewById(R.id.tv_title), 10);
    }

    public FontDownloader(ActivityBinding config) {
        this.rootLayout = null;
        this.secondary = null;
        this.tertiary = null;
        this.kind = 0;
        this.fragmentStack = new Stack<>();
        this.backStack = fragmentStack;
        this.primary = fragmentStack;
        this.fragmentManager = config.fragmentManager;
        this.container = config.container;
    }

    /**
     * Shows a page in the container in place of the one shown. Mode 1 slides it in from the right,
     * 2 from the left, 0 has no animation; stackSize is the number of pages on the stack.
     */
    public void showFragment(Fragment fragment, int stackSize, int mode) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mode == 1) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (mode == 2) {
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        transaction.replace(container.getId(), fragment).commit();
    }

    public void replaceFragment(Fragment fragment, int stackSize, int mode) {
        showFragment(fragment, stackSize, mode);
    }
}
