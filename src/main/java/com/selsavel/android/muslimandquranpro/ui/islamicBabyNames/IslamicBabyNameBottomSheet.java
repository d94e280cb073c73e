/*
 * Bottom sheet that hosts IslamicBabyNameFragment inside its fl_fragments container. onCreateView
 * builds a FontDownloader navigator over the child fragment manager and that container, pushes the
 * fragment onto the navigator's fragmentStack, shows it, and installs a back key handler on the
 * dialog. onDismiss clears the stack. The sheet's own arguments are handed to the fragment
 * unchanged.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.bridge.ActivityBinding;
import app.bridge.ApplicationHolder;
import app.bridge.ViewFinder;
import app.media.FontDownloader;
import app.recordings.SheetShowListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BackKeyListener;

import java.util.Stack;

public class IslamicBabyNameBottomSheet
extends BottomSheetDialogFragment {
    public ApplicationHolder binding;
    public FontDownloader navigator;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.sheet_islamic_baby_name, group, false);
        FrameLayout fragmentContainer = (FrameLayout)ViewFinder.findChildViewById(R.id.fl_fragments, view);
        // A layout without fl_fragments fails here with a NullPointerException naming the
        // resource.
        if (fragmentContainer == null) {
            String message = "Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.fl_fragments));
            throw new NullPointerException(message);
        }
        RelativeLayout root = (RelativeLayout)view;
        this.binding = new ApplicationHolder(root, fragmentContainer);
        this.getDialog().setOnShowListener(new SheetShowListener(this, 22));
        Fragment fragment = new IslamicBabyNameFragment();
        // The same Bundle instance is passed on, so the fragment sees the arguments this sheet was
        // created with.
        fragment.setArguments(this.getArguments());
        ActivityBinding navigatorConfig = new ActivityBinding(5);
        navigatorConfig.fragmentManager = this.getChildFragmentManager();
        navigatorConfig.container = (FrameLayout)this.binding.fragmentContainer;
        this.navigator = new FontDownloader(navigatorConfig);
        Stack fragmentStack = (Stack)this.navigator.fragmentStack;
        fragmentStack.push(fragment);
        // The third showFragment argument is 0 when the pushed fragment is the only entry on the
        // stack, and 1 when earlier entries remain.
        if (fragmentStack.size() == 1) {
            this.navigator.showFragment(fragment, fragmentStack.size(), 0);
        } else {
            this.navigator.showFragment(fragment, fragmentStack.size(), 1);
        }
        // BackKeyListener receives this sheet and code 2.
        this.getDialog().setOnKeyListener(new BackKeyListener(this, 2));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // navigator is set only in onCreateView, so a dismiss before the view was created throws
        // NullPointerException here.
        super.onDismiss(dialogInterface);
        ((Stack)this.navigator.fragmentStack).clear();
    }
}
