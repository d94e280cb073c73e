package com.selsavel.android.muslimandquranpro.ui.home

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import app.ui.BooleanCallback
import calendar.CalendarViewModel
import clock.ClockListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.prayer.ManualCorrectionModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerAlarmModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerCardGradient
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.greetingCard.RoundedOutlineProvider
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import common.MenuItemsProvider
import app.core.PrayerTimesCalculator
import app.bridge.ActivityBinding
import app.bridge.TaggedDelegate
import databinding.PrayerCardLayoutBinding
import dialog.HomeSheetDialog
import app.search.viewmodel.NoteSearchViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Random
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod
import app.prayer.PrayerTimesRepository
import app.subscription.ResultCallback
import app.quran.viewmodel.SearchViewModel
import text.StringHelper

class Home4Activity : AppCompatActivity(),
    ClockListener, IndexListener, BooleanCallback, PrayerActionListener, DataUpdateListener, PrayerCardCallback,
    HomeCallbacks, ResultCallback {

    lateinit var prefs: AppSharedPreferences
    lateinit var binding: ActivityBinding
    val greetingCardController: RoundedOutlineProvider =
        RoundedOutlineProvider(this, 4)
    var hasAnimatedTitle = false
    lateinit var bottomSheetDialog: HomeSheetDialog
    lateinit var imageLoader: NoteSearchViewModel
    lateinit var adapter: CardsController
    var cardHidden = false
    val selectedCards: ArrayList<Int> = ArrayList()
    lateinit var eventRepository: CalendarViewModel
    lateinit var cardAdapter: ModuleAdapter
    lateinit var adhanPlayer: SearchViewModel
    lateinit var dataHolder: HomeLocationCallback

    // Advances the queue when the day changed without a city, or a prayer time passed since the last saved time.
    fun checkPrayerTimeRefresh() {
        val timeDelegate = TaggedDelegate(
            this,
            5
        )
        val city = prefs.getCityDetails()
        val currentCal = Calendar.getInstance()
        val savedCal = Calendar.getInstance()
        // Cleared first so no field of the current time survives the setting of timeInMillis.
        savedCal.clear()
        savedCal.timeInMillis = prefs.sharedPreferences.getLong("mosque_image_datetime", 0L)
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. With no saved value the
        // time is the epoch, so the year differs and the queue advances.
        if (city == null
            && (currentCal[1] != savedCal[1]
                    || currentCal[2] != savedCal[2]
                    || currentCal[5] != savedCal[5])
        ) {
            advanceReminderQueue()
            return
        }
        if (city != null) {
            val settings = prefs.getPrayerTimingsSettingsDetails()
            val calculator = PrayerTimesCalculator()
            // Index 1 starts from method 1 and layers the user's custom settings on top; every
            // other index is used as is from the method list.
            if (settings.calMethodIndex == 1) {
                calculator.prayerSettings =
                    PrayerCalculationUtils.getCalculationMethod(1) as CalculationMethod
                PrayerCalculationUtils.applyCustomSettings(
                    settings,
                    calculator.prayerSettings
                )
            } else {
                calculator.prayerSettings =
                    PrayerCalculationUtils.getCalculationMethods()[settings.calMethodIndex] as CalculationMethod
            }
            calculator.timeFormat = prefs.getTimeFormat()
            calculator.highLatitudeMethod = settings.highLatitudeMethod
            calculator.asrSchool = settings.asarCalculationIndex
            calculator.adjustmentMode = PrayerCalculationUtils.getAdjustmentMode(
                settings,
                calculator
            )
            val tempMap =
                PrayerTimesRepository.loadVerifiedTimes(
                    this,
                    currentCal
                )
            val prayerTimes = calculator.getPrayerTimes(
                currentCal,
                city.latitude,
                city.longitude,
                city.timeZone,
                tempMap
            )
            for (p in prayerTimes.indices) {
                val prayerDate = timeDelegate.buildCalendar(
                    currentCal[5],
                    currentCal[2],
                    currentCal[1],
                    prayerTimes[p] as String
                )
                // Index 6 is the only entry checked for AM. When it falls in the AM it is taken as
                // belonging to the next day, so one day is added before comparing; otherwise it
                // would always compare as already passed.
                if (p == 6 && prayerDate[9] == 0) {
                    prayerDate.add(5, 1)
                }
                // Advances at most once per call, for the first time that lies after the last
                // saved time and before now; break stops a second advance.
                if (currentCal.after(prayerDate) && savedCal.before(prayerDate)) {
                    advanceReminderQueue()
                    break
                }
            }
        }
    }

    fun sendDebugEmail(strArr: Array<String>, str: String, isDebug: Boolean) {
        val selectorIntent = Intent(
            Intent.ACTION_SENDTO
        )
        selectorIntent.data = Uri.parse("mailto:")
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(
            Intent.EXTRA_EMAIL,
            strArr
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, str)
        val sb = StringBuilder("\n\n\n\n____________________________________\n")
        sb.append(getString(R.string.app_name)).append(" Version: ").append("1.6.7").append("\n")
        sb.append("Device Type: " + Build.MODEL).append("\n")
        sb.append("Android Version: " + Build.VERSION.RELEASE).append("\n")
        sb.append("Device Language: " + Locale.getDefault().language).append("\n")
        sb.append("App Language: " + prefs.getAppLanguage()).append("\n")
        val sb2 = StringBuilder()
        // Requires a saved city; with none this throws before any email is built.
        val city = prefs.getCityDetails()!!
        if (city.cityName == null) {
            sb2.append(getString(R.string.unknown_city))
        } else {
            sb2.append(city.cityName)
        }
        if (city.countryName != null) {
            HomeUtils.appendCountryName(
                sb2,
                ", ", city
            )
        }
        sb.append("Location: " + sb2.append(" (" + city.latitude + ", " + city.longitude + ")"))
            .append("\n")
        val prayerTimingsSettingsDetails = prefs.getPrayerTimingsSettingsDetails()
        sb.append("Prayer Calculation: " + prayerTimingsSettingsDetails.calMethodName).append(
            "\n"
        )
        val asarArray = arrayOf("Standard (Shafii,Maliki,Hanbali)", "Hanafi")
        val latitudeArray = arrayOf("None", "Middle of the night", "1/7th of night", "Angle based method")
        val savingListArray = arrayOf("Auto", "+1 hour", "+30 minutes", "-30 minutes", "-1 hour")
        // Stored indices are used directly: asarCalculationIndex must be 0 or 1,
        // highLatitudeMethod 0 to 3 and dayLightSaving 0 to 4, or this throws.
        sb.append("Asr Calculation - Juristic Method: " + asarArray[prayerTimingsSettingsDetails.asarCalculationIndex]).append(
            "\n"
        )
        sb.append("High Latitude Method: " + latitudeArray[prayerTimingsSettingsDetails.highLatitudeMethod])
            .append("\n")
        var str2 = ""
        var i = 0
        // Leaves a trailing comma; for example corrections 2, -1 and 0 give "2,-1,0,". An empty
        // list gives "".
        while (i < prayerTimingsSettingsDetails.manualCorrectionsList.size) {
            val str3 = StringBuilder(str2)
            str2 = (str3.append((prayerTimingsSettingsDetails.manualCorrectionsList[i] as ManualCorrectionModel).correctValue)
                .toString() + ",")
            i++
        }
        sb.append("Manual Correction: " + StringHelper.trimEnd(1, 0, str2)).append("\n")
        sb.append("Daylight Savings: " + savingListArray[prayerTimingsSettingsDetails.dayLightSaving]).append(
            "\n"
        )
        if (iapEnabled) {
            sb.append("IAP: 1")
        } else {
            sb.append("IAP: 0")
        }
        sb.append("\n")
        sb.append("Islamic Date Offset: " + prefs.getIslamicDateAdjustment()).append("\n")
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            sb.append("Notification permission: Alert Permission Granted")
        } else {
            sb.append("Notification permission: No Permission Granted")
        }
        val stringArray = resources.getStringArray(R.array._8_prayer_names)
        val stringArray2 = resources.getStringArray(R.array.notification_channels)
        var backup = prefs.getPrayerAlarmSettings()
        // The alarm list is read in step with the prayer names, so it must not be longer than that
        // array. alarmSnoozeIndex indexes the notification channel names.
        for (prayerIndex in backup.indices) {
            val settings = backup[prayerIndex] as PrayerAlarmModel
            sb.append("\n\n").append(stringArray[prayerIndex] + ":").append("\n")
            if (settings.isAlarmEnabled) {
                sb.append("Enable Alarm: Yes")
            } else {
                sb.append("Enable Alarm: No")
            }
            sb.append("\n").append("Sound: " + stringArray2[settings.alarmSnoozeIndex])
        }
        intent.putExtra(
            Intent.EXTRA_TEXT, sb.append("\n\n____________________________________")
                .toString()
        )
        // Flags 1 and 2 grant read and write URI permission, so the chosen app can open the
        // attached zip.
        intent.addFlags(1)
        intent.addFlags(2)
        // The SENDTO mailto selector limits the chooser to email apps, while the SEND intent still
        // carries the attachment.
        intent.selector = selectorIntent
        // In debug mode, each settings object is written as JSON and packed into an AES-encrypted
        // zip whose password comes from a string resource. On IOException the email still opens,
        // without the attachment.
        if (isDebug) {
            try {
                val fileDir = File(
                    cacheDir,
                    "files"
                )
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                val gson = Gson()
                var i2 = 0
                val fileList = ArrayList<File>()
                val fileHadith = File(fileDir, "hadith_settings.txt")
                var fileOut = FileOutputStream(fileHadith)
                fileOut.write(gson.toJson(prefs.getHadithSettings()).toByteArray())
                fileList.add(fileHadith)
                fileOut.close()
                val fileWelverex = File(fileDir, "welverex_settings.txt")
                val fileOut3 = FileOutputStream(fileWelverex)
                fileOut3.write(gson.toJson(prefs.getWelverexSettings()).toByteArray())
                fileList.add(fileWelverex)
                fileOut3.close()
                val fileQuran = File(fileDir, "quran_settings.txt")
                val fileOut6 = FileOutputStream(fileQuran)
                fileOut6.write(gson.toJson(prefs.getQuranSettings()).toByteArray())
                fileList.add(fileQuran)
                fileOut6.close()
                val fileName99 = File(fileDir, "names99_settings.txt")
                val fileOut7 = FileOutputStream(fileName99)
                fileOut7.write(gson.toJson(prefs.getNames99Settings()).toByteArray())
                fileList.add(fileName99)
                fileOut7.close()
                val fileKalima =
                    File(fileDir, "kalima6_settings.txt")
                val fileOut8 = FileOutputStream(fileKalima)
                fileOut8.write(gson.toJson(prefs.getKalima6Settings()).toByteArray())
                fileList.add(fileKalima)
                fileOut8.close()
                val fileVideo =
                    File(
                        fileDir,
                        "videos_and_articles_settings.txt"
                    )
                val fileOut9 = FileOutputStream(fileVideo)
                fileOut9.write(
                    gson.toJson(prefs.getVideosAndArticlesSettings())
                        .toByteArray()
                )
                fileList.add(fileVideo)
                fileOut9.close()
                val fileSalah = File(fileDir, "salah_guide_settings.txt")
                val fileOut10 = FileOutputStream(fileSalah)
                fileOut10.write(
                    gson.toJson(prefs.getPelveRelSettings())
                        .toByteArray()
                )
                fileList.add(fileSalah)
                fileOut10.close()
                val fileTasbeeh =
                    File(fileDir, "tashbih_counter_settings.txt")
                val fileOut11 = FileOutputStream(fileTasbeeh)
                fileOut11.write(
                    gson.toJson(prefs.getTasbihCounterSettings())
                        .toByteArray()
                )
                fileList.add(fileTasbeeh)
                fileOut11.close()
                val zipParams =
                    ZipParameters()
                zipParams.isEncryptFiles = true
                zipParams.compressionLevel = CompressionLevel.HIGHER
                zipParams.encryptionMethod = EncryptionMethod.AES
                val fileDebug = File(fileDir, "MQPDebugData.zip")
                val zipFile = ZipFile(
                    fileDebug,
                    getString(R.string.mqp_data).toCharArray()
                )
                // Each plain file is deleted right after it is added, so only the zip is left in
                // the cache.
                while (i2 < fileList.size) {
                    zipFile.addFile(fileList[i2], zipParams)
                    fileList[i2].delete()
                    i2++
                }
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        this,
                        "com.selsavel.android.muslimandquranpro.fileprovider",
                        fileDebug
                    )
                )
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        startActivity(Intent.createChooser(intent, null))
    }

    fun sub(i: Int) {
        val bottomSheet = SubscriptionBottomSheet()
        val args = Bundle()
        args.putInt("position", i)
        bottomSheet.arguments = args
        // The tag check stops repeated calls from stacking more than one sheet.
        if (supportFragmentManager
                .findFragmentByTag("SubscriptionBottomSheet") == null
        ) {
            bottomSheet.show(
                supportFragmentManager,
                "SubscriptionBottomSheet"
            )
        }
    }

    fun loadGalleryImage() {
        adapter.showIslamicGallery(prefs.getDailyGalleryImage(), false, false)
        imageLoader.fetchSearchResults(
            "https://cdn.gallery-host.example/islamicgallery/" + prefs.getDailyGalleryImage() + ".jpg"
        ).observe(this, GalleryImageCallback(this, 0))
    }

    fun applyPrayerCardGradient(cardType: Int) {
        val colorData: PrayerCardGradient.ColorData
        try {
            val inputStream = assets.open("PrayerCardGradientData.json")
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            val jsonString = String(buffer, charset("UTF-8"))
            val dataListType = object : TypeToken<PrayerCardGradient>() {}.type
            // cardType indexes the gradient list in the asset; a value out of range throws.
            colorData =
                (Gson().fromJson<PrayerCardGradient>(jsonString, dataListType).data[cardType])
        } catch (e: IOException) {
            // A missing or unreadable asset ends in a crash, not a fallback colour.
            throw RuntimeException(e)
        }
        val colorArray: List<String> = colorData.colors
        val colorInts = IntArray(colorArray.size)
        for (index in colorInts.indices) {
            // Each entry must be a colour string Color.parseColor accepts, or it throws. Colours
            // run top to bottom in list order.
            colorInts[index] = Color.parseColor(colorArray[index])
        }
        (binding.content as PrayerCardLayoutBinding).cardBackground.background = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                colorInts
            )
    }

    /**
     * The first parameter is the request code: 0 handles the home card list, 1 the menu list.
     */
    override fun onActivityResult(resultCode: Int, resultData: Int, data: Intent?) {
        super.onActivityResult(resultCode, resultData, data)
        when (resultCode) {
            0 -> if (resultData == RESULT_OK) {
                adapter.updateItems(
                    data!!.getIntegerArrayListExtra(
                        "cards"
                    )
                )
                val selectedAds = selectedCards
                if (selectedAds.size > 0) {
                    // Counted before any ad is inserted, so ad positions depend only on the card
                    // count. With 3 or fewer cards no ad is added; 4 to 7 gives one at 4; 8 to 11
                    // gives 4 and 8 when two or more ads are selected.
                    val itemCount = adapter.itemTypes.size
                    adapter.setNativeAds(selectedAds)
                    if (itemCount > 11) {
                        val randomInt: Int
                        if (selectedAds.size == 3) {
                            adapter.insertNativeAdAt(4)
                            adapter.insertNativeAdAt(8)
                            // nextInt(itemCount - 11) + 12 gives a position from 12 to itemCount;
                            // for example 15 cards give 12 to 15.
                            randomInt = Random().nextInt(itemCount - 11) + 12
                            adapter.insertNativeAdAt(randomInt)
                        } else if (selectedAds.size == 2) {
                            adapter.insertNativeAdAt(4)
                            adapter.insertNativeAdAt(8)
                        } else {
                            adapter.insertNativeAdAt(4)
                        }
                    } else if (itemCount <= 7) {
                        if (itemCount > 3) {
                            adapter.insertNativeAdAt(4)
                        }
                    } else if (selectedAds.size >= 2) {
                        adapter.insertNativeAdAt(4)
                        adapter.insertNativeAdAt(8)
                    } else {
                        adapter.insertNativeAdAt(4)
                    }
                }
            }
            1 -> if (resultData == RESULT_OK) {
                val selectedMenuItems = data!!
                    .getIntegerArrayListExtra("cards")!!
                // These remove the values 22 and 21 (first occurrence), not the items at those
                // positions, so they never reach the menu lookup.
                selectedMenuItems.remove(22)
                selectedMenuItems.remove(21)
                val allMenuItems = MenuItemsProvider.buildMainMenuItems(this)
                val selectedItems: MutableList<Any?> = ArrayList()
                for (itemIndex in selectedMenuItems) {
                    // Each remaining value is used as an index into the full menu list and must be
                    // within its size.
                    selectedItems.add(allMenuItems[itemIndex!!] as HomeMenuItem)
                }
                cardAdapter.items = selectedItems
                cardAdapter.notifyDataSetChanged()
                // Builds a new list so that the two adapters do not share one list instance.
                val adapterItems = ArrayList<Any?>()
                adapterItems.addAll(selectedItems)
                adapter.setMenuItems(adapterItems)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances; the debug email reports it as "IAP: 1" or "IAP: 0".
         */
        var iapEnabled = false
    }
}
