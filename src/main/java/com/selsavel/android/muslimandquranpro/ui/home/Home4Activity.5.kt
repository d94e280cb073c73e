package com.selsavel.android.muslimandquranpro.ui.home

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.sharedprefrence.AppSharedPreferences
import com.selsavel.android.muslimandquranpro.ui.book.BookActivity
import com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide.HajjAndUmrahActivity
import com.selsavel.android.muslimandquranpro.ui.hisnulcategory.WelverexCategoryActivity
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.IslamicCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.islamicEvents.IslamicEventsActivity
import com.selsavel.android.muslimandquranpro.ui.islamicGallery.IslamicGalleryMainActivity
import com.selsavel.android.muslimandquranpro.ui.islamicMedia.IslamicMediaActivity
import com.selsavel.android.muslimandquranpro.ui.islamicPlaces.IslamicPlacesActivity
import com.selsavel.android.muslimandquranpro.ui.ninetyninenames.NinetyNineNamesActivity
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerActionListener
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerTimingsActivity
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelCalendarActivity
import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity
import com.selsavel.android.muslimandquranpro.ui.quran.QuranActivity
import com.selsavel.android.muslimandquranpro.ui.ramadan.RamadanActivity
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelActivity
import com.selsavel.android.muslimandquranpro.ui.sixkalmas.SixKalmasActivity
import com.selsavel.android.muslimandquranpro.ui.tasbeehCounter.TasbeehCounterActivity
import com.selsavel.android.muslimandquranpro.ui.videosAndArticles.ArticleAndVideosActivity
import com.selsavel.android.muslimandquranpro.ui.zakat.ZakatActivity
import com.bumptech.glide.f_2
import androidx.appcompat.app.AlertDialog
import viewutils.RecyclerViewUtils
import androidx.core.content.ContextCompat
import components.CardLayoutParams
import components.ClockListener
import dialogs.BottomSheetDialog
import app.model4.BookmarkedTranslation
import app.quran.viewmodel.ContentViewModel
import lanvarel.LanvaRelHelper
import app.subscription.ResultCallback
import callbacks.BooleanCallback
import app.bridge.ActivityBinding
import databinding.HomeActivityBinding
import units.DimensionUtil
import java.util.Calendar
import kotlin.math.abs

class Home4Activity : AppCompatActivity(), ClockListener, IndexListener, BooleanCallback, PrayerActionListener,
    DataUpdateListener, PrayerCardCallback, HomeCallbacks, ResultCallback {

    lateinit var binding: ActivityBinding

    var hasAnimatedFooter = false
    var hasAnimatedSubtitle = false
    lateinit var prefs: AppSharedPreferences
    lateinit var drawer: LanvaRelHelper

    /**
     * The last collapse fraction applied by onOffsetChanged, from 0 (expanded) to 1 (collapsed).
     */
    var alphaLevel = 0f
    var dailyChapter: BookmarkedTranslation? = null
    var drawerHelper: ContentViewModel? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    var fridayTasksDialog: BottomSheetDialog? = null

    var slideDistance = 0
    var cardHeight = 0
    var maxTranslation = 0
    var cardHidden = false
    var detailsExpanded = false
    var calendar: Calendar? = null

    companion object {
        /**
         * Held in the companion object, so one value is shared by every instance of this activity
         * for the life of the process.
         */
        var iapEnabled = false
    }

    fun animateSettingsIcon(offset: Float) {
        val views = binding.value as HomeActivityBinding
        // At offset 1 the icon is shifted by the full slideDistance.
        views.ivSettings.translationX = slideDistance * offset
        // The factor of 3 gives three half-turns over the full range: -270 degrees at offset 0.5
        // and -540 at offset 1.
        views.ivSettings.rotation = -180f * (offset * 3)
    }

    fun toggleHeaderVisibility(alpha: Float) {
        val views = binding.value as HomeActivityBinding
        // The collapsed header is visible only while alpha is at most 0.05 and is hidden above
        // that. The visibility checks avoid setting the same state again on each scroll frame.
        if (alpha <= 0.05) {
            if (views.collapsedHeader.visibility == View.GONE) views.collapsedHeader.visibility = View.VISIBLE
            RecyclerViewUtils.setScaledAlpha(alpha, 20f, 1f, views.collapsedHeader)
        } else {
            if (views.collapsedHeader.visibility == View.VISIBLE) views.collapsedHeader.visibility = View.GONE
        }
    }

    /**
     * Apply margin change when on top
     * */
    fun applyTopCardMargin(alpha: Float) {
        val margin = resources.getDimension(R.dimen.default_horizontal_margin)

        // The side margins shrink linearly from the full margin at 0 to none at 1. For example, a
        // 16px margin at alpha 0.25 gives 12px.
        val start = margin - (margin * alpha)
        val top = resources.getDimension(R.dimen.main_screen_top_card_top_margin)
        // A new params object is built on each call, with the fixed cardHeight, the fixed top
        // margin and a zero bottom margin.
        val params = CardLayoutParams(cardHeight).apply {
            setMargins(start.toInt(), top.toInt(), start.toInt(), 0)
        }
        (binding.value as HomeActivityBinding).topCard.layoutParams = params
    }

    /*
    * set Background image
    *
    * */
    fun setBackgroundImage(bitmap: Bitmap) {
        val views = binding.value as HomeActivityBinding
        views.ivBackground.setImageBitmap(bitmap)
        views.ivBackground.setImageDrawable(null)
        views.ivBackground.background = null
    }

    override fun onDataRefreshed() {
        refreshSkyCard()
    }

    /**
     * Update layout on scroll
     *
     * */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val views = binding.value as HomeActivityBinding
        // Worked example: totalScrollRange 600px and toolbar 150px give scrollRange 450, so the
        // last 150px of scrolling happen while the fraction is already 1.
        val scrollRange = appBarLayout.totalScrollRange - resources.getDimension(R.dimen.main_screen_toolbar_height)

        // collapse fraction of the app bar, from 0 (expanded) to 1 (collapsed)
        val currentOffset = abs(verticalOffset).toFloat()
        // Offsets past scrollRange are clamped, so the fraction never exceeds 1. With scrollRange
        // 450, an offset of -225 gives 0.5 and -500 gives 1.
        val fraction = abs(if (currentOffset > scrollRange) scrollRange else currentOffset) / scrollRange

        // Skips the per-frame layout work when the fraction has not changed since the last
        // callback. alphaLevel starts at 0, so the first callback while fully expanded does
        // nothing here.
        if (fraction != alphaLevel) {
            fadeTitleViews(fraction)
            animateSettingsIcon(fraction)
            applyTopCardMargin(fraction)
            views.toolbarShade.alpha = fraction
            fadeHeader(fraction)

            // When the card is hidden, the full collapse animation runs. Otherwise only the header
            // content slides, by up to maxTranslation pixels at fraction 1.
            if (cardHidden) {
                toggleHeaderVisibility(fraction)
                applyFadeAnimation(fraction)
                applyCardCollapse(fraction)
                scaleGreetingText(fraction)
                applyGreetingFade(fraction)
                applyTitleCollapse(fraction)
                if (detailsExpanded) updateBottomCardAlpha(fraction)
            } else {
                views.headerContent.translationX = maxTranslation * fraction
            }
        }

        // This block sits outside the change check, so the toolbar colours and title alphas are
        // reapplied on every callback. Only an exact 1 counts as collapsed.
        if (fraction == 1f) {
            views.appBar.b(true)
            views.appBar.elevation = DimensionUtil.dpToPx(this, 1f)
            views.ivMenu.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            views.ivSettings.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
            views.expandedTitle.alpha = 0f
            views.expandedSubtitle.alpha = 0f
            views.collapsedTitle.alpha = 1f
            views.collapsedSubtitle.alpha = 1f

        } else {
            views.appBar.b(false)
            views.appBar.elevation = 0f

            views.ivMenu.setColorFilter(getColor(R.color.home_primary),PorterDuff.Mode.SRC_IN)
            views.ivSettings.setColorFilter(getColor(R.color.home_primary),PorterDuff.Mode.SRC_IN)

            views.expandedTitle.alpha = 1f
            views.expandedSubtitle.alpha = 1f
            views.collapsedTitle.alpha = 0f
            views.collapsedSubtitle.alpha = 0f
        }
        // Must stay the last step, because the change check above compares against this value on
        // the next callback.
        alphaLevel = fraction
    }

    override fun onToggleChanged(enabled: Boolean) {
        // The preference is written before onResume is called, so the refresh that onResume runs
        // sees the new setting.
        prefs.setAutoLocation(enabled)
        onResume()
        f_2.b0(this)
    }

    fun showFridayTasksDialog() {
        // A new sheet is built only when none exists or the previous one is no longer showing, so
        // repeated taps never stack sheets.
        if (fridayTasksDialog == null || !fridayTasksDialog!!.isShowing) {
            fridayTasksDialog = BottomSheetDialog(this)
            val dialogView = layoutInflater.inflate(R.layout.sheet_friday_tasks, null)
            dialogView.findViewById<View>(R.id.close).setOnClickListener(Home4ClickListener(this, 15))
            dialogView.findViewById<View>(R.id.surah_al_kaif).setOnClickListener(Home4ClickListener(this, 16))

            // Indexes 0 to 9 are read below, so the returned list must have at least 10 entries or
            // this throws.
            val tasks = prefs.getFridayTasks()

            val ivTask = dialogView.findViewById<ImageView>(R.id.iv_task)
            if (tasks[0]) ivTask.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask.setImageResource(R.drawable.ic_unchecked)
            // The last argument is not the task index. It runs 2 to 9 for tasks 0 to 7 and wraps
            // to 0 and 1 for tasks 8 and 9. Keep this mapping when adding or reordering rows.
            // Every listener shares the same tasks object.
            ivTask.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask, 2))
            val ivTask1 = dialogView.findViewById<ImageView>(R.id.iv_task1)
            if (tasks[1]) ivTask1.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask1.setImageResource(R.drawable.ic_unchecked)
            ivTask1.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask1, 3))
            val ivTask2 = dialogView.findViewById<ImageView>(R.id.iv_task2)
            if (tasks[2]) ivTask2.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask2.setImageResource(R.drawable.ic_unchecked)
            ivTask2.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask2, 4))
            val ivTask3 = dialogView.findViewById<ImageView>(R.id.iv_task3)
            if (tasks[3]) ivTask3.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask3.setImageResource(R.drawable.ic_unchecked)
            ivTask3.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask3, 5))
            val ivTask4 = dialogView.findViewById<ImageView>(R.id.iv_task4)
            if (tasks[4]) ivTask4.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask4.setImageResource(R.drawable.ic_unchecked)
            ivTask4.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask4, 6))
            val ivTask5 = dialogView.findViewById<ImageView>(R.id.iv_task5)
            if (tasks[5]) ivTask5.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask5.setImageResource(R.drawable.ic_unchecked)
            ivTask5.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask5, 7))
            val ivTask6 = dialogView.findViewById<ImageView>(R.id.iv_task6)
            if (tasks[6]) ivTask6.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask6.setImageResource(R.drawable.ic_unchecked)
            ivTask6.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask6, 8))
            val ivTask7 = dialogView.findViewById<ImageView>(R.id.iv_task7)
            if (tasks[7]) ivTask7.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask7.setImageResource(R.drawable.ic_unchecked)
            ivTask7.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask7, 9))
            val ivTask8 = dialogView.findViewById<ImageView>(R.id.iv_task8)
            if (tasks[8]) ivTask8.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask8.setImageResource(R.drawable.ic_unchecked)
            ivTask8.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask8, 0))
            val ivTask9 = dialogView.findViewById<ImageView>(R.id.iv_task9)
            if (tasks[9]) ivTask9.setImageResource(R.drawable.ic_friday_task_checked)
            else ivTask9.setImageResource(R.drawable.ic_unchecked)
            ivTask9.setOnClickListener(FridayTaskClickListener(this, tasks, ivTask9, 1))

            // The content must be set before design_bottom_sheet is looked up. The !! throws if
            // the dialog holds no view with that id.
            fridayTasksDialog!!.setContentView(dialogView)
            val behavior = BottomSheetBehavior.from(
                fridayTasksDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            )
            behavior.J(3)
            behavior.J = true
            fridayTasksDialog!!.show()
        }
    }

    /*
    *
    * Handle Drawer Menu
    * */
    override fun onIndexChanged(index: Int) {
        // Indexes 10 and 20 to 23 match no branch, so they only close the menu below.
        when (index) {
            0 -> HomeUtils.launchFromHome4(this, PrayerTimingsActivity::class.java)
            1 -> HomeUtils.launchFromHome4(this, QuranActivity::class.java)
            2 -> HomeUtils.launchFromHome4(this, QiblaDirectionActivity::class.java)
            3 -> HomeUtils.launchFromHome4(this, BookActivity::class.java)
            4 -> HomeUtils.launchFromHome4(this, WelverexCategoryActivity::class.java)
            5 -> HomeUtils.launchFromHome4(this, RamadanActivity::class.java)
            6 -> HomeUtils.launchFromHome4(this, IslamicPlacesActivity::class.java)
            7 -> HomeUtils.launchFromHome4(this, CalviVelCalendarActivity::class.java)
            8 -> HomeUtils.launchFromHome4(this, IslamicCalendarActivity::class.java)
            9 -> HomeUtils.launchFromHome4(this, IslamicEventsActivity::class.java)
            11 -> HomeUtils.launchFromHome4(this, IslamicGalleryMainActivity::class.java)
            12 -> HomeUtils.launchFromHome4(this, TasbeehCounterActivity::class.java)
            13 -> HomeUtils.launchFromHome4(this, IslamicMediaActivity::class.java)
            14 -> HomeUtils.launchFromHome4(this, SixKalmasActivity::class.java)
            15 -> HomeUtils.launchFromHome4(this, NinetyNineNamesActivity::class.java)
            16 -> HomeUtils.launchFromHome4(this, ZakatActivity::class.java)
            17 -> HomeUtils.launchFromHome4(this, PelveRelActivity::class.java)
            18 -> HomeUtils.launchFromHome4(this, HajjAndUmrahActivity::class.java)
            19 -> HomeUtils.launchFromHome4(this, ArticleAndVideosActivity::class.java)
            // Started with request code 1, so the result comes back through onActivityResult with
            // that code.
            24 -> startActivityForResult(Intent(this, MainMenuActivity::class.java), 1)
            25 ->{
                val settingsSheet: DialogFragment = GrandSettingsBottomSheet()
                // The tag check stops a second settings sheet from opening on quick repeated taps.
                // The instance built above is simply discarded in that case.
                if (supportFragmentManager.findFragmentByTag("GrandSettingsBottomSheet") == null) {
                    settingsSheet.show(supportFragmentManager, "GrandSettingsBottomSheet")
                }
            }
            26 -> sharePromoText()
            27 -> openRateApp()
            28 -> openUrl(getString(R.string.fb_url))
            29 -> openUrl(getString(R.string.twitter_url))
            // Entries 30 and 31 share the support address and differ only in the subject line.
            30 -> {
                showContactDialog(
                    arrayOf(getString(R.string.support_email)),
                    getString(R.string.support_email_subject)
                )
            }
            31 -> {
                showContactDialog(
                    arrayOf(getString(R.string.support_email)),
                    getString(R.string.report_email_subject)
                )
            }
        }

        // Runs for every index, including unmatched ones, and closes the menu only if it is
        // showing.
        if (!drawer.isMenuHidden) drawer.setMenuOffset(0f, true)
    }

    fun showContactDialog(recipients: Array<String>, subjectLine: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_location_alert, null)

        val builder = AlertDialog.Builder(this, R.style.QuranNoteTitleAlertDialogTheme)
        builder.setView(dialogView)

        val titleView = dialogView.findViewById<TextView>(R.id.tv_heading)
        titleView.text = getString(R.string.contact_customer_support)

        val messageView = dialogView.findViewById<TextView>(R.id.tv_message)
        messageView.text = getString(R.string.contact_customer_support_alert)

        // Both buttons use the same listener class. The last argument tells them apart: 0 for yes,
        // 1 for no.
        builder.setPositiveButton(
            R.string.yes,
            Home4DialogChoiceListener(
                this,
                recipients,
                subjectLine,
                0
            )
        )
        builder.setNegativeButton(
            R.string.no,
            Home4DialogChoiceListener(
                this,
                recipients,
                subjectLine,
                1
            )
        )

        val dialog: Dialog = builder.create()
        // The background is applied after create() and before show(), so the dialog's window is
        // already built when it is styled.
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_bg_12_corners))
        dialog.show()
    }


}
