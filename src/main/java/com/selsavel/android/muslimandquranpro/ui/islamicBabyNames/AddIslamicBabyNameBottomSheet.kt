/*
 * Bottom sheet form for adding a baby name. onCreateView inflates the layout and resolves each
 * required child view, failing with the resource name if one is missing. It then wraps the views
 * in a z1_2 binding, preloads a stored name from the Room database, and attaches text watchers and
 * click listeners that all receive this fragment. A value coming back through
 * OnOriginSelectedListener replaces name and its label. The binding exists only between
 * onCreateView and onDestroyView, and every access uses !!, so callbacks outside that window
 * throw.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicBabyNames

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import app.bookmark.AndroidHelper
import app.bridge.ViewFinder
import app.dao.welverex.CursorReader
import app.recordings.SheetShowListener
import app.settings.SettingsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.assetpacks.z1_2
import com.selsavel.android.muslimandquranpro.R

class AddIslamicBabyNameBottomSheet : BottomSheetDialogFragment(), OnOriginSelectedListener {
    @JvmField
    var context: Context? = null
    @JvmField
    var binding: z1_2? = null
    lateinit var viewModel: SettingsViewModel

    var name: String? = null
    @JvmField
    var gender: Int = 0 // 0 for Boy (default), 1 for Girl
    @JvmField
    var isNameValid: Boolean = false
    @JvmField
    var isDetailsValid: Boolean = false
    @JvmField
    var isMeaningValid: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        getActivity()
    }

    /**
     * Replaces whatever name was loaded in onCreateView with the chosen value.
     */
    override fun onOriginSelected(origin: String) {
        name = origin
        (binding!!.j as TextView).text = origin
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sheet_add_islamic_baby_name, container, false)

        // Declared locally so it can use the inflated view's resources to name the missing id.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cancel = ViewFinder.findChildViewById(R.id.cancel, view) as ImageButton?
            ?: throw missingView(R.id.cancel)
        val done = ViewFinder.findChildViewById(R.id.done, view) as LinearLayout?
            ?: throw missingView(R.id.done)
        val etDetails = ViewFinder.findChildViewById(R.id.etDetails, view) as TextInputEditText?
            ?: throw missingView(R.id.etDetails)
        val etMeaning = ViewFinder.findChildViewById(R.id.etMeaning, view) as TextInputEditText?
            ?: throw missingView(R.id.etMeaning)
        val etTitle = ViewFinder.findChildViewById(R.id.etTitle, view) as TextInputEditText?
            ?: throw missingView(R.id.etTitle)
        val genderLayout = ViewFinder.findChildViewById(R.id.gender, view) as RelativeLayout?
            ?: throw missingView(R.id.gender)
        // Lookups whose result is not stored only verify that the view exists in the layout.
        ViewFinder.findChildViewById(R.id.iv_paid, view) as ImageView?
            ?: throw missingView(R.id.iv_paid)
        val originLayout = ViewFinder.findChildViewById(R.id.origin, view) as RelativeLayout?
            ?: throw missingView(R.id.origin)
        val rootLayout = view as RelativeLayout
        ViewFinder.findChildViewById(R.id.toolbar, view) as RelativeLayout?
            ?: throw missingView(R.id.toolbar)
        val tvGender = ViewFinder.findChildViewById(R.id.tvGender, view) as TextView?
            ?: throw missingView(R.id.tvGender)
        ViewFinder.findChildViewById(R.id.tvGender1, view) as TextView?
            ?: throw missingView(R.id.tvGender1)
        val tvOrigin = ViewFinder.findChildViewById(R.id.tvOrigin, view) as TextView?
            ?: throw missingView(R.id.tvOrigin)
        ViewFinder.findChildViewById(R.id.tvOrigin1, view) as TextView?
            ?: throw missingView(R.id.tvOrigin1)

        binding = z1_2(
            rootLayout, cancel, done, etDetails, etMeaning, etTitle,
            genderLayout, originLayout, tvGender, tvOrigin
        )
        // The same views are also assigned to named fields of the binding after construction.
        binding!!.saveButton = done
        binding!!.nameInput = etTitle
        binding!!.detailsInput = etDetails
        binding!!.meaningInput = etMeaning
        binding!!.genderLabel = tvGender
        // Scoped to this fragment, so this SettingsViewModel instance is not shared with the
        // activity or other fragments.
        viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        val root = binding!!.a as RelativeLayout

        // dialog!! throws if the fragment is not being shown as a dialog.
        dialog!!.setOnShowListener(SheetShowListener(18))

        // The query runs synchronously on the calling thread, the main thread during view
        // creation; a null result leaves the label empty.
        name = performBlocking(
            (viewModel.repository.target as AndroidHelper).first as RoomDatabase,
            true,
            false,
            CursorReader(9)
        ) as String?
        (binding!!.j as TextView).text = name

        // Only 0 maps to the boy string; any other gender value shows girl.
        if (gender == 0) (binding!!.i as TextView).setText(R.string.boy)
        else (binding!!.i as TextView).setText(R.string.girl)

        // Add text change listeners
        (binding!!.f as TextInputEditText).addTextChangedListener(ColorListener(this, 0))
        (binding!!.e as TextInputEditText).addTextChangedListener(ColorListener(this, 1))
        (binding!!.d as TextInputEditText).addTextChangedListener(ColorListener(this, 2))

        // Set click listeners
        (binding!!.b as ImageButton).setOnClickListener(ActivityClickListener(this, 0))
        (binding!!.c as LinearLayout).setOnClickListener(ActivityClickListener(this, 1))
        (binding!!.g as RelativeLayout).setOnClickListener(ActivityClickListener(this, 2))
        (binding!!.h as RelativeLayout).setOnClickListener(ActivityClickListener(this, 3))

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any code using binding!! throws NullPointerException until the view is
        // created again.
        binding = null
    }
}
