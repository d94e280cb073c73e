/*
 * Bottom sheet for picking a number of characters with a NumberPicker. Value 1 means any length,
 * and each higher value n stands for n characters, up to a maximum read from the Room database.
 * The starting value comes from the "characters" argument, and the close and done icons get
 * AnimationEndListener instances tagged 0 and 1 that receive this sheet. parentSheet is taken from
 * the parent fragment, or from the activity when there is none.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bookmark.AndroidHelper
import app.dao.welverex.CursorReader
import app.recordings.SheetShowListener
import app.settings.SettingsViewModel
import app.ui.binding.DirectionStepsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R

class CharactersBottomSheet : BottomSheetDialogFragment() {
    @JvmField
    var parentSheet: FilterIslamicBabyNameBottomSheet? = null
    @JvmField
    var context: Context? = null
    @JvmField
    var activity: FragmentActivity? = null
    lateinit var viewModel: SettingsViewModel
    @JvmField
    var binding: DirectionStepsBinding? = null
    /**
     * Starting picker value read from the arguments; 1 selects the any-length entry.
     */
    var selectedCharacters: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        this.activity = getActivity();
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DirectionStepsBinding.inflate(inflater, container)
        val root = binding!!.root as RelativeLayout

        dialog!!.setOnShowListener(SheetShowListener(19))

        // Prefers the parent fragment when one exists and otherwise uses the activity field set in
        // onAttach; a value of any other type throws ClassCastException.
        parentSheet = if (parentFragment != null) parentFragment as FilterIslamicBabyNameBottomSheet
        else activity as FilterIslamicBabyNameBottomSheet?

        // Initialize ViewModel
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]

        (binding!!.tvTitle as TextView).setText(R.string.no_of_characters)


        //props data
        selectedCharacters = arguments!!.getInt("characters", 1)

        //setting number picker props
        val numberPicker = binding!!.numberPicker as NumberPicker
        // Picker values start at 1, so value v shows displayed entry v - 1.
        numberPicker.setMinValue(1)
        val list: MutableList<String> = ArrayList()
        list.add(0, getString(R.string.any_characters));
        // The maximum is queried again on every loop check
        var i = 2
        // Example: if the query returns 5, the entries become any, 2, 3, 4 and 5 characters, five
        // in all, so the range is 1 to 5 and value 3 shows the 3-characters entry; a result below
        // 2 leaves only the any entry.
        while (i <= performBlocking(
                (viewModel.repository.target as AndroidHelper).first as RoomDatabase,
                true,
                false,
                CursorReader(6)
            ) as Int
        ) {
            list.add(getString(R.string._characters, i))
            i++
        }
        val characters: Array<String> = list.toTypedArray<String>()
        // The displayed array length equals max - min + 1, which NumberPicker requires for
        // setDisplayedValues.
        numberPicker.setMaxValue(characters.size)
        // The starting value was read through arguments!!, so creating this sheet without an
        // arguments bundle throws before this point.
        numberPicker.setValue(selectedCharacters!!)
        // Keeps the wheel from wrapping from the largest count back to any.
        numberPicker.wrapSelectorWheel = false
        numberPicker.setDisplayedValues(characters)

        // Set click listeners
        (binding!!.ivClose as ImageView).setOnClickListener(AnimationEndListener(this, 0))
        (binding!!.ivDone as ImageView).setOnClickListener(AnimationEndListener(this, 1))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the destroyed view; later binding!! accesses
        // throw.
        binding = null
    }
}
