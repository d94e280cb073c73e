package com.selsavel.android.muslimandquranpro.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.gms.internal.ads.c_2
import com.google.gson.Gson
import com.selsavel.android.muslimandquranpro.MyApplication
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.data.model.prayer.AlarmSettings
import com.selsavel.android.muslimandquranpro.data.model.prayer.CalculationMethod
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeCorrection
import com.selsavel.android.muslimandquranpro.data.model.prayer.PrayerTimeSettingsModel
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.subscription.SubscriptionBottomSheet
import core.HomeUtils as CoreHomeUtils
import app.core.PrayerTimesCalculator
import app.bridge.ActivityBinding
import app.bridge.PrayerTimeHelper
import app.clock.ClockListener
import app.time.DaylightSavingUtils
import app.ui.BooleanCallback
import app.ui.binding.HomeActivityBinding
import app.quran.viewmodel.ContentViewModel
import app.search.viewmodel.NoteSearchViewModel
import app.subscription.ResultCallback
import app.utils.RecyclerViewUtils
import n9.d_2
import g0.y_2
import co.a_2
import ko.l_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.EncryptionMethod


class Home1Activity : AppCompatActivity(), ClockListener,
    BooleanCallback,
    PrayerActionListener, DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback, IndexCallback {

    var isFourthTextDone = false

    val items: ArrayList<HomeCard> = ArrayList()


    private var countdownHanlder = android.os.Handler(Looper.getMainLooper())
    private var countdowntime : Long =1000

    private var subscriptionBottomSheetHelpers: SubscriptionBottomSheetHelpers?= null


    private var countdown: CountDownTimer? = null


    val settings = PrayerCorrectionModel()


    var cachedCardBitmap: Bitmap? = null
    var cachedNamesBitmap: Bitmap? = null
    var cachedKalimaBitmap: Bitmap? = null


    // Initialize the cache loader
    private val cacheLoader = EndlessImageCacheLoader.getInstance(
        context = this,
        supportedResolutions = listOf("800x800")
    )
    lateinit var cardAdapter: CardsController
    lateinit var presenter: NoteSearchViewModel
    var backgrounds: ArrayList<Any>? = null

    lateinit var preferences: AppSharedPreferences



    lateinit var prayerAlarmHelper: ContentViewModel

    var placeholderDrawable: Drawable? = null

    private var mediaPlayer: MediaPlayer? = null

    var gregorianCalendar: Calendar?= null

    lateinit var binding: ActivityBinding

    private var ramadanTimingBottomSheetHelpers: RamadanTimingBottomSheetHelpers ?= null
    override fun checkPrayerTimesChanged() {
        AppUtils.checkPrayerTimesChanged(this, preferences, this)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun updatePrayerSlides() {

        // Removing before posting makes this a debounce. Calls made within 2000 ms collapse into a
        // single rebuild, 2000 ms after the last call.
        updateSlideHandler.removeCallbacks(updateSlideRunnable)
        updateSlideHandler.postDelayed(updateSlideRunnable, 2000)
    }


    val updateSlideHandler: Handler = Handler(Looper.getMainLooper())
    val updateSlideRunnable: Runnable = Runnable {
        val cal = Calendar.getInstance()
        val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
        // items is the same list held by the current CardsController, so the adapter is detached
        // before the list is emptied and refilled.
        binding.cardsRecycleView.adapter = null

        // Clear existing items
        items.clear()



        // A new controller is built on every rebuild, sharing the activity's items list. Cards
        // added to items afterwards show up in it.
        cardAdapter = CardsController(
            presenter,
            preferences,
            ColorSnapHelper(),
            cacheLoader,
            items,
            backgrounds
        )
        cardAdapter.setContainer(binding.cardsRecycleView)



        //check friday
        if(dayOfWeek == Calendar.FRIDAY && preferences.isPrayerCardShow("card6")){
            items.add(HomeCard(7, 15,R.string.friday_tasks, R.string.friday_tasks_summary,drawable = R.drawable.ic_friday_tasks))
        }

        val stopwatch = Stopwatch("Calculating Prayer Times")

        PrayerInfoController.updatePrayerValues(this@Home1Activity,false)
        stopwatch.tick("done")

        (binding.contentBinding as HomeActivityBinding).cityTextView.text = preferences.getCityDetails()?.fullAddress


        arrangePrayerCards()


    }

    override fun onDestroy() {
        super.onDestroy()
        // clockLayout may be null, so the timer is stopped only when it exists.
        binding.includedPrayerCardList.clockLayout?.stopTimer()
    }

    fun arrangePrayerCards() {
        cardAdapter.arrangePrayerCards()
    }

    private val transitionHandler: Handler =Handler(Looper.getMainLooper())

    var isSlideshowRunning = false


    // Refreshes the mosque image once a day without a city, or when a prayer time has passed since the last update
    fun checkMosqueImageRefresh() {
        val timeHelper = PrayerTimeHelper(this, 5)
        val model: CityModel? = preferences.getCityDetails()
        val now = Calendar.getInstance()
        val lastUpdate = Calendar.getInstance()
        // With nothing stored, the 0L default puts lastUpdate at the epoch. The date check below
        // then differs from today, and every time today falls after it, so the first call always
        // refreshes.
        lastUpdate.clear()
        lastUpdate.timeInMillis = preferences.sharedPreferences.getLong("mosque_image_datetime", 0L)
        // Without a city, refresh at most once per calendar day. Year and month are compared too,
        // because the day of month alone would match the same day in another month.
        if (model == null && (now.get(Calendar.YEAR) != lastUpdate.get(Calendar.YEAR) || now.get(Calendar.MONTH) != lastUpdate.get(Calendar.MONTH)
                    || now.get(Calendar.DAY_OF_MONTH) != lastUpdate.get(Calendar.DAY_OF_MONTH))) {
            refreshMosqueImage()
            return
        }
        if (model != null) {
            val settingsModel: PrayerTimeSettingsModel = preferences.getPrayerTimingsSettingsDetails()
            val calculator = PrayerTimesCalculator()
            val method: CalculationMethod
            // Index 1 takes its own path that also passes the stored settings to c_2. Every other
            // index reads straight from c_2.r(), so an index past its end throws.
            if (settingsModel.calMethodIndex == 1) {
                method = c_2.j(1) as CalculationMethod
                c_2.y(settingsModel, method)
            } else {
                method = c_2.r()[settingsModel.calMethodIndex] as CalculationMethod
            }
            calculator.calculationMethod = method
            calculator.timeFormat = preferences.getTimeFormat()
            calculator.highLatitudeMethod = settingsModel.highLatitudeMethod
            calculator.asrJuristic = settingsModel.asarCalculationIndex
            calculator.offsets = c_2.d(settingsModel, calculator)
            // The times come back as strings and are turned into calendars for today's date below.
            // The daylight-saving adjustment is applied for the current moment.
            val prayerTimesList = calculator.getPrayerTimes(now, model.latitude, model.longitude, model.timeZone,
                DaylightSavingUtils.getAdjustment(this, now))
            for (x in 0 until prayerTimesList.size) {
                val prayerTime: Calendar = timeHelper.getRightTimingCalendar(
                    now[Calendar.DAY_OF_MONTH],
                    now[Calendar.MONTH],
                    now[Calendar.YEAR],
                    prayerTimesList[x] as String
                )
                // The entry at index 6 is moved to the next day when it falls in the AM, so a
                // value such as 12:40 AM counts as tomorrow rather than as a time already passed
                // this morning.
                if (x == 6 && prayerTime[Calendar.AM_PM] == Calendar.AM) {
                    prayerTime.add(Calendar.DATE, 1)
                }
                // Refresh when a prayer time lies between the last refresh and now. For example,
                // with the last update at 11:00, a time of 12:15 and now at 13:00, it refreshes
                // once, and the stored time then moves past 12:15.
                if (now.after(prayerTime) && lastUpdate.before(prayerTime)) {
                    refreshMosqueImage()
                    return
                }
            }
        }
    }


    override fun onSlideOffset(slideOffset: Float) {
        (binding.contentBinding as HomeActivityBinding).skyView.translationX = 0 * slideOffset
        (binding.contentBinding as HomeActivityBinding).skyView.rotation = slideOffset * 3 * -180
    }



    fun sendDebugEmail( emailList : Array<String>,  emailSubject: String,  includeSettingData: Boolean) {
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:")

        // Build the email intent
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailList)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)

        // Build the message body
        val sb = StringBuilder("\n\n\n\n____________________________________\n")
        sb.append(getString(R.string.app_name))
            .append(" Version: 1.6.7\n")
            .append("Device Type: " + Build.MODEL)
            .append("\n")
            .append("Android Version: " + Build.VERSION.RELEASE)
            .append("\n")
            .append("Device Language: " + Locale.getDefault().language)
            .append("\n")
            .append("App Language: " + preferences.getAppLanguage())
            .append("\n")
        val cityName = StringBuilder()
        val obj = preferences.getCityDetails()
        // When no city is stored, the location reads as the unknown-city string followed by
        // "(null, null)", because the coordinates are joined as strings.
        if (obj?.cityName == null) {
            cityName.append(getString(R.string.unknown_city))
        } else {
            cityName.append(obj.cityName)
        }
        if (obj?.countryName != null) {
            HomeUtils.appendCountryName(cityName,", ",obj)
        }

        cityName.append(" (" + obj?.latitude + ", " + obj?.longitude + ")")
        sb.append("Location: $cityName").append("\n")

        val data = preferences.getPrayerTimingsSettingsDetails()
        sb.append("Prayer Calculation: " + data.calMethodName).append("\n")
        // These labels are looked up by the stored indexes, so their order must match those
        // values. An index outside an array throws.
        val asarCalculation = arrayOf("Standard (Shafii,Maliki,Hanbali)", "Hanafi")
        val highLatitude = arrayOf("None",
            "Middle of the night","1/7th of night", "Angle based method")
        val dayLightSaving =
            arrayOf("Auto", "+1 hour","+30 minutes", "-30 minutes", "-1 hour")
        val manualCorrection = StringBuilder()

        sb.append("Asr Calculation - Juristic Method: " +  asarCalculation[data.asarCalculationIndex]).append("\n")
        sb.append("High Latitude Method: " + highLatitude[data.highLatitudeMethod]).append("\n")

        // Values are joined with a trailing comma, e.g. 0, 2 and -1 give "0,2,-1," before
        // formatting.
        for (x in 0 until data.manualCorrectionsList.size)
            manualCorrection.append((data.manualCorrectionsList[x] as PrayerTimeCorrection).correctValue).append(",")

            sb.append("Manual Correction: " + RecyclerViewUtils.formatText(1, 0, manualCorrection.toString())).append("\n")

            sb.append("Daylight Savings: " + dayLightSaving[data.dayLightSaving]).append("\nIAP: ")

            // The three purchase flags print in the order monthly, yearly, other, e.g. "IAP: 0, 1,
            // 0".
            val app = application as MyApplication
            if (app.hasMonthlySub)
                sb.append("1")
            else
                sb.append("0")
            sb.append(", ")
            if (app.hasYearlySub)
                sb.append("1")
            else
                sb.append("0")
            sb.append(", ")
            if (app.hasOtherPurchase)
                sb.append("1")
            else
                sb.append("0")
            sb.append("\n")
            sb.append("Islamic Date Offset: " + preferences.getIslamicDateAdjustment()).append("\n")

        if(y_2(this).b.areNotificationsEnabled()){
            sb.append("Notification permission: Alert Permission Granted")
        } else {
            sb.append("Notification permission: No Permission Granted")
        }

        // Names and channels are indexed by the alarm's position and its alarmSnoozeIndex. Neither
        // may exceed the size of its resource array.
        val prayerNames = this.resources.getStringArray(R.array._8_prayer_names)
        val notificationChannelNames = this.resources.getStringArray(R.array.notification_channels)
        val prayers: MutableList<AlarmSettings> = preferences.getPrayerAlarmSettings()

        for (j in prayers.indices) {
            sb.append("\n\n")
            sb.append(prayerNames[j] + ":").append("\n")
            if (prayers[j].isAlarmEnabled) sb.append(
                "Enable Alarm: Yes"
            ) else sb.append("Enable Alarm: No")
            sb.append("\n")
            sb.append("Sound: " + notificationChannelNames[prayers[j].alarmSnoozeIndex])
        }
        sb.append("\n\n____________________________________")
        emailIntent.putExtra(Intent.EXTRA_TEXT, sb.toString())
        // The grant flags let the receiving mail app open the attachment URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // The selector limits the chooser to apps that handle mailto, while the ACTION_SEND intent
        // carries the text and attachment.
        emailIntent.selector = selectorIntent

        if (includeSettingData) {
            try {
                val dir = File(cacheDir, "files")
                // The files live under cacheDir/files. FileProvider.getUriForFile throws
                // IllegalArgumentException unless that authority exposes this path.
                if (!dir.exists()) dir.mkdirs()

                // Prepare the files
                val gson = Gson()
                val files = ArrayList<File>()

                val hadithFile = File(dir, "hadith_settings.txt")
                // The fixed file names mean each send overwrites the previous files.
                var s = FileOutputStream(hadithFile)
                s.write(gson.toJson(preferences.getHadithSettings()).toByteArray())
                files.add(hadithFile)
                s.close()

                val welverexFile = File(dir, "welverex_settings.txt")
                s = FileOutputStream(welverexFile)
                s.write(gson.toJson(preferences.getWelverexSettings()).toByteArray())
                files.add(welverexFile)
                s.close()

                val quranFile = File(dir, "quran_settings.txt")
                s = FileOutputStream(quranFile)
                s.write(gson.toJson(preferences.getQuranSettings()).toByteArray())
                files.add(quranFile)
                s.close()

                val names99File = File(dir, "names99_settings.txt")
                s = FileOutputStream(names99File)
                s.write(gson.toJson(preferences.getNames99Settings()).toByteArray())
                files.add(names99File)
                s.close()

                val kalimaFile = File(dir, "kalima6_settings.txt")
                s = FileOutputStream(kalimaFile)
                s.write(gson.toJson(preferences.getKalima6Settings()).toByteArray())
                files.add(kalimaFile)
                s.close()

                val videosFile = File(dir, "videos_and_articles_settings.txt")
                s = FileOutputStream(videosFile)
                s.write(gson.toJson(preferences.getVideosAndArticlesSettings()).toByteArray())
                files.add(videosFile)
                s.close()

                val guideFile = File(dir, "salah_guide_settings.txt")
                s = FileOutputStream(guideFile)
                s.write(gson.toJson(preferences.getPelveRelSettings()).toByteArray())
                files.add(guideFile)
                s.close()

                val tashbihFile = File(dir, "tashbih_counter_settings.txt")
                s = FileOutputStream(tashbihFile)
                s.write(gson.toJson(preferences.getTasbihCounterSettings()).toByteArray())
                files.add(tashbihFile)
                s.close()

                // One parameters object is reused for every file.
                val parameters = l_2().apply{
                    c = true
                    b = CompressionLevel.HIGHER
                    d = EncryptionMethod.AES
                }

                val zipFile = File(dir,"MQPDebugData.zip")
                val uris = a_2(zipFile,getString(R.string.mqp_data).toCharArray())

                // Each settings file is deleted right after it is passed to uris.b. The zip file
                // is what gets attached.
                for(i in 0 until files.size){
                    uris.b(files[i],parameters)
                    files[i].delete()
                }

                emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.selsavel.android.muslimandquranpro.fileprovider",zipFile))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // Launch the email chooser
        startActivity(Intent.createChooser(emailIntent, null))
    }


    var fridayTasksDialog: d_2? = null
    fun showFridayTasksSheet() {
        // Returns early so a second sheet is never stacked over one already showing.
        if (fridayTasksDialog != null && fridayTasksDialog?.isShowing == true) {
            return // Already showing
        }

        fridayTasksDialog = d_2(this)
        val view = layoutInflater.inflate(R.layout.sheet_friday_tasks, null)


        view.findViewById<View>(R.id.close).setOnClickListener(Home1ClickListener(this, 14))
        view.findViewById<View>(R.id.surah_al_kaif).setOnClickListener(Home1ClickListener(this, 15))


        // The status list needs at least ten Boolean entries, indexes 0 to 9. Each listener's last
        // argument is the index plus 2, wrapping at 10, so iv_task8 reads index 8 and passes 0.
        val task8Status = preferences.getFridayTasks()

        val iv_task: ImageView = view.findViewById<ImageView>(R.id.iv_task)
        if (task8Status[0] as Boolean){
            iv_task.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task, 2))

        val iv_task1: ImageView = view.findViewById<ImageView>(R.id.iv_task1)
        if (task8Status[1] as Boolean){
            iv_task1.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task1.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task1.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task1, 3))

        val iv_task2: ImageView = view.findViewById<ImageView>(R.id.iv_task2)
        if (task8Status[2] as Boolean){
            iv_task2.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task2.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task2.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task2, 4))

        val iv_task3: ImageView = view.findViewById<ImageView>(R.id.iv_task3)
        if (task8Status[3] as Boolean){
            iv_task3.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task3.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task3.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task3, 5))

        val iv_task4: ImageView = view.findViewById<ImageView>(R.id.iv_task4)
        if (task8Status[4] as Boolean){
            iv_task4.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task4.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task4.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task4, 6))

        val iv_task5: ImageView = view.findViewById<ImageView>(R.id.iv_task5)
        if (task8Status[5] as Boolean){
            iv_task5.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task5.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task5.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task5, 7))

        val iv_task6: ImageView = view.findViewById<ImageView>(R.id.iv_task6)
        if (task8Status[6] as Boolean){
            iv_task6.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task6.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task6.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task6, 8))

        val iv_task7: ImageView = view.findViewById<ImageView>(R.id.iv_task7)
        if (task8Status[7] as Boolean){
            iv_task7.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task7.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task7.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task7, 9))

        val iv_task8: ImageView = view.findViewById<ImageView>(R.id.iv_task8)
        if (task8Status[8] as Boolean){
            iv_task8.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task8.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task8.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task8, 0))

        val iv_task9: ImageView = view.findViewById<ImageView>(R.id.iv_task9)
        if (task8Status[9] as Boolean){
            iv_task9.setImageResource(R.drawable.ic_friday_task_checked)
        } else {
            iv_task9.setImageResource(R.drawable.ic_unchecked)
        }
        iv_task9.setOnClickListener(Home1WeekdayToggleListener(this, task8Status, iv_task9, 1))


        fridayTasksDialog?.setContentView(view)

        // design_bottom_sheet only exists after setContentView, and the !! throws if it is absent.
        // The sheet opens fully expanded rather than peeking.
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout>(
            fridayTasksDialog!!.findViewById<FrameLayout?>(R.id.design_bottom_sheet)!!
        )
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        behavior.setHideable(true)

        fridayTasksDialog?.show()
    }

    fun showSubscriptionSheet(subscriptionIndex : Int) {
        val subsRemSheet = SubscriptionBottomSheet()
        val bundle = Bundle()
        bundle.putInt("position", subscriptionIndex)
        subsRemSheet.arguments = bundle
        // The tag check keeps a second sheet from being added while one is attached. The sheet
        // built above is then simply dropped.
        if(supportFragmentManager.findFragmentByTag("SubscriptionBottomSheet") == null)
            subsRemSheet.show(supportFragmentManager, "SubscriptionBottomSheet")

    }


    /**
     * The card is set up first. The fetched bitmap replaces the image only when it is non-null, so
     * a failed fetch keeps what is already shown, and observe(this) stops delivery once the
     * activity is destroyed.
     */
    fun loadGalleryImage() {

        // Call the adapter method to show the image
        cardAdapter.showIslamicGallery(preferences.getDailyGalleryImage(), false , false)

        // Fetch the gallery image and show it
        presenter.fetchSearchResults("https://cdn.gallery.example/islamicgallery/${preferences.getDailyGalleryImage()}.jpg").observe(this) { bitmap ->
            if(bitmap != null)
                (binding.contentBinding as HomeActivityBinding).imageView.setImageBitmap(bitmap)
        }
    }


    public override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
        if (cardAdapter != null)
            cardAdapter.getAdapter()?.notifyDataSetChanged()

    }
    /**
     * Playback pauses with the activity and resumes in onResume. Pending countdown callbacks are
     * dropped here.
     */
    public override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
        countdownHanlder.removeCallbacks(countdownRunnable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 0 must return an integer list under "cards". A missing extra or null data throws
        // at the !!.
        if(requestCode == 0){
            if(resultCode == RESULT_OK){
                cardAdapter.updateItems(data!!.getIntegerArrayListExtra("cards")!!)
                if (items != null || items.size > 0) {
                    refreshHomeCards()
                    return
                }
            }
        } else if(requestCode == 1 && resultCode == RESULT_OK){
            val mutableList = data!!.getIntegerArrayListExtra("cards")!!
            // On a list of Int this removes the value 21, not the item at position 21.
            mutableList.remove(21)

            val cards = CoreHomeUtils.buildMainMenuItems(this)

            // Each remaining value is used as an index into the main menu items and must lie
            // within their range.
            val newList = mutableList.map { cards[it]}
            throw NullPointerException()
        }
    }


    var ttsReady = false

}
