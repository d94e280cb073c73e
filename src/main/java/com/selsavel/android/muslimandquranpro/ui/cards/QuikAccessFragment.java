/*
 * Shows a fixed card as a fragment: onCreateView inflates TaskHolder and returns the view held in
 * its primary field, binding no data and keeping no state.
 */
package com.selsavel.android.muslimandquranpro.ui.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.core.TaskHolder;

public class QuikAccessFragment extends Fragment {

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        getActivity();

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enrolls the fragment in the host's options menu, though no menu callbacks are overridden
        // here.
        setHasOptionsMenu(true);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The cast throws ClassCastException if primary is not a LinearLayout.
        View root = (LinearLayout) TaskHolder.inflate(inflater, container).primary;
        return root;
    }
}
