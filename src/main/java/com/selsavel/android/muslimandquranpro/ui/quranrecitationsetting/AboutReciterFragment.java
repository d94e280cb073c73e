/*
 * Shows a heading and optional details text, both taken from the fragment's arguments, with back
 * and close buttons. onAttach stores the activity and context, which onCreateView later uses to
 * pick a navigation host. onCreateView inflates the layout, checks that each required view exists
 * and builds the binding. It then chooses the host, fills in the texts and wires both buttons to
 * AboutReciterClickListener with codes 0 and 1. onDestroyView drops the binding so the fragment
 * holds no views once its layout is gone.
 */
package com.selsavel.android.muslimandquranpro.ui.quranrecitationsetting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.home.HomeNavigator;

import app.bridge.ViewFinder;

import databinding.CategorySummaryBinding;

import app.dispatch.AboutReciterClickListener;

public class AboutReciterFragment extends Fragment {
    public FragmentActivity fragmentActivity;
    public Context context;
    public HomeNavigator mHost;
    public CategorySummaryBinding mBinding;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.fragmentActivity = getActivity();
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_reciter, container, false);
        // i always holds the ID being checked, so the exception names the first missing view; if
        // back is found but close is not, i is R.id.close when the exception is built.
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewFinder.findChild(R.id.back, rootView);
        if (imageView != null) {
            i = R.id.close;
            ImageView imageView2 = (ImageView) ViewFinder.findChild(R.id.close, rootView);
            if (imageView2 != null) {
                i = R.id.details;
                TextView textView = (TextView) ViewFinder.findChild(R.id.details, rootView);
                if (textView != null) {
                    i = R.id.heading;
                    TextView textView2 = (TextView) ViewFinder.findChild(R.id.heading, rootView);
                    if (textView2 != null) {
                        i = R.id.title;
                        // The title is only checked for presence; it is not stored in the binding.
                        if (((TextView) ViewFinder.findChild(R.id.title, rootView)) != null) {
                            this.mBinding = new CategorySummaryBinding((LinearLayout) rootView, imageView, imageView2, textView, textView2);
                            // A parent fragment takes precedence as host; whichever is used must
                            // implement HomeNavigator or the cast throws ClassCastException.
                            if (getParentFragment() != null) {
                                this.mHost = (HomeNavigator) getParentFragment();
                            } else {
                                this.mHost = (HomeNavigator) this.fragmentActivity;
                            }
                            // Arguments must have been set, or the next line throws
                            // NullPointerException; details is applied only when its key is
                            // present, otherwise the layout's own text stays.
                            Bundle arguments = getArguments();
                            this.mBinding.heading.setText(arguments.getString("heading"));
                            if (arguments.containsKey("details")) {
                                this.mBinding.details.setText(arguments.getString("details"));
                            }
                            this.mBinding.back.setOnClickListener(new AboutReciterClickListener(this, 0));
                            this.mBinding.close.setOnClickListener(new AboutReciterClickListener(this, 1));
                            return (LinearLayout) rootView;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        this.mBinding = null;
    }
}
