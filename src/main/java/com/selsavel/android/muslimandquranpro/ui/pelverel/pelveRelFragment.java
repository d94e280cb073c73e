/*
 * Builds the salah guide screen by inflating its scroll layout, confirming that every required
 * child view is present, and wiring each guide entry to a PelveRelClickListener that receives this
 * fragment and an integer code. onCreateView also loads the stored UserSettings and prepares two
 * bottom sheets. One is a two-page onboarding sheet for gender and school of thought. The other is
 * a settings sheet with two labels, two switches and a font-size seek bar, filled from the stored
 * values. Every listener is given this fragment instance and reaches its state through the public
 * fields, and the activity cached in onAttach must exist before onCreateView uses it.
 */
package com.selsavel.android.muslimandquranpro.ui.pelverel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardSeekBarListener;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.ui.binding.WebViewFragmentBinding;

import app.bridge.ViewFinder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import settings.UserSettings;

import app.pelverel.PelveRelCheckedChangeListener;
import app.pelverel.PelveRelClickListener;

import app.media.DimensionUtils;

/**
 * Fragment whose views and state are public fields, so the listener objects built with this
 * instance can read and change them. The fragment itself only builds the views, loads the
 * settings, attaches listeners and clears the binding when its view is destroyed.
 */
public class pelveRelFragment extends Fragment {

    /**
     * Host activity cached in onAttach. onCreateView passes it to the preferences object, to both
     * bottom sheets and to the dp conversion, so it must be set before the view is created, which
     * the fragment lifecycle order guarantees.
     */
    public FragmentActivity activity;

    /**
     * Created anew on every onCreateView from the cached activity, and used in this class only to
     * read the stored guide settings once.
     */
    public AppSharedPreferences prefs;

    /**
     * Holds the root scroll view and the thirteen guide entry layouts. It is set in onCreateView
     * and set back to null in onDestroyView, so it is non-null only while the fragment's view
     * exists, and code reaching it outside that window gets null.
     */
    public WebViewFragmentBinding binding;

    /**
     * Gender and school setup sheet. It is made non-cancelable and shown only when the stored
     * gender or school of thought is 0. Unlike the settings sheet, it is kept in a field, so the
     * listeners given this fragment can reach it after onCreateView returns.
     */
    public BottomSheetDialog onboardingSheet;

    /**
     * First onboarding page and its gender choices, all found in the onboarding sheet's layout.
     * The female and male rows are wired to click codes 5 and 6, and the next text to code 7.
     */
    public LinearLayout page1, maleGenderLayout, femaleGenderLayout, maleImageLayout, femaleImageLayout;

    public ImageView backMainButton;

    public TextView nextText, maleText, femaleText;

    /**
     * Second onboarding page with the school choices. It is taken from the same inflated layout as
     * the first page, so both pages live inside the one onboarding sheet.
     */
    public LinearLayout page2, hanafiImageLayout, hanafiSchoolLayout, shafiImageLayout, shafiSchoolLayout;

    public ImageView backButton, hanafiArabicImage, shafiArabicImage;

    public TextView hanafiText, shafiText, continueText;

    /**
     * Font size control on the settings sheet. After setup its progress runs from 0 to 60, which
     * maps to Arabic preview sizes from 12 to 72.
     */
    public AppCompatSeekBar sizeSeekBar;

    /**
     * resetText is wired to click code 15, and changingText previews the Arabic size picked on the
     * seek bar.
     */
    public TextView resetText, changingText;

    /**
     * Rows on the settings sheet for gender and school, wired to click codes 13 and 14.
     */
    public RelativeLayout schoolLayout, genderLayout;

    /**
     * Labels for the stored gender and school. A stored value of 1 picks the female or shaffi
     * string, and any other value picks the male or hanafi string.
     */
    public TextView genderText, schoolText;

    /**
     * Both switches get their checked state from the stored settings before their change listeners
     * are attached, so the initial state does not reach a listener.
     */
    public SwitchCompat translationSwitch, transliterationSwitch;

    /**
     * Snapshot of the guide settings, read once per onCreateView. The labels, switches, seek bar
     * and the onboarding check all use the values from that moment.
     */
    public UserSettings settings;

    /**
     * Starts at 0. This class never changes it, so any other value is set through the public field
     * by code holding this fragment.
     */
    public int selectedGender = 0;

    /**
     * Starts at 0. This class never changes it, so any other value is set through the public field
     * by code holding this fragment.
     */
    public int selectedSchool = 0;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // getActivity() is read after super.onAttach, when the fragment is attached to its host,
        // so it returns that host here.
        this.activity = getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment in its options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // container only supplies layout parameters for the root.
        View view = inflater.inflate(R.layout.fragment_salah_guide, container, false);

        // i always holds the ID of the lookup currently being checked. When a lookup returns null,
        // control falls out of every nested if to the throw at the end with i naming that view.
        // For example, if iv_asr and iv_dhuhr are found but iv_fajar is not, i is R.id.iv_fajar
        // when the throw runs.
        int i = R.id.iv_asr;
        // The five image lookups and the seven text lookups further down are only checked for
        // presence. The binding built below receives just the root and the thirteen layouts.
        RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.find(R.id.iv_asr, view);
        if (roundedImageView != null) {
            i = R.id.iv_dhuhr;
            RoundedImageView roundedImageView2 = (RoundedImageView) ViewFinder.find(R.id.iv_dhuhr, view);
            if (roundedImageView2 != null) {
                i = R.id.iv_fajar;
                RoundedImageView roundedImageView3 = (RoundedImageView) ViewFinder.find(R.id.iv_fajar, view);
                if (roundedImageView3 != null) {
                    i = R.id.iv_isha;
                    RoundedImageView roundedImageView4 = (RoundedImageView) ViewFinder.find(R.id.iv_isha, view);
                    if (roundedImageView4 != null) {
                        i = R.id.iv_magrib;
                        RoundedImageView roundedImageView5 = (RoundedImageView) ViewFinder.find(R.id.iv_magrib, view);
                        if (roundedImageView5 != null) {
                            i = R.id.layout_asr;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.find(R.id.layout_asr, view);
                            if (relativeLayout != null) {
                                i = R.id.layout_common_mistakes;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.find(R.id.layout_common_mistakes, view);
                                if (relativeLayout2 != null) {
                                    i = R.id.layout_dhuhr;
                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewFinder.find(R.id.layout_dhuhr, view);
                                    if (relativeLayout3 != null) {
                                        i = R.id.layout_eid_prayers;
                                        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.layout_eid_prayers, view);
                                        if (linearLayout != null) {
                                            i = R.id.layout_fajar;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewFinder.find(R.id.layout_fajar, view);
                                            if (relativeLayout4 != null) {
                                                i = R.id.layout_funeral;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(R.id.layout_funeral, view);
                                                if (linearLayout2 != null) {
                                                    i = R.id.layout_isha;
                                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewFinder.find(R.id.layout_isha, view);
                                                    if (relativeLayout5 != null) {
                                                        i = R.id.layout_istikhara;
                                                        LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(R.id.layout_istikhara, view);
                                                        if (linearLayout3 != null) {
                                                            i = R.id.layout_jumma;
                                                            LinearLayout linearLayout4 = (LinearLayout) ViewFinder.find(R.id.layout_jumma, view);
                                                            if (linearLayout4 != null) {
                                                                i = R.id.layout_magrib;
                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewFinder.find(R.id.layout_magrib, view);
                                                                if (relativeLayout6 != null) {
                                                                    i = R.id.layout_missed_salah;
                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewFinder.find(R.id.layout_missed_salah, view);
                                                                    if (relativeLayout7 != null) {
                                                                        i = R.id.layout_salat_al_tasbeeh;
                                                                        LinearLayout linearLayout5 = (LinearLayout) ViewFinder.find(R.id.layout_salat_al_tasbeeh, view);
                                                                        if (linearLayout5 != null) {
                                                                            i = R.id.layout_wudu_guide;
                                                                            LinearLayout linearLayout6 = (LinearLayout) ViewFinder.find(R.id.layout_wudu_guide, view);
                                                                            if (linearLayout6 != null) {
                                                                                i = R.id.tv_asr;
                                                                                TextView textView = (TextView) ViewFinder.find(R.id.tv_asr, view);
                                                                                if (textView != null) {
                                                                                    i = R.id.tv_dhuhr;
                                                                                    TextView textView2 = (TextView) ViewFinder.find(R.id.tv_dhuhr, view);
                                                                                    if (textView2 != null) {
                                                                                        i = R.id.tv_fajar;
                                                                                        TextView textView3 = (TextView) ViewFinder.find(R.id.tv_fajar, view);
                                                                                        if (textView3 != null) {
                                                                                            i = R.id.tv_isha;
                                                                                            TextView textView4 = (TextView) ViewFinder.find(R.id.tv_isha, view);
                                                                                            if (textView4 != null) {
                                                                                                i = R.id.tv_magrib;
                                                                                                TextView textView5 = (TextView) ViewFinder.find(R.id.tv_magrib, view);
                                                                                                if (textView5 != null) {
                                                                                                    i = R.id.tv_title_missed;
                                                                                                    TextView textView6 = (TextView) ViewFinder.find(R.id.tv_title_missed, view);
                                                                                                    if (textView6 != null) {
                                                                                                        i = R.id.tv_title_mistakes;
                                                                                                        TextView textView7 = (TextView) ViewFinder.find(R.id.tv_title_mistakes, view);
                                                                                                        if (textView7 != null) {
                                                                                                            // The inflated layout's root must be a
                                                                                                            // NestedScrollView, or this cast throws
                                                                                                            // ClassCastException.
                                                                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                                                                            // The argument order decides which binding field
                                                                                                            // holds which layout. The click wiring at the end
                                                                                                            // reads those fields back and casts each one to
                                                                                                            // RelativeLayout or LinearLayout, so swapping two
                                                                                                            // arguments would wire a listener to the wrong row
                                                                                                            // or make a cast fail.
                                                                                                            this.binding = new WebViewFragmentBinding(nestedScrollView, relativeLayout, relativeLayout2, relativeLayout3, linearLayout, relativeLayout4, linearLayout2, relativeLayout5, linearLayout3, linearLayout4, relativeLayout6, relativeLayout7, linearLayout5, linearLayout6);
                                                                                                            this.prefs = new AppSharedPreferences(this.activity, 0);
                                                                                                            // Settings are read once here. Later changes in
                                                                                                            // storage do not reach the labels or switches until
                                                                                                            // the view is created again.
                                                                                                            UserSettings pelveRelSettings = this.prefs.getPelveRelSettings();
                                                                                                            this.settings = pelveRelSettings;


                                                                                                            // A new onboarding sheet is made on every view
                                                                                                            // creation and replaces the one held from any
                                                                                                            // earlier view.
                                                                                                            this.onboardingSheet = new BottomSheetDialog(this.activity);
                                                                                                            // Inflated with no parent because setContentView
                                                                                                            // places it inside the dialog's own bottom sheet
                                                                                                            // container. It only gets that container as its
                                                                                                            // parent once that call has run.
                                                                                                            View inflate = getLayoutInflater().inflate(R.layout.sheet_salah_guide_single_settings, null);
                                                                                                            this.onboardingSheet.setContentView(inflate);
                                                                                                            // getParent() returns the sheet container only after
                                                                                                            // setContentView, and BottomSheetBehavior.from needs
                                                                                                            // a view whose layout params carry the behavior, so
                                                                                                            // this line must follow setContentView. The 800 dp
                                                                                                            // value goes through DimensionUtils.dpToPx and is
                                                                                                            // truncated to an int before it is set as the peek
                                                                                                            // height.
                                                                                                            BottomSheetBehavior.from((View) inflate.getParent()).setPeekHeight((int) DimensionUtils.dpToPx(this.activity, 800.0f));
                                                                                                            this.page1 = (LinearLayout) inflate.findViewById(R.id.layout_page_1);
                                                                                                            this.backMainButton = (ImageView) inflate.findViewById(R.id.layout_back_main);
                                                                                                            this.femaleGenderLayout = (LinearLayout) inflate.findViewById(R.id.layout_gender_female);
                                                                                                            this.femaleImageLayout = (LinearLayout) inflate.findViewById(R.id.layout_image_female);
                                                                                                            this.maleGenderLayout = (LinearLayout) inflate.findViewById(R.id.layout_gender_male);
                                                                                                            this.maleImageLayout = (LinearLayout) inflate.findViewById(R.id.layout_image_male);
                                                                                                            this.femaleText = (TextView) inflate.findViewById(R.id.tv_female);
                                                                                                            this.maleText = (TextView) inflate.findViewById(R.id.tv_male);
                                                                                                            this.nextText = (TextView) inflate.findViewById(R.id.tv_next);
                                                                                                            // The integer picks the action inside
                                                                                                            // PelveRelClickListener. Across this fragment each
                                                                                                            // code from 0 to 23 is used exactly once, so a new
                                                                                                            // target needs an unused code handled there.
                                                                                                            this.backMainButton.setOnClickListener(new PelveRelClickListener(this, 4));
                                                                                                            // Female and male get separate codes, 5 and 6, so
                                                                                                            // the listener can tell which gender row was tapped.
                                                                                                            this.femaleGenderLayout.setOnClickListener(new PelveRelClickListener(this, 5));
                                                                                                            this.maleGenderLayout.setOnClickListener(new PelveRelClickListener(this, 6));
                                                                                                            this.nextText.setOnClickListener(new PelveRelClickListener(this, 7));
                                                                                                            this.page2 = (LinearLayout) inflate.findViewById(R.id.layout_page_2);
                                                                                                            this.backButton = (ImageView) inflate.findViewById(R.id.layout_back);
                                                                                                            this.shafiSchoolLayout = (LinearLayout) inflate.findViewById(R.id.layout_school_shafi);
                                                                                                            this.shafiImageLayout = (LinearLayout) inflate.findViewById(R.id.layout_image_shafi);
                                                                                                            this.shafiArabicImage = (ImageView) inflate.findViewById(R.id.iv_arabic_shafi);
                                                                                                            this.hanafiSchoolLayout = (LinearLayout) inflate.findViewById(R.id.layout_school_hanfi);
                                                                                                            this.hanafiImageLayout = (LinearLayout) inflate.findViewById(R.id.layout_image_hanfi);
                                                                                                            this.hanafiArabicImage = (ImageView) inflate.findViewById(R.id.iv_arabic_hanfi);
                                                                                                            this.shafiText = (TextView) inflate.findViewById(R.id.tv_shafi);
                                                                                                            this.hanafiText = (TextView) inflate.findViewById(R.id.tv_hanfi);
                                                                                                            this.continueText = (TextView) inflate.findViewById(R.id.tv_continue);
                                                                                                            // The page 2 back button has its own code, 8,
                                                                                                            // distinct from code 4 on the page 1 back button, so
                                                                                                            // the listener can tell which page the back tap came
                                                                                                            // from.
                                                                                                            this.backButton.setOnClickListener(new PelveRelClickListener(this, 8));
                                                                                                            this.shafiSchoolLayout.setOnClickListener(new PelveRelClickListener(this, 9));
                                                                                                            this.hanafiSchoolLayout.setOnClickListener(new PelveRelClickListener(this, 10));
                                                                                                            // continueText takes code 12. Code 11 belongs to the
                                                                                                            // salat al tasbeeh row wired near the end.
                                                                                                            this.continueText.setOnClickListener(new PelveRelClickListener(this, 12));
                                                                                                            // This sheet is held only in a local variable. The
                                                                                                            // fields below keep its child views but not the
                                                                                                            // dialog itself.
                                                                                                            BottomSheetDialog bottomSheetDialog2 = new BottomSheetDialog(this.activity);
                                                                                                            View inflate2 = getLayoutInflater().inflate(R.layout.sheet_salah_guide_settings, null);
                                                                                                            bottomSheetDialog2.setContentView(inflate2);
                                                                                                            // Same rule as for the onboarding sheet: this works
                                                                                                            // only because setContentView has already given
                                                                                                            // inflate2 its sheet container as parent.
                                                                                                            BottomSheetBehavior.from((View) inflate2.getParent()).setPeekHeight((int) DimensionUtils.dpToPx(this.activity, 800.0f));
                                                                                                            ImageView imageView = (ImageView) inflate2.findViewById(R.id.cross_img);
                                                                                                            this.genderLayout = (RelativeLayout) inflate2.findViewById(R.id.layout_gender);
                                                                                                            this.schoolLayout = (RelativeLayout) inflate2.findViewById(R.id.layout_school);
                                                                                                            this.genderText = (TextView) inflate2.findViewById(R.id.tv_gender);
                                                                                                            this.schoolText = (TextView) inflate2.findViewById(R.id.tv_school);
                                                                                                            this.resetText = (TextView) inflate2.findViewById(R.id.tv_reset);
                                                                                                            this.changingText = (TextView) inflate2.findViewById(R.id.tv_changing_text);
                                                                                                            this.transliterationSwitch = (SwitchCompat) inflate2.findViewById(R.id.switch_transliteration);
                                                                                                            this.translationSwitch = (SwitchCompat) inflate2.findViewById(R.id.switch_translation);
                                                                                                            this.sizeSeekBar = (AppCompatSeekBar) inflate2.findViewById(R.id.seekbar_size);
                                                                                                            // A gender of 1 shows female. Any other value,
                                                                                                            // including an unset 0, shows male, so the label
                                                                                                            // reads male while onboarding is still pending.
                                                                                                            if (this.settings.getGender() == 1) {
                                                                                                                this.genderText.setText(getString(R.string.female));
                                                                                                            } else {
                                                                                                                this.genderText.setText(getString(R.string.male));
                                                                                                            }
                                                                                                            // A school of 1 shows the shaffi text. A value of 0,
                                                                                                            // or any other value, shows hanafi.
                                                                                                            if (this.settings.getSchoolOfThought() == 1) {
                                                                                                                this.schoolText.setText(getString(R.string.shaffi));
                                                                                                            } else {
                                                                                                                this.schoolText.setText(getString(R.string.hanafi));
                                                                                                            }
                                                                                                            // These calls run before the check-change listeners
                                                                                                            // are attached further down, so loading the stored
                                                                                                            // state does not trigger a listener or write it
                                                                                                            // back.
                                                                                                            this.translationSwitch.setChecked(this.settings.isTranslation());
                                                                                                            this.transliterationSwitch.setChecked(this.settings.isTransliteration());
                                                                                                            // Seek bar progress is the Arabic font size minus 12
                                                                                                            this.sizeSeekBar.setProgress(((int) this.settings.getArabicFontSize()) - 12);
                                                                                                            this.sizeSeekBar.setMax(60);
                                                                                                            // Uses the clamped progress rather than the raw
                                                                                                            // stored size, so the preview matches what the seek
                                                                                                            // bar shows.
                                                                                                            this.changingText.setTextSize(this.sizeSeekBar.getProgress() + 12);
                                                                                                            // The 0 and 1 passed here are codes for
                                                                                                            // PelveRelCheckedChangeListener. They are a separate
                                                                                                            // code space from the click codes and pick
                                                                                                            // translation or transliteration.
                                                                                                            this.translationSwitch.setOnCheckedChangeListener(new PelveRelCheckedChangeListener(this, 0));
                                                                                                            this.transliterationSwitch.setOnCheckedChangeListener(new PelveRelCheckedChangeListener(this, 1));
                                                                                                            this.genderLayout.setOnClickListener(new PelveRelClickListener(this, 13));
                                                                                                            this.schoolLayout.setOnClickListener(new PelveRelClickListener(this, 14));
                                                                                                            this.resetText.setOnClickListener(new PelveRelClickListener(this, 15));
                                                                                                            // Attached after setProgress and setMax, so setting
                                                                                                            // the initial value does not fire it. The 8 here is
                                                                                                            // a code for GreetingCardSeekBarListener and has
                                                                                                            // nothing to do with click code 8.
                                                                                                            this.sizeSeekBar.setOnSeekBarChangeListener(new GreetingCardSeekBarListener(this, 8));
                                                                                                            // Gender or school of thought not chosen yet: force the setup sheet
                                                                                                            if (this.settings.getGender() == 0 || this.settings.getSchoolOfThought() == 0) {
                                                                                                                // A non-cancelable sheet does not close on back
                                                                                                                // press or outside taps, so only code that calls
                                                                                                                // dismiss on it can close it. For example, a stored
                                                                                                                // gender of 2 with school 0 still shows the sheet,
                                                                                                                // because either value being 0 is enough.
                                                                                                                this.onboardingSheet.setCancelable(false);
                                                                                                                this.onboardingSheet.show();
                                                                                                            }
                                                                                                            ((LinearLayout) this.binding.layoutWuduGuide).setOnClickListener(new PelveRelClickListener(this, 0));
                                                                                                            ((RelativeLayout) this.binding.layoutFajar).setOnClickListener(new PelveRelClickListener(this, 18));
                                                                                                            ((RelativeLayout) this.binding.layoutDhuhr).setOnClickListener(new PelveRelClickListener(this, 19));
                                                                                                            ((RelativeLayout) this.binding.layoutAsr).setOnClickListener(new PelveRelClickListener(this, 20));
                                                                                                            ((RelativeLayout) this.binding.layoutMagrib).setOnClickListener(new PelveRelClickListener(this, 21));
                                                                                                            ((RelativeLayout) this.binding.layoutIsha).setOnClickListener(new PelveRelClickListener(this, 22));
                                                                                                            ((LinearLayout) this.binding.layoutJumma).setOnClickListener(new PelveRelClickListener(this, 23));
                                                                                                            ((LinearLayout) this.binding.layoutEidPrayers).setOnClickListener(new PelveRelClickListener(this, 1));
                                                                                                            ((LinearLayout) this.binding.layoutFuneral).setOnClickListener(new PelveRelClickListener(this, 2));
                                                                                                            ((LinearLayout) this.binding.layoutIstikhara).setOnClickListener(new PelveRelClickListener(this, 3));
                                                                                                            ((LinearLayout) this.binding.layoutSalatAlTasbeeh).setOnClickListener(new PelveRelClickListener(this, 11));
                                                                                                            ((RelativeLayout) this.binding.layoutCommonMistakes).setOnClickListener(new PelveRelClickListener(this, 16));
                                                                                                            ((RelativeLayout) this.binding.layoutMissedSalah).setOnClickListener(new PelveRelClickListener(this, 17));
                                                                                                            // Returns the same root object that was inflated,
                                                                                                            // now typed as the scroll view. The main-list wiring
                                                                                                            // just above relies on the binding fields holding
                                                                                                            // the layouts in their constructor order.
                                                                                                            return nestedScrollView;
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
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns i into the
        // resource's full name string, so the exception message names the missing view instead of
        // a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets the destroyed view tree be released while the fragment itself
        // stays alive. The other view fields and the onboarding sheet are not cleared here; they
        // are only replaced on the next onCreateView.
        this.binding = null;
    }
}
