/*
 * Binds one recycler card that shows the Islamic event held in the adapter's shared state. The
 * constructor attaches click listeners once per holder. Each bind() call reads the event and the
 * adapter's color arrays, hides all icons, shows the ones for the event, recolors the views and
 * fills in the texts. The event type decides three things together: which icons appear, which
 * label the button gets, and which index is read from every color array.
 */
package com.selsavel.android.muslimandquranpro.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;
import core.HomeUtils;
import app.ui.binding.AnimatedItemBinding;
import input.InputUtils;
import recycler.RecyclerViewUtils;

import java.util.Calendar;
import java.util.Locale;

public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    public final CardsController adapter;
    public final AnimatedItemBinding binding;

    /**
     * The left panel becomes the item view. Four CardActionListener instances share this holder
     * and differ only by action 0 to 3.
     */
    public DateHeaderViewHolder(CardsController adapter, AnimatedItemBinding binding) {
        super(binding.leftPanel);
        this.adapter = adapter;
        this.binding = binding;

        binding.rightPanel.setOnClickListener(new CardActionListener(this, 0));
        ((ImageView) binding.dividerSix).setOnClickListener(new CardActionListener(this, 1));
        binding.textOne.setOnClickListener(new CardActionListener(this, 2));
        ((TextView) binding.dividerNine).setOnClickListener(new CardActionListener(this, 3));
    }

    /**
     * Precondition: the adapter's islamicEvent is set, and its type is a valid index into every
     * color array the adapter holds.
     */
    public void bind() {
        ImageView eventIcon1 = binding.imageOne;
        ImageView eventIcon2 = binding.imageTwo;
        ImageView eventIcon3 = binding.imageThree;
        ImageView eventIcon4 = binding.imageFour;
        ImageView eventIcon5 = (ImageView) binding.dividerOne;
        ImageView eventIcon6 = (ImageView) binding.dividerTwo;
        ImageView eventIcon7 = (ImageView) binding.dividerThree;
        ImageView eventIcon8 = (ImageView) binding.dividerFour;
        ImageView eventIcon9 = (ImageView) binding.dividerFive;

        TextView textOne = binding.textOne;
        TextView textOneDescription = binding.titleText;
        TextView textTwo = binding.textTwo;
        TextView textTwoDescription = (TextView) binding.dividerSeven;
        TextView textTwoMonth = (TextView) binding.dividerEight;
        TextView arabicDateMonthYear = binding.subtitleText;
        TextView buttonText = (TextView) binding.dividerNine;

        // Reset visibility
        eventIcon1.setVisibility(View.GONE);
        // All nine icons start hidden because a recycled holder may still show icons from an
        // earlier bind; without this, icons from different event types would pile up.
        eventIcon2.setVisibility(View.GONE);
        eventIcon3.setVisibility(View.GONE);
        eventIcon4.setVisibility(View.GONE);
        eventIcon5.setVisibility(View.GONE);
        eventIcon6.setVisibility(View.GONE);
        eventIcon7.setVisibility(View.GONE);
        eventIcon8.setVisibility(View.GONE);
        eventIcon9.setVisibility(View.GONE);

        // Data
        AppSharedPreferences preferences = adapter.preferences;
        String[] themeIvory = adapter.colorsIvory;
        String[] colorsBlue = adapter.colorsBlue;
        Context context = adapter.context;
        Event eventData = adapter.islamicEvent;

        // Types 0 to 6 each show one or two icons and set the button label. Any other type leaves
        // every icon hidden and the button text unchanged, but it is still used as the index into
        // the color arrays below.
        int type = eventData.getType();
        if (type == 0) {
            eventIcon1.setVisibility(View.VISIBLE);
            eventIcon2.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_history));
        } else if (type == 1) {
            eventIcon9.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_history));
        } else if (type == 2) {
            eventIcon3.setVisibility(View.VISIBLE);
            eventIcon4.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_history));
        } else if (type == 3) {
            eventIcon7.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_guide));
        } else if (type == 4) {
            eventIcon5.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_story));
        } else if (type == 5) {
            eventIcon8.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.view_timetable));
        } else if (type == 6) {
            eventIcon6.setVisibility(View.VISIBLE);
            buttonText.setText(context.getString(R.string.read_guide));
        }

        // Every color lookup from here on uses the same type index, so type 3, for example, reads
        // entry 3 of the gold, red, blue and other arrays.
        InputUtils.setLayoutColor((ConstraintLayout) binding.containerLayout, adapter.colorsGold[type]);
        RecyclerViewUtils.setBackgroundColor(adapter.colorsRed[type], binding.bottomPanel);

        // Color.parseColor takes forms such as #RRGGBB and throws IllegalArgumentException on an
        // entry it cannot parse.
        arabicDateMonthYear.setTextColor(Color.parseColor(colorsBlue[type]));
        textTwoMonth.setTextColor(Color.parseColor(colorsBlue[type]));
        textTwo.setTextColor(Color.parseColor(adapter.colorsMaroon[type]));
        textTwoDescription.setTextColor(Color.parseColor(adapter.colorsDark[type]));
        textOneDescription.setTextColor(Color.parseColor(adapter.colorsOlive[type]));
        com.google.android.gms.internal.ads.c_2.w(textOne, adapter.colorsCream[type]);
        textOne.setTextColor(Color.parseColor(adapter.colorsCharcoal[type]));
        com.google.android.gms.internal.ads.c_2.w(buttonText, adapter.colorsSlate[type]);
        buttonText.setTextColor(Color.parseColor(themeIvory[type]));
        // Index 2 of getCompoundDrawables is the right-hand drawable, so the button must have one
        // or this line dereferences null. mutate() gives this view its own drawable state, so the
        // tint does not spread to other views that share the drawable.
        Drawable drawable = buttonText.getCompoundDrawables()[2].mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(themeIvory[type]), PorterDuff.Mode.SRC_IN));
        textTwo.setText(eventData.getTitle());
        // Produces the name, a space, then the title in double quotes.
        textTwoDescription.setText(eventData.getName() + " " + "\"" + eventData.getTitle() + "\"");
        arabicDateMonthYear.setText("" + eventData.getDayOfMonth());

        // Only the day, month and year of the current instant are replaced. Fields are resolved
        // when getDisplayName runs, so the order of the set calls does not matter. Calendar.MONTH
        // is zero-based, so a Gregorian month of 0 means January.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, eventData.getDayOfMonth());
        calendar.set(Calendar.MONTH, eventData.getGregorianMonth());
        calendar.set(Calendar.YEAR, eventData.getGregorianYear());

        // Both names use a Locale built from the app language code, so they follow the app setting
        // rather than the device. The month is the short form in upper case, and the weekday is
        // the long form for the event's Gregorian date.
        String gregorianMonthMonth = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, new Locale(preferences.getAppLanguage())).toUpperCase();
        String pDay = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale(preferences.getAppLanguage()));
        textTwoMonth.setText(gregorianMonthMonth);

        int hDay = eventData.getIslamicDay();
        int hMonth = eventData.getIslamicMonth();
        // Example: weekday Friday, hDay 10 and hMonth 2 give "Friday, 10 ", then MONTH_NAMES[2], a
        // space and the Islamic year. hMonth is used directly as an index, so it must lie within
        // MONTH_NAMES.
        textOneDescription.setText(pDay + ", " + hDay + " " + HomeUtils.MONTH_NAMES[hMonth] + " " + eventData.getIslamicYear());
    }
}
