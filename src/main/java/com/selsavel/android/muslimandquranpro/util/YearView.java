/*
 * Draws a whole year as twelve month blocks on a custom Android view, using either the Gregorian
 * calendar through Joda-Time or the ICU Islamic calendar. The constructor reads styled attributes
 * into colors, text sizes, fonts and spacing, and builds the paints from them. On every draw,
 * onDraw works out each month's title and day-area rectangles from the display width, then calls
 * drawMonth once per month. drawMonth paints the weekday letters, day numbers, optional prayer-log
 * and fasting backgrounds, and a line under today. When showHijriDates is set, month index 8 spans
 * the full width with its own cell size and paints, and the months after it move below it; the
 * lists behind the backgrounds come in through setters that trigger a redraw.
 */
package com.selsavel.android.muslimandquranpro.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.icu.util.IslamicCalendar;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.core.DateFilter;
import core.HomeUtils;
import app.core.TimeListener;
import app.core.TouchGestureListener;

import com.selsavel.android.muslimandquranpro.R;
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences;


import recycler.RecyclerViewUtils;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

import app.prayer.model.Prayer;

import app.fasting.FastingEntry;

/**
 * A view which displays a year at a glance. Special attributes allow certain
 * days to be highlighted and a listener can be attached to handle touches.
 */
public class YearView extends View
{
    public static final int DEFAULT_OFFSET = 0;
    public final Context context;
    /**
     * Year on display, read as an Islamic year when useHijriCalendar is set and as a Gregorian
     * year otherwise; the styled attribute can replace it, and setYear changes it and redraws.
     */
    public int year = 2023;
    public final Paint monthTitlePaint;
    public final Paint weekdayPaint;
    public final Paint dayNumberPaint;
    /**
     * The three hijri paints are created in the constructor only when showHijriDates is already
     * true there, and stay null otherwise; every use in onDraw and drawMonth sits behind that
     * flag, so the flag must not be switched on after construction.
     */
    public Paint hijriMonthTitlePaint;
    public Paint hijriWeekdayPaint;
    public Paint hijriDayNumberPaint;
    public final Paint todayMarkerPaint;
    public final GestureDetector gestureDetector;
    public final AppSharedPreferences settings;

    /**
     * When true, every day cell gets a background chosen from prayerLogs, so setCalviVel must have
     * supplied a non-null list before the first draw, since the list is copied into a new
     * ArrayList for each cell.
     */
    public boolean showCalviVel = false;
    /**
     * Selects the calendar used for month lengths, first-day offsets, month titles and the today
     * check.
     */
    public boolean useHijriCalendar = false;
    /**
     * Turns on the full-width layout for month index 8 and the fasting backgrounds; fastingDays is
     * then copied per cell and must be set through setFasting before drawing.
     */
    public boolean showHijriDates = false;

    public List prayerLogs;
    public List fastingDays;

    /**
     * Both cell sizes are written by onDraw just before drawMonth reads them, and stay zero until
     * the first draw.
     */
    public int dayCellSize;
    public int hijriCellSize;
    /**
     * Day-of-week value from 1 to 7 for the first column.
     */
    public int firstDayOfWeek = 7;

    public int dayNumberColor = Color.BLACK;
    public int dayNumberTextSize = 0;
    public int dayNumberFontId = 0;

    public int hijriDayNumberColor = Color.BLACK;
    public int hijriDayNumberTextSize = 0;
    public int hijriDayNumberFontId = 0;

    public int weekdayColor = Color.BLACK;
    public int weekdayTextSize = 0;
    public int weekdayFontId = 0;

    public int hijriWeekdayColor = Color.BLACK;
    public int hijriWeekdayTextSize = 0;
    public int hijriWeekdayFontId = 0;

    public int monthTitleColor = Color.BLACK;
    public int monthTitleTextSize = 0;
    public int monthTitleFontId = 0;

    public int hijriMonthTitleColor = Color.BLACK;
    public int hijriMonthTitleTextSize = 0;
    public int hijriMonthTitleFontId = 0;

    public int todayMarkerColor = Color.RED;

    /**
     * Used as the stroke width of the cell outlines and the today line, and also to lift the today
     * line above the bottom edge of its cell.
     */
    public int borderWidth = 5;
    public int prayerCornerRadius = 10;
    public int fastingCornerRadius = 10;

    /**
     * Number of columnSpacing gaps taken off the width before it is split into three month
     * columns.
     */
    public final int spacingFactor = 2;
    public int columnSpacing = 0;
    public int horizontalPadding = 0;
    public int rowSpacing = 0;
    /**
     * Applied only to the day cells of the full-width month, half on each side of the cell.
     */
    public int cellInset = 0;

    /**
     * Rebuilt with 12 entries, indexed by month 0 to 11, on every onDraw, and null before the
     * first draw; drawMonth reads monthTitleRects and dayCellRects, so it works only after onDraw
     * has filled them.
     */
    public Rect[] monthBounds = null;
    public Rect[] dayCellRects = null;
    public Rect[] monthTitleRects = null;
    public TimeListener monthGestureListener;

    /**
     * Indexed by how many of a day's logs have a status below 3; a day with no logs, or with six
     * or more such logs, gets no prayer background.
     */
    public final int[] prayerStatusColors = {Color.parseColor("#fdb0b0"), Color.parseColor("#d7ecf7"), Color.parseColor("#f5daea"), Color.parseColor("#f7e4c1"), Color.parseColor("#ffcfbd"), Color.parseColor("#d7f6d3")};

    /**
     * Index 0 is used for fasting status 1, and index 1 for any other non-zero status.
     */
    public final int[] fastingColors = {Color.parseColor("#d6f8ca"), Color.parseColor("#f8caca")};

    /**
     * Paints one month into the rectangles that onDraw computed for it. firstDayOffset is the
     * number of empty cells before day 1 in the first day row, and daysInMonth ends the numbering.
     * The year parameter drives the prayer, fasting and today lookups and the wide-month label,
     * while the weekday names use this.year.
     */
    public final void drawMonth(Canvas canvas, int month, int firstDayOffset, int daysInMonth, String title, int year)
    {
        Rect titleRect = this.monthTitleRects[month];
        int titleTop = titleRect.top;
        float titleCenterY = titleRect.height() / 2 + titleTop;
        float titleDescent = this.monthTitlePaint.descent();
        // Centers the text vertically on the title rectangle: ascent is negative, so with ascent
        // -20 and descent 5 the baseline sits 7.5 px below the center.
        int titleBaseline = (int) (titleCenterY - (this.monthTitlePaint.ascent() + titleDescent) / 2.0F);
        boolean showHijri = this.showHijriDates;
        // The full-width month draws a label built from the year and the title with the hijri
        // paint; the other months draw the title alone.
        if (showHijri && month == 8) {
            canvas.drawText(RecyclerViewUtils.formatNumberedLabel(year, title, " "), this.monthTitleRects[month].left, titleBaseline, this.hijriMonthTitlePaint);
        }   else {
            canvas.drawText(title, this.monthTitleRects[month].left, titleBaseline, this.monthTitlePaint);
        }

        // the first row holds the weekday names, the following rows the days
        int day = 1 - firstDayOffset;
        // Row 0 holds weekday names, and rows 1 to 7 hold up to seven weeks. With an offset of 3,
        // day starts at -2, so three cells stay empty and the fourth shows 1; empty cells still
        // advance the counter.
        for (int row = 0; row <= 7; row++) {
            for (int column = 0; column < 7; column++) {
                DateTime now = new DateTime();
                int shownYear = this.year;
                DateTime monthDate = now.withYear(shownYear).withMonthOfYear(month + 1);
                int firstDay = this.firstDayOfWeek;
                int shiftedDay;
                int dayOfWeek;
                // Maps a column to a Joda ISO weekday, 1 for Monday to 7 for Sunday. With firstDay
                // 7, column 0 gives 7 and column 1 gives 8 % 7 = 1. The largest sum is 6 + 7 = 13,
                // so the modulo stays between 1 and 6.
                if (firstDay != 1 && (shiftedDay = column + firstDay) > 7) {
                    dayOfWeek = shiftedDay % 7;
                }   else {
                    dayOfWeek = firstDay + column;
                }
                // Only the weekday of this date matters; it supplies the localized short name for
                // the header.
                DateTime weekdayDate = monthDate.withDayOfWeek(dayOfWeek);
                if (row == 0) {
                    DateTime.Property property = weekdayDate.dayOfWeek();
                    Context context = this.context;
                    if (showHijri && month == 8) {
                        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
                        // The wide month shows two letters of the short weekday name and the other
                        // months show one, so the locale's short names must have at least that
                        // many characters or substring throws.
                        String weekdayName = property.getAsShortText(locale).substring(0, 2);
                        Rect cells = this.dayCellRects[month];
                        int left = cells.left;
                        int cellSize = this.hijriCellSize;
                        int top = cells.top;
                        // Column i covers cellSize * i to cellSize * (i + 1) from the left of the
                        // month's day area, and row 0 starts at its top.
                        RectF cell = new RectF(cellSize * column + left, cellSize * row + top, (column + 1) * cellSize + left,
                                (row + 1) * cellSize + top);
                        int cellLeft = (int) cell.left;
                        int centerX = (int) cell.width() / 2 + cellLeft;
                        float cellTop = cell.top;
                        float centerY = cell.height() / 2.0F + cellTop;
                        float descent = this.hijriWeekdayPaint.descent();
                        canvas.drawText(weekdayName, centerX, (int) (centerY - (this.hijriWeekdayPaint.ascent() + descent) / 2.0F), this.hijriWeekdayPaint);
                    }   else {
                        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
                        String weekdayName = property.getAsShortText(locale).substring(0, 1);
                        Rect cells = this.dayCellRects[month];
                        int left = cells.left;
                        int cellSize = this.dayCellSize;
                        int top = cells.top;
                        RectF cell = new RectF(cellSize * column + left, cellSize * row + top, (column + 1) * cellSize + left,
                                (row + 1) * cellSize + top);
                        int cellLeft = (int) cell.left;
                        int centerX = (int) cell.width() / 2 + cellLeft;
                        float cellTop = cell.top;
                        float centerY = cell.height() / 2.0F + cellTop;
                        float descent = this.weekdayPaint.descent();
                        canvas.drawText(weekdayName, centerX, (int) (centerY - (this.weekdayPaint.ascent() + descent) / 2.0F), this.weekdayPaint);
                    }
                }   else  {
                    if (day >= 1 && day <= daysInMonth) {
                        RectF cell;
                        if (showHijri && month == 8) {
                            Rect cells = this.dayCellRects[month];
                            int left = cells.left;
                            int cellSize = this.hijriCellSize;
                            // Half the inset is taken off each side; with cellInset 10 and
                            // hijriCellSize 145, a cell is 135 px wide.
                            int inset = this.cellInset / 2;
                            int top = cells.top;
                            cell = new RectF(cellSize * column + left + inset, cellSize * row + top + inset, (column + 1) * cellSize + left - inset,
                                    (row + 1) * cellSize + top - inset);
                        }   else {
                            Rect cells = this.dayCellRects[month];
                            int left = cells.left;
                            int cellSize = this.dayCellSize;
                            int top = cells.top;
                            cell = new RectF(cellSize * column + left, cellSize * row + top, (column + 1) * cellSize + left,
                                    (row + 1) * cellSize + top);
                        }

                        boolean calviVelShown = this.showCalviVel;
                        int prayerRadius = this.prayerCornerRadius;
                        int strokeWidth = this.borderWidth;
                        // The prayer background is drawn first, so any fasting background and the
                        // day number drawn later appear on top of it.
                        if (calviVelShown) {
                            Calendar dayCalendar = Calendar.getInstance();
                            dayCalendar.clear();
                            dayCalendar.set(1, year);
                            dayCalendar.set(2, month);
                            dayCalendar.set(5, day);
                            List logs = this.prayerLogs;
                            Date date = dayCalendar.getTime();
                            // Works on a copy of the list, keeping the entries that DateFilter
                            // accepts for this Gregorian date.
                            List dayLogs = (List) new ArrayList<>(logs).stream().filter(new DateFilter(date, 1))
                                    .collect(Collectors.toList());
                            int statusIndex;
                            if (dayLogs.size() == 0) {
                                statusIndex = 6;
                            }   else {
                                statusIndex = 0;
                                for (int index = 0; index < dayLogs.size(); index++) {
                                    if (((Prayer) dayLogs.get(index)).getPrayerStatus() < 3) {
                                        statusIndex++;
                                    }
                                }
                            }

                            // Fills the rounded cell with the status color, then strokes the same
                            // rounded rectangle with borderWidth.
                            if (statusIndex < 6) {
                                Paint borderPaint = new Paint();
                                borderPaint.setColor(-1);
                                borderPaint.setStyle(Paint.Style.STROKE);
                                borderPaint.setStrokeWidth(strokeWidth);
                                Paint fillPaint = new Paint();
                                fillPaint.setColor(this.prayerStatusColors[statusIndex]);
                                fillPaint.setStyle(Paint.Style.FILL);
                                float radius = prayerRadius;
                                canvas.drawRoundRect(cell, radius, radius, fillPaint);
                                canvas.drawRoundRect(cell, radius, radius, borderPaint);
                            }
                        }

                        AppSharedPreferences settings = this.settings;
                        // The year, month and day are set on an IslamicCalendar whether or not
                        // useHijriCalendar is set, and the result is converted to a Gregorian date
                        // for the fasting lookup.
                        if (showHijri) {
                            android.icu.util.Calendar hijriCalendar = new IslamicCalendar();
                            hijriCalendar.clear();
                            hijriCalendar.set(1, year);
                            hijriCalendar.set(2, month);
                            hijriCalendar.set(5, day);
                            Calendar gregorianCalendar = Calendar.getInstance();
                            gregorianCalendar.clear();
                            gregorianCalendar.setTime(hijriCalendar.getTime());
                            // The adjustment is subtracted here, while the today check below adds
                            // it to today's date; with an adjustment of 1, the lookup uses the
                            // Gregorian date one day before the converted one.
                            gregorianCalendar.add(5, -settings.getIslamicDateAdjustment());
                            List fasting = this.fastingDays;
                            Date date = gregorianCalendar.getTime();
                            FastingEntry fastingEntry = (FastingEntry) new ArrayList<>(fasting).stream().filter(new DateFilter(date, 0)).findAny()
                                    .orElse(null);
                            int[] colors = this.fastingColors;
                            // In the full-width month, days without a non-zero fasting status
                            // still get a stroked outline; in the other months, only days with a
                            // status get a background.
                            if (month == 8) {
                                int fastingRadius = this.fastingCornerRadius;
                                if (fastingEntry != null && fastingEntry.getFastingStatus() != 0) {
                                    Paint fillPaint = new Paint();
                                    if (fastingEntry.getFastingStatus() == 1) {
                                        fillPaint.setColor(colors[0]);
                                    } else {
                                        fillPaint.setColor(colors[1]);
                                    }

                                    fillPaint.setStyle(Paint.Style.FILL);
                                    float radius = fastingRadius;
                                    canvas.drawRoundRect(cell, radius, radius, fillPaint);
                                } else {
                                    Paint outlinePaint = new Paint();
                                    outlinePaint.setColor(Color.parseColor("#f2f2f2"));
                                    outlinePaint.setStyle(Paint.Style.STROKE);
                                    outlinePaint.setStrokeWidth(strokeWidth);
                                    float radius = fastingRadius;
                                    canvas.drawRoundRect(cell, radius, radius, outlinePaint);
                                }
                            }   else if (fastingEntry != null && fastingEntry.getFastingStatus() != 0) {
                                Paint borderPaint = new Paint();
                                borderPaint.setColor(-1);
                                borderPaint.setStyle(Paint.Style.STROKE);
                                borderPaint.setStrokeWidth(strokeWidth);
                                Paint fillPaint = new Paint();
                                if (fastingEntry.getFastingStatus() == 1) {
                                    fillPaint.setColor(colors[0]);
                                } else {
                                    fillPaint.setColor(colors[1]);
                                }

                                fillPaint.setStyle(Paint.Style.FILL);
                                // The narrow months use prayerCornerRadius for fasting cells, not
                                // fastingCornerRadius.
                                float radius = prayerRadius;
                                canvas.drawRoundRect(cell, radius, radius, fillPaint);
                                canvas.drawRoundRect(cell, radius, radius, borderPaint);
                            }
                        }

                        // The day number is drawn after any backgrounds so that it stays visible,
                        // and it is centered with the same baseline formula as the titles.
                        if (showHijri && month == 8) {
                            int cellLeft = (int) cell.left;
                            int centerX = (int) cell.width() / 2 + cellLeft;
                            float cellTop = cell.top;
                            float centerY = cell.height() / 2.0F + cellTop;
                            float descent = this.hijriDayNumberPaint.descent();
                            int baseline = (int) (centerY - (this.hijriDayNumberPaint.ascent() + descent) / 2.0F);
                            canvas.drawText(RecyclerViewUtils.formatNumber(day, ""), centerX, baseline, this.hijriDayNumberPaint);
                        }   else {
                            int cellLeft = (int) cell.left;
                            int centerX = (int) cell.width() / 2 + cellLeft;
                            float cellTop = cell.top;
                            float centerY = cell.height() / 2.0F + cellTop;
                            float descent = this.dayNumberPaint.descent();
                            int baseline = (int) (centerY - (this.dayNumberPaint.ascent() + descent) / 2.0F);
                            canvas.drawText(RecyclerViewUtils.formatNumber(day, ""), centerX, baseline, this.dayNumberPaint);
                        }

                        boolean isToday;
                        // Today's Islamic date is shifted by the adjustment and compared with the
                        // 0-based month index and the year parameter.
                        if (this.useHijriCalendar) {
                            android.icu.util.Calendar today = new IslamicCalendar();
                            today.add(5, settings.getIslamicDateAdjustment());
                            int todayDay = today.get(5);
                            int todayMonth = today.get(2);
                            int todayYear = today.get(1);
                            isToday = todayDay == day && todayMonth == month && todayYear == year;
                        }   else {
                            // Starts from the current time, replaces the year, month and day, then
                            // compares YEAR and DAY_OF_YEAR with a fresh calendar for now.
                            Calendar dayCalendar = Calendar.getInstance();
                            dayCalendar.set(5, day);
                            dayCalendar.set(2, month);
                            dayCalendar.set(1, year);
                            Calendar today = Calendar.getInstance();
                            isToday = dayCalendar.get(1) == today.get(1) && dayCalendar.get(6) == today.get(6);
                        }

                        if (isToday) {
                            // The line covers the middle half of the cell: for a 40 px cell the
                            // quarter is 10, so it runs from left + 10 to right - 10, borderWidth
                            // above the bottom.
                            int quarterWidth = (int) cell.width() / 4;
                            float left = cell.left;
                            float inset = quarterWidth;
                            float lineY = cell.bottom - strokeWidth;
                            canvas.drawLine(left + inset, lineY, cell.right - inset, lineY, this.todayMarkerPaint);
                        }
                    }

                    day++;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    /**
     * Recomputes every rectangle on each draw and then draws the twelve months in order, so all
     * layout state follows the current width and attributes.
     */
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        Context context = this.context;
        // Sizes come from the display's pixel width, not from the view's measured width.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        int padding = this.horizontalPadding;
        int doublePadding = padding * 2;
        int spacingCount = this.spacingFactor;
        int spacing = this.columnSpacing;
        // Three month columns share the width left after both paddings and two gaps. With a width
        // of 1080, padding 30 and spacing 15, (1080 - 90) / 3 = 330, which gives a day cell of 330
        // / 7 = 47 and a half cell of 23.
        int monthWidth = Math.round(((float) widthPixels - (spacingCount * spacing + doublePadding)) / 3.0F);
        int cellSize = this.dayCellSize = monthWidth / 7;
        int contentWidth = widthPixels - doublePadding;
        // The full-width month splits the whole content width into seven cells; in the example
        // above, 1020 / 7 = 145.
        this.hijriCellSize = contentWidth / 7;
        int halfCell = cellSize / 2;
        this.monthBounds = new Rect[12];
        this.dayCellRects = new Rect[12];
        this.monthTitleRects = new Rect[12];
        boolean hijriShown = this.showHijriDates;
        AppSharedPreferences settings = this.settings;
        String[] monthNames = HomeUtils.MONTH_NAMES;
        boolean hijriCalendar = this.useHijriCalendar;
        int rowGap = this.rowSpacing;
        if (hijriShown) {
            // month 8 is laid out across the full width below the first rows
            Rect wideTitleBounds = new Rect();
            String wideTitle;
            if (hijriCalendar) {
                wideTitle = monthNames[8].toUpperCase();
            } else {
                Calendar monthCalendar = Calendar.getInstance();
                monthCalendar.set(5, 1);
                monthCalendar.set(2, 8);
                wideTitle = monthCalendar.getDisplayName(2, 2, new Locale(settings.getAppLanguage())).toUpperCase();
            }

            // The wide title is measured with the hijri paint, and its height sets the height of
            // the wide month's title rectangle.
            new Paint(this.hijriMonthTitlePaint).getTextBounds(wideTitle, 0, wideTitle.length(), wideTitleBounds);
            int wideTitleHeight = wideTitleBounds.height();

            for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
                Rect titleBounds = new Rect();
                String monthTitle;
                if (hijriCalendar) {
                    monthTitle = monthNames[monthIndex].toUpperCase();
                } else {
                    Calendar monthCalendar = Calendar.getInstance();
                    monthCalendar.set(5, 1);
                    monthCalendar.set(2, monthIndex);
                    monthTitle = monthCalendar.getDisplayName(2, 2, new Locale(settings.getAppLanguage())).toUpperCase();
                }

                new Paint(this.monthTitlePaint).getTextBounds(monthTitle, 0, monthTitle.length(), titleBounds);
                int titleHeight = titleBounds.height();
                // Months 0-2 and 3-5 fill rows 0 and 1, months 6 and 7 share row 2, month 8 takes
                // row 3 on its own, and months 9-11 form row 4.
                int row = monthIndex <= 2 ? 0 : monthIndex <= 5 ? 1 : monthIndex <= 7 ? 2 : monthIndex == 8 ? 3 : 4;
                Rect letterBounds = new Rect();
                // Shifting the title by half the width of a capital letter lines up its first
                // letter with the center of the first day column.
                new Paint(this.monthTitlePaint).getTextBounds("S", 0, 1, letterBounds);
                int left;
                if (monthIndex != 8) {
                    int columnIndex = monthIndex % 3;
                    if (columnIndex != 0) {
                        if (columnIndex == 1) {
                            left = padding + spacing;
                        }   else {
                            left = padding + spacing + spacing;
                        }
                    }   else {
                        left = padding;
                    }
                } else {
                    left = padding;
                }

                int titleLeft;
                int titleTop;
                int titleRight;
                int titleBottom;
                int right;
                int bottom;
                if (monthIndex == 8) {
                    titleLeft = left + halfCell - letterBounds.width() / 2;
                    // Each row above adds a half-cell gap, a title height and a day area. For row
                    // 1 with halfCell 23, titleHeight 30 and monthWidth 330, the top is 46 + 30 +
                    // 330 = 406.
                    titleTop = (row + 1) * halfCell + (row * titleHeight + monthWidth * row);
                    titleRight = wideTitleBounds.width() + left + halfCell - letterBounds.width() / 2;
                    titleBottom = titleTop + wideTitleHeight + rowGap;
                    // The wide month spans from padding to the width minus padding, and its day
                    // area is contentWidth tall.
                    right = widthPixels - padding;
                    bottom = titleBottom + contentWidth;
                }   else {
                    if (monthIndex < 8) {
                        left += monthIndex % 3 * monthWidth;
                        titleLeft = left + halfCell - letterBounds.width() / 2;
                        titleTop = (row + 1) * halfCell + (row * titleHeight + monthWidth * row);
                    }   else {
                        left += monthIndex % 3 * monthWidth;
                        titleLeft = left + halfCell - letterBounds.width() / 2;
                        // The months after 8 start half a cell below the wide month's day area,
                        // which relies on the loop writing dayCellRects[8] before indexes 9 to 11.
                        titleTop = this.dayCellRects[8].bottom + halfCell;
                    }
                    titleRight = titleBounds.width() + left + halfCell - letterBounds.width() / 2;
                    titleBottom = titleTop + titleHeight + rowGap;
                    right = left + monthWidth;
                    bottom = titleBottom + monthWidth;
                }

                this.monthTitleRects[monthIndex] = new Rect(titleLeft, titleTop, titleRight, titleBottom);
                this.dayCellRects[monthIndex] = new Rect(left, titleBottom, right, bottom);
                this.monthBounds[monthIndex] = new Rect(left, titleTop, right, bottom);
            }
        }   else {
            for (int monthIndex = 0; monthIndex < 12; monthIndex++) {
                Rect titleBounds = new Rect();
                String monthTitle;
                if (hijriCalendar) {
                    monthTitle = monthNames[monthIndex].toUpperCase();
                } else {
                    Calendar monthCalendar = Calendar.getInstance();
                    monthCalendar.set(5, 1);
                    monthCalendar.set(2, monthIndex);
                    monthTitle = monthCalendar.getDisplayName(2, 2, new Locale(settings.getAppLanguage())).toUpperCase();
                }

                new Paint(this.monthTitlePaint).getTextBounds(monthTitle, 0, monthTitle.length(), titleBounds);
                int titleHeight = titleBounds.height();
                int row;
                // Without the wide month, the twelve months form four rows of three.
                if (monthIndex <= 2) {
                    row = 0;
                } else if (monthIndex <= 5) {
                    row = 1;
                } else if (monthIndex <= 8) {
                    row = 2;
                } else {
                    row = 3;
                }

                int columnIndex = monthIndex % 3;
                // Column 0 starts at the padding, and each later column adds one more spacing gap.
                int columnLeft = columnIndex == 0 ? padding : columnIndex == 1 ? padding + spacing : padding + spacing + spacing;
                Rect letterBounds = new Rect();
                new Paint(this.weekdayPaint).getTextBounds("S", 0, 1, letterBounds);
                // For month 4 in the example above, column 1 gives 330 + 30 + 15 = 375.
                int left = monthWidth * columnIndex + columnLeft;
                int titleLeft = left + halfCell - letterBounds.width() / 2;
                int titleTop = (row + 1) * halfCell + (row * titleHeight + monthWidth * row);
                int titleRight = titleBounds.width() + left + halfCell - letterBounds.width() / 2;
                int titleBottom = titleHeight + titleTop + rowGap;
                this.monthTitleRects[monthIndex] = new Rect(titleLeft, titleTop, titleRight, titleBottom);
                int right = left + monthWidth;
                int bottom = titleBottom + monthWidth;
                this.dayCellRects[monthIndex] = new Rect(left, titleBottom, right, bottom);
                this.monthBounds[monthIndex] = new Rect(left, titleTop, right, bottom);
            }
        }

        // One calendar is reused for every month: setting the month, day 1 and the year gives the
        // first weekday and, through getActualMaximum, the month's length.
        if (hijriCalendar) {
            android.icu.util.Calendar calendar = new IslamicCalendar();
            for (int monthIndex = 0; monthIndex <= 11; monthIndex++) {
                calendar.set(2, monthIndex);
                calendar.set(5, 1);
                calendar.set(1, this.year);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7. So a month whose first day is a Wednesday
                // (4), with an adjustment of 1, gets an offset of 2. The offset is wrapped into 0 to
                // 6.
                int offset = calendar.get(7) - 1 - settings.getIslamicDateAdjustment();
                // This offset counts from Sunday and does not read firstDayOfWeek; the weekday
                // header starts on Sunday when firstDayOfWeek is 7, its default.
                this.drawMonth(canvas, monthIndex, (offset % 7 + 7) % 7, calendar.getActualMaximum(5), monthNames[calendar.get(2)], this.year);
            }
        }   else {
            DateTime yearDate = new DateTime().withYear(this.year).withHourOfDay(12);
            int nextMonth;
            for (int monthIndex = 0; monthIndex <= 11; monthIndex = nextMonth) {
                nextMonth = monthIndex + 1;
                // Joda clamps the day of month when the target month is shorter, so monthDate
                // serves only for the month's length and name, and firstDate supplies the first
                // weekday.
                DateTime monthDate = yearDate.withMonthOfYear(nextMonth);
                DateTime firstDate = yearDate.withMonthOfYear(nextMonth).withDayOfMonth(1);
                int offset = firstDate.getDayOfWeek();
                int firstDay = this.firstDayOfWeek;
                // The start day is subtracted from the month's first day, wrapping into 0 to 6.
                offset = Math.floorMod(offset - firstDay, 7);

                int daysInMonth = monthDate.dayOfMonth().getMaximumValue();
                DateTime.Property monthProperty = monthDate.monthOfYear();
                // The drawn title is Joda's month name in the device locale, while the title
                // rectangles were measured from Calendar names in the app language.
                Locale locale = context.getResources().getConfiguration().getLocales().get(0);
                this.drawMonth(canvas, monthIndex, offset, daysInMonth, monthProperty.getAsText(locale), this.year);
            }
        }
    }

    /**
     * Only the superclass state is saved and restored; year and the lists come back only through
     * their setters.
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        super.onRestoreInstanceState(state);
        this.requestLayout();
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        return super.onSaveInstanceState();
    }

    /**
     * Every touch goes to the gesture detector, and its result decides whether the event counts as
     * handled.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        return this.gestureDetector.onTouchEvent(event);
    }

    /**
     * Stores the list without copying it and redraws; drawMonth copies it for each cell when
     * showHijriDates is set.
     */
    public void setFasting(List<FastingEntry> fastingDays)
    {
        this.fastingDays = fastingDays;
        this.invalidate();
    }

    /**
     * Only stores the listener; no redraw is needed.
     */
    public void setMonthGestureListener(TimeListener monthGestureListener)
    {
        this.monthGestureListener = monthGestureListener;
    }

    /**
     * Stores the logs and redraws; they are read only while showCalviVel is true.
     */
    public void setCalviVel(List<Prayer> prayerLogs)
    {
        this.prayerLogs = prayerLogs;
        this.invalidate();
    }

    /**
     * Changes the year and redraws; the layout rectangles are rebuilt on the next onDraw.
     */
    public void setYear(int year)
    {
        this.year = year;
        this.invalidate();
    }

    /**
     * Reads the styled attributes first, then builds the paints from the resulting fields, so the
     * order of these two phases matters.
     */
    public YearView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.settings = new AppSharedPreferences(context, 0);
        // The indexes below are positions in R.styleable.YearView and must follow its
        // attribute order.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.YearView);
        try {
            this.useHijriCalendar = attributes.getBoolean(8, useHijriCalendar);
            this.showHijriDates = attributes.getBoolean(7, showHijriDates);
            this.showCalviVel = attributes.getBoolean(9, showCalviVel);
            this.firstDayOfWeek = attributes.getInteger(4, this.firstDayOfWeek);
            this.monthTitleColor = attributes.getInteger(14, -16777216);
            this.hijriMonthTitleColor = attributes.getInteger(21, -16777216);
            this.year = attributes.getInteger(0, this.year);
            this.dayNumberColor = attributes.getColor(29, this.dayNumberColor);
            this.weekdayColor = attributes.getColor(2, weekdayColor);
            this.hijriDayNumberColor = attributes.getColor(25, hijriDayNumberColor);
            this.hijriWeekdayColor = attributes.getColor(17, hijriWeekdayColor);
            this.todayMarkerColor = attributes.getColor(31, -65536);
            // The default of 10 sp is converted to pixels, so at a scaled density of 2.0 it
            // becomes 20 px, and every text size not given in XML falls back to it.
            int defaultTextSize =
                    (int) TypedValue.applyDimension(2, 10.0F, this.getResources().getDisplayMetrics());
            this.dayNumberTextSize = defaultTextSize;
            this.weekdayTextSize = defaultTextSize;
            this.monthTitleTextSize = defaultTextSize;
            this.hijriDayNumberTextSize = defaultTextSize;
            this.hijriWeekdayTextSize = defaultTextSize;
            this.hijriMonthTitleTextSize = defaultTextSize;
            this.dayNumberTextSize = attributes.getDimensionPixelSize(30, defaultTextSize);
            this.weekdayTextSize = attributes.getDimensionPixelSize(3, defaultTextSize);
            this.monthTitleTextSize = attributes.getDimensionPixelSize(15, defaultTextSize);
            this.hijriDayNumberTextSize = attributes.getDimensionPixelSize(26, defaultTextSize);
            this.hijriWeekdayTextSize = attributes.getDimensionPixelSize(18, defaultTextSize);
            this.hijriMonthTitleTextSize = attributes.getDimensionPixelSize(22, defaultTextSize);
            attributes.getDimensionPixelSize(33, 0);
            this.horizontalPadding = attributes.getDimensionPixelSize(5, 0);
            this.columnSpacing = attributes.getDimensionPixelSize(6, 0);
            this.rowSpacing = attributes.getDimensionPixelSize(10, 0);
            attributes.getDimensionPixelSize(12, 0);
            attributes.getDimensionPixelSize(11, 0);
            this.cellInset = attributes.getDimensionPixelSize(19, 0);
            this.borderWidth = attributes.getDimensionPixelSize(32, 5);
            this.prayerCornerRadius = attributes.getDimensionPixelSize(27, 10);
            this.fastingCornerRadius = attributes.getDimensionPixelSize(23, 10);
            this.dayNumberFontId = attributes.getResourceId(28, dayNumberFontId);
            this.weekdayFontId = attributes.getResourceId(1, weekdayFontId);
            this.monthTitleFontId = attributes.getResourceId(13, 0);
            this.hijriDayNumberFontId = attributes.getResourceId(24, this.hijriDayNumberFontId);
            this.hijriWeekdayFontId = attributes.getResourceId(16, 0);
            this.hijriMonthTitleFontId = attributes.getResourceId(20, 0);
        } catch (Exception e) {
            // keep the defaults for attributes that cannot be read
        }

        // The paints are built after the try block, so they always get created, even when reading
        // the attributes throws, using whatever field values were set by then.
        this.monthTitlePaint = new Paint(1);
        this.monthTitlePaint.setColor(this.monthTitleColor);
        this.monthTitlePaint.setTextSize(this.monthTitleTextSize);
        Paint.Align leftAlign = Paint.Align.LEFT;
        this.monthTitlePaint.setTextAlign(leftAlign);
        this.monthTitlePaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.monthTitleFontId));
        this.weekdayPaint = new Paint(1);
        this.weekdayPaint.setColor(this.weekdayColor);
        this.weekdayPaint.setTextSize(this.weekdayTextSize);
        Paint.Align centerAlign = Paint.Align.CENTER;
        this.weekdayPaint.setTextAlign(centerAlign);
        this.weekdayPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.weekdayFontId));
        this.dayNumberPaint = new Paint(1);
        this.dayNumberPaint.setColor(this.dayNumberColor);
        this.dayNumberPaint.setTextSize(this.dayNumberTextSize);
        this.dayNumberPaint.setTextAlign(centerAlign);
        this.dayNumberPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.dayNumberFontId));
        // The hijri paints exist only when this flag is true at construction.
        if (this.showHijriDates) {
            this.hijriMonthTitlePaint = new Paint(1);
            this.hijriMonthTitlePaint.setColor(this.hijriMonthTitleColor);
            this.hijriMonthTitlePaint.setTextSize(this.hijriMonthTitleTextSize);
            this.hijriMonthTitlePaint.setTextAlign(leftAlign);
            this.hijriMonthTitlePaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.hijriMonthTitleFontId));
            this.hijriWeekdayPaint = new Paint(1);
            this.hijriWeekdayPaint.setColor(this.hijriWeekdayColor);
            this.hijriWeekdayPaint.setTextSize(this.hijriWeekdayTextSize);
            this.hijriWeekdayPaint.setTextAlign(centerAlign);
            this.hijriWeekdayPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.hijriWeekdayFontId));
            this.hijriDayNumberPaint = new Paint(1);
            this.hijriDayNumberPaint.setColor(this.hijriDayNumberColor);
            this.hijriDayNumberPaint.setTextSize(this.hijriDayNumberTextSize);
            this.hijriDayNumberPaint.setTextAlign(centerAlign);
            this.hijriDayNumberPaint.setTypeface(ResourcesCompat.getFont(this.getContext(), this.hijriDayNumberFontId));
        }

        this.todayMarkerPaint = new Paint(1);
        this.todayMarkerPaint.setColor(this.todayMarkerColor);
        this.todayMarkerPaint.setTextAlign(centerAlign);
        // The today line uses borderWidth as its thickness and round caps at both ends.
        this.todayMarkerPaint.setStrokeWidth((float) this.borderWidth);
        this.todayMarkerPaint.setStrokeCap(Paint.Cap.ROUND);
        // The listener receives this view, and onTouchEvent sends every touch through this
        // detector.
        this.gestureDetector = new GestureDetector(context, new TouchGestureListener(this, 0));
    }
}
