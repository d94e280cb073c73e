/*
 * Builds a bottom sheet that inflates a settings layout, checks that each required child view
 * exists, and wraps them in a PracticeViewBinding. It then sizes the gender and school image
 * panels as fixed fractions of the screen size passed in its arguments. Every tap goes to a
 * GenderSchoolClickListener, which receives this fragment and a code for the tapped control. The
 * Context stored in onAttach feeds the dp conversions, the host activity must implement
 * ToolbarListener, and the binding is held only between onCreateView and onDestroyView.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import app.ui.binding.PracticeViewBinding;
import app.media.DimensionUtils;
import app.pelverel.GenderSchoolClickListener;
import app.pelverel.ToolbarListener;
import app.bridge.ViewFinder;

public class GenderAndSchoolSettingsBottomSheet extends BottomSheetDialogFragment {
    /**
     * Both start at 0 in every new instance and nothing in this class changes them. Each
     * GenderSchoolClickListener is handed this fragment, so it can reach these public fields.
     */
    public int pendingGender = 0;
    public int pendingSchool = 0;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the dp
     * conversions there have a Context to work with.
     */
    public Context context;
    /**
     * Pixel dimensions read from the arguments in onCreateView; every panel size below is a
     * fraction of one of these two values.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Non-null only between onCreateView and onDestroyView; code that reads it after the view is
     * destroyed gets null.
     */
    public PracticeViewBinding views;
    /**
     * The hosting activity, cast in onCreateView; an activity that does not implement
     * ToolbarListener makes that cast throw ClassCastException.
     */
    public ToolbarListener host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Each lookup must succeed before the next one runs. The first missing view ends the chain and
     * falls through to the exception at the bottom, so a partly built binding is never stored.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.sheet_salah_guide_single_settings, viewGroup, false);
        // i holds the id of the lookup in progress, so when one fails the exception names exactly
        // that view.
        int i = R.id.iv_arabic_hanfi;
        ImageView imageView = (ImageView) ViewFinder.findChildView(R.id.iv_arabic_hanfi, inflate);
        if (imageView != null) {
            i = R.id.iv_arabic_shafi;
            ImageView imageView2 = (ImageView) ViewFinder.findChildView(R.id.iv_arabic_shafi, inflate);
            if (imageView2 != null) {
                i = R.id.layout_back;
                ImageView imageView3 = (ImageView) ViewFinder.findChildView(R.id.layout_back, inflate);
                if (imageView3 != null) {
                    i = R.id.layout_back_main;
                    ImageView imageView4 = (ImageView) ViewFinder.findChildView(R.id.layout_back_main, inflate);
                    if (imageView4 != null) {
                        i = R.id.layout_gender_female;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(R.id.layout_gender_female, inflate);
                        if (linearLayout != null) {
                            i = R.id.layout_gender_male;
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildView(R.id.layout_gender_male, inflate);
                            if (linearLayout2 != null) {
                                i = R.id.layout_image_female;
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildView(R.id.layout_image_female, inflate);
                                if (linearLayout3 != null) {
                                    i = R.id.layout_image_hanfi;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.findChildView(R.id.layout_image_hanfi, inflate);
                                    if (linearLayout4 != null) {
                                        i = R.id.layout_image_male;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewFinder.findChildView(R.id.layout_image_male, inflate);
                                        if (linearLayout5 != null) {
                                            i = R.id.layout_image_shafi;
                                            LinearLayout linearLayout6 = (LinearLayout) ViewFinder.findChildView(R.id.layout_image_shafi, inflate);
                                            if (linearLayout6 != null) {
                                                i = R.id.layout_page_1;
                                                LinearLayout linearLayout7 = (LinearLayout) ViewFinder.findChildView(R.id.layout_page_1, inflate);
                                                if (linearLayout7 != null) {
                                                    i = R.id.layout_page_2;
                                                    LinearLayout linearLayout8 = (LinearLayout) ViewFinder.findChildView(R.id.layout_page_2, inflate);
                                                    if (linearLayout8 != null) {
                                                        i = R.id.layout_school_hanfi;
                                                        LinearLayout linearLayout9 = (LinearLayout) ViewFinder.findChildView(R.id.layout_school_hanfi, inflate);
                                                        if (linearLayout9 != null) {
                                                            i = R.id.layout_school_shafi;
                                                            LinearLayout linearLayout10 = (LinearLayout) ViewFinder.findChildView(R.id.layout_school_shafi, inflate);
                                                            if (linearLayout10 != null) {
                                                                i = R.id.tv_continue;
                                                                TextView textView = (TextView) ViewFinder.findChildView(R.id.tv_continue, inflate);
                                                                if (textView != null) {
                                                                    i = R.id.tv_female;
                                                                    TextView textView2 = (TextView) ViewFinder.findChildView(R.id.tv_female, inflate);
                                                                    if (textView2 != null) {
                                                                        i = R.id.tv_hanfi;
                                                                        TextView textView3 = (TextView) ViewFinder.findChildView(R.id.tv_hanfi, inflate);
                                                                        if (textView3 != null) {
                                                                            i = R.id.tv_male;
                                                                            TextView textView4 = (TextView) ViewFinder.findChildView(R.id.tv_male, inflate);
                                                                            if (textView4 != null) {
                                                                                i = R.id.tv_next;
                                                                                TextView textView5 = (TextView) ViewFinder.findChildView(R.id.tv_next, inflate);
                                                                                if (textView5 != null) {
                                                                                    i = R.id.tv_shafi;
                                                                                    TextView textView6 = (TextView) ViewFinder.findChildView(R.id.tv_shafi, inflate);
                                                                                    if (textView6 != null) {
                                                                                        // The inflated root must itself be a
                                                                                        // NestedScrollView; any other root type makes this
                                                                                        // cast throw ClassCastException.
                                                                                        NestedScrollView root = (NestedScrollView) inflate;
                                                                                        // The twenty child views go into the binding in the
                                                                                        // order its constructor expects, and the rest of
                                                                                        // this method reaches them only through the binding.
                                                                                        this.views = new PracticeViewBinding(root, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, textView, textView2, textView3, textView4, textView5, textView6);
                                                                                        this.host = (ToolbarListener) getActivity();
                                                                                        // Both values come from the arguments Bundle, so the
                                                                                        // fragment must be created with arguments holding
                                                                                        // these keys. Null arguments throw
                                                                                        // NullPointerException, and a missing key reads as
                                                                                        // 0, which would size every panel below to 0 pixels.
                                                                                        this.screenHeight = getArguments().getInt("screenHeight");
                                                                                        this.screenWidth = getArguments().getInt("screenWidth");
                                                                                        // n is a width fraction and n2 a height fraction. If
                                                                                        // dpToPx scales linearly, the density cancels out,
                                                                                        // giving n = 167/375 ≈ 0.4453 and n2 = 250/812 ≈
                                                                                        // 0.3079. On a 1080 × 2340 px screen that makes f ≈
                                                                                        // 480.96 and f2 ≈ 720.44, which the int casts below
                                                                                        // truncate to 480 and 720.
                                                                                        float n = DimensionUtils.dpToPx(this.context, 167.0f) / DimensionUtils.dpToPx(this.context, 375.0f);
                                                                                        float n2 = DimensionUtils.dpToPx(this.context, 250.0f) / DimensionUtils.dpToPx(this.context, 812.0f);
                                                                                        float f = n * this.screenWidth;
                                                                                        float f2 = n2 * this.screenHeight;
                                                                                        // Both gender image panels get the same width and
                                                                                        // height, so they stay the same size on any screen.
                                                                                        // setLayoutParams is called after editing the params
                                                                                        // so the new size is applied.
                                                                                        ViewGroup.LayoutParams layoutParams = this.views.imageFemaleLayout.getLayoutParams();
                                                                                        layoutParams.height = (int) f2;
                                                                                        layoutParams.width = (int) f;
                                                                                        this.views.imageFemaleLayout.setLayoutParams(layoutParams);
                                                                                        ViewGroup.LayoutParams layoutParams2 = this.views.imageMaleLayout.getLayoutParams();
                                                                                        layoutParams2.height = (int) f2;
                                                                                        layoutParams2.width = (int) f;
                                                                                        this.views.imageMaleLayout.setLayoutParams(layoutParams2);
                                                                                        // The school panels reuse width f but take a shorter
                                                                                        // height of 167/812 ≈ 0.2057 of the screen height,
                                                                                        // which is about 481 px on a 2340 px tall screen.
                                                                                        float n3 = DimensionUtils.dpToPx(this.context, 167.0f) / DimensionUtils.dpToPx(this.context, 812.0f);
                                                                                        float f3 = n3 * this.screenHeight;
                                                                                        // f4 and n4 size arabicShafiImage and
                                                                                        // arabicHanfiImage at 93/375 = 0.248 of the width
                                                                                        // and 78/812 ≈ 0.0961 of the height. On a 1080 ×
                                                                                        // 2340 px screen that gives 267 × 224 px after
                                                                                        // truncation.
                                                                                        float f4 = (DimensionUtils.dpToPx(this.context, 93.0f) / DimensionUtils.dpToPx(this.context, 375.0f)) * this.screenWidth;
                                                                                        float n4 = (DimensionUtils.dpToPx(this.context, 78.0f) / DimensionUtils.dpToPx(this.context, 812.0f)) * this.screenHeight;
                                                                                        ViewGroup.LayoutParams layoutParams3 = this.views.imageShafiLayout.getLayoutParams();
                                                                                        layoutParams3.height = (int) f3;
                                                                                        layoutParams3.width = (int) f;
                                                                                        this.views.imageShafiLayout.setLayoutParams(layoutParams3);
                                                                                        ViewGroup.LayoutParams layoutParams4 = this.views.imageHanfiLayout.getLayoutParams();
                                                                                        layoutParams4.height = (int) f3;
                                                                                        layoutParams4.width = (int) f;
                                                                                        this.views.imageHanfiLayout.setLayoutParams(layoutParams4);
                                                                                        // Here the existing layout params are edited in
                                                                                        // place rather than replaced, so requestLayout is
                                                                                        // needed for the new size to be measured. Without
                                                                                        // it, the change would wait for some unrelated
                                                                                        // layout pass.
                                                                                        this.views.arabicShafiImage.getLayoutParams().width = (int) f4;
                                                                                        this.views.arabicShafiImage.getLayoutParams().height = (int) n4;
                                                                                        this.views.arabicShafiImage.requestLayout();
                                                                                        this.views.arabicHanfiImage.getLayoutParams().width = (int) f4;
                                                                                        this.views.arabicHanfiImage.getLayoutParams().height = (int) n4;
                                                                                        this.views.arabicHanfiImage.requestLayout();
                                                                                        // getDialog is already non-null here because a
                                                                                        // DialogFragment builds its dialog before calling
                                                                                        // onCreateView. The listener runs when the sheet is
                                                                                        // shown.
                                                                                        getDialog().setOnShowListener(new TajweedSheetShowListener(11));
                                                                                        // All eight controls share one listener class, and
                                                                                        // the integer from 0 to 7 is the only thing that
                                                                                        // differs between them. The listener must therefore
                                                                                        // branch on it, and changing a code here changes
                                                                                        // which branch a control reaches.
                                                                                        this.views.backButton.setOnClickListener(new GenderSchoolClickListener(this, 0));
                                                                                        this.views.backMainButton.setOnClickListener(new GenderSchoolClickListener(this, 1));
                                                                                        this.views.genderFemaleLayout.setOnClickListener(new GenderSchoolClickListener(this, 2));
                                                                                        this.views.genderMaleLayout.setOnClickListener(new GenderSchoolClickListener(this, 3));
                                                                                        this.views.nextButton.setOnClickListener(new GenderSchoolClickListener(this, 4));
                                                                                        this.views.schoolHanfiLayout.setOnClickListener(new GenderSchoolClickListener(this, 5));
                                                                                        this.views.schoolShafiLayout.setOnClickListener(new GenderSchoolClickListener(this, 6));
                                                                                        this.views.continueText.setOnClickListener(new GenderSchoolClickListener(this, 7));
                                                                                        return root;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. i still holds that view's id, so a missing
        // tv_next, for example, is reported by the resource name of R.id.tv_next.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Clearing views drops the references to the destroyed view tree, since the fragment instance
     * can outlive its views. The next onCreateView builds a fresh binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.views = null;
    }
}
