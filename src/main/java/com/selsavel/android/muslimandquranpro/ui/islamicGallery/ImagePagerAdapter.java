/*
 * Pager adapter that builds one ViewImageFragment per gallery item and keeps live fragments only
 * for the pages the pager asks for. It saves the state of each removed page so the page can be
 * rebuilt later. Adds and removes from instantiateItem, destroyItem and setPrimaryItem collect in
 * one pending transaction, which finishUpdate commits; the pager wraps these calls in startUpdate
 * and finishUpdate. With behavior 1, only the primary page may reach RESUMED and the other pages
 * are capped at STARTED. saveState and restoreState carry the saved states and the live fragments
 * across recreation.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;


import java.util.ArrayList;
import java.util.List;

public final class ImagePagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Fixed to 1 in the constructor, which selects lifecycle capping through setMaxLifecycle; the
     * 0 branches use user-visible hints instead.
     */
    public final int behavior;
    /**
     * Taken once from items.size(), so later changes to the list do not change the page count.
     */
    public final int count;
    /**
     * Pending transaction shared by the callbacks; it is created when first needed and cleared in
     * finishUpdate.
     */
    public FragmentTransaction currentTransaction = null;
    /**
     * Indexed by page position; each slot holds the saved state of a destroyed page, or null.
     */
    public final ArrayList savedStates = new ArrayList();
    /**
     * Indexed by page position; each slot holds the live fragment or null, padded with nulls up to
     * the highest position used.
     */
    public final ArrayList fragments = new ArrayList();
    public final List items;
    public Fragment currentPrimaryItem = null;
    /**
     * Stops a second commit from starting while finishUpdate is already committing.
     */
    public boolean executingFinishUpdate;

    public ImagePagerAdapter(ImagePagerFragment fragment, List items) {
        super();
        this.fragmentManager = fragment.getChildFragmentManager();
        this.behavior = 1;
        this.items = items;
        this.count = items.size();
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID. The transaction needs the container's id to place fragments.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Returns a page that is still alive, so no second fragment is created for it.
        if (fragments.size() > position) {
            Fragment f = (Fragment) fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        // A position out of range falls back to the first item; for example, position 7 with 5
        // items shows item 0.
        GalleryItem item = (GalleryItem) items.get(position >= 0 && position < items.size() ? position : 0);
        Fragment fragment = new ViewImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("itemName", item.name);
        bundle.putBoolean("isLocal", item.isLocal);
        fragment.setArguments(bundle);
        // Restores the state that destroyItem saved when this position was last removed.
        if (savedStates.size() > position) {
            Fragment.SavedState savedState = (Fragment.SavedState) savedStates.get(position);
            if (savedState != null) fragment.setInitialSavedState(savedState);
        }
        while (fragments.size() <= position) fragments.add(null);
        // New pages start with the options menu hidden; setPrimaryItem turns the menu on for the
        // page being shown.
        fragment.setMenuVisibility(false);
        if (behavior == 0) fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        currentTransaction.add(container.getId(), fragment);
        // New pages are capped at STARTED; only setPrimaryItem raises the current page to RESUMED.
        if (behavior == 1) currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);

        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }

        while (savedStates.size() <= position) savedStates.add(null);
        // State is saved only for fragments that are added; otherwise the slot holds null, and a
        // later instantiateItem starts the page fresh.
        savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // This assumes the pager destroys only positions it instantiated, so the list is already
        // long enough here.
        fragments.set(position, null);
        currentTransaction.remove(fragment);

        // Forgets the primary page so that setPrimaryItem never touches a removed fragment.
        if (fragment.equals(currentPrimaryItem)) currentPrimaryItem = null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // When the same fragment is passed again, nothing changes and no transaction is opened.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                if (behavior == 1) {
                    if (currentTransaction == null) {
                        currentTransaction = fragmentManager.beginTransaction();
                    }
                    // The old primary page drops back to STARTED; for example, swiping from page 2
                    // to page 3 caps page 2 and resumes page 3.
                    currentTransaction.setMaxLifecycle(currentPrimaryItem, Lifecycle.State.STARTED);
                } else {
                    currentPrimaryItem.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == 1) {
                if (currentTransaction == null) {
                    currentTransaction = fragmentManager.beginTransaction();
                }
                currentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            // The flag stops a nested commit if the commit reaches finishUpdate again; the
            // transaction is dropped in either case.
            if (!executingFinishUpdate) {
                try {
                    executingFinishUpdate = true;
                    // The commit runs synchronously, so the pages exist before the pager uses
                    // them; allowing state loss keeps it from throwing after the host's state has
                    // been saved.
                    currentTransaction.commitNowAllowingStateLoss();
                } finally {
                    executingFinishUpdate = false;
                }
            }
            currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return count;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // A page matches its view only by identity with the fragment's root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public final Parcelable saveState() {
        // Stays null when there is nothing to save, so no bundle is returned.
        Bundle state = null;
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            // Saved states are stored as one array under "states" and keep their positions; null
            // slots stay null.
            state.putParcelableArray("states", fss);
        }

        for (int i=0;i<fragments.size();i++) {
            Fragment f = (Fragment) fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) state = new Bundle();
                // Each live fragment is stored under "f" plus its position, for example "f3" for
                // page 3, through the fragment manager's putFragment.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are rebuilt from the bundle and replace whatever the adapter held before.
            savedStates.clear();
            fragments.clear();
            if (fss != null) for (int i=0;i<fss.length;i++) savedStates.add((Fragment.SavedState) fss[i]);

            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    // Parses the position back from the key; "f3" gives index 3.
                    int index = Integer.parseInt(key.substring(1));
                    // Throws when the saved fragment no longer exists.
                    Fragment fragment = fragmentManager.getFragment(bundle, key);
                    if (fragment != null) {
                        while (fragments.size() <= index) fragments.add(null);
                        // Restored pages start with the menu hidden until setPrimaryItem picks
                        // one.
                        fragment.setMenuVisibility(false);
                        fragments.set(index, fragment);
                    } else {
                        Log.w("FragmentStatePagerAdapt", "Bad fragment at key ".concat(key));
                    }
                }
            }
        }
    }
}
