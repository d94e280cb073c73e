/*
 * Keeps the app's settings and small cached data in one private SharedPreferences file, reading
 * and writing each value under a fixed string key. Plain values are stored as ints, longs,
 * booleans or strings; settings objects, lists and widget themes are stored as strings from Gson's
 * toJson or from c_2.n, and the getters hand those strings to Gson or to c_2.l. Most object
 * getters follow one order: if the key is unset they store a default first and then read the key
 * back, so the first read also persists the default. Most writes go through the one editor created
 * in init and end with apply(); a mode-1 instance holds a subject and a change listener in place
 * of that editor. The one-line methods among the setters forward to them under the names other
 * screens call.
 */
package com.selsavel.android.muslimandquranpro.data.sharedprefrence

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.Bg
import com.selsavel.android.muslimandquranpro.data.model.privera.SettingsModel as WelverexSettingsModel
import com.selsavel.android.muslimandquranpro.data.model.moodSupplication.SettingsModel as MoodSupplicationSettingsModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardSettingModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.model.quran.SettingsModel
import com.selsavel.android.muslimandquranpro.data.model.videosAndArticles.LanguageSelection
import app.model.ReaderSettings
import app.settings.ReadingSettings as HajjAndUmrahSettings
import core.HomeUtils
import com.selsavel.android.muslimandquranpro.ui.home.HomeItem
import com.selsavel.android.muslimandquranpro.ui.home.PlaceInfo // the feed's video and article rows (loadRandomVideos)
import timezone.DateOffsetResponse
import settings.ReadingSettings
import settings.NinetyNineNamesSettings
import app.prayer.model.ReminderSettings
import com.selsavel.android.muslimandquranpro.widgets.prayerLogs.LogEvent
import com.selsavel.android.muslimandquranpro.widgets.ramadan.TrackerEvent
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event as EventDate
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanTiming as RamadanTimeData
import app.settings.ReaderSettings as RamadanSettings
import com.google.gson.reflect.TypeToken
import settings.UserSettings
import app.settings.AppSettings
import app.clicks.ThemeColors
import app.tvchannels.TvChannelsDataJson
import java.util.Random

/**
 * Built with a Context and a mode. The context is kept for HomeUtils, which supplies the first
 * menu and feed lists, and for the string-array resource that getYoutubeKey picks from. The mode
 * decides only what editorOrSubject holds, since both branches open the same file.
 */
class AppSharedPreferences(val context: Context, mode: Int) {
    /**
     * A [SharedPreferences] instance for reading and writing settings.
     */
    @JvmField
    val preferences: SharedPreferences

    // Mode 1 holds a subject fed by the change listener; any other mode holds the editor shared by all writes.
    val editorOrSubject: Any

    // Holds the mode-1 change listener strongly, since the platform keeps only a weak reference to it.
    private var changeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /**
     * Both branches assign preferences and editorOrSubject. The property initializers below read
     * preferences and editorOrSubject, and they work only because they are declared after this
     * block, so Kotlin runs them after it.
     */
    init {
        when (mode) {
            1 -> {
                // MODE_PRIVATE limits the file to this app. The name is the same in both branches,
                // so mode-1 instances and the others read and write one store.
                preferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                // A PublishSubject replays nothing, so a subscriber sees only emissions made after
                // it subscribes.
                editorOrSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<String>()
                changeListener = PreferenceChangeListener(this)
                // getSharedPreferences returns one shared instance per file name within a process.
                // This listener therefore hears writes made through any AppSharedPreferences
                // instance, including ones built with the other mode.
                preferences.registerOnSharedPreferenceChangeListener(changeListener)
            }
            else -> {
                preferences = context.getSharedPreferences("Muslim&QuranProData", Context.MODE_PRIVATE)
                // Every setter that casts editorOrSubject reuses this one editor. apply() puts the
                // pending edits into the in-memory map at once and writes them to disk in the
                // background, so a read right after an apply() sees the new value.
                editorOrSubject = preferences.edit()
            }
        }
    }

    /** The callers' other name for [preferences]; set after init so that it holds the same instance. */
    @JvmField
    val sharedPreferences: SharedPreferences = preferences
    /** preferences under the name the Quran reader's speed buttons read it by. */
    @JvmField
    val prefs: SharedPreferences = preferences

    /** The editor that callers write through (Java reads it as a field): the shared one, or a mode-1 instance's own. */
    @JvmField
    val editor: SharedPreferences.Editor = editorOrSubject as? SharedPreferences.Editor ?: preferences.edit()


    /**
     * Returns 0 while time_format is unset; no method in this class writes that key.
     */
    fun getTimeFormat():Int{
        return preferences.getInt("time_format", 0)
    }

    /**
     * Returns 0 while nothing is stored; setIslamicDateAdjustment writes the same key, and
     * getHijriOffset forwards here.
     */
    fun getIslamicDateAdjustment(): Int{
        return preferences.getInt("islamic_date_adjustment", 0)
    }
    /** The Hijri date's adjustment in days, under the name the calendar filter sheet reads it by. */
    fun getHijriOffset() = getIslamicDateAdjustment()

    /**
     * The cast to SharedPreferences.Editor succeeds only on an instance built with a mode other
     * than 1. On a mode-1 instance editorOrSubject holds the subject, so the cast throws
     * ClassCastException, and the same holds for every method here that casts editorOrSubject.
     */
    fun setIslamicDateAdjustment(islamicDateAdjustment: Int){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putInt("islamic_date_adjustment", islamicDateAdjustment)
        editor.apply()
    }

    /**
     * The stored string, or null when the key is unset, goes with the class and a new Gson to
     * c_2.l. The result is cast to a nullable DateOffsetResponse, so callers must handle null; no
     * method here writes islamic_date_offset.
     */
    fun getIslamicDateOffset(): DateOffsetResponse?{
        return c_2.l(DateOffsetResponse::class.java, Gson(), preferences.getString("islamic_date_offset", null)) as DateOffsetResponse?
    }

    /**
     * Saves the surah of the reading position. No range is checked, so whatever number is passed
     * is stored.
     */
    fun setQuranSurah(quranSurah: Int){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putInt("quran_surah", quranSurah)
        editor.apply()
    }

    /**
     * Returns 1 when unset, as getQuranVerse does, so a first read of the position gives surah 1,
     * verse 1.
     */
    fun getQuranSurah(): Int{
        return preferences.getInt("quran_surah", 1)
    }

    /**
     * Stores the verse of the reading position under quran_verse; setQuranMode, saveVerseNumber
     * and setLastReadVerse all land here.
     */
    fun setQuranVerse(quranVerse: Int){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putInt("quran_verse", quranVerse)
        editor.apply()
    }

    fun getQuranVerse(): Int{
        return preferences.getInt("quran_verse", 1)
    }

    // The names the home screens' listeners use: reading position, city, prayer time settings and
    // the gallery card's image of the day.
    fun setQuranMode(quranVerse: Int) = setQuranVerse(quranVerse)
    /**
     * setSelectedSurah and setLastReadSurah both write quran_surah, so a surah picked in a list
     * and the last read surah overwrite each other.
     */
    fun setSelectedSurah(quranSurah: Int) = setQuranSurah(quranSurah)
    // The Quran reader's listeners save the reading position and read its settings under these names.
    fun saveVerseNumber(quranVerse: Int) = setQuranVerse(quranVerse)
    fun setLastReadVerse(quranVerse: Int) = setQuranVerse(quranVerse)
    fun setLastReadSurah(quranSurah: Int) = setQuranSurah(quranSurah)
    /**
     * Forwards to getQuranSettings, so it also stores the default Quran settings on first use.
     */
    fun loadSettingsModel() = getQuranSettings()
    /**
     * Forwards to getCityDetails and gives null until setCityDetails has stored a city.
     */
    fun getCity() = getCityDetails()
    /**
     * Stores default prayer time settings on the first call, as getPrayerTimingsSettingsDetails
     * does.
     */
    fun getPrayerTimeSettings() = getPrayerTimingsSettingsDetails()
    /**
     * Returns null until setDailyGalleryImage stores a name.
     */
    fun getImageName() = getDailyGalleryImage()

    /**
     * Serializes the whole ReadingSettings with a new Gson and replaces the stored string, so a
     * caller must pass the full object and not only the changed fields.
     */
    fun setKalima6Settings(settingsModel: ReadingSettings){
        val gson = Gson().toJson(settingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("kalima6_settings", gson)
        editor.apply()
    }

    /**
     * When kalima6_settings is unset, a new ReadingSettings is stored first, and the read below
     * finds it because apply() has already put it in memory. The first call therefore both returns
     * and persists the defaults. Later calls return what was last saved. The ReadingSettings built
     * on the first line is used only on that first call.
     */
    fun getKalima6Settings(): ReadingSettings{
        val settingsModel = ReadingSettings()
        if(preferences.getString("kalima6_settings", null)==null){
            this.setKalima6Settings(settingsModel)
        }
        // The stored string goes with the class and a new Gson to c_2.l, and the result is cast to
        // a non-null ReadingSettings. Each call returns a new object, so changes to it persist
        // only through setKalima6Settings or its aliases.
        return c_2.l(ReadingSettings::class.java, Gson(), preferences.getString("kalima6_settings", null)) as ReadingSettings
    }

    /**
     * On the first call the list is built by taking the day value of each item from
     * HomeUtils.buildQuickAccessItems, and it is stored as JSON. Later calls return the stored
     * list. As a result, items added to buildQuickAccessItems later do not appear for a user who
     * already has feed_cards.
     */
    fun getFeedCards():ArrayList<Int>{
        if(preferences.getString("feed_cards", null)==null){
            val data = arrayListOf<Any>()
            // Each item is cast to HomeItem. Any other type throws ClassCastException, and then
            // nothing is stored.
            HomeUtils.buildQuickAccessItems(context).forEach { item ->
                data.add((item as HomeItem).day)
            }
            // Example: if the items' day values are 2, 5 and 7, the stored string is [2,5,7], and
            // the read below returns those three Ints in that order.
            val gson = Gson().toJson(data)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("feed_cards", gson)
            editor.apply()
        }
        // The elements come back as the Int values stored above.
        return Gson().fromJson(preferences.getString("feed_cards", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Returns null, not an empty list, while feed_cards_disable is unset; no default is stored.
     */
    fun getFeedCardsDisable():ArrayList<Int>?{
        return Gson().fromJson(preferences.getString("feed_cards_disable", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Writes islamic_date_auto; no reader of this key is in this class.
     */
    fun setIslamicDateAuto(value:Boolean){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putBoolean("islamic_date_auto", value)
        editor.apply()
    }

    /**
     * The first time, a new PrayerTimeSettingsModel is stored through
     * setPrayerTimingsSettingsDetails before the key is read back.
     */
    fun getPrayerTimingsSettingsDetails():PrayerTimeSettingsModel{
        if(preferences.getString("prayer_timings_settings_details", null)==null){
            val settingsModel = PrayerTimeSettingsModel()
            this.setPrayerTimingsSettingsDetails(settingsModel)
        }
        // Each call returns a new object built from the stored string. Edits to it persist only
        // through setPrayerTimingsSettingsDetails or setPrayerTimingsSettings.
        return c_2.l(PrayerTimeSettingsModel::class.java, Gson(), preferences.getString("prayer_timings_settings_details", null)) as PrayerTimeSettingsModel
    }

    /**
     * Gson serializes the model, and the string replaces whatever was under
     * prayer_timings_settings_details, including a raw string written by
     * setPrayerTimingsSettingsJson.
     */
    fun setPrayerTimingsSettingsDetails(settingsModel: PrayerTimeSettingsModel){
        val gson = Gson().toJson(settingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("prayer_timings_settings_details", gson)
        editor.apply()
    }

    /** The name the prayer settings pages save under */
    fun setPrayerTimingsSettings(settingsModel: PrayerTimeSettingsModel) = setPrayerTimingsSettingsDetails(settingsModel)

    /**
     * Writes the caller's string as is, without Gson, into the same key the model setter uses. It
     * writes through a fresh editor from preferences.edit() and not through editorOrSubject, so it
     * works on a mode-1 instance too. Passing null removes the key, and the next
     * getPrayerTimingsSettingsDetails then stores a new default model.
     */
    fun setPrayerTimingsSettingsJson(settingsModel: String?){
        preferences.edit().putString("prayer_timings_settings_details", settingsModel).apply()
    }

    /**
     * The list is stored in the order given, and getPrayerAlarmSettings returns the entries in
     * that same order.
     */
    fun setPrayerAlarmSettings(settings:ArrayList<AlarmSettings>){
        val gson = Gson().toJson(settings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("prayer_alarm_settings", gson)
        editor.apply()
    }

    /**
     * On the first call eight AlarmSettings entries are stored and the key is then read back, so
     * callers get a list of eight until a setter stores a different one.
     */
    fun getPrayerAlarmSettings(): ArrayList<AlarmSettings>{
        if (preferences.getString("prayer_alarm_settings", null)==null){
            val settings = arrayListOf<AlarmSettings>()
            // The eight defaults differ in only two arguments. The sixth argument is false in the
            // first and third entries and true in the rest. The fourth argument is 4 only in the
            // eighth entry and 0 in the others.
            settings.add(AlarmSettings(false, 4, false, 0, 1, false, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, true, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, false, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, true, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, true, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, true, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 0, 1, true, 1, false, 0))
            settings.add(AlarmSettings(false, 4, false, 4, 1, true, 1, false, 0))
            setPrayerAlarmSettings(settings)
        }
        // The TypeToken keeps the element type, so Gson builds AlarmSettings objects. Each call
        // returns new objects, and changes reach storage only through setPrayerAlarmSettings or
        // saveAlarmSettings.
        return Gson().fromJson(preferences.getString("prayer_alarm_settings", null), object : TypeToken<ArrayList<AlarmSettings>>() {}.type)
    }

    /**
     * Stores under prayer_log_settings. The key and the method name differ, so other code that
     * reads the raw key must use prayer_log_settings.
     */
    fun setCalviVelSettings(settings:ReminderSettings){
        val gson = Gson().toJson(settings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("prayer_log_settings", gson)
        editor.apply()
    }

    /**
     * The first call stores a new ReminderSettings and then reads the key back, so the result
     * comes from stored data even on first use.
     */
    fun getCalviVelSettings(): ReminderSettings{
        val settings = ReminderSettings()
        if (preferences.getString("prayer_log_settings", null)==null){
            this.setCalviVelSettings(settings)
        }
        return c_2.l(ReminderSettings::class.java, Gson(), preferences.getString("prayer_log_settings", null)) as ReminderSettings
    }

    /**
     * Writes auto_location; there is no reader for it in this class.
     */
    fun setAutoLocation(enable:Boolean){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putBoolean("auto_location", enable)
        editor.apply()
    }

    /**
     * Stores the chart flag under is_bar_graph; setShowBarChart forwards here.
     */
    fun setBarGraph(enable:Boolean){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putBoolean("is_bar_graph", enable)
        editor.apply()
    }

    /** setBarGraph under the name the home statistics card calls. */
    fun setShowBarChart(enable: Boolean) = setBarGraph(enable)

    /**
     * The key is spelled activty_state, and the default is 0. Any code that reads or writes this
     * value must use that exact spelling.
     */
    fun getActivityState(): Int {
        return preferences.getInt("activty_state", 0)
    }

    /**
     * Returns null while unset; this getter stores no default.
     */
    fun getDisableMainMenuItems(): ArrayList<Int>?{
        return Gson().fromJson(preferences.getString("disable_main_menu_items", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Works like getFeedCards. The first call stores the day value of each item from
     * HomeUtils.buildMainMenuItems, and later calls return the stored list unchanged, whatever
     * buildMainMenuItems produces by then.
     */
    fun getActiveMainMenuItems(): ArrayList<Int>{
        if (preferences.getString("active_main_menu_items", null)==null){
            val data = arrayListOf<Any>()
            // An item that is not a HomeItem throws ClassCastException before anything is stored.
            HomeUtils.buildMainMenuItems(context).forEach { item ->
                data.add((item as HomeItem).day)
            }
            val menuItemJson = Gson().toJson(data)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("active_main_menu_items", menuItemJson)
            editor.apply()
        }
        return Gson().fromJson(preferences.getString("active_main_menu_items", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Codes are read as Int and are null until something stores reminders_code.
     */
    fun getRemindersCode():ArrayList<Int>?{
        return Gson().fromJson(preferences.getString("reminders_code", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * These codes are read as strings under prayer_log_reminders_code, and the result is null when
     * unset.
     */
    fun getCalviVelRemindersCode():ArrayList<String>?{
        return Gson().fromJson(preferences.getString("prayer_log_reminders_code", null), object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * A separate key, prayer_log_individual_reminders_code, keeps these codes apart from those of
     * getCalviVelRemindersCode.
     */
    fun getCalviVelIndividualRemindersCode():ArrayList<String>?{
        return Gson().fromJson(preferences.getString("prayer_log_individual_reminders_code", null), object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * Takes an already serialized string and stores it unchanged through a fresh editor, without
     * using editorOrSubject.
     */
    fun setCityDetails(cityDetails:String) {
        preferences.edit().putString("city_details", cityDetails).apply()
    }

    /**
     * Returns null when no city is stored. The string goes with CityModel's class and a new Gson
     * to c_2.l, and the result is cast to a nullable type.
     */
    fun getCityDetails(): CityModel? {
        return c_2.l(CityModel::class.java, Gson(), preferences.getString("city_details", null)) as CityModel?
    }

    /**
     * Replaces the whole object under quran_settings. save, saveSettings, saveLayoutSettings and
     * saveQuranSettings, when given a quran SettingsModel, all end here.
     */
    fun setQuranSettings(quranSettingsModel:SettingsModel){
        val gson = Gson().toJson(quranSettingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("quran_settings", gson)
        editor.apply()
    }

    /**
     * The first call persists a default SettingsModel; getSettings and loadSettingsModel take this
     * same path.
     */
    fun getQuranSettings(): SettingsModel{
        val quranSettings = SettingsModel()
        if(preferences.getString("quran_settings", null)==null){
            this.setQuranSettings(quranSettings)
        }
        return c_2.l(SettingsModel::class.java, Gson(), preferences.getString("quran_settings", null)) as SettingsModel
    }

    /** The savers under the one name the settings screens call, picked by the model they save. */
    fun saveSettings(settings: SettingsModel) = setQuranSettings(settings)
    /**
     * Kotlin picks among the save and saveSettings overloads by the argument's static type at
     * compile time. A quran SettingsModel and a mood supplication SettingsModel, though both are
     * named SettingsModel, therefore go to different keys.
     */
    fun save(settings: SettingsModel) = setQuranSettings(settings)
    fun saveLayoutSettings(settings: SettingsModel) = setQuranSettings(settings)
    fun save(settings: MoodSupplicationSettingsModel) = setMoodSupplicationSettings(settings)
    fun saveAlarmSettings(settings: ArrayList<AlarmSettings>) = setPrayerAlarmSettings(settings)
    /**
     * saveSettings(UserSettings) and saveGuideSettings both write salah_guide_settings.
     */
    fun saveSettings(settings: UserSettings) = setPelveRelSettings(settings)
    fun saveGuideSettings(settings: UserSettings) = setPelveRelSettings(settings)
    fun saveSettings(settings: WelverexSettingsModel) = setWelverexSettings(settings)
    fun saveSettings(settings: MoodSupplicationSettingsModel) = setMoodSupplicationSettings(settings)
    /**
     * Three names share one key: saveSettings, saveRamadanSettings and saveDuaSettings all replace
     * ramadan_settings.
     */
    fun saveSettings(settings: RamadanSettings) = setRamadanSettings(settings)
    fun saveRamadanSettings(settings: RamadanSettings) = setRamadanSettings(settings)
    fun saveDuaSettings(settings: RamadanSettings) = setRamadanSettings(settings)
    /**
     * ReadingSettings here is the settings package type that kalima6_settings holds, not the
     * app.settings type imported as HajjAndUmrahSettings.
     */
    fun saveSettings(settings: ReadingSettings) = setKalima6Settings(settings)
    fun saveQuranSettings(settings: SettingsModel) = setQuranSettings(settings)
    fun saveWelverexSettings(settings: WelverexSettingsModel) = setWelverexSettings(settings)
    /**
     * Hadith settings use app.model.ReaderSettings, while RamadanSettings is
     * app.settings.ReaderSettings; these two same-named types go to different keys.
     */
    fun saveHadithSettings(settings: ReaderSettings) = setHadithSettings(settings)
    fun saveKalimaSettings(settings: ReadingSettings) = setKalima6Settings(settings)
    /**
     * Saves the NinetyNineNamesSettings under names99_settings through setName99Settings.
     */
    fun savePlayerSettings(settings: NinetyNineNamesSettings) = setName99Settings(settings)
    /** The hadith settings, under the name the Welverex, Kalima and mood dua screens share a chosen translation language with. */
    fun getReaderSettings(): ReaderSettings = getHadithSettings()
    /**
     * Reads and saves the same hadith_settings entry as getHadithSettings and setHadithSettings.
     */
    fun saveReaderSettings(settings: ReaderSettings) = setHadithSettings(settings)
    fun getSettings(): SettingsModel = getQuranSettings()
    /** The Hisnul Muslim (PriveRa) and Ramadan (secondary) settings, as the hadith and mood dua screens share a chosen translation language with them. */
    fun getPriveRaSettings(): WelverexSettingsModel = getWelverexSettings()
    /**
     * Forwards to setWelverexSettings, which writes welverex_settings.
     */
    fun savePriveRaSettings(settings: WelverexSettingsModel) = setWelverexSettings(settings)
    /**
     * Returns the Ramadan settings and stores the defaults on first use.
     */
    fun getSecondarySettings(): RamadanSettings = getRamadanSettings()
    fun saveSecondarySettings(settings: RamadanSettings) = setRamadanSettings(settings)

    /**
     * Stores app.settings.ReaderSettings, imported here as RamadanSettings, under
     * ramadan_settings.
     */
    fun setRamadanSettings(settingsModel: RamadanSettings){
        val gson = Gson().toJson(settingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("ramadan_settings", gson)
        editor.apply()
    }

    /**
     * Uses the same lazy default as the other settings getters, and the result is a new object on
     * each call.
     */
    fun getRamadanSettings(): RamadanSettings{
        val ramadanSettings = RamadanSettings()
        if(preferences.getString("ramadan_settings", null)==null){
            this.setRamadanSettings(ramadanSettings)
        }
        return c_2.l(RamadanSettings::class.java, Gson(), preferences.getString("ramadan_settings", null)) as RamadanSettings
    }

    /**
     * Stores under salah_guide_settings, a key that differs from the method name.
     */
    fun setPelveRelSettings(pelveRelSettings:UserSettings){
        val gson = Gson().toJson(pelveRelSettings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("salah_guide_settings", gson)
        editor.apply()
    }

    /**
     * Writes a default UserSettings on first use and then reads the key back.
     */
    fun getPelveRelSettings(): UserSettings{
        val pelveRelSettings = UserSettings()
        if(preferences.getString("salah_guide_settings", null)==null){
            this.setPelveRelSettings(pelveRelSettings)
        }
        return c_2.l(UserSettings::class.java, Gson(), preferences.getString("salah_guide_settings", null)) as UserSettings
    }

    /**
     * Serializes the privera SettingsModel, imported here as WelverexSettingsModel, under
     * welverex_settings.
     */
    fun setWelverexSettings(welverexSettings:WelverexSettingsModel){
        val gson = Gson().toJson(welverexSettings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("welverex_settings", gson)
        editor.apply()
    }

    /**
     * The first call persists the defaults; getPriveRaSettings returns this same data.
     */
    fun getWelverexSettings(): WelverexSettingsModel{
        val welverexSettings = WelverexSettingsModel()
        if(preferences.getString("welverex_settings", null)==null){
            this.setWelverexSettings(welverexSettings)
        }
        return c_2.l(WelverexSettingsModel::class.java, Gson(), preferences.getString("welverex_settings", null)) as WelverexSettingsModel
    }

    /**
     * Stored under hadith_settings; saveHadithSettings and saveReaderSettings forward here.
     */
    fun setHadithSettings(settingsModel: ReaderSettings){
        val gson = Gson().toJson(settingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("hadith_settings", gson)
        editor.apply()
    }

    /**
     * getReaderSettings forwards here, so it also stores the default on first use.
     */
    fun getHadithSettings(): ReaderSettings{
        val hadithSettings = ReaderSettings()
        if(preferences.getString("hadith_settings", null)==null){
            this.setHadithSettings(hadithSettings)
        }
        return c_2.l(ReaderSettings::class.java, Gson(), preferences.getString("hadith_settings", null)) as ReaderSettings
    }

    /**
     * Stored under mood_supplication_settings. Both the save and saveSettings overloads for this
     * type land here.
     */
    fun setMoodSupplicationSettings(settingsModel:MoodSupplicationSettingsModel){
        val gson = Gson().toJson(settingsModel)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("mood_supplication_settings", gson)
        editor.apply()
    }

    /**
     * The first call persists a new MoodSupplicationSettingsModel before the key is read back.
     */
    fun getMoodSupplicationSettings(): MoodSupplicationSettingsModel{
        val moodSupplicationSettings = MoodSupplicationSettingsModel()
        if(preferences.getString("mood_supplication_settings", null)==null){
            this.setMoodSupplicationSettings(moodSupplicationSettings)
        }
        return c_2.l(MoodSupplicationSettingsModel::class.java, Gson(), preferences.getString("mood_supplication_settings", null)) as MoodSupplicationSettingsModel
    }

    /**
     * Writes tajweed_recent; no reader of it is in this class.
     */
    fun setTajweedRecent(recentTajweed:Int){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putInt("tajweed_recent", recentTajweed)
        editor.apply()
    }

    /**
     * The first call stores a list of 26 true values, and every call then returns the entry at
     * position. Example: isTajweedFirstTimeOpen(3) returns true until clearTajweedFirstTimeOpen(3)
     * has run, and false after that.
     */
    fun isTajweedFirstTimeOpen(position:Int): Boolean {
        val editor = editorOrSubject as SharedPreferences.Editor
        if(preferences.getString("tajweed_first_time_open", null)==null){
            val tajweedFirstTimeOpen = arrayListOf<Boolean>()
            // 0..25 is inclusive, so the list has 26 entries and the valid positions are 0 through
            // 25.
            for (i in 0..25){
                tajweedFirstTimeOpen.add(true)
            }
            editor.putString("tajweed_first_time_open", Gson().toJson(tajweedFirstTimeOpen))
            editor.apply()
        }
        val first = Gson().fromJson<ArrayList<Boolean>>(preferences.getString("tajweed_first_time_open", null), object : TypeToken<ArrayList<Boolean>>() {}.type)
        // A position outside 0..25 throws IndexOutOfBoundsException.
        return first[position]
    }

    /**
     * Needs tajweed_first_time_open to be stored already, which isTajweedFirstTimeOpen does on its
     * first call. If the key is unset, Gson returns null for the null string and indexing throws
     * NullPointerException. Only the entry at position changes, and the other 25 keep their
     * values.
     */
    fun clearTajweedFirstTimeOpen(position: Int){
        val first = Gson().fromJson<ArrayList<Boolean>>(preferences.getString("tajweed_first_time_open", null), object : TypeToken<ArrayList<Boolean>>() {}.type)
        first[position] = false
        val gson = Gson().toJson(first)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("tajweed_first_time_open", gson)
        editor.apply()
    }

    /**
     * The first call stores 26 zeros, one for each position 0 through 25, and returns them; later
     * calls return the stored values.
     */
    fun getTajweedProgressList(): ArrayList<Int>{
        val editor = editorOrSubject as SharedPreferences.Editor
        if(preferences.getString("tajweed_progress", null)==null){
            val tajweedProgress = arrayListOf<Int>()
            for (i in 0..25){
                tajweedProgress.add(0)
            }
            editor.putString("tajweed_progress", Gson().toJson(tajweedProgress))
            editor.apply()
        }
        return Gson().fromJson(preferences.getString("tajweed_progress", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Reads the stored list without creating it, so getTajweedProgressList must have run once. On
     * an unset key the read gives null and indexing throws NullPointerException.
     */
    fun getTajweedProgressAt(position:Int): Int {
        val progress = Gson().fromJson<ArrayList<Int>>(preferences.getString("tajweed_progress", null), object : TypeToken<ArrayList<Int>>() {}.type)
        return progress[position]
    }

    /**
     * Loads the whole list, sets one entry and stores the list again; the value is not
     * range-checked. Example: with 26 zeros stored, setTajweedProgress(2, 40) makes
     * getTajweedProgressAt(2) return 40, and the other entries stay 0. The same precondition as
     * getTajweedProgressAt applies.
     */
    fun setTajweedProgress(position: Int,value:Int){
        val list = Gson().fromJson<ArrayList<Int>>(preferences.getString("tajweed_progress", null), object : TypeToken<ArrayList<Int>>() {}.type)
        list[position] = value
        val gson = Gson().toJson(list)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("tajweed_progress", gson)
        editor.apply()
    }

    /**
     * Returns null while unset; nothing in this class writes the recent searches.
     */
    fun getQuranRecentSearch(): List<String>?{
        return Gson().fromJson(preferences.getString("quran_recent_search", null), object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * Entries may be null, and the returned list is mutable.
     */
    fun getWelverexRecentSearch(): MutableList<String?>?{
        return Gson().fromJson(preferences.getString("welverex_recent_search", null), object : TypeToken<ArrayList<String?>>() {}.type)
    }

    /**
     * Read as strings under hadith_recent_search; null when unset.
     */
    fun getHadithRecentSearch(): List<String>?{
        return Gson().fromJson(preferences.getString("hadith_recent_search", null), object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * Reads the list under hadith_search_book as Int values; null when unset.
     */
    fun getBelvaLinBook(): List<Int>?{
        return Gson().fromJson(preferences.getString("hadith_search_book", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * Serializes the whole NinetyNineNamesSettings under names99_settings, the key
     * getNames99Settings reads.
     */
    fun setName99Settings(nameSetting:NinetyNineNamesSettings){
        val gson = Gson().toJson(nameSetting)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("names99_settings", gson)
        editor.apply()
    }

    /**
     * The first call stores a new NinetyNineNamesSettings and then reads it back.
     */
    fun getNames99Settings(): NinetyNineNamesSettings{
        val name99Settings = NinetyNineNamesSettings()
        if(preferences.getString("names99_settings", null)==null){
            this.setName99Settings(name99Settings)
        }
        return c_2.l(NinetyNineNamesSettings::class.java, Gson(), preferences.getString("names99_settings", null)) as NinetyNineNamesSettings
    }

    /**
     * Serializes AppSettings under tasbih_counter_settings.
     */
    fun setTasbihCounterSettings(settings: AppSettings){
        val gson = Gson().toJson(settings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("tasbih_counter_settings", gson)
        editor.apply()
    }

    /**
     * Stores default AppSettings the first time and then reads the key back.
     */
    fun getTasbihCounterSettings(): AppSettings{
        val appSettings = AppSettings()
        if(preferences.getString("tasbih_counter_settings", null)==null){
            this.setTasbihCounterSettings(appSettings)
        }
        return c_2.l(AppSettings::class.java, Gson(), preferences.getString("tasbih_counter_settings", null)) as AppSettings
    }

    /**
     * HajjAndUmrahSettings is app.settings.ReadingSettings, a different type from the
     * ReadingSettings that kalima6_settings uses. No getter here reads hajj_and_umrah_settings.
     */
    fun setHajjAndUmrahSettings(settings: HajjAndUmrahSettings){
        val gson = Gson().toJson(settings)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("hajj_and_umrah_settings", gson)
        editor.apply()
    }

    /**
     * Writes the default inline with Gson rather than through a setter, then hands the stored
     * string to c_2.l and casts the result.
     */
    fun getPrayerCardSettings(): PrayerCardSettingModel{
        if(preferences.getString("prayer_card_settings", null)==null){
            val settings = PrayerCardSettingModel()
            val gson = Gson().toJson(settings)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_card_settings", gson)
            editor.apply()
        }
        return c_2.l(PrayerCardSettingModel::class.java, Gson(), preferences.getString("prayer_card_settings", null)) as PrayerCardSettingModel
    }

    /**
     * Read as a List<Long>; null when unset.
     */
    fun getDailyUnreadVerses(): List<Long>?{
        return Gson().fromJson(preferences.getString("daily_unread_verses", null), object : TypeToken<List<Long>>() {}.type)
    }

    /**
     * The TypeToken makes Gson build PlaceInfo elements; the result is null when unset.
     */
    fun getDailyArticleVideos():ArrayList<PlaceInfo>?{
        return Gson().fromJson(preferences.getString("daily_article_videos", null), object : TypeToken<ArrayList<PlaceInfo>>() {}.type)
    }

    /**
     * Accepts a list of any element type, while getDailyArticleVideos reads the elements as
     * PlaceInfo, so writers should pass PlaceInfo elements for the round trip to hold.
     */
    fun setDailyArticleVideos(data: ArrayList<*>){
        val gson = Gson().toJson(data)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("daily_article_videos", gson)
        editor.apply()
    }

    /**
     * Returns 0L until setDailyArticleVideosDate stores a value.
     */
    fun getDailyArticleVideosDate(): Long{
        return preferences.getLong("daily_article_videos_date", 0L)
    }

    /**
     * The date is a separate key from the list, so setting one does not update the other.
     */
    fun setDailyArticleVideosDate(value: Long){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putLong("daily_article_videos_date", value)
        editor.apply()
    }

    /**
     * putString with null removes the key, and getDailyGalleryImage then returns null.
     */
    fun setDailyGalleryImage(value: String?){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("daily_gallery_image", value)
        editor.apply()
    }

    fun getDailyGalleryImage(): String?{
        return preferences.getString("daily_gallery_image", null)
    }

    /**
     * A separate long key; setDailyGalleryImage does not touch it.
     */
    fun setDailyGalleryImageDate(value: Long){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putLong("daily_gallery_image_date", value)
        editor.apply()
    }

    /**
     * Returns 0L until a date is stored.
     */
    fun getDailyGalleryImageDate(): Long{
        return preferences.getLong("daily_gallery_image_date", 0L)
    }

    /**
     * Returns 0 when unset; no setter for daily_six_kalmas_index is in this class.
     * getSixKalmaIndex forwards here.
     */
    fun getSixKalmasIndex():Int{
        return preferences.getInt("daily_six_kalmas_index", 0)
    }
    fun getSixKalmaIndex() = getSixKalmasIndex()

    /**
     * Gson writes a null Bg as the string null, and getDailySixKalmasImage reads that back as
     * null.
     */
    fun setSixKalmasImage(value: Bg?){
        val gson = Gson().toJson(value)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("daily_six_kalmas_image", gson)
        editor.apply()
    }

    /**
     * Returns null when the key is unset or when a null Bg was stored.
     */
    fun getDailySixKalmasImage(): Bg?{
        return Gson().fromJson(preferences.getString("daily_six_kalmas_image", null), object : TypeToken<Bg>() {}.type)
    }

    /**
     * The key is spelled daily_ninty_nine_names_index, and the value is 0 when unset.
     */
    fun getDailyNinetyNineNamesIndex():Int{
        return preferences.getInt("daily_ninty_nine_names_index", 0)
    }

    /**
     * Handles null the same way setSixKalmasImage does, and the key uses the same ninty spelling.
     */
    fun setNinetyNineNamesImage(value: Bg?){
        val gson = Gson().toJson(value)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("daily_ninty_nine_names_image", gson)
        editor.apply()
    }

    fun getDailyNinetyNineNamesImage(): Bg?{
        return Gson().fromJson(preferences.getString("daily_ninty_nine_names_image", null), object : TypeToken<Bg>() {}.type)
    }

    /**
     * Each widget theme getter repeats this pattern. When its key is unset, the value c_2.n
     * returns for a new ThemeColors is stored. The key's string then goes with the ThemeColors
     * class and a new Gson to c_2.l, and the result is cast to a non-null ThemeColors. The
     * ThemeColors on the first line is built on every call but used only when the key is unset.
     */
    fun getPrayerTimingsStyle1SmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_1_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_1_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_1_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Codes are read as Int; null when unset.
     */
    fun getDailyVerseRemindersCode():ArrayList<Int>?{
        return Gson().fromJson(preferences.getString("daily_verse_reminders_code", null), object : TypeToken<ArrayList<Int>>() {}.type)
    }

    /**
     * An unset key returns an empty list and stores nothing, so the key stays unset until
     * something else writes it. The key is spelled calender.
     */
    fun getIslamicEventsLargeWidgetCalendarEventDates(): ArrayList<EventDate>{
        if(preferences.getString("islamic_events_large_widget_calender_event_dates", null)==null){
            return arrayListOf()
        }
        return Gson().fromJson(preferences.getString("islamic_events_large_widget_calender_event_dates", null), object :
            TypeToken<ArrayList<EventDate>>() {}.type)
    }

    /**
     * Works like the calendar variant but under islamic_events_large_widget_event_dates, so the
     * two lists are kept apart.
     */
    fun getIslamicEventsLargeWidgetEventDates(): ArrayList<EventDate>{
        if(preferences.getString("islamic_events_large_widget_event_dates", null)==null){
            return arrayListOf()
        }
        return Gson().fromJson(preferences.getString("islamic_events_large_widget_event_dates", null), object :
            TypeToken<ArrayList<EventDate>>() {}.type)
    }

    /**
     * Each widget size has its own theme key, so changing one widget's theme leaves the others as
     * they were. This key is spelled calender.
     */
    fun getIslamicEventsLargeCalenderWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_events_large_calender_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_events_large_calender_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_events_large_calender_widget_theme", null)) as ThemeColors
    }

    /**
     * Writes the default theme under islamic_events_large_widget_theme on first use.
     */
    fun getIslamicEventsLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_events_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_events_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_events_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The medium Islamic events widget keeps its theme under its own key, with the default stored
     * on first read.
     */
    fun getIslamicEventsMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_events_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_events_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_events_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * The theme for the small Islamic events widget, following the same first-read default.
     */
    fun getIslamicEventsSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_events_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_events_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_events_small_widget_theme", null)) as ThemeColors
    }

    /**
     * An unset key gives an empty list without writing anything. A stored list comes back as the
     * IslamicPlace objects that the places' details screen saved.
     */
    fun getIslamicPlaces(): ArrayList<Any>{
        if(preferences.getString("islamic_places", null)==null){
            return arrayListOf()
        }
        // The return type is ArrayList<Any>, so callers cast each element to IslamicPlace to use
        // it.
        return Gson().fromJson(preferences.getString("islamic_places", null), object :
            TypeToken<ArrayList<com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlace>>() {}.type)
    }

    /**
     * Theme for the large Islamic places widget, with the default stored on first use.
     */
    fun getIslamicPlacesLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_places_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_places_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_places_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The medium places widget has its own key, separate from the large and small ones.
     */
    fun getIslamicPlacesMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_places_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_places_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_places_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Theme for the small places widget, following the same pattern.
     */
    fun getIslamicPlacesSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("islamic_places_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("islamic_places_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("islamic_places_small_widget_theme", null)) as ThemeColors
    }

    /**
     * The Arabic and English medium hadith widgets use two separate keys, so each keeps its own
     * theme.
     */
    fun getHadithArabicMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_arabic_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_arabic_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_arabic_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Theme for the English medium hadith widget, stored on first read.
     */
    fun getHadithEnglishMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_english_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_english_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_english_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Large hadith widget theme; first use stores the default.
     */
    fun getHadithLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The last-read hadith widgets have keys separate from the plain hadith widgets of the same
     * size.
     */
    fun getHadithLastReadExtraSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_last_read_extra_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_last_read_extra_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_last_read_extra_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small last-read hadith widget theme.
     */
    fun getHadithLastReadSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_last_read_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_last_read_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_last_read_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Extra small hadith widget theme, with the default stored on first use.
     */
    fun getHadithExtraSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_extra_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_extra_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_extra_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small hadith widget theme.
     */
    fun getHadithSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("hadith_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("hadith_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("hadith_small_widget_theme", null)) as ThemeColors
    }

    /**
     * The Ramadan timetable widget theme is kept apart from the Ramadan dua and tracker widgets,
     * which use their own keys.
     */
    fun getRamadanTimetableLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_timetable_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_timetable_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_timetable_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Large Ramadan dua widget theme.
     */
    fun getRamadanDuaLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_dua_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_dua_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_dua_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Extra small Ramadan widget theme, with the default stored on first read.
     */
    fun getRamadanExtraSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_extra_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_extra_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_extra_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium Ramadan widget theme.
     */
    fun getRamadanMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Small Ramadan widget theme.
     */
    fun getRamadanSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Large Ramadan tracker widget theme; its data is under a separate key that
     * getRamadanTrackerLargeWidgetData reads.
     */
    fun getRamadanTrackerLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ramadan_tracker_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ramadan_tracker_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ramadan_tracker_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Returns an empty list without writing when unset; otherwise Gson builds TrackerEvent
     * elements.
     */
    fun getRamadanTrackerLargeWidgetData(): ArrayList<TrackerEvent>{
        if(preferences.getString("ramadan_tracker_large_widget_data", null)==null){
            return arrayListOf()
        }
        return Gson().fromJson(preferences.getString("ramadan_tracker_large_widget_data", null), object :
            TypeToken<ArrayList<TrackerEvent>>() {}.type)
    }

    /**
     * The key is spelled calender, like the Islamic events calendar key.
     */
    fun getPrayerLogsLargeCalendarWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_logs_large_calender_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_logs_large_calender_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_logs_large_calender_widget_theme", null)) as ThemeColors
    }

    /**
     * Unset gives an empty list and nothing is stored; the key is spelled calender here too.
     */
    fun getPrayerLogsLargeCalendarWidgetData(): ArrayList<LogEvent>{
        if(preferences.getString("prayer_logs_large_calender_widget_data", null)==null){
            return arrayListOf()
        }
        return Gson().fromJson(preferences.getString("prayer_logs_large_calender_widget_data", null), object :
            TypeToken<ArrayList<LogEvent>>() {}.type)
    }

    /**
     * Medium prayer logs widget theme, with the default stored on first use.
     */
    fun getPrayerLogsMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_logs_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_logs_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_logs_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Overwrites any stored list with ten false entries, positions 0 through 9, so calling it
     * clears every task.
     */
    fun initFridayTasks(){
        val friday = arrayListOf<Any?>()
        for (i in 0..9){
            friday.add(false)
        }
        this.setFridayTasks(friday)
    }

    /**
     * Stores the list as given; getFridayTasks reads the elements back as Boolean, so callers
     * should pass booleans.
     */
    fun setFridayTasks(value: ArrayList<Any?>){
        val gson = Gson().toJson(value)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("friday_tasks", gson)
        editor.apply()
    }

    /**
     * Returns null until initFridayTasks or setFridayTasks has stored a list.
     */
    fun getFridayTasks(): ArrayList<Boolean>?{
        return Gson().fromJson(preferences.getString("friday_tasks", null), object : TypeToken<ArrayList<Boolean>>(){}.type)
    }

    /**
     * friday_date is stored separately from the task list, so updating one leaves the other
     * unchanged.
     */
    fun setFridayDate(value: Long){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putLong("friday_date", value)
        editor.apply()
    }

    /**
     * Returns 0 until setFridayDate stores a value.
     */
    fun getFridayDate():Long{
        return preferences.getLong("friday_date", 0)
    }

    fun getMosqueIndex():Int{
        // The result is -2 until setMosqueIndex stores a value, so callers can tell "never set"
        // apart from any index of 0 or more.
        return preferences.getInt("mosque_index", -2)
    }

    /**
     * Accepts any list, while getMosqueImages reads the elements back as Int.
     */
    fun setMosqueImages(images:ArrayList<*>){
        val gson = Gson().toJson(images)
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("mosque_images", gson)
        editor.apply()
    }

    /**
     * Returns null while unset.
     */
    fun getMosqueImages():ArrayList<Int>?{
        return Gson().fromJson(preferences.getString("mosque_images", null), object : TypeToken<ArrayList<Int>>(){}.type)
    }

    /**
     * The key is in upper case, TV_CHANNELS_DATA. The result is null when unset, and no method
     * here writes it.
     */
    fun getTvChannelsData(): TvChannelsDataJson? {
        return c_2.l(TvChannelsDataJson::class.java, Gson(), preferences.getString("TV_CHANNELS_DATA", null)) as TvChannelsDataJson?
    }

    fun getFontsDownloadId() = getQuranFontDownloadId()

    /**
     * Returns -1 while unset; getFontsDownloadId forwards here.
     */
    fun getQuranFontDownloadId():Long{
        return preferences.getLong("quran_font_download_id", -1)
    }

    /**
     * Stores the index that getMosqueIndex reads; once set, the -2 default no longer appears.
     */
    fun setMosqueIndex(value:Int){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putInt("mosque_index", value)
        editor.apply()
    }

    /**
     * mosque_image_datetime has no reader in this class.
     */
    fun setMosqueImageDatetime(value: Long){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putLong("mosque_image_datetime", value)
        editor.apply()
    }

    /**
     * Returns an empty list without writing when unset; otherwise Gson builds RamadanTimeData
     * elements.
     */
    fun getRamadanWidgetTimetable(): ArrayList<RamadanTimeData>{
        if(preferences.getString("ramadan_widget_timetable", null)==null){
            return arrayListOf()
        }
        return Gson().fromJson(preferences.getString("ramadan_widget_timetable", null), object : TypeToken<ArrayList<RamadanTimeData>>() {}.type)
    }

    /**
     * A null value removes the key; saveCurrency forwards here.
     */
    fun setZakatCurrencySettings(value: String?){
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("zakat_currency_settings", value)
        editor.apply()
    }

    fun saveCurrency(value: String?) = setZakatCurrencySettings(value)

    /**
     * Large 99 names widget theme, stored on first use.
     */
    fun getNinetyNineNamesLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ninety_nine_names_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ninety_nine_names_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ninety_nine_names_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium 99 names widget theme.
     */
    fun getNinetyNineNamesMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ninety_nine_names_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ninety_nine_names_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ninety_nine_names_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Small 99 names widget theme.
     */
    fun getNinetyNineNamesSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("ninety_nine_names_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("ninety_nine_names_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("ninety_nine_names_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small Khatam ul Quran widget theme, with the default stored on first read.
     */
    fun getKhatamUlQuranSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("khatam_ul_quran_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("khatam_ul_quran_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("khatam_ul_quran_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Large videos and articles widget theme.
     */
    fun getVideosAndArticlesLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("videos_and_articles_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("videos_and_articles_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("videos_and_articles_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium videos and articles widget theme.
     */
    fun getVideosAndArticlesMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("videos_and_articles_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("videos_and_articles_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("videos_and_articles_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * The style 2 prayer timing widgets each keep a key per size and orientation, separate from
     * the style 1, 3 and 4 keys.
     */
    fun getPrayerTimingsStyle2SmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_2_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_2_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_2_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium style 2 theme.
     */
    fun getPrayerTimingsStyle2MediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_2_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_2_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_2_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Large style 2 theme.
     */
    fun getPrayerTimingsStyle2LargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_2_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_2_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_2_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The portrait and landscape extra small style 2 widgets use two keys, so each can hold its
     * own theme.
     */
    fun getPrayerTimingsStyle2ExtraSmallPortraitWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_2_extra_small_portrait_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_2_extra_small_portrait_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_2_extra_small_portrait_widget_theme", null)) as ThemeColors
    }

    /**
     * Landscape extra small style 2 theme.
     */
    fun getPrayerTimingsStyle2ExtraSmallLandscapeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_2_extra_small_landscape_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_2_extra_small_landscape_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_2_extra_small_landscape_widget_theme", null)) as ThemeColors
    }

    /**
     * Large style 1 theme; the small style 1 theme is read by
     * getPrayerTimingsStyle1SmallWidgetTheme.
     */
    fun getPrayerTimingsStyle1LargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_1_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_1_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_1_large_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium style 1 theme.
     */
    fun getPrayerTimingsStyle1MediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_1_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_1_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_1_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Small style 3 theme, with a separate key from smallest.
     */
    fun getPrayerTimingsStyle3SmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_3_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_3_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_3_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Smallest style 3 theme.
     */
    fun getPrayerTimingsStyle3SmallestWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_3_smallest_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_3_smallest_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_3_smallest_widget_theme", null)) as ThemeColors
    }

    /**
     * Small style 4 theme, stored on first read.
     */
    fun getPrayerTimingsStyle4SmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("prayer_timings_style_4_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("prayer_timings_style_4_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("prayer_timings_style_4_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small Quran audio widget theme.
     */
    fun getQuranAudioSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_audio_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_audio_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_audio_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small Quran last-read widget theme.
     */
    fun getQuranLastReadSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_last_read_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_last_read_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_last_read_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small daily verse widget theme; the medium English and Arabic variants use their own keys.
     */
    fun getQuranDailyVerseSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_daily_verse_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_daily_verse_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_daily_verse_small_widget_theme", null)) as ThemeColors
    }

    /**
     * English medium daily verse theme.
     */
    fun getQuranDailyVerseEnglishMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_daily_verse_english_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_daily_verse_english_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_daily_verse_english_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Arabic medium daily verse theme.
     */
    fun getQuranDailyVerseArabicMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_daily_verse_arabic_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_daily_verse_arabic_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_daily_verse_arabic_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Large daily verse theme.
     */
    fun getQuranDailyVerseLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("quran_daily_verse_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("quran_daily_verse_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("quran_daily_verse_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The daily duas widgets keep five keys: extra small, small, medium, English medium and large.
     */
    fun getDailyDuasExtraSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("daily_duas_extra_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("daily_duas_extra_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("daily_duas_extra_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Small daily duas theme.
     */
    fun getDailyDuasSmallWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("daily_duas_small_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("daily_duas_small_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("daily_duas_small_widget_theme", null)) as ThemeColors
    }

    /**
     * Medium daily duas theme, kept apart from the English medium one.
     */
    fun getDailyDuasMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("daily_duas_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("daily_duas_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("daily_duas_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * English medium daily duas theme.
     */
    fun getDailyDuasEnglishMediumWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("daily_duas_english_medium_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("daily_duas_english_medium_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("daily_duas_english_medium_widget_theme", null)) as ThemeColors
    }

    /**
     * Large daily duas theme.
     */
    fun getDailyDuasLargeWidgetTheme(): ThemeColors{
        val theme = ThemeColors()
        if(preferences.getString("daily_duas_large_widget_theme", null)==null){
            val json = c_2.n(theme)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("daily_duas_large_widget_theme", json)
            editor.apply()
        }
        return c_2.l(ThemeColors::class.java, Gson(), preferences.getString("daily_duas_large_widget_theme", null)) as ThemeColors
    }

    /**
     * The first call stores a default LanguageSelection written with Gson, then hands the stored
     * string to c_2.l and casts the result.
     */
    fun getVideosAndArticlesSettings(): LanguageSelection{
        val settings = LanguageSelection()
        if(preferences.getString("videos_and_articles_settings", null)==null){
            val gson = Gson().toJson(settings)
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("videos_and_articles_settings", gson)
            editor.apply()
        }
        return c_2.l(LanguageSelection::class.java, Gson(), preferences.getString("videos_and_articles_settings", null)) as LanguageSelection
    }

    /** The videos and articles page's language filter (its settings sheet's done). */
    fun saveVideosAndArticlesSettings(settings: LanguageSelection){
        // Replaces the whole LanguageSelection under the key that getVideosAndArticlesSettings
        // reads.
        val editor = editorOrSubject as SharedPreferences.Editor
        editor.putString("videos_and_articles_settings", Gson().toJson(settings))
        editor.apply()
    }

    /**
     * Returns null when unset; nothing in this class writes app_language.
     */
    fun getAppLanguage():String?{
        return preferences.getString("app_language", null)
    }

    /**
     * On the first call one entry of R.array.youtube_api_keys is picked at random and stored.
     * Every later call returns that same entry and makes no new pick.
     */
    fun getYoutubeKey():String?{
        if(preferences.getString("youtube_key", null)==null){
            val keys = context.resources.getStringArray(R.array.youtube_api_keys)
            // nextInt(keys.size) gives an index from 0 to size minus 1. An empty array makes
            // nextInt throw IllegalArgumentException, and then nothing is stored.
            val key = keys[Random().nextInt(keys.size)]
            val editor = editorOrSubject as SharedPreferences.Editor
            editor.putString("youtube_key", key)
            editor.apply()
        }
        // Read back after apply(), which has already put the key into memory.
        return preferences.getString("youtube_key", null)
    }

}
