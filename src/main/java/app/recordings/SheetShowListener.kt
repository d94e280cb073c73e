package app.recordings

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.gms.internal.ads.c_2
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

    override fun onShow(dialog: DialogInterface) {
        when (action) {
            // Actions 0 to 5, 16, 18 to 21, 23 to 26 and 28 all run this same single call. A
            // change meant for all of them has to be repeated in each branch.
            0 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            1 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            2 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            3 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            4 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            5 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            // Actions 6 to 12 read the dialog's behavior again for every step instead of keeping
            // one result.
            6 -> (dialog as BottomSheetDialog).run {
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
                behavior.isHideable = false
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 0))
            }

            9 -> (dialog as BottomSheetDialog).run {
                behavior.state = 3
                behavior.skipCollapsed = true
                behavior.isHideable = false
                behavior.addBottomSheetCallback(BottomSheetStateCallback(this, 1))
            }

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

            // Actions 13, 15, 22 and 27 pass PrayerCardBottomSheetCallback indices 0 to 3. The
            // else branch uses 4.
            13 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).apply {
                skipCollapsed = true
                isHideable = false
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 0))
            }

            // Actions 14 and 17 only expand the behavior from BottomSheetBehavior.from and never set
            // skipCollapsed.
            14 -> BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<android.view.View>(R.id.design_bottom_sheet)!!).state = 3
            15 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).apply {
                skipCollapsed = true
                isHideable = false
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 1))
            }
            16 -> c_2.i(
                dialog as BottomSheetDialog,
                R.id.design_bottom_sheet,
                3
            ).skipCollapsed = true

            17 -> BottomSheetBehavior.from((dialog as BottomSheetDialog).findViewById<android.view.View>(R.id.design_bottom_sheet)!!).state = 3
            18 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            19 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            20 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            21 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            22 -> {

                c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).apply {
                    skipCollapsed = true
                    isHideable = false
                    addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 2))
                }
            }
            23 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            24 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true

            25 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true

            26 -> {
                c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true
            }

            27 -> {
                c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).apply {
                    skipCollapsed = true
                    isHideable = false
                    addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 3))
                }
            }

              28 -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).skipCollapsed = true

            else -> c_2.i(dialog as BottomSheetDialog, R.id.design_bottom_sheet, 3).apply {
                skipCollapsed = true
                isHideable = false
                addBottomSheetCallback(PrayerCardBottomSheetCallback(this, 4))
            }
        }
    }
}
