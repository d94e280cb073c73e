/*
 * Handles the templates sheet's buttons by mode: 0 closes the sheet, 1 enters edit mode, 2 asks to
 * confirm deletion, and any other value leaves edit mode. The sheet and its adapter keep the same
 * editMode value, and notifyDataSetChanged rebinds every row so each one reflects it.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.TextView
import com.selsavel.android.muslimandquranpro.R

@Suppress("DEPRECATION")
class TemplatesSheetClickListener(val sheet: GreetingCardTemplatesSheet, val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                sheet.dismiss()
            }
            1 -> { // edit
                sheet.editMode = true
                sheet.updateEditVisibility()
                sheet.greetingTemplateAdapter.editMode = true
                sheet.greetingTemplateAdapter.notifyDataSetChanged()
            }
            2 -> { // delete
                // Does nothing when no template is selected. The delete action itself runs in
                // ParentFragmentListener from the positive button, while the null negative
                // listener only closes the dialog.
                if (sheet.greetingTemplateAdapter.selectedIds.size > 0) {
                    val view = LayoutInflater.from(sheet.context).inflate(R.layout.dialog_delete, null)
                    val builder = AlertDialog.Builder(sheet.context, R.style.DeleteAlertDialogTheme)
                    builder.setView(view)
                    view.findViewById<TextView>(R.id.tv_message).setText(sheet.getString(R.string.delete_design_templates))
                    builder.setPositiveButton(R.string.delete, ParentFragmentListener(sheet, 0))
                    builder.setNegativeButton(R.string.cancel, null)
                    val dialog = builder.create()
                    dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(sheet.context, R.drawable.dialog_bg_12_corners))
                    dialog.show()
                }
            }
            else -> {
                sheet.editMode = false
                sheet.updateEditVisibility()
                // Leaving edit mode also discards the selection by giving the adapter a fresh
                // empty list.
                sheet.greetingTemplateAdapter.selectedIds = ArrayList()
                sheet.greetingTemplateAdapter.editMode = false
                sheet.greetingTemplateAdapter.notifyDataSetChanged()
            }
        }
    }
}
