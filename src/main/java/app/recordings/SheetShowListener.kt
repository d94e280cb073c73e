/*
 * Configures a bottom-sheet dialog at the moment it is shown, choosing the setup from the action
 * code given at construction. Every branch expands the sheet. All branches except actions 14 and
 * 17 set skipCollapsed, and some also make the sheet not hideable and attach a state callback with
 * a fixed index. The private expand helper finds the design_bottom_sheet view, takes its
 * BottomSheetBehavior and expands it, and the branches then adjust the returned behavior. The
 * action is the only state, so one instance gives the same setup on each show.
 */
package app.recordings

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BottomSheetStateCallback
import com.selsavel.android.muslimandquranpro.ui.home.PrayerCardBottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * onShow sets up the dialog by action. Every branch casts dialog to BottomSheetDialog, so a
 * dialog of any other type throws ClassCastException.
 */
class SheetShowListener(
    val action: Int
) : DialogInterface.OnShowListener {

    // The fragment is accepted but not kept.
    constructor(fragment: BottomSheetDialogFragment, action: Int) : this(action)

    // The behavior of the dialog's sheet, already expanded.
    private fun expand(dialog: DialogInterface): BottomSheetBehavior<View> =
        BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!)
            .apply { state = 3 }

    /**
     * Called with the dialog that is being shown; expand throws NullPointerException through !! if
     * that dialog has no design_bottom_sheet view.
     */
    override fun onShow(dialog: DialogInterface) {
        when (action) {
            // Actions 0 to 5 are identical: the sheet is expanded, then skipCollapsed makes hiding
            // go straight from expanded to hidden without stopping at collapsed.
            0 -> expand(dialog).skipCollapsed = true

            1 -> expand(dialog).skipCollapsed = true

            2 -> expand(dialog).skipCollapsed = true

            3 -> expand(dialog).skipCollapsed = true

            4 -> expand(dialog).skipCollapsed = true

            5 -> expand(dialog).skipCollapsed = true

            // Actions 6 to 12 read the dialog's behavior again for every step instead of keeping
            // one result.
            6 -> (dialog as BottomSheetDialog).run {
                // Here behavior is the dialog's own behavior property, not the one expand gets
                // from BottomSheetBehavior.from on the sheet view.
                behavior.state = 3
                behavior.skipCollapsed = true
            }

            7 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
            }

            // Actions 8, 9, 11 and 12 also make the sheet not hideable and attach
            // BottomSheetStateCallback with indices 0, 1, 2 and 3.
            8 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
                // skipCollapsed only takes effect on a hideable sheet, so once isHideable is false
                // the line above no longer changes anything.
                behavior.isHideable = false
                // Inside run, this is the BottomSheetDialog, so BottomSheetStateCallback receives
                // the dialog, while the PrayerCardBottomSheetCallback branches pass the behavior.
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 0))
            }

            9 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
                behavior.isHideable = false
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 1))
            }

            // Action 10 matches actions 6 and 7: the sheet is expanded with skipCollapsed, stays
            // hideable and gets no callback.
            10 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
            }

            11 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
                behavior.isHideable = false
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 2))
            }

            12 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
                behavior.isHideable = false
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 3))
            }

            13 -> expand(dialog).apply {
                skipCollapsed = true
                isHideable = false
                // Inside apply, this is the BottomSheetBehavior itself; actions 13, 15, 22 and 27
                // pass indices 0 to 3, and the else branch passes 4.
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 0))
            }

            // Actions 14 and 17 only expand the behavior from BottomSheetBehavior.from and never set
            // skipCollapsed.
            14 -> BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!).state = 3
            15 -> expand(dialog).apply {
                skipCollapsed = true
                isHideable = false
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 1))
            }
            // Actions 16, 18 to 21, 23 to 26 and 28 take the same plain path as actions 0 to 5.
            16 -> expand(dialog).skipCollapsed = true

            17 -> BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!).state = 3
            18 -> expand(dialog).skipCollapsed = true
            19 -> expand(dialog).skipCollapsed = true
            20 -> expand(dialog).skipCollapsed = true
            21 -> expand(dialog).skipCollapsed = true
            22 -> {

                expand(dialog).apply {
                    skipCollapsed = true
                    isHideable = false
                    addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 2))
                }
            }
            23 -> expand(dialog).skipCollapsed = true
            24 -> expand(dialog).skipCollapsed = true

            25 -> expand(dialog).skipCollapsed = true

            26 -> {
                expand(dialog).skipCollapsed = true
            }

            27 -> {
                expand(dialog).apply {
                    skipCollapsed = true
                    isHideable = false
                    addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 3))
                }
            }

              28 -> expand(dialog).skipCollapsed = true

            else -> expand(dialog).apply {
                // Reached by any action outside 0 to 28, negatives included; the sheet is made not
                // hideable and gets PrayerCardBottomSheetCallback with index 4.
                skipCollapsed = true
                isHideable = false
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 4))
            }
        }
    }
}
