package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.db.calviVel.CalviVelDatabase
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.PrayerLogsMediumAppWidgetProvider
import java.util.Calendar
import prayer.CalviVelDao
import app.clicks.AppUtils
import app.clicks.ThemeColors
import app.tasks.StringUtils

abstract class f_2 {
    companion object {
        @JvmField
        var a: Boolean? = null
        lateinit var b: ArrayList<String>
        lateinit var c: ArrayList<String>
        lateinit var d: ArrayList<String>
        lateinit var e: ArrayList<String>


        // Refreshes the medium prayer log widget for the current prayer.
        @JvmStatic
        fun S(context: Context) {
            val sharedPref = context.getSharedPreferences(
                "Muslim&QuranProData",
                Context.MODE_PRIVATE
            )
            val editor = sharedPref.edit()
            e = ArrayList(c_2.t(context, R.array._5_prayer_names))
            b = ArrayList()
            var calendar = Calendar.getInstance()
            b = t(context, calendar)
            d = ArrayList()
            // Each shift is relative to the previous one on the same calendar: -1 gives yesterday
            // for d, then +2 gives tomorrow for c.
            calendar.add(Calendar.DATE, -1)
            d = t(context, calendar)
            c = ArrayList()
            calendar.add(Calendar.DATE, 2)
            c = t(context, calendar)
            var dayAdder = 0
            // A fresh instance is needed here because the shared calendar was left on tomorrow.
            calendar = Calendar.getInstance()
            val currentTimeMillis = calendar.timeInMillis
            // Before the day's first time, the previous day's last prayer is still the current one.
            if (currentTimeMillis < L(b[0], calendar, context).timeInMillis) {
                dayAdder = -4
                calendar = Calendar.getInstance()
                calendar.add(Calendar.DATE, -1)
            } else if (currentTimeMillis < L(b[2], calendar, context).timeInMillis) {
                dayAdder = 0
            } else if (currentTimeMillis < L(b[3], calendar, context).timeInMillis) {
                dayAdder = 1
            } else if (currentTimeMillis < L(b[4], calendar, context).timeInMillis) {
                dayAdder = 2
            } else if (currentTimeMillis < L(b[5], calendar, context).timeInMillis) {
                dayAdder = 3
            } else {
                dayAdder = 4
            }

            // The sign of dayAdder only marks a lookup on the previous day. For example, -4 before
            // today's first time gives index 4 on yesterday's date, and 2 between b[3] and b[4]
            // gives index 2 today.
            val prayerIndex = Math.abs(dayAdder)
            val widget = RemoteViews(context.packageName, R.layout.prayer_logs_medium_appwidget_layout)
            val calviVelDao: CalviVelDao =
                CalviVelDatabase.getInstance(context).calviVelDao()
            val date = Calendar.getInstance()
            // Clearing first zeroes the time fields, so the lookup date is midnight of the day
            // rather than the current instant.
            date.clear()
            date.set(
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            // The log date must move back with dayAdder -4; otherwise the previous day's last
            // prayer would be looked up on today's date.
            if (dayAdder == -4)date.add(Calendar.DATE,-1)
            // Null means no log exists for this prayer. A value below 3 highlights yes, and 3 or
            // above highlights no.
            val isPrayed: Int? =
                calviVelDao.countByDate(date.time, prayerIndex)
            val defaultThemeColors = ThemeColors()
            // Stores the default theme when none is saved yet, so that the read below has a value
            // to parse.
            if (sharedPref.getString("prayer_logs_medium_widget_theme", null) == null)
                AppUtils.saveToPreferences(defaultThemeColors, editor, "prayer_logs_medium_widget_theme")
            val themeColors: ThemeColors = c_2.l(ThemeColors::class.java, Gson(), sharedPref.getString(
                    "prayer_logs_medium_widget_theme", null)) as ThemeColors
            val themeName = themeColors.themeName
            val backgroundColor = themeColors.backgroundColor
            val textColor = themeColors.textColor
            val cardColor = themeColors.cardColor
            // Colours the yes and no buttons by the logged value; the white theme uses fixed colours.
            if(themeName != context.getString(R.string.white)) {
                if (isPrayed == null) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_yes, "setColorFilter", textColor)
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_no, "setColorFilter", textColor)
                    )
                } else if (isPrayed < 3) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter("#ffffff", widget, R.id.iv_bg_tv_yes, "setColorFilter", backgroundColor)
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_no, "setColorFilter", textColor)
                    )

                } else {
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter("#ffffff", widget, R.id.iv_bg_tv_no, "setColorFilter", backgroundColor)
                    )
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter(cardColor, widget, R.id.iv_bg_tv_yes, "setColorFilter", textColor)
                    )
                }
            }
            else{
                if (isPrayed == null) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#808080")
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_no, "setColorFilter", "#808080")
                    )
                } else if (isPrayed < 3) {
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter("#d6f8ca", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#558f40")
                    )
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_no, "setColorFilter", "#808080")
                    )
                } else {
                    widget.setTextColor(
                        R.id.tv_no,
                        StringUtils.applyColorFilter("#ffcaca", widget, R.id.iv_bg_tv_no, "setColorFilter", "#bd5757")
                    )
                    widget.setTextColor(
                        R.id.tv_yes,
                        StringUtils.applyColorFilter("#F2F2F2", widget, R.id.iv_bg_tv_yes, "setColorFilter", "#808080")
                    )
                }
            }
            val ids = StringUtils.getWidgetIds(
                context,
                PrayerLogsMediumAppWidgetProvider::class.java,
                AppWidgetManager.getInstance(context)
            )
            // A partial update changes only the views set above and leaves the rest of each widget
            // as it was.
            AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(ids, widget)
        }
    }
}
