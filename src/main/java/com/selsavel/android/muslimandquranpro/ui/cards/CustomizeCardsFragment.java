/*
 * Shows a fixed card layout as a fragment: onCreateView inflates GradientItemBinding and returns
 * its root view as it is, binding no data and keeping no state.
 */
package com.selsavel.android.muslimandquranpro.ui.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.cards.GradientItemBinding;

public class CustomizeCardsFragment extends Fragment {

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

        // No cast is applied, so any root view type is accepted and returned.
        View root = GradientItemBinding.inflate(inflater, container).root;
        return root;
    }
}
