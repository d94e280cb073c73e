/*
 * Builds a bottom sheet that explains the day colours of the prayer log calendar with sample
 * entries for one month. onCreateView inflates the layout, confirms that each required view exists
 * (otherwise it throws with the resource name of the first missing id), creates the z1_2 binding
 * and wires a show listener plus close and got-it clicks. It then styles six sample lines with
 * SpannableString spans for a bold font and a colour. Next it looks up the month name in the
 * stored app language and formats it into string resources for the month label and the six lines.
 * The context saved in onAttach supplies the font and the preferences.
 */
package com.selsavel.android.muslimandquranpro.ui.calviVel;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.play.core.assetpacks.z1_2;
import com.selsavel.android.muslimandquranpro.CustomTypefaceSpan;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.ui.tajweed.TajweedSheetShowListener;

import app.bridge.ViewFinder;
import app.calvivel.ui.LegendSheetClickListener;

import androidx.core.content.res.ResourcesCompat;

import java.util.Calendar;
import java.util.Locale;

/**
 * This bottom sheet dialog fragment explains the background colours
 * used for the days of a month
 * It shows the prayers for which logs are offered
 */
public class CalviVelLegendBottomSheet extends BottomSheetDialogFragment {

    /**
     * Binding object for this fragment's layout file
     */
    public z1_2 binding;

    /**
     * Context of the fragment
     */
    public Context context;

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Stored for onCreateView, which uses it to load the bold font and open the preferences
        // file; onAttach runs before onCreateView, so it is set by then.
        this.context = context;
    }

    /**
     * Creates View for the fragment
     * Finds view by id
     * Sets properties of the text contained by TextView
     *
     * @param inflater           inflates XML layout into View objects
     * @param container          container from DialogFragment
     * @param savedInstanceState instance of the fragment saved
     * @return converted XML layout into objects as views
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater,
                                   final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // The root is later cast to RelativeLayout, so the layout must have that root type or the
        // cast throws ClassCastException.
        View view = inflater.inflate(R.layout.sheet_prayer_log_legend, container, false);

        // Every required view is looked up in turn; the id of the first missing one is reported
        int id = R.id.btn_got_it;
        Button button = (Button) ViewFinder.find(R.id.btn_got_it, view);
        if (button != null) {
            id = R.id.calendar;
            // calendar and toolbar are only checked for presence and are not handed to the
            // binding.
            if ((TableLayout) ViewFinder.find(R.id.calendar, view) != null) {
                id = R.id.close;
                ImageView close = (ImageView) ViewFinder.find(R.id.close, view);
                if (close != null) {
                    id = R.id.month;
                    TextView month = (TextView) ViewFinder.find(R.id.month, view);
                    if (month != null) {
                        id = R.id.separator;
                        View separator = ViewFinder.find(R.id.separator, view);
                        if (separator != null) {
                            id = R.id.toolbar;
                            if ((RelativeLayout) ViewFinder.find(R.id.toolbar, view) != null) {
                                id = R.id.tv1PrayerOffered;
                                TextView tv1PrayerOffered = (TextView) ViewFinder.find(R.id.tv1PrayerOffered, view);
                                if (tv1PrayerOffered != null) {
                                    id = R.id.tv2PrayerOffered;
                                    TextView tv2PrayerOffered = (TextView) ViewFinder.find(R.id.tv2PrayerOffered, view);
                                    if (tv2PrayerOffered != null) {
                                        id = R.id.tv3PrayerOffered;
                                        TextView tv3PrayerOffered = (TextView) ViewFinder.find(R.id.tv3PrayerOffered, view);
                                        if (tv3PrayerOffered != null) {
                                            id = R.id.tv4PrayerOffered;
                                            TextView tv4PrayerOffered = (TextView) ViewFinder.find(R.id.tv4PrayerOffered, view);
                                            if (tv4PrayerOffered != null) {
                                                id = R.id.tv5PrayerOffered;
                                                TextView tv5PrayerOffered = (TextView) ViewFinder.find(R.id.tv5PrayerOffered, view);
                                                if (tv5PrayerOffered != null) {
                                                    id = R.id.tvPrayerOffered;
                                                    TextView tvPrayerOffered = (TextView) ViewFinder.find(R.id.tvPrayerOffered, view);
                                                    if (tvPrayerOffered != null) {
                                                        RelativeLayout root = (RelativeLayout) view;
                                                        binding = new z1_2(root, button, close, month, separator,
                                                                tv1PrayerOffered, tv2PrayerOffered, tv3PrayerOffered,
                                                                tv4PrayerOffered, tv5PrayerOffered, tvPrayerOffered);
                                                        // When the fragment runs as a dialog, DialogFragment
                                                        // creates the dialog before onCreateView, so
                                                        // getDialog() returns it here and the show listener
                                                        // is in place before the sheet appears.
                                                        getDialog().setOnShowListener(new TajweedSheetShowListener(6));

                                                        //All prayers logged
                                                        final int zeroIndex = 0;
                                                        final int elevenIndex = 11;
                                                        // Passed as the flags argument of every setSpan call
                                                        // below, unchanged for all twelve spans (two for
                                                        // each of the six sample lines).
                                                        final int threeFourFiveFlag = 34;
                                                        SpannableString allPrayerLogged = new SpannableString(
                                                                "All Prayers Offered on August 02");

                                                        // One bold typeface is loaded once and shared by all
                                                        // six bold spans; this ResourcesCompat.getFont
                                                        // overload loads the font resource synchronously.
                                                        Typeface typefaceSemiBold = ResourcesCompat.getFont(context,
                                                                R.font.sf_pro_text_bold);

                                                        // Both spans cover characters 0 to 11 with the end
                                                        // exclusive, which is exactly "All Prayers" in the
                                                        // sample text.
                                                        allPrayerLogged.setSpan(
                                                                new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, elevenIndex, threeFourFiveFlag);
                                                        // The colour uses the same range as the bold span,
                                                        // so the whole phrase "All Prayers" is both bold and
                                                        // coloured.
                                                        allPrayerLogged.setSpan(
                                                                new ForegroundColorSpan(Color.parseColor("#86bb80")),
                                                                zeroIndex, elevenIndex, threeFourFiveFlag);


                                                        ((TextView) binding.i).setText(allPrayerLogged);

                                                        //Four prayers logged
                                                        SpannableString fourPrayerLogged = new SpannableString("04 Prayers Offered on August 23");
                                                        // Bold covers characters 0 to 9, "04 Prayer", and
                                                        // the colour span runs to 10, so the colour also
                                                        // includes the final s of "04 Prayers".
                                                        fourPrayerLogged.setSpan(new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, 9, threeFourFiveFlag);
                                                        fourPrayerLogged.setSpan(new ForegroundColorSpan(Color.parseColor("#88a9c7")),
                                                                zeroIndex, 10, threeFourFiveFlag);

                                                        ((TextView) binding.h).setText(fourPrayerLogged);


                                                        // Same ranges as the four-prayer line: bold ends at
                                                        // 9 and colour at 10, over "03 Prayers".
                                                        SpannableString threePrayerLogged = new SpannableString("03 Prayers Offered on August 21");
                                                        threePrayerLogged.setSpan(new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, 9, threeFourFiveFlag);
                                                        threePrayerLogged.setSpan(new ForegroundColorSpan(Color.parseColor("#e18ebe")),
                                                                zeroIndex, 10, threeFourFiveFlag);

                                                        ((TextView) binding.g).setText(threePrayerLogged);


                                                        // Same ranges again, with bold ending at 9 and
                                                        // colour at 10, over "02 Prayers".
                                                        SpannableString twoPrayerLogged = new SpannableString("02 Prayers Offered on August 13");
                                                        twoPrayerLogged.setSpan(new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, 9, threeFourFiveFlag);
                                                        twoPrayerLogged.setSpan(new ForegroundColorSpan(Color.parseColor("#d4bb6d")),
                                                                zeroIndex, 10, threeFourFiveFlag);

                                                        ((TextView) binding.f).setText(twoPrayerLogged);


                                                        // The singular wording changes the counts here: bold
                                                        // covers characters 0 to 8 and colour 0 to 10 of "01
                                                        // Prayer Offered on August 10".
                                                        SpannableString onePrayerLogged = new SpannableString("01 Prayer Offered on August 10");
                                                        onePrayerLogged.setSpan(new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, 8, threeFourFiveFlag);
                                                        onePrayerLogged.setSpan(new ForegroundColorSpan(Color.parseColor("#e17f66")),
                                                                zeroIndex, 10, threeFourFiveFlag);
                                                        ((TextView) binding.e).setText(onePrayerLogged);


                                                        // Same ranges as the one-prayer line, bold to 8 and
                                                        // colour to 10, over "No Prayer Offered".
                                                        SpannableString noPrayerLogged = new SpannableString("No Prayer Offered on August 25");
                                                        noPrayerLogged.setSpan(new CustomTypefaceSpan(typefaceSemiBold),
                                                                zeroIndex, 8, threeFourFiveFlag);
                                                        noPrayerLogged.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6666")),
                                                                zeroIndex, 10, threeFourFiveFlag);
                                                        ((TextView) binding.j).setText(noPrayerLogged);

                                                        ((ImageView) binding.b).setOnClickListener(new LegendSheetClickListener(this, 0));

                                                        ((Button) binding.a).setOnClickListener(new LegendSheetClickListener(this, 1));

                                                        // The file is opened by name in private mode; its
                                                        // stored app_language value chooses the locale used
                                                        // for the month name.
                                                        SharedPreferences sharedPreferences = context.getSharedPreferences(
                                                                "Muslim&QuranProData", Context.MODE_PRIVATE);
                                                        sharedPreferences.edit();


                                                        // Calendar months count from zero, so 7 selects
                                                        // August, the month used in the sample texts; only
                                                        // the month field is changed, so the other fields
                                                        // keep the current date.
                                                        Calendar calendar = Calendar.getInstance();
                                                        calendar.set(Calendar.MONTH, 7);
                                                        // With Calendar.LONG, getDisplayName returns the
                                                        // full month name in the given locale, for example
                                                        // "August" for an English locale.
                                                        String monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG,
                                                                new Locale(sharedPreferences.getString("app_language", null)));

                                                        ((TextView) binding.c).setText(monthName);

                                                        ((TextView) binding.i).setText(getString(R.string.prayer_legent_desc1, monthName));

                                                        ((TextView) binding.e).setText(getString(R.string.prayer_legent_desc2, monthName));
                                                        ((TextView) binding.f).setText(getString(R.string.prayer_legent_desc3, monthName));
                                                        ((TextView) binding.g).setText(getString(R.string.prayer_legent_desc4, monthName));
                                                        ((TextView) binding.h).setText(getString(R.string.prayer_legent_desc5, monthName));
                                                        ((TextView) binding.j).setText(getString(R.string.prayer_legent_desc6, monthName));

                                                        // Returned as the sheet's content view once all
                                                        // texts and click listeners are in place.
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
        // Reached only when a lookup failed; id holds the last id tried, so it names
        // R.id.tv3PrayerOffered if that view is absent while all the earlier ones exist.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Nullifies binding object of this fragment
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared when the view is destroyed so this field no longer holds the old views; the next
        // onCreateView builds a new binding.
        binding = null;
    }
}
