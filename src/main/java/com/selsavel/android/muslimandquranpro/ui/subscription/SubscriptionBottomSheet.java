/*
 * Shows the subscription flow inside a Material bottom sheet that has one frame container for
 * child fragments. onCreateView inflates the sheet and binds its frame, then takes the result
 * callback from the parent fragment or else the activity. It then builds navigator over the child
 * fragment manager and that frame, and pushes a SubscriptionFragment. showFragment pushes onto
 * navigator and reset pops from it, so both need onCreateView to have run. Dismissal empties
 * navigator's stack.
 */
package com.selsavel.android.muslimandquranpro.ui.subscription;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.NavigationCallback;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.DialogShowListener;

import java.util.Stack;

import app.bridge.ViewFinder;

import app.dao.welverex.ComponentHolder;
import welverex.SheetSubscriptionBinding;

import app.subscription.ResultCallback;

import app.core.TaggedHolder;

public class SubscriptionBottomSheet extends BottomSheetDialogFragment implements NavigationCallback {
    public FragmentActivity activity;
    public SheetSubscriptionBinding binding;
    public ResultCallback callback;
    /**
     * Set false by the constructor; onDismiss calls callback.onResult only after something sets it
     * true.
     */
    public boolean notifyOnDismiss;
    public ComponentHolder navigator;
    public Context context;

    public SubscriptionBottomSheet() {
        notifyOnDismiss = false;
    }

    @Override
    public final void showFragment(Fragment fragment) {
        navigator.pushFragment(fragment);
    }

    @Override
    public final void onAttach(Context context2) {
        super.onAttach(context2);
        context = context2;
        activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View serveView = inflater.inflate(R.layout.sheet_subscription, container, false);
        // The frame container is required; if the lookup returns null, the sheet fails at once
        // with a message naming the ID through its resource name.
        FrameLayout container2 = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_fragments, serveView);
        if (container2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(serveView.getResources().getResourceName(R.id.fl_fragments)));
        }
        RelativeLayout layout = (RelativeLayout) serveView;
        binding = new SheetSubscriptionBinding(layout, container2);

        // A nested sheet reports to its parent fragment and a top-level sheet to its activity;
        // whichever is used must implement ResultCallback or the cast throws ClassCastException.
        if (getParentFragment() != null) {
            callback = (ResultCallback) getParentFragment();
        } else {
            callback = (ResultCallback) activity;
        }

        getDialog().setOnShowListener(new DialogShowListener(12));

        // Child fragments are shown inside the sheet's frame container
        Fragment fragment = new SubscriptionFragment();
        // The sheet's own arguments are handed on unchanged, so a "position" key given to the
        // sheet reaches SubscriptionFragment.
        fragment.setArguments(getArguments());
        TaggedHolder holder = new TaggedHolder(4);
        holder.second = getChildFragmentManager();
        holder.third = (FrameLayout) binding.payload;
        navigator = new ComponentHolder(holder);
        navigator.pushFragment(fragment);

        return layout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((Stack) navigator.primary).clear();
        if (notifyOnDismiss) {
            callback.onResult();
        }
    }

    @Override
    public final void reset() {
        navigator.popFragment();
    }
}
