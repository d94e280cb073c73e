/*
 * Turns chart x values into "MMM dd" date labels. It uses the value as an index into a list of
 * epoch-millisecond timestamps and takes the locale saved under the app_language preference.
 */
package app.calvivel.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import chartformatters.LabelFormatter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateAxisFormatter extends LabelFormatter {

    public final Context context;
    public final List dates;

    public DateAxisFormatter(AppCompatActivity appCompatActivity, ArrayList arr) {
        this.context = appCompatActivity;
        this.dates = arr;
    }

    @Override
    public final String format(float value) {
        int round = Math.round(value);
        SharedPreferences sharedPreferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String string = sharedPreferences.getString("app_language", null);
        Locale locale = new Locale(string);
        DateFormat dateFormat = new SimpleDateFormat("MMM dd", locale);
        // Only in-range even indices get a label: 3.6 rounds to 4 and shows dates[4], while 3 or a
        // value past the list end gives an empty string.
        if (round >= 0 && round < dates.size() && round % 2 == 0) {
            long timeInMillis = (Long) dates.get(round);
            return dateFormat.format(new Date(timeInMillis));
        }
        return "";
    }
}
