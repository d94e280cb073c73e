/*
 * Shows the bitmaps of already-downloaded templates at once, each in its own coroutine on the
 * sheet's view lifecycle scope. It then starts downloading any templates the sheet has queued.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import androidx.lifecycle.lifecycleScope
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData
import kotlinx.coroutines.launch
import java.util.ArrayList

class TemplateBitmapLoader (
    private val items: ArrayList<TemplateData>,
    private val sheet: GreetingCardTemplatesSheet
) : Runnable {

    override fun run() {
        //Set Items Bitmap without waiting for Downloading
        items.forEach {
            if(it.isDownloaded){
                // viewLifecycleOwner throws while the sheet has no view, so run must be called
                // while the view exists.
                sheet.viewLifecycleOwner.lifecycleScope.launch { sheet.setAdapterGreetingCardBitmap(it) }
            }
        }
        if(sheet.downloadItems.size>0){
            sheet.downloadAll()
        }
    }
}
