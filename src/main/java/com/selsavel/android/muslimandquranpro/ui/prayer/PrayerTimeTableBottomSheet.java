/*
 * Draws a 30-day prayer timetable into a 2480 by 3680 bitmap, shows it in a bottom sheet and
 * shares it as a PNG. onCreateView binds the views, writes the start date into the date text, and
 * posts a delayed runnable. onDateChanged rewrites that text and redraws. drawTimetable reads the
 * date text back and takes the city and calculation settings from preferences. It paints the
 * heading, one row per day with times from PrayerTimesCalculator, the border and the footer, then
 * sets imageReady. shareImage does nothing until imageReady is true, and the showSunrise and
 * showQiyam flags choose between 7, 8 and 9 columns.
 */
package com.selsavel.android.muslimandquranpro.ui.prayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selsavel.android.muslimandquranpro.DateChangeListener;
import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.model.CityModel;
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod;
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;
import core.HomeUtils;
import app.core.PrayerTimesCalculator;
import app.prayer.PrayerTimesRepository;
import app.bridge.ViewFinder;
import app.text.StringUtils;
import androidx.core.content.res.ResourcesCompat;
import app.util.InputUtils;
import app.recordings.SheetShowListener;
import runnables.PrayerTableUpdateRunnable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import bindings.ActivityCategoryBinding;

/**
 * Listener objects get this fragment as a constructor argument, which is why the fields below are
 * public and not private.
 */
public class PrayerTimeTableBottomSheet extends BottomSheetDialogFragment implements DateChangeListener {

    /**
     * Set in onCreateView and nulled in onDestroyView; every method here dereferences it, so they
     * may only run while the view exists.
     */
    public ActivityCategoryBinding binding;
    /**
     * Replaced by a freshly allocated bitmap on each drawTimetable call; shareImage compresses
     * whatever instance is stored here.
     */
    public Bitmap bitmap;
    /**
     * Cleared before each redraw and set only as the last step of drawTimetable, so shareImage
     * never writes a half-drawn image.
     */
    public boolean imageReady;
    /**
     * Both captured in onAttach; drawTimetable uses context for preferences, fonts and resources,
     * and activity for the named SharedPreferences file.
     */
    public Context context;
    public FragmentActivity activity;
    /**
     * Read by drawTimetable to pick the column layout; when a flag is false, its time is removed
     * from each day's list before drawing.
     */
    public boolean showSunrise, showQiyam;
    /**
     * Used both to write the date TextView and to parse it back in drawTimetable, so the two must
     * stay in the same pattern; Locale.US keeps the month names parseable whatever the device
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.US);

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread, where views and the
     * canvas work are touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onDateChanged(GregorianCalendar gc) {

        // Rebuilding from year, month and day alone drops the time-of-day fields of the incoming
        // calendar before formatting.
        Calendar calendar = new GregorianCalendar(
                gc.get(Calendar.YEAR),
                gc.get(Calendar.MONTH),
                gc.get(Calendar.DAY_OF_MONTH));
        ((TextView) binding.date).setText(dateFormat.format(calendar.getTime()));
        // Blocks sharing while the image no longer matches the new date; drawTimetable sets it
        // back to true when it finishes.
        imageReady = false;
        // Runs synchronously on the caller's thread, so the new image is in place as soon as this
        // returns.
        drawTimetable(); // update image for new date
    }

    public final void drawTimetable() {

        // Same instance as the field; the date TextView text is parsed with it, so the table
        // always starts from the day shown in the sheet.
        final DateFormat dateFormat = this.dateFormat;

        // Load Prayer Settings
        AppSharedPreferences sp = new AppSharedPreferences(context, 0);
        // The calculation method index read here selects both the heading text and the settings
        // given to the calculator further down.
        PrayerTimeSettingsModel settings = sp.getPrayerTimingsSettingsDetails();
        int calculationMethod = settings.getCalMethodIndex();
        // Supplies the name, state and country for the heading and the latitude, longitude and
        // time zone for every row's calculation.
        CityModel cityModel = sp.getCityDetails();

        Paint paint;
        int gap = 100;
        int xPoint = 0;
        int yPoint = 0;

        DateFormat shortDateFormat;

        CalculationMethod cal = new CalculationMethod();
        // A height of 3270 + 410 = 3680 at four bytes per pixel is 2480 × 3680 × 4 = 36,505,600
        // bytes per call. Every layout number below assumes this size.
        bitmap = Bitmap.createBitmap(2480, 3270 + 410, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so the translucent tiled pattern drawn next blends over white,
        // not over transparent pixels.
        canvas.drawColor(Color.WHITE);

        Bitmap backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.scaled_img);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // An alpha of 70 out of 255 keeps the tiled pattern faint, so the black heading text stays
        // readable over it.
        backgroundPaint.setAlpha(70);
        backgroundPaint.setStyle(Paint.Style.FILL);

// Tile the source bitmap across the canvas
        BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backgroundPaint.setShader(shader);

// Draw the background across the whole canvas
        canvas.drawPaint(backgroundPaint);

        /* Title Text */
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        // Load font
        Typeface semiBold = ResourcesCompat.getFont(context, R.font.sf_pro_text_semi_bold);
        Typeface regular = ResourcesCompat.getFont(context, R.font.sf_pro_text_regular);
        Typeface medium = ResourcesCompat.getFont(context, R.font.sf_pro_text_medium);

        paint.setTypeface(semiBold);
        paint.setTextSize(102);
        xPoint = canvas.getWidth() / 2;
        // Heading baselines step down from y = 150 to 250, 350 and 450, ending just above the
        // table top at y = 550.
        yPoint += 150;
        canvas.drawText(getString(R.string.prayer_timetable), xPoint, yPoint, paint);

        /* City Text */
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(regular);
        paint.setTextSize(80);
        xPoint = canvas.getWidth() / 2;
        yPoint += 100;
        StringBuilder cityBuilder = new StringBuilder();

        // A null city name falls back to the localized unknown-city string; state and country are
        // each appended only when non-null, so a city with only a country gives "Name, Country".
        if (cityModel.getCityName() == null) {
            cityBuilder.append(getString(R.string.unknown_city));
        } else {
            cityBuilder.append(cityModel.getCityName());
        }
        if (cityModel.getState() != null) {
            cityBuilder.append(", ").append(cityModel.getState());
        }
        if (cityModel.getCountryName() != null) {
            // This HomeUtils is the ui.home class, which differs from the imported core.HomeUtils
            // used for the Islamic month names.
            com.selsavel.android.muslimandquranpro.ui.home.HomeUtils.appendCountryName(cityBuilder, ", ", cityModel);
        }

        canvas.drawText(cityBuilder.toString(), xPoint, yPoint, paint);

        /* Calculation Method Text */
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(medium);
        paint.setTextSize(60);
        xPoint = canvas.getWidth() / 2;
        yPoint += 100;
        // Uses the index into CalculationMethod's own list, so the text reads as the method name
        // followed by the Fajr and Isha angles in brackets with degree signs.
        final String calculationText = cal.getCalculationMethodList().get(calculationMethod).getMethodName() +" ("
                + cal.getCalculationMethodList().get(calculationMethod).getFajrAngle() + "° / "
                + cal.getCalculationMethodList().get(calculationMethod).getIshaAngle() + "°)";
        canvas.drawText(calculationText, xPoint, yPoint, paint);

        /* Date Text */
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setColor(Color.parseColor("#000000"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(regular);
        paint.setTextSize(48);
        xPoint = canvas.getWidth() / 2;
        yPoint += 100;
        shortDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);

        String gregorianRange = "";
        try {
            // Trimmed text is parsed with the same pattern that wrote it; a parse failure jumps to
            // the catch and leaves the range line empty.
            Date date = dateFormat.parse(((TextView) binding.date).getText().toString().trim());
            final Calendar calGregorian = Calendar.getInstance();
            calGregorian.setTime(date);
            // ICU IslamicCalendar converts the same instant to Hijri fields; MONTH is zero-based,
            // which suits indexing the MONTH_NAMES array.
            final android.icu.util.Calendar calIslamic = new android.icu.util.IslamicCalendar();
            calIslamic.setTime(calGregorian.getTime());

            SharedPreferences sharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // The stored day offset, 0 when never set, shifts only the Islamic date; the Gregorian
            // date beside it is unchanged.
            calIslamic.add(Calendar.DATE, sharedPreferences.getInt("islamic_date_adjustment", 0));

            String startGregorian = shortDateFormat.format(calGregorian.getTime());
            // Formats the Hijri start as month name, day, comma, year, in the same order as the
            // Gregorian "MMM dd, yyyy" text.
            String startIslamic = HomeUtils.MONTH_NAMES[calIslamic.get(android.icu.util.Calendar.MONTH)] + " " + calIslamic.get(android.icu.util.Calendar.DAY_OF_MONTH) + ", " + calIslamic.get(android.icu.util.Calendar.YEAR);
            // Adding 29 days gives the date of the 30th row, since the row loop covers offsets 0
            // to 29 from the start date.
            calGregorian.add(Calendar.DATE, 29);
            final android.icu.util.Calendar calIslamic2 = new android.icu.util.IslamicCalendar();
            calIslamic2.setTime(calGregorian.getTime());

            sharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // The same offset is applied to the end date, so both ends of the Hijri range are
            // shifted alike.
            calIslamic2.add(Calendar.DATE, sharedPreferences.getInt("islamic_date_adjustment", 0));

            String endGregorian = shortDateFormat.format(calGregorian.getTime());
            String endIslamic = HomeUtils.MONTH_NAMES[calIslamic2.get(android.icu.util.Calendar.MONTH)] + " " + calIslamic2.get(android.icu.util.Calendar.DAY_OF_MONTH) + ", " + calIslamic2.get(android.icu.util.Calendar.YEAR);

            // The line shows the Gregorian range in brackets, a slash, then the Hijri range in
            // brackets.
            gregorianRange = "(" + startGregorian + " - " + endGregorian + ")/" +
                    "(" + startIslamic + " - " + endIslamic + ")";
        } catch (ParseException e) {
            // On failure gregorianRange stays empty, and drawText below simply draws nothing
            // visible at y = 450.
            e.printStackTrace();
        }

        canvas.drawText(gregorianRange, xPoint, yPoint, paint);

        /* Table */
        Paint borderPaint = new Paint();
        int left = 50;
        int top = 550;
        int right = canvas.getWidth()-50;
        // With the 3680-pixel height this is y = 3130, just below the last row's stripe, which
        // ends at 725 + 80 × 29 + 80 = 3125.
        int bottom = canvas.getHeight()-550;
        borderPaint.setColor(Color.WHITE);
        // Solid white covers the tiled background inside the table, so the rows are drawn on a
        // plain ground.
        canvas.drawRect(left, top, right, bottom, borderPaint);

        // Draw table header
        Paint headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        // textPaint is left-aligned and used only for the Date column, while headerPaint centres
        // each prayer name and time in its cell.
        Paint textPaint = new Paint();

        headerPaint.setTextSize(50);

        textPaint.setTextSize(50);

        headerPaint.setTextAlign(Paint.Align.CENTER);
        headerPaint.setColor(Color.BLACK);
        headerPaint.setTypeface(semiBold);
        headerPaint.setStyle(Paint.Style.FILL);
        // The stroke width has no effect on filled text; it sets the thickness of the header
        // divider line drawn with this paint.
        headerPaint.setStrokeWidth(5);

        textPaint.setTypeface(semiBold);
        textPaint.setTextAlign(Paint.Align.LEFT);

        int numColumns;

        String text;
          // Column count is 7 plus one for each shown extra time, and the width is (2480 − 100) /
          // count with integer division: 264 for 9 columns, 297 for 8, 340 for 7.
          if (showSunrise && showQiyam) {
              gap = (canvas.getWidth() - 100) / 9;
              text = "Date";
              xPoint = 100;
              yPoint = 650;
              // "Date" starts at x = 100, the same x as the first cell of each row, so the column
              // heading and its dates line up on the left.
              canvas.drawText(text, xPoint, yPoint, textPaint);

              text = "Fajr";
              // Prayer columns start at gap × 2, leaving two widths for the Date column; with gap
              // 264, Fajr spans 528 to 792 and is centred at x = 660.
              Rect fajr = new Rect(gap * 2, 550, gap * 3, 700);
              xPoint = fajr.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Sunrise";
              Rect sunrise = new Rect(gap * 3, 550, gap * 4, 700);
              xPoint = sunrise.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Dhuhr";
              Rect dhuhr = new Rect(gap * 4, 550, gap * 5, 700);
              xPoint = dhuhr.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Asr";
              Rect asr = new Rect(gap * 5, 550, gap * 6, 700);
              xPoint = asr.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Maghrib";
              Rect maghrib = new Rect(gap * 6, 550, gap * 7, 700);
              xPoint = maghrib.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Isha";
              Rect isha = new Rect(gap * 7, 550, gap * 8, 700);
              xPoint = isha.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);

              text = "Qiyam";
              Rect qiyam = new Rect(gap * 8, 550, gap * 9, 700);
              xPoint = qiyam.centerX();
              yPoint = 650; // Adjust Y position to match the center of the table cell
              canvas.drawText(text, xPoint, yPoint, headerPaint);


            // numColumns counts the Date column as one of the columns, so the row loop's j from 2
            // to numColumns − 1 covers exactly the prayer columns.
            numColumns = 9;
        } else {

              if (showSunrise) {
                  gap = (canvas.getWidth() - 100) / 8;
                  text = "Date";
                  xPoint = 100;
                  yPoint = 650;
                  canvas.drawText(text, xPoint, yPoint, textPaint);

                  text = "Fajr";
                  Rect fajr = new Rect(gap * 2, 550, gap * 3, 700);
                  xPoint = fajr.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);

                  text = "Sunrise";
                  Rect sunrise = new Rect(gap * 3, 550, gap * 4, 700);
                  xPoint = sunrise.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);

                  text = "Dhuhr";
                  Rect dhuhr = new Rect(gap * 4, 550, gap * 5, 700);
                  xPoint = dhuhr.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);

                  text = "Asr";
                  Rect asr = new Rect(gap * 5, 550, gap * 6, 700);
                  xPoint = asr.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);

                  text = "Maghrib";
                  Rect maghrib = new Rect(gap * 6, 550, gap * 7, 700);
                  xPoint = maghrib.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);

                  text = "Isha";
                  Rect isha = new Rect(gap * 7, 550, gap * 8, 700);
                  xPoint = isha.centerX();
                  yPoint = 650; // Adjust Y position to match the center of the table cell
                  canvas.drawText(text, xPoint, yPoint, headerPaint);


                  // Sunrise without Qiyam: the columns after Fajr shift right by one compared with
                  // the seven-column layout.
                  numColumns = 8;
              } else {
                  if (!showQiyam) {
                      // Neither extra time is shown, so Dhuhr moves into the slot from gap × 3 to
                      // gap × 4 that Sunrise uses when it is present.
                      gap = (canvas.getWidth() - 100) / 7; // 7 columns including the date
                      text = "Date";
                      xPoint = 100;
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, textPaint);

                      text = "Fajr";
                      Rect fajr = new Rect(gap * 2, 550, gap * 3, 700);
                      xPoint = fajr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Dhuhr";
                      Rect dhuhr = new Rect(gap * 3, 550, gap * 4, 700);
                      xPoint = dhuhr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Asr";
                      Rect asr = new Rect(gap * 4, 550, gap * 5, 700);
                      xPoint = asr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Maghrib";
                      Rect maghrib = new Rect(gap * 5, 550, gap * 6, 700);
                      xPoint = maghrib.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Isha";
                      Rect isha = new Rect(gap * 6, 550, gap * 7, 700);
                      xPoint = isha.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      numColumns = 7;
                  } else {
                      // Qiyam without Sunrise: eight columns, with Qiyam in the last slot from gap
                      // × 7 to gap × 8.
                      gap = (canvas.getWidth() - 100) / 8;
                      text = "Date";
                      xPoint = 100;
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, textPaint);

                      text = "Fajr";
                      Rect fajr = new Rect(gap * 2, 550, gap * 3, 700);
                      xPoint = fajr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Dhuhr";
                      Rect dhuhr = new Rect(gap * 3, 550, gap * 4, 700);
                      xPoint = dhuhr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Asr";
                      Rect asr = new Rect(gap * 4, 550, gap * 5, 700);
                      xPoint = asr.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Maghrib";
                      Rect maghrib = new Rect(gap * 5, 550, gap * 6, 700);
                      xPoint = maghrib.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Isha";
                      Rect isha = new Rect(gap * 6, 550, gap * 7, 700);
                      xPoint = isha.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      text = "Qiyam";
                      Rect qiyam = new Rect(gap * 7, 550, gap * 8, 700);
                      xPoint = qiyam.centerX();
                      yPoint = 650;
                      canvas.drawText(text, xPoint, yPoint, headerPaint);

                      numColumns = 8;
                  }
              }
          }

        // Draw horizontal lines
        int lineHeight = 700; // Starting Y position for the first line
        // Divider under the header at y = 700; the first row's baseline is at 780 and the first
        // shaded stripe starts at 805.
        canvas.drawLine(left, lineHeight, right, lineHeight, headerPaint);

        PrayerTimesCalculator prayerTimesCalculator = new PrayerTimesCalculator();
        CalculationMethod calculationMethodDetails;
        // Method index 1 is handled through a separate path from the other indices, which are
        // taken from a list by position.
        if (settings.getCalMethodIndex() == 1) {
            calculationMethodDetails = (CalculationMethod) com.google.android.gms.internal.ads.c_2.j(1);
            com.google.android.gms.internal.ads.c_2.y(settings, calculationMethodDetails);
        } else {
            calculationMethodDetails = com.google.android.gms.internal.ads.c_2.r().get(settings.getCalMethodIndex());
        }
        // These four settings and the adjustment mode are set once before the loop and reused for
        // all 30 days.
        prayerTimesCalculator.prayerSettings = calculationMethodDetails;
        prayerTimesCalculator.timeFormat = sp.getTimeFormat();
        prayerTimesCalculator.highLatitudeMethod = settings.getHighLatitudeMethod();
        prayerTimesCalculator.asrSchool = settings.getAsarCalculationIndex();

        prayerTimesCalculator.adjustmentMode = com.google.android.gms.internal.ads.c_2.d(settings, prayerTimesCalculator);

        headerPaint.setTextSize(48);
        // The same paint is switched from 50 semi-bold for headings to 48 regular for the time
        // cells.
        headerPaint.setTypeface(regular);

        Calendar gregorianCalendar = Calendar.getInstance();
        textPaint.setTextSize(48);
        textPaint.setTypeface(regular);

        // Thirty rows of 80 pixels each, starting from the header, fill the table down to y =
        // 3125.
        for (int i = 0; i < 30; i++) {

            shortDateFormat = new SimpleDateFormat("MMMM dd", Locale.US);

            try {
                // Resetting from the parsed start date each time makes add(i) give offset i from
                // the start, not a running sum; if parsing fails, the calendar keeps its previous
                // day.
                gregorianCalendar.setTime(dateFormat.parse(((TextView) binding.date).getText().toString()));
                gregorianCalendar.add(Calendar.DATE, i);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Odd rows get a filled band behind their text: for row 1 it spans y = 805 to 885
            // around the baseline at 860.
            if (i % 2 != 0) {

                // Create a new Paint object for the rectangle
                Paint backgroundPaint1 = new Paint();
                backgroundPaint1.setColor(Color.parseColor("#eae6da")); // Set the color for the rectangle

                backgroundPaint1.setStyle(Paint.Style.FILL);

                left = 50;
                top = 725+80*i;
                right = canvas.getWidth()-50;
                bottom = top + 80;
                canvas.drawRect(left, top, right, bottom, backgroundPaint1);
            }

            // One list of formatted times per day, whose positions match the full header order:
            // Fajr, Sunrise, Dhuhr, Asr, Maghrib, Isha, Qiyam.
            ArrayList<String> timetable = prayerTimesCalculator.getPrayerTimes(gregorianCalendar, cityModel.getLatitude(), cityModel.getLongitude(), cityModel.getTimeZone(), PrayerTimesRepository.loadVerifiedTimes(context, gregorianCalendar));

            // Position 6 is removed before position 1 on purpose; removing 1 first would shift
            // Qiyam to position 5, and remove(6) would then hit the wrong entry or go out of
            // range.
            if(!showQiyam){

                // Remove the time at index 6
                timetable.remove(6);
            }

            if(!showSunrise){

                // Remove the time at index 1
                timetable.remove(1);
            }

          // The first cell of each row starts at x = 100; later cells use the column width
          gap = 100;
          // The loop starts at j = 1 because the Date column is drawn from that case; prayer cells
          // then use list position j − 2, so a seven-column layout reads positions 0 to 4.
          for (int j = 1; j < numColumns; j++) {

              // xPoint is computed before gap is updated, so for j = 1 it is 100 × 1 = 100; prayer
              // cells later replace it with their cell centre.
              xPoint = gap*j;
              yPoint = 780+80*i; // Adjust Y position to match the center of the table cell

              gap = (canvas.getWidth() - 100) / numColumns;

              // First column with day name and Gregorian date
              if (j == 1) {

                  SharedPreferences sharedPreferences = activity.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE);
                  sharedPreferences.edit();
                  // The language code read here only sets the locale of the short weekday name;
                  // the month and day after it always use Locale.US.
                  String language = sharedPreferences.getString("app_language", null);

                  Locale locale = new Locale(language);

                  String dayName = gregorianCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale);

                  // The cell text starts with the weekday name and a comma separator, then the
                  // "MMMM dd" month and day.
                  text = InputUtils.beginSegment(dayName, ", ").append(shortDateFormat.format(gregorianCalendar.getTime())).toString();
                  canvas.drawText(text, xPoint, yPoint, textPaint);


              }else {
                  // Define the cell boundaries
                  Rect rect = new Rect(gap * j, 550, gap * (j + 1), yPoint);

                  headerPaint.setTextAlign(Paint.Align.CENTER);
                  // Calculate the center of the cell
                  xPoint = rect.centerX();

                  // Times are lowercased before drawing, so a value such as "5:12 AM" appears as
                  // "5:12 am".
                  canvas.drawText(timetable.get(j - 2).toLowerCase(), xPoint, yPoint, headerPaint);
              }
          }
        }

        /* Table Border */
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);
        strokePaint.setColor(Color.BLACK);
// Draw rounded rectangle
        float rectLeft = 50;
        float rectTop = 550;
        float rectRight = canvas.getWidth()-50;
        float rectBottom = canvas.getHeight()-550;
        float radius = 32;
        // The rounded outline has the same bounds as the white table fill, 50 to 2430 by 550 to
        // 3130, with a corner radius of 32.
        canvas.drawRoundRect(new RectF(rectLeft, rectTop, rectRight, rectBottom), radius, radius, strokePaint);

        /* URL */
        TextPaint textPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint1.setTextAlign(Paint.Align.CENTER);
        textPaint1.setTextSize(40);
        int imageWidth = 250;
        int imageHeight = 250;
        float imageX = 50;
        // The footer icon's top is at y = 3680 − 400 = 3280, so its 250-pixel height ends at 3530,
        // below the table border at 3130.
        float imageY = canvas.getHeight()-400;
        Paint imagePaint = new Paint();

        // Load the image from the drawable resources
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.muslim_quran_icon);

        // Scaling to 250 by 250 ignores the source aspect ratio; the filter flag smooths the
        // resampling.
        Bitmap resizedImage = Bitmap.createScaledBitmap(imageBitmap, imageWidth, imageHeight, true);
        canvas.drawBitmap(resizedImage, imageX, imageY, imagePaint);

        textPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint1.setTypeface(semiBold);
        textPaint1.setTextSize(85);

        // The two footer text lines start at x = 350, just right of the icon, which ends at x =
        // 300, with baselines at 3430 and 3505.
        xPoint = 350;
        yPoint = (canvas.getHeight()-250);
        text = "Muslim & Quran Pro";
        canvas.drawText(text, xPoint, yPoint, textPaint1);

        textPaint1.setTypeface(regular);
        textPaint1.setTextSize(53);
        xPoint = 350;
        yPoint = (canvas.getHeight()-175);
        text = "www.app-download.example/get/ptt";
        canvas.drawText(text, xPoint, yPoint, textPaint1);

        int targetWidth = 516;
        int targetHeight = 154;

// Load the image from resources
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_download_2);

// Scale the image to the target size
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);

        // Right-aligned with a 50-pixel margin: x = 2480 − 516 − 50 = 1914 and y = 3680 − 154 −
        // 111 = 3415.
        float imagePosX = canvas.getWidth() - targetWidth - 50;
        float imagePosY = canvas.getHeight() - targetHeight - 111;

// Draw the scaled image on the canvas
        Paint paint1 = new Paint();
        canvas.drawBitmap(scaledBitmap, imagePosX, imagePosY, paint1);

        targetWidth = 516;
        targetHeight = 154;

// Load the image from resources
        originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_download_1);

// Scale the image to the target size
        scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);


        imagePosX = canvas.getWidth() - targetWidth - 50;
        // Same x, and y = 3680 − 154 − 283 = 3243, which stacks this image above the previous one
        // with a small gap between them.
        imagePosY = canvas.getHeight() - targetHeight - 283;

// Draw the scaled image on the canvas
        paint1 = new Paint();
        canvas.drawBitmap(scaledBitmap, imagePosX, imagePosY, paint1);

        ((ImageView) binding.img).setImageBitmap(bitmap);

        // Set only after the image is assigned to the ImageView, so shareImage acts only on a
        // fully drawn bitmap.
        imageReady = true;
    }

    public final void shareImage() {

        // Before the first draw finishes, or after a date change, the call is silently ignored.
        if (imageReady) {

            // Save the generated Bitmap to internal storage
            try {
                // Writing into the cache directory under a fixed name overwrites the previous
                // shared image each time.
                File storageLoc = new File(context.getCacheDir(), "images");
                if (!storageLoc.exists()) {
                    storageLoc.mkdirs();
                }
                String imagePath = "image.png";
                File internalStorageFilePath = new File(storageLoc, imagePath);
                FileOutputStream fos = new FileOutputStream(internalStorageFilePath);
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                String uriStr = "com.selsavel.android.muslimandquranpro.fileprovider";
                // The authority string must match a FileProvider declared for the app, and the
                // cache images folder must be covered by its paths, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(
                        context,
                        uriStr,
                        internalStorageFilePath
                );

                ((ImageView) binding.share).setOnClickListener(null);

                // Create an intent to share the image
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The read-grant flag lets the receiving app open the content URI without broader
                // storage access.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created through Muslim & Quran Pro app for Android\n" +
                        "www.app-download.example/get/ptt\n" +
                        "#MuslimAndQuranPro");
                shareIntent.setType("image/*");
                // Any IOException from writing the file skips this line, so no share sheet appears
                // and only the stack trace is printed.
                startActivity(shareIntent);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Captured here because drawTimetable and shareImage need a Context and an activity for
        // preferences, fonts and the cache directory.
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The sheet's root must be a RelativeLayout, because both the binding and the return value
        // cast it to one.
        View view = inflater.inflate(R.layout.sheet_prayer_timetable, container, false);

        // id always holds the last view being looked up, so the exception at the end names the
        // first required view that is missing.
        int id = R.id.back;
        ImageView back = (ImageView) ViewFinder.findView(R.id.back, view);
        if (back != null) {
            id = R.id.date;
            TextView date = (TextView) ViewFinder.findView(R.id.date, view);
            if (date != null) {
                id = R.id.img_timetable;
                ImageView img = (ImageView) ViewFinder.findView(R.id.img_timetable, view);
                if (img != null) {
                    id = R.id.layout_date;
                    LinearLayout layoutDate = (LinearLayout) ViewFinder.findView(R.id.layout_date, view);
                    if (layoutDate != null) {
                        id = R.id.main_header;
                        LinearLayout mainHeader = (LinearLayout) ViewFinder.findView(R.id.main_header, view);
                        if (mainHeader != null) {
                            id = R.id.scrollView;
                            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findView(R.id.scrollView, view);
                            if (scrollView != null) {
                                id = R.id.share;
                                ImageView share = (ImageView) ViewFinder.findView(R.id.share, view);
                                if (share != null) {
                                    id = R.id.switch_qiyam;
                                    androidx.appcompat.widget.SwitchCompat switchQiyam = (androidx.appcompat.widget.SwitchCompat) ViewFinder.findView(R.id.switch_qiyam, view);
                                    if (switchQiyam != null) {
                                        id = R.id.switch_sunrise;
                                        androidx.appcompat.widget.SwitchCompat switchSunrise = (androidx.appcompat.widget.SwitchCompat) ViewFinder.findView(R.id.switch_sunrise, view);
                                        if (switchSunrise != null) {
                                            id = R.id.title;
                                            TextView title = (TextView) ViewFinder.findView(R.id.title, view);
                                            if (title != null) {
                                                // The binding is created only after every lookup
                                                // succeeded, so its view fields are non-null from
                                                // here on.
                                                binding = new ActivityCategoryBinding((RelativeLayout) view, back, date, img, layoutDate, share, switchQiyam, switchSunrise);

                                                getDialog().setOnShowListener(new SheetShowListener(28));

                                                ((SwitchCompat) binding.switchSunrise).setOnCheckedChangeListener(
                                                        new PrayerTimeTableCheckListener(this, 0));

                                                ((SwitchCompat) binding.switchQiyam).setOnCheckedChangeListener(
                                                        new PrayerTimeTableCheckListener(this, 1));

                                                final Calendar calendar = Calendar.getInstance();
                                                // Dates before this minimum are replaced by it
                                                // before anything is shown or drawn.
                                                Calendar minDate = StringUtils.createDate(622, Calendar.JULY, 16);

                                                final int year = calendar.get(Calendar.YEAR);
                                                final int month = calendar.get(Calendar.MONTH);
                                                final int day = calendar.get(Calendar.DAY_OF_MONTH);
                                                // Clearing and setting only year, month and day
                                                // removes the time of day, so before() compares
                                                // whole days against the minimum.
                                                calendar.clear();
                                                calendar.set(year, month, day);

                                                if (calendar.before(minDate)) {
                                                    calendar.clear();
                                                    calendar.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
                                                }

                                                ((TextView) binding.date).setText(dateFormat.format(calendar.getTime()));
                                                imageReady = false;

                                                // Removing pending posts first keeps a recreated
                                                // view from queueing a second delayed runnable
                                                // alongside an older one.
                                                handler.removeCallbacksAndMessages(null);
                                                // Posted on the main handler, it runs about one
                                                // second after the view is created, not during view
                                                // creation.
                                                handler.postDelayed(new PrayerTableUpdateRunnable(this, 26), 1000);

                                                ((ImageView) binding.back).setOnClickListener(new PrayerTimeTableClickListener(this, 1));

                                                ((ImageView) binding.share).setOnClickListener(new PrayerTimeTableClickListener(this, 2));

                                                ((LinearLayout) binding.layoutDate).setOnClickListener(new PrayerTimeTableClickListener(this, 3));
                                                // The three click listeners differ only by their
                                                // code argument: 1 for back, 2 for share, 3 for the
                                                // date row.
                                                return (RelativeLayout) view;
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
        // Reached only when a lookup above returns null; getResourceName turns the stored id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the views; clearing the handler stops the delayed runnable
        // from onCreateView from running once the view is gone.
        binding = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        // Each resume sets a new share listener with code 0; it replaces the one set in
        // onCreateView and restores a listener after shareImage has cleared it.
        super.onResume();

        ((ImageView) binding.share).setOnClickListener(new PrayerTimeTableClickListener(this, 0));
    }
}
