/*
 * Bottom sheet for creating a new tasbeeh. It shows the chosen step size and tasbeeh type, which
 * arrive through the StepSizeListener and TasbeehTypeListener callbacks it implements. Taps on its
 * rows and buttons go to CreateTasbeehClickListener with indices 0 to 4. onCreateView must run
 * before either callback, because both write into the binding it builds, and onDestroyView clears
 * that binding again. The host activity must implement TasbeehHost.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.s_2;
import app.bridge.ViewFinder;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.BottomSheetShowListener;

public class CreateNewTasbeehBottomSheet extends BottomSheetDialogFragment
    implements StepSizeListener, TasbeehTypeListener {
    /**
     * Null before onCreateView and after onDestroyView, and onStepSizeSelected and updateTypeLabel
     * write into it.
     */
    public s_2 binding;
    public Context context;
    /**
     * Assigned from getActivity in onCreateView, so it stays null until the view exists.
     */
    public TasbeehHost host;
    /**
     * stepSize and tasbeehType hold the latest selections and stay 0 until a callback sets them.
     */
    public int stepSize;
    public int tasbeehType;
    public int targets;
    public String title;
    /**
     * Told once a new tasbeeh has been saved; a sheet built without one tells nobody.
     */
    public OnSaveClickListener onSaveClickListener;

    /**
     * Implemented by any party that wants the save notification and registered through
     * setOnSaveClickListener.
     */
    public interface OnSaveClickListener {
        void onSaveClick();
    }

    /**
     * Creates a sheet with no arguments, so every field starts at its default value.
     */
    public static CreateNewTasbeehBottomSheet newInstance() {
        return new CreateNewTasbeehBottomSheet();
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnSaveClickListener(OnSaveClickListener listener) {
        onSaveClickListener = listener;
    }

    @Override
    public void onStepSizeSelected(int size) {
        // Stores the size and shows it as decimal text in binding.i, so a size of 33 shows 33. It
        // must run while the view exists, or binding is null.
        stepSize = size;
        ((TextView) binding.i).setText(String.valueOf(size));
    }

    @Override
    public void onTypeSelected(int type) {
        tasbeehType = type;
        // Relabels at once so the shown type follows the stored value.
        updateTypeLabel();
    }

    public final void updateTypeLabel() {
        // Types 0 to 4 map in order to five string resources; for example, type 2 shows the durood
        // string. Any other value leaves binding.c as it was, and getString needs the fragment to
        // be attached.
        switch (tasbeehType) {
            case 0:
                ((TextView) binding.c).setText(getString(R.string.Allah_name));
                break;
            case 1:
                ((TextView) binding.c).setText(getString(R.string.verse_suran));
                break;
            case 2:
                ((TextView) binding.c).setText(getString(R.string.durood));
                break;
            case 3:
                ((TextView) binding.c).setText(getString(R.string.kalima));
                break;
            case 4:
                ((TextView) binding.c).setText(getString(R.string.general));
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is created, so it runs in onCreate. The 0 is
        // DialogFragment.STYLE_NORMAL, paired with the non-floating bottom sheet theme.
        setStyle(0, R.style.BottomSheetDialogThemeNoFloating);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_create_new_tasbeeh, container, false);

        // id is moved to each view before that view is looked up, so the failure branch reports
        // the first missing one. For example, if only iv_paid is absent, id ends as R.id.iv_paid.
        int id = R.id.cancel;
        ImageButton cancel = (ImageButton) ViewFinder.find(R.id.cancel, view);
        if (cancel != null) {
            id = R.id.done;
            final LinearLayout done = (LinearLayout) ViewFinder.find(R.id.done, view);
            if (done != null) {
                id = R.id.et_targets;
                final EditText etTargets = (EditText) ViewFinder.find(R.id.et_targets, view);
                if (etTargets != null) {
                    id = R.id.et_tasbeeh_title;
                    final EditText etTasbeehTitle = (EditText) ViewFinder.find(R.id.et_tasbeeh_title, view);
                    if (etTasbeehTitle != null) {
                        id = R.id.iv_next_2;
                        final ImageView ivNext2 = (ImageView) ViewFinder.find(R.id.iv_next_2, view);
                        if (ivNext2 != null) {
                            id = R.id.iv_next_3;
                            final ImageView ivNext3 = (ImageView) ViewFinder.find(R.id.iv_next_3, view);
                            if (ivNext3 != null) {
                                id = R.id.iv_paid;
                                final ImageView ivPaid = (ImageView) ViewFinder.find(R.id.iv_paid, view);
                                if (ivPaid != null) {
                                    id = R.id.layout_step_size;
                                    final RelativeLayout layoutStepSize = (RelativeLayout) ViewFinder.find(R.id.layout_step_size, view);
                                    if (layoutStepSize != null) {
                                        id = R.id.layout_targets;
                                        final RelativeLayout layoutTargets = (RelativeLayout) ViewFinder.find(R.id.layout_targets, view);
                                        if (layoutTargets != null) {
                                            id = R.id.layout_tasbeeh_type;
                                            final RelativeLayout layoutTasbeehType = (RelativeLayout) ViewFinder.find(R.id.layout_tasbeeh_type, view);
                                            if (layoutTasbeehType != null) {
                                                id = R.id.layout_toolbar;
                                                final RelativeLayout layoutToolbar = (RelativeLayout) ViewFinder.find(R.id.layout_toolbar, view);
                                                if (layoutToolbar != null) {
                                                    id = R.id.tv_create_new_tasbeeh;
                                                    final TextView tvCreateNewTasbeeh = (TextView) ViewFinder.find(R.id.tv_create_new_tasbeeh, view);
                                                    if (tvCreateNewTasbeeh != null) {
                                                        id = R.id.tv_step_size;
                                                        final TextView tvStepSize = (TextView) ViewFinder.find(R.id.tv_step_size, view);
                                                        if (tvStepSize != null) {
                                                            id = R.id.tv_tasbeeh_type;
                                                            final TextView tvTasbeehType = (TextView) ViewFinder.find(R.id.tv_tasbeeh_type, view);
                                                            if (tvTasbeehType != null) {
                                                                // The root must be a LinearLayout, or this cast
                                                                // throws ClassCastException.
                                                                binding = new s_2(
                                                                    (LinearLayout) view,
                                                                    cancel,
                                                                    done,
                                                                    etTargets,
                                                                    etTasbeehTitle,
                                                                    layoutStepSize,
                                                                    layoutTargets,
                                                                    layoutTasbeehType,
                                                                    tvStepSize,
                                                                    tvTasbeehType,
                                                                    12
                                                                );
                                                                // The host activity must implement TasbeehHost, or
                                                                // this cast throws ClassCastException.
                                                                host = (TasbeehHost) getActivity();

                                                                // Set during view creation, before the dialog first
                                                                // shows, so the create-tasbeeh setup also applies on
                                                                // the first show.
                                                                getDialog().setOnShowListener(new BottomSheetShowListener(this, BottomSheetShowListener.TYPE_CREATE_TASBEEH));

                                                                ((RelativeLayout) binding.g).setOnClickListener(new CreateTasbeehClickListener(this, 0));
                                                                ((RelativeLayout) binding.f).setOnClickListener(new CreateTasbeehClickListener(this, 1));
                                                                ((RelativeLayout) binding.h).setOnClickListener(new CreateTasbeehClickListener(this, 2));
                                                                ((LinearLayout) binding.b).setOnClickListener(new CreateTasbeehClickListener(this, 3));
                                                                ((ImageButton) binding.j).setOnClickListener(new CreateTasbeehClickListener(this, 4));
                                                                // Reached only once all fourteen lookups succeed. By
                                                                // then the binding, the host, the show listener and
                                                                // the five click listeners are all in place.
                                                                return view;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed lookup ends here, naming the resource whose lookup failed.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, so the selection callbacks must not
        // run after this.
        binding = null;
    }
}
