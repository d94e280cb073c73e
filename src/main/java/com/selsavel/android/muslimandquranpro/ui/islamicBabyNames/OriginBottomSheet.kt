/*
 * Builds the origin wheel afresh each time the view is made. An optional leading entry comes
 * first, then every non-null origin read from the names database on the calling thread, with the
 * passed origin preselected. The listener and view model are set before the close and done buttons
 * get their OriginPickerClickListener, so both exist by the time either button can be tapped.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bookmark.AndroidHelper
import app.dao.welverex.CursorReader
import app.settings.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R

/**
 * Picker for a name's origin, listing the origins the names database holds. Opened from the filter
 * sheet ("isFilter") the list starts with "any origin". The "origin" argument is preselected when
 * listed. The pick goes to the parent fragment, or else the activity, as OnOriginSelectedListener.
 */
class OriginBottomSheet : BottomSheetDialogFragment() {

    /** The sheet's picker, which OriginPickerClickListener reads. */
    class Views(@JvmField val root: View, @JvmField val originPicker: NumberPicker)

    lateinit var binding: Views
    lateinit var listener: OnOriginSelectedListener
    lateinit var viewModel: SettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sheet_prayer_number_picker, container, false)
        binding = Views(root, root.findViewById<NumberPicker>(R.id.number_picker))
        // The elvis picks the parent fragment whenever there is one, even if it doesn't implement
        // OnOriginSelectedListener, and the cast then throws ClassCastException; the activity is
        // used only when there is no parent fragment.
        listener = (parentFragment ?: activity) as OnOriginSelectedListener
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]

        val origin = arguments?.getString("origin")
        val origins = ArrayList<String>()
        // A missing argument bundle or flag counts as false, so no leading entry is added.
        if (arguments?.getBoolean("isFilter", false) == true) {
            origins.add(getString(R.string.any_origin))
        }
        // The query blocks the thread that creates the view, and its rows may hold nulls, which
        // are dropped below.
        @Suppress("UNCHECKED_CAST")
        val stored = performBlocking(
            (viewModel.repository.target as AndroidHelper).first as RoomDatabase,
            true,
            false,
            CursorReader(8)
        ) as List<String?>
        stored.filterNotNull().forEach { origins.add(it) }

        // The title shows the passed origin even when the list doesn't contain it, and "any
        // origin" when none was passed.
        root.findViewById<TextView>(R.id.title).text = getString(R.string.origin_, origin ?: getString(R.string.any_origin))
        val picker = binding.originPicker
        picker.minValue = 0
        // Indices map one to one onto displayedValues; with "any origin" and three stored origins,
        // for example, the range is 0 to 3.
        picker.maxValue = origins.size - 1
        picker.displayedValues = origins.toTypedArray()
        picker.wrapSelectorWheel = false
        // indexOf gives -1 for a null or unlisted origin, so the coercion selects index 0, which
        // in filter mode is "any origin".
        picker.value = origins.indexOf(origin).coerceAtLeast(0)

        // Mode 0 is the close button and mode 1 the done button.
        root.findViewById<View>(R.id.close).setOnClickListener(OriginPickerClickListener(this, 0))
        root.findViewById<View>(R.id.done).setOnClickListener(OriginPickerClickListener(this, 1))
        return root
    }
}
