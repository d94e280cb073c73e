/*
 * Builds the Hijri date adjustment screen. It checks that every required view is in the inflated
 * layout and wraps them in a binding before anything else touches the UI. Today's Gregorian date
 * is shown next to the Hijri date shifted by the stored day offset, and the offsets -2 to +2 are
 * handed to a HomeAdapter with the stored one preselected. The "islamic_date_auto" preference
 * hides the offset list when on, and it also picks which plural text describes the offset. Views
 * are only valid between onCreateView and onDestroyView, which clears the binding.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.icu.util.IslamicCalendar;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.prayer.SettingsSwitchListener;

import core.HomeUtils;
import databinding.ActivityCategoryBinding;
import recycler.RecyclerViewUtils;
import app.bridge.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class IslamicDateAdjustmentFragment extends Fragment {

  /**
   * Taken from the parent fragment when there is one, otherwise from the host activity; the cast
   * throws if that object is not a HomeNavigator.
   */
  public HomeNavigator listener;
  public FragmentActivity activity;

  public ActivityCategoryBinding binding;

  public AppSharedPreferences prefs;
  /**
   * Holds the boxed offsets -2, -1, 0, 1, 2 in that order, so list position p stands for offset p
   * - 2.
   */
  public ArrayList offsets;
  public HomeAdapter offsetAdapter;


  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Cached here because onCreateView later uses it for preferences, the adapter and the fallback
    // listener.
    activity = getActivity();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Stays 0 (offset -2) if the stored adjustment lies outside -2..2, because the loop below then
    // never matches.
    int selectedPosition = 0;
    View view = inflater.inflate(R.layout.fragment_islamic_date_adjustment, container, false);

    // Look up the layout's views; a missing one fails with its id
    int missingId = R.id.back;
    // missingId is updated before each lookup, so if one returns null the fall-through at the end
    // reports exactly that view's id.
    ImageView back = (ImageView) ViewFinder.findChildViewById(R.id.back, view);
    if (back != null) {
      missingId = R.id.close;
      ImageView close = (ImageView) ViewFinder.findChildViewById(R.id.close, view);
      if (close != null) {
        missingId = R.id.date_setting;
        // The scroll view, the header and the title are only checked for presence; they are not
        // passed into the binding.
        if ((NestedScrollView) ViewFinder.findChildViewById(R.id.date_setting, view) != null) {
          missingId = R.id.header;
          if ((LinearLayout) ViewFinder.findChildViewById(R.id.header, view) != null) {
            missingId = R.id.rv_date;
            RecyclerView rvDate = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_date, view);
            if (rvDate != null) {
              missingId = R.id.switch_auto;
              SwitchCompat switchAuto = (SwitchCompat) ViewFinder.findChildViewById(R.id.switch_auto, view);
              if (switchAuto != null) {
                missingId = R.id.title;
                if ((TextView) ViewFinder.findChildViewById(R.id.title, view) != null) {
                  missingId = R.id.tv_date;
                  TextView tvDate = (TextView) ViewFinder.findChildViewById(R.id.tv_date, view);
                  if (tvDate != null) {
                    missingId = R.id.tvDateOffset;
                    TextView tvDateOffset = (TextView) ViewFinder.findChildViewById(R.id.tvDateOffset, view);
                    if (tvDateOffset != null) {
                      missingId = R.id.tv_islamic_date;
                      TextView tvIslamicDate = (TextView) ViewFinder.findChildViewById(R.id.tv_islamic_date, view);
                      if (tvIslamicDate != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        binding = new ActivityCategoryBinding(root, back, close, rvDate, switchAuto, tvDate,
                            tvDateOffset, tvIslamicDate);

                        // Set up listener
                        if (getParentFragment() != null) {
                          listener = (HomeNavigator) getParentFragment();
                        } else {
                          listener = (HomeNavigator) activity;
                        }

                        prefs = new AppSharedPreferences(activity, 0);
                        // Auto
                        if (prefs.preferences.getBoolean("islamic_date_auto", true)) {
                          ((SwitchCompat) binding.switchAuto).setChecked(true);
                          ((RecyclerView) binding.rvDate).setVisibility(View.GONE);
                        }

                        // Must run after prefs exists, since both date texts read the app language
                        // and the adjustment from it.
                        updateDateTexts();
                        ((SwitchCompat) binding.switchAuto).setOnCheckedChangeListener(new SettingsSwitchListener(this, 4));

                        // Offset values
                        offsets = new ArrayList();
                        int currentIndex = 0;
                        // Example: a stored adjustment of 1 matches on the fourth pass, when
                        // currentIndex is 3, so selectedPosition becomes 3.
                        for (int offset = -2; offset <= 2; offset++) {
                          offsets.add(offset);
                          if (offset == prefs.getIslamicDateAdjustment()) {
                            selectedPosition = currentIndex;
                          }
                          currentIndex++;
                        }

                        // Runs only after the list is filled, because the text reads offsets at
                        // this position.
                        updateOffsetText(selectedPosition);

                        offsetAdapter = new HomeAdapter(activity, offsets, 1);
                        RecyclerViewUtils.setupLayoutManager((RecyclerView) binding.rvDate);
                        ((RecyclerView) binding.rvDate).setAdapter(offsetAdapter);
                        // Set after setAdapter so that the notifyDataSetChanged call that follows
                        // rebinds the rows with this position.
                        offsetAdapter.selectedPosition = selectedPosition;
                        offsetAdapter.notifyDataSetChanged();
                        offsetAdapter.data = new androidx.media3.exoplayer.TargetCallback(this, 18);

                        // Listeners
                        ((ImageView) binding.back).setOnClickListener(new DateAdjustmentClickListener(this, 0));
                        ((ImageView) binding.close).setOnClickListener(new DateAdjustmentClickListener(this, 1));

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
    // Reached only when a lookup returned null; getResourceName turns the recorded id into a
    // readable resource name for the message.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Drops the view references; updateDateTexts or updateOffsetText called after this would hit a
    // null binding.
    binding = null;
  }

  /**
   * Both dates come from one Calendar instance, so they describe the same moment. Month and
   * weekday names use the app language from preferences rather than the device locale.
   */
  public final void updateDateTexts() {
    // Gregorian date text
    Calendar calTmp = Calendar.getInstance();
    int day = calTmp.get(Calendar.DATE);
    int year = calTmp.get(Calendar.YEAR);
    String month = calTmp.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(prefs.getAppLanguage()));
    String dayOfWeek = calTmp.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, new Locale(prefs.getAppLanguage()));
    ((TextView) binding.tvDate).setText(dayOfWeek + ", " + day + " " + month + " " + year);

    // Hijri date text
    android.icu.util.Calendar icuCalendar = new IslamicCalendar();
    // The ICU Islamic calendar converts the same instant. add then shifts it by the stored day
    // count and rolls month and year, so an offset of -1 on the first day of a month gives the
    // last day of the month before.
    icuCalendar.setTime(calTmp.getTime());
    icuCalendar.add(android.icu.util.Calendar.DATE, prefs.getIslamicDateAdjustment());

    int day2 = icuCalendar.get(android.icu.util.Calendar.DATE);
    // ICU months are zero-based, so this value indexes MONTH_NAMES from 0.
    int month2 = icuCalendar.get(android.icu.util.Calendar.MONTH);
    int year2 = icuCalendar.get(android.icu.util.Calendar.YEAR);

    ((TextView) binding.tvIslamicDate).setText(com.mbridge.msdk.advanced.signal.ThumbTrackTinter.numberBuilder(day2, " ")
        .append(HomeUtils.MONTH_NAMES[month2]).append(", ").append(year2).toString());
  }

  /**
   * The same preference as the switch picks the automatic or the manual plural resource. The
   * offset at position is both the plural quantity and the format argument; position 4, for
   * example, gives quantity 2 and shows 2.
   */
  public final void updateOffsetText(int position) {
    if (prefs.preferences.getBoolean("islamic_date_auto", true)) {
      ((TextView) binding.tvDateOffset).setText(getResources().getQuantityString(R.plurals.islamic_date_offset_automatic, (int) offsets.get(position), offsets.get(position)));
    } else {
      ((TextView) binding.tvDateOffset).setText(getResources().getQuantityString(R.plurals.islamic_date_offset, (int) offsets.get(position), offsets.get(position)));
    }
  }
}
