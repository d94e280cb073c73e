/*
 * Fills the greeting card templates sheet once its templates are loaded, and later reacts to
 * category picks. Mode 0 takes the loaded list and builds the horizontal category row and the
 * three-column template grid. It wraps each template as TemplateData with local and download
 * flags, then applies the first category filter. The category adapter is given a mode 1 instance
 * of this callback, so each chosen category id comes back here and only re-filters the same
 * template adapter. Mode 0 must run before mode 1, because mode 1 uses the adapter that mode 0
 * creates.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Environment
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCategory
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateWithProperties
import java.io.File

class TemplatesLoadedCallback(val sheet: GreetingCardTemplatesSheet, val mode: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> { // load
                val templates = arg as List<TemplateWithProperties>

                // categories
                val categories = ArrayList<GreetingCategory>()
                val firstCategoryId: Int
                // A category with id 0 for saved templates is added and selected first only when
                // more than 169 templates were loaded. With 169 or fewer, the initial filter
                // starts at id 1.
                if (templates.size > 169) {
                    categories.add(GreetingCategory().apply {
                        id = 0
                        name = sheet.context.resources.getString(R.string.saved_templates)
                    })
                    firstCategoryId = 0
                } else {
                    firstCategoryId = 1
                }
                val titles = sheet.resources.getStringArray(R.array.greeting_card_stickers_titles)
                for (i in titles.indices) {
                    categories.add(GreetingCategory().apply {
                        // Title index i maps to id i + 1, so the first title gets id 1 and id 0
                        // stays reserved for the saved category.
                        id = i + 1
                        name = titles[i]
                    })
                }
                val categoryAdapter = GreetingCardAdapter(categories, TemplatesLoadedCallback(sheet, 1))
                (sheet.binding.c as RecyclerView).apply {
                    layoutManager = LinearLayoutManager(sheet.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = categoryAdapter
                }
                ViewCompat.setNestedScrollingEnabled(sheet.binding.c as RecyclerView, false)

                // templates
                sheet.greetingTemplateAdapter = GreetingCardTemplateAdapter().apply {
                    this.templatesSheet = sheet
                }
                (sheet.binding.d as RecyclerView).apply {
                    layoutManager = GridLayoutManager(sheet.context, 3)
                    adapter = sheet.greetingTemplateAdapter
                }
                // Recreated on every load, so only templates found missing in this pass are queued
                // for download.
                sheet.downloadItems = ArrayList()
                val ts = ArrayList<TemplateData>()
                for (template in templates) {
                    ts.add(TemplateData().apply {
                        id = template.template.id
                        type = template.template.type
                        category = template.template.category
                        name = template.template.backgroundImage
                        isUserDefine = template.template.isUserDefine
                        if (template.template.type == 1) {
                            isLocal = sheet.isCustomBackground(template.template.backgroundImage)
                            if (!isLocal) {
                                val builder = StringBuilder("GreetingCardData/Templates/")
                                    .append(sheet.templateFolderNames[(template.template.category - 1)]).append('/')
                                val fileName = com.google.android.gms.internal.ads.c_2.o(template.template, builder, ".jpg")
                                val dir = File(sheet.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.path, fileName)
                                // A non-local image counts as downloaded only if its file already
                                // exists under the app's external Downloads directory. Otherwise
                                // this item is queued in downloadItems.
                                if (dir.exists()) {
                                    isDownloaded = true
                                } else {
                                    sheet.downloadItems.add(this)
                                }
                            } else {
                                isDownloaded = true
                            }
                        } else {
                            // Templates of any type other than 1 never enter the download queue
                            // and are always marked downloaded.
                            isLocal = sheet.isMqpCardBackground(template.template.backgroundImage)
                            isDownloaded = true
                        }
                    })
                }
                // Both adapter lists receive the same items, replacing earlier ones, before the
                // first filter call. Bitmap loading is then posted to the grid, so it runs later
                // on the UI thread.
                sheet.greetingTemplateAdapter.filteredTemplates.clear()
                sheet.greetingTemplateAdapter.filteredTemplates.addAll(ts)
                sheet.greetingTemplateAdapter.templates.clear()
                sheet.greetingTemplateAdapter.templates.addAll(ts)
                sheet.greetingTemplateAdapter.filter.filter(firstCategoryId.toString())
                (sheet.binding.d as RecyclerView).post(TemplateBitmapLoader(ts, sheet))
            }
            else -> { // selected
                // Mode 1 receives the id of the chosen category and re-filters by its string form,
                // so 3 becomes "3".
                val id = arg as Int
                sheet.greetingTemplateAdapter.filter.filter(id.toString())
            }
        }
        return
    }
}
