/*
 * Handles the back key for a bottom sheet dialog by undoing one step of navigation inside the
 * sheet instead of closing it. The mode picks which concrete sheet class the fragment is cast to
 * and which of its navigation holders gets tryPop. Modes 0 to 9 each name one class, and any other
 * value falls to the last branch. Returning true consumes the key, while false lets the dialog
 * handle it as usual, so a sheet closes only once its own navigation has nothing left to pop.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.home.GrandSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.islamicBabyNames.IslamicBabyNameBottomSheet
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerAlarmBottomSheet
import com.selsavel.android.muslimandquranpro.ui.prayer.PrayerSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelSettingBottomSheet
import com.selsavel.android.muslimandquranpro.ui.quransetting.QuranSettingsBottomSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingsBottomSheet
import java.util.Stack

/**
 * mode must match the runtime class of fragment, because each branch casts it without a check and
 * a mismatch throws ClassCastException when the first key arrives.
 */
@Suppress("DEPRECATION")
class BackKeyListener(
    val fragment: BottomSheetDialogFragment,
    val mode: Int
) : DialogInterface.OnKeyListener {

    /**
     * The dialog calls this for every key event before its own handling. Every branch ignores all
     * keys except KEYCODE_BACK with ACTION_UP, so the DOWN half of a press returns false and one
     * press triggers at most one pop.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (mode) {
            0 -> {
                val sheet = fragment as GreetingCardStickersPreviewBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    // The result of tryPop is passed straight back, so whether the dialog closes
                    // depends on it. The argument differs per branch (0, 1, 2 or the current
                    // selectedTab) and is forwarded unchanged.
                    return sheet.stateManager.tryPop(0)
                }
                return false
            }
            1 -> { // GrandSettingsBottomSheet
                val sheet = fragment as GrandSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    // Unlike the fixed arguments in the other branches, this passes the tab
                    // currently selected in the sheet.
                    return sheet.tabPager.tryPop(sheet.selectedTab)
                }
                return false
            }
            2 -> { // IslamicBabyNameBottomSheet
                val sheet = fragment as IslamicBabyNameBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    val navigator = sheet.navigator
                    // This stack is popped here rather than through tryPop. With 3 entries the top
                    // is removed, the new top fragment is shown with the new size 2, and the key
                    // is consumed. With a single entry nothing is popped and false lets the dialog
                    // act.
                    if ((navigator.backStack as Stack<*>).size > 1) {
                        val stack = navigator.backStack as Stack<*>
                        stack.pop()
                        navigator.showFragment(stack.peek() as Fragment, stack.size, 2)
                        return true
                    }
                }
                return false
            }
            3 -> { // PrayerAlarmBottomSheet
                val sheet = fragment as PrayerAlarmBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.tabPager.tryPop(2)
                }
                return false
            }
            4 -> { // PrayerSettingsBottomSheet
                val sheet = fragment as PrayerSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.myFragmentNavigation.tryPop(2)
                }
                return false
            }
            5 -> { // MoodSupplicationSettingsBottomSheet
                val sheet = fragment as MoodSupplicationSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.pager.tryPop(0)
                }
                return false
            }
            6 -> { // CalviVelSettingBottomSheet
                val sheet = fragment as CalviVelSettingBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.holder.tryPop(2)
                }
                return false
            }
            7 -> { // QuranSettingsBottomSheet
                val sheet = fragment as QuranSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.navigator.tryPop(1)
                }
                return false
            }
            8 -> { // HadithSettingsBottomSheet
                val sheet = fragment as HadithSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.fragmentNavigator.tryPop(0)
                }
                return false
            }
            9 -> { // WelverexSettingsBottomSheet
                val sheet = fragment as WelverexSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.pager.tryPop(0)
                }
                return false
            }
            else -> { // PelveRelSettingsBottomSheet
                // Any mode outside 0 to 9, including negative values, ends up in this branch.
                val sheet = fragment as PelveRelSettingsBottomSheet
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    return sheet.pageHolder.tryPop(0)
                }
                return false
            }
        }
    }
}
