/*
 * Builds a bottom sheet that lists greeting-card shapes in a 3-column grid under a horizontal row
 * of category tabs. onCreateView generates both lists from the parallel shapeNames and shapeCounts
 * arrays. It makes one "all" category plus one per family, and one shape entry per numbered shape,
 * tagged with its family's category id. Tapping a category refills greetingShapeAdapter's
 * filteredItems from the full list, and GreetingCardShapesCallback handles taps on shapes.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prayer.state.CollectionUtils
import app.sheets.ContinuousBinding
import app.bridge.ViewFinder as ViewLookup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardShapeData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCategory

class GreetingCardShapesBottomSheet : BottomSheetDialogFragment() {
    /**
     * Cast from the host activity in onCreateView; throws ClassCastException if the activity does
     * not implement ShapeBottomSheetListener.
     */
    lateinit var listener: ShapeBottomSheetListener
    private lateinit var binding: ContinuousBinding
    /**
     * Shadows the Fragment's own context and is set in onAttach, so it is ready before
     * onCreateView reads string resources through it.
     */
    private lateinit var context: Context
     /**
      * Index i here pairs with shapeCounts[i] and with entry i of the
      * greeting_card_shape_categories string array, so all three must stay in the same order.
      */
     val shapeNames = CollectionUtils.toList(
        arrayOf(
            "GeometricShape",
            "ShapesShape",
            "IslamicShapesFilled",
            "IslamicShapesStroke",
            "StarsShape",
            "CircularShape",
            "FlowerPatternShape"
        )
    )

     /**
      * Seven counts that give 173 shapes in total; for example, the second family yields
      * ShapesShape1 through ShapesShape9.
      */
     val shapeCounts = CollectionUtils.toList(
        arrayOf<Int>(
            26,9,33,29,21,25,30
        )
    )


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.sheet_greeting_shapes, container, false)
        val close = ViewLookup.findChildViewById(R.id.close, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(
                R.id.close)))
        val header = ViewLookup.findChildViewById(R.id.header, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.header)))
        val rvCategories = ViewLookup.findChildViewById(R.id.rvCategories, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rvCategories)))
        val rvData = ViewLookup.findChildViewById(R.id.rvData, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.rvData)))
        val separator1 = ViewLookup.findChildViewById(R.id.separator1, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.separator1)))
        val separator2 = ViewLookup.findChildViewById(R.id.separator2, view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.separator2)))
        binding = ContinuousBinding((view as RelativeLayout), close, rvCategories, rvData, separator1, separator2)

        listener = activity as ShapeBottomSheetListener
        // Runs once the dialog is shown, when the sheet container exists and can be found.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // BottomSheetBehavior.from throws if the container is not a CoordinatorLayout child.
            // That failure is only logged, and the sheet is still shown without the drag override.
            try {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.addBottomSheetCallback(object : BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Any drag is turned straight back into the expanded state, so the user
                        // cannot drag the sheet shut.
                        if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })

            } catch (ex: Exception) {
                Log.e("Exectipn in dialog", ex.toString())
            }
        }


        binding.close.setOnClickListener {
            dismiss()
        }
        val categoryList = ArrayList<GreetingCategory>()
        // Id 0 is kept for the "all" tab, and no shape is ever given id 0.
        GreetingCategory().let {
            it.id = 0
            it.name = context.resources.getString(R.string.all)
            categoryList.add(it)
        }
        val dataList = ArrayList<GreetingCardShapeData>()
        // One category per shape family, each followed by its numbered shapes ("GeometricShape1", ...)
        for (i in 0..6) {
            GreetingCategory().also {
                it.id = i + 1
                // Reads the string array on every pass; it must hold at least seven names or the
                // indexing throws.
                it.name = resources.getStringArray(R.array.greeting_card_shape_categories)[i]
                categoryList.add(it)
            }
            for (j in 1..shapeCounts[i]) {
                dataList.add(
                    GreetingCardShapeData().let {
                        it.id = i + 1
                        // The name is the family prefix plus a 1-based number; for example, i = 2
                        // and j = 5 give "IslamicShapesFilled5".
                        it.name = shapeNames[i] + j
                        it
                    }
                )
            }
        }
        // The callback runs only on a tap, after greetingShapeAdapter has been assigned below. For
        // id 0 the filter matches nothing, so the list is replaced with every shape. For id 3 it
        // keeps the 33 IslamicShapesFilled shapes.
        val adapter = GreetingCardAdapter(categoryList) { categoryId ->
            greetingShapeAdapter.filteredItems.clear()
            greetingShapeAdapter.filteredItems.addAll(dataList.filter { it.id == categoryId })
            if (categoryId == 0) {
                greetingShapeAdapter.filteredItems.clear()
                greetingShapeAdapter.filteredItems.addAll(dataList)
            }
            greetingShapeAdapter.notifyDataSetChanged()
        }
        binding.rvCategories.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvCategories.adapter = adapter
        // Turns off nested scrolling for the tab row so that its scrolls are not passed on to the
        // enclosing sheet.
        ViewCompat.setNestedScrollingEnabled(binding.rvCategories, false)
        // A shape tap gets the card ready to place that shape and closes the sheet.
        greetingShapeAdapter = GreetingCardShapesAdapter(GreetingCardShapesCallback(this, 0))
        binding.rvData.layoutManager = GridLayoutManager(context, 3)
        binding.rvData.adapter = greetingShapeAdapter
        // Both lists start with all 173 shapes. Later filtering changes only filteredItems and
        // leaves items as the full set.
        greetingShapeAdapter.filteredItems.clear()
        greetingShapeAdapter.filteredItems.addAll(dataList)
        greetingShapeAdapter.items.clear()
        greetingShapeAdapter.items.addAll(dataList)
        greetingShapeAdapter.notifyDataSetChanged()
        return binding.root
    }
    /**
     * Declared after onCreateView but assigned inside it; reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var greetingShapeAdapter: GreetingCardShapesAdapter

}
