package app.recordings

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.gms.internal.ads.c_2
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.ui.greetingCard.BottomSheetStateCallback
import com.selsavel.android.muslimandquranpro.ui.home.PrayerCardBottomSheetCallback
import n9.d_2

/**
 * onShow sets up the dialog by action. Every branch casts dialog to d_2, so a dialog of any other
 * type throws ClassCastException.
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
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            1 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            2 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            3 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            4 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            5 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            // Actions 6 to 12 call f() again for every step instead of keeping one result.
            6 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
            }

            7 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
            }

            // Actions 8, 9, 11 and 12 also call H(false) and attach BottomSheetStateCallback with
            // indices 0, 1, 2 and 3.
            8 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
                f().H(false)
                f().w(BottomSheetStateCallback(this, 0))
            }

            9 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
                f().H(false)
                f().w(BottomSheetStateCallback(this, 1))
            }

            10 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
            }

            11 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
                f().H(false)
                f().w(BottomSheetStateCallback(this, 2))
            }

            12 -> (dialog as d_2).run {
                f().J(3)
                f().J = true
                f().H(false)
                f().w(BottomSheetStateCallback(this, 3))
            }

            // Actions 13, 15, 22 and 27 pass PrayerCardBottomSheetCallback indices 0 to 3. The
            // else branch uses 4.
            13 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).apply {
                J = true
                H(false)
                w(PrayerCardBottomSheetCallback(this, 0))
            }

            // Actions 14 and 17 only call J(3) on the behavior from BottomSheetBehavior.from and
            // never set J to true.
            14 -> BottomSheetBehavior.from((dialog as d_2).findViewById(R.id.design_bottom_sheet)).J(3)
            15 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).apply {
                J = true
                H(false)
                w(PrayerCardBottomSheetCallback(this, 1))
            }
            16 -> c_2.i(
                dialog as d_2,
                R.id.design_bottom_sheet,
                3
            ).J = true

            17 -> BottomSheetBehavior.from((dialog as d_2).findViewById(R.id.design_bottom_sheet)).J(3)
            18 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            19 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            20 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            21 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            22 -> {

                c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).apply {
                    J = true
                    H(false)
                    w(PrayerCardBottomSheetCallback(this, 2))
                }
            }
            23 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            24 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true

            25 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true

            26 -> {
                c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true
            }

            27 -> {
                c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).apply {
                    J = true
                    H(false)
                    w(PrayerCardBottomSheetCallback(this, 3))
                }
            }

              28 -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).J = true

            else -> c_2.i(dialog as d_2, R.id.design_bottom_sheet, 3).apply {
                J = true
                H(false)
                w(PrayerCardBottomSheetCallback(this, 4))
            }
        }
    }
}
