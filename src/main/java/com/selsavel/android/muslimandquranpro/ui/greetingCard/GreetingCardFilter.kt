/*
 * Filters three adapters by a number given as text, with the mode choosing the adapter: 0 for
 * GreetingCardBgAdapter, 1 for GreetingCardShapesAdapter and anything else for
 * GreetingCardTemplateAdapter. performFiltering builds a new list from the adapter's source list.
 * publishResults then replaces the adapter's shown list with that new list and notifies the
 * adapter. Android's Filter runs the first method on a worker thread and the second on the main
 * thread. In template mode, publishing also updates the sheet's item count and panel visibility,
 * and queues downloads for template images that are missing.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Environment
import android.view.View
import android.widget.Filter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardShapeData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData

import java.io.File
import java.util.ArrayList

/**
 * Both methods cast the adapter according to mode, so the mode must match the adapter's class or a
 * ClassCastException follows.
 */
class GreetingCardFilter(val adapter: RecyclerView.Adapter<*>, val mode: Int) : Filter() {
    /**
     * The constraint must be an integer in text form; anything else, including null, makes toInt
     * throw NumberFormatException.
     */
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
        when (mode) {
            0 -> {
                val filteredList = ArrayList<GreetingCardBgData>()
                val greetingCardBgAdapter = adapter as GreetingCardBgAdapter
                val allTemplate = greetingCardBgAdapter.allItems
                // The requested category is stored before filtering. "0" keeps every background,
                // while "3" keeps only those with category 3.
                greetingCardBgAdapter.selectedCategory = charSequence.toString().toInt()
                if(charSequence.toString().toInt() == 0){
                    filteredList.addAll(allTemplate)
                }else{
                    for (template in allTemplate) {
                        if (template.category == charSequence.toString().toInt()) {
                            filteredList.add(template)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }
            1 -> {
                // Shapes are matched by id rather than category, read from filteredItems and later
                // published into items.
                val allShapes = (adapter as GreetingCardShapesAdapter).filteredItems
                val filteredList = ArrayList<GreetingCardShapeData>()
                if(charSequence.toString().toInt() == 0){
                    filteredList.addAll(allShapes)
                }else{
                    for (shape in allShapes) {
                        if (shape.id == charSequence.toString().toInt()) {
                            filteredList.add(shape)
                        }
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }
            else -> {
                val filteredList = ArrayList<TemplateData>()
                val greetingCardTemplateAdapter = adapter as GreetingCardTemplateAdapter
                // For templates, selectedCount holds the requested category.
                greetingCardTemplateAdapter.selectedCount = charSequence.toString().toInt()
                val allTemplate = greetingCardTemplateAdapter.filteredTemplates
                for (template in allTemplate) {
                    // Category 0 keeps user-defined templates of any type; any other category
                    // keeps only type-1 templates in that category. For example, "2" keeps a
                    // category-2 template of type 1 but drops a category-2 template of any other
                    // type.
                    if (charSequence.toString().toInt() == 0 && template.isUserDefine) {
                        filteredList.add(template)
                    } else if (template.category == charSequence.toString().toInt() && template.type == 1) {
                        filteredList.add(template)
                    }
                }
                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        when (mode) {
            0 -> {
                val greetingCardTemplateAdapter = adapter as GreetingCardBgAdapter
                greetingCardTemplateAdapter.displayItems.clear()
                // The values come from performFiltering in the same mode, so the unchecked cast
                // matches the list type built there.
                greetingCardTemplateAdapter.displayItems.addAll(filterResults!!.values as ArrayList<GreetingCardBgData>)
                // The listener receives the live displayItems list, so later filters change what
                // it holds.
                greetingCardTemplateAdapter.listener.showBackgrounds(greetingCardTemplateAdapter.displayItems)
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val greetingCardShapesAdapter = adapter as GreetingCardShapesAdapter
                greetingCardShapesAdapter.items.clear()
                greetingCardShapesAdapter.items.addAll(filterResults!!.values as ArrayList<GreetingCardShapeData>)
                adapter.notifyDataSetChanged()
            }
            else -> {
                val greetingCardTemplateAdapter = adapter as GreetingCardTemplateAdapter
                val templates = greetingCardTemplateAdapter.templates
                templates.clear()
                templates.addAll(filterResults!!.values as ArrayList<TemplateData>)
                greetingCardTemplateAdapter.notifyDataSetChanged()
                // Template mode requires templatesSheet to be set; otherwise the !! throws.
                val templatesSheet = greetingCardTemplateAdapter.templatesSheet!!
                val selectedCount:Int = charSequence.toString().toInt()
                val templateCount = templates.size
                val titleTextView = templatesSheet.binding.h as TextView
                // The title shows the shown count through a plural resource; for example, 4
                // templates pass 4 as both the quantity and the format argument.
                titleTextView.text = templatesSheet.resources.getQuantityString(R.plurals.item_count, templateCount, templateCount)
                templatesSheet.updateEditVisibility()
                // The panel is shown only for category 0, the user-defined list.
                if (selectedCount == 0) {
                    (templatesSheet.binding.b as ConstraintLayout).visibility = View.VISIBLE
                } else {
                    (templatesSheet.binding.b as ConstraintLayout).visibility = View.GONE
                }
                // Fill the download list if any item is not downloaded
                templatesSheet.downloadItems = ArrayList()
                // Only type-1, non-local templates whose jpg is absent are queued. The file path
                // uses templateFolderNames[category - 1], so category 1 looks in
                // templateFolderNames[0].
                for (template in templates) {
                    if (template.type == 1 && !template.isLocal) {
                        val jpegFile = "GreetingCardData/Templates/${templatesSheet.templateFolderNames[template.category - 1]}/${template.name}.jpg"
                        val basePath = templatesSheet.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path
                        val file = File(basePath, jpegFile)
                        if (!file.exists()) {
                            templatesSheet.downloadItems.add(template)
                        }
                    }
                }
                // The download starts only when at least one file is missing.
                if (templatesSheet.downloadItems.size > 0) {
                    templatesSheet.downloadAll()
                }
            }
        }
    }
}
