/*
 * Holds one calendar entry or day as plain data: an id and item type, texts (pre-title, title and
 * link), Gregorian day, month and year, a weekday, the Islamic day, month and year, two flags,
 * colors and a list position. There is no logic beyond getters and setters. Several accessors are
 * second names for the same fields, so writing through one name changes what the other returns.
 * Implementing Serializable lets instances be written with Java serialization.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicCalendar;

import java.io.Serializable;

public class Event implements Serializable {
    /**
     * Also returned by getValue.
     */
    private int id;
    /**
     * Also written and read through setType and getType.
     */
    private int itemType;
    /**
     * Also returned by getName.
     */
    private String preTitle;
    private String title;
    /**
     * Also returned by getUrl.
     */
    private String link;
    /**
     * Holds the day of the Gregorian month; getGregorianDay, setGregorianDay and getDayOfMonth use
     * this same field.
     */
    private int gregorianDate;
    private int gregorianMonth;
    private int gregorianYear;
    private int dayOfWeek;
    /**
     * day, month and year are the Islamic date parts and are also read through getIslamicDay,
     * getIslamicMonth and getIslamicYear.
     */
    private int day;
    private int month;
    private int year;
    private boolean isImportant;
    private boolean isDeletable;

    private boolean isEventDay;
    /**
     * Also reached through getColor and setColor.
     */
    private int backgroundColor;
    /**
     * setHeaderColor writes this field too.
     */
    private int textColor;
    /**
     * Stays -1 until setListIndex is called.
     */
    private int listIndex = -1;

    // --- Accessors ---

    public final boolean isDeletable() { return isDeletable; }
    public final void setDeletable(boolean deletable) { isDeletable = deletable; }

    public final boolean isEventDay() { return isEventDay; }
    public final void setEventDay(boolean eventDay) { isEventDay = eventDay; }

    public final int getBackgroundColor() { return backgroundColor; }
    public final void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }

    public final int getDay() { return day; }
    public final void setDay(int day) { this.day = day; }

    public final int getDayOfWeek() { return dayOfWeek; }
    public final void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

    public final int getGregorianDate() { return gregorianDate; }
    public final void setGregorianDate(int date) { this.gregorianDate = date; }

    public final int getGregorianMonth() { return gregorianMonth; }
    public final void setGregorianMonth(int month) { this.gregorianMonth = month; }

    public final int getGregorianYear() { return gregorianYear; }
    public final void setGregorianYear(int year) { this.gregorianYear = year; }

    public final int getId() { return id; }
    /** The event's id, as the home event card's menu reads it (Ramadan and Hajj events add entries). */
    public final int getValue() { return id; }
    public final void setId(int id) { this.id = id; }

    public final boolean isImportant() { return isImportant; }
    public final void setImportant(boolean important) { isImportant = important; }

    public final int getItemType() { return itemType; }
    public final void setItemType(int itemType) { this.itemType = itemType; }

    public final String getLink() { return link; }
    /** The read-more page, under the name Home2's card menu reads. */
    public final String getUrl() { return link; }
    public final void setLink(String link) { this.link = link; }

    public final int getListIndex() { return listIndex; }
    public final void setListIndex(int listIndex) { this.listIndex = listIndex; }

    public final int getMonth() { return month; }
    public final void setMonth(int month) { this.month = month; }

    public final String getPreTitle() { return preTitle; }
    public final void setPreTitle(String preTitle) { this.preTitle = preTitle; }

    public final int getTextColor() { return textColor; }
    public final void setTextColor(int textColor) { this.textColor = textColor; }

    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }

    public final int getYear() { return year; }
    public final void setYear(int year) { this.year = year; }

    // The widgets' names: type is itemType, color the background, header color the month text
    public final int getGregorianDay() { return gregorianDate; }
    public final void setGregorianDay(int date) { this.gregorianDate = date; }
    public final void setType(int itemType) { this.itemType = itemType; }
    public final int getType() { return itemType; }
    // The home date card's names: the lead-in ("Today is"), the Gregorian day and the Hijri date.
    public final String getName() { return preTitle; }
    public final int getDayOfMonth() { return gregorianDate; }
    public final int getIslamicDay() { return day; }
    public final int getIslamicMonth() { return month; }
    public final int getIslamicYear() { return year; }
    public final int getColor() { return backgroundColor; }
    public final void setColor(int color) { this.backgroundColor = color; }
    public final void setHeaderColor(int color) { this.textColor = color; }
}
