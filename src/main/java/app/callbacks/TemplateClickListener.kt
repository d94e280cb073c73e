package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.GreetingCardBgData
import com.selsavel.android.muslimandquranpro.data.model.greetingCard.TemplateData
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardBgAdapter
import com.selsavel.android.muslimandquranpro.ui.greetingCard.GreetingCardTemplateAdapter

/**
 * A tap on a greeting card list row. Kind 2 is a background row of GreetingCardBgAdapter: a
 * bundled or downloaded background is shown on the card (one still downloading does nothing).
 * Kind 3 is a template row of GreetingCardTemplateAdapter: in edit mode a user-defined template's
 * id is added to or taken from the selection; otherwise the template is picked.
 */
class TemplateClickListener(
    val item: Any,
    val adapter: RecyclerView.Adapter<*>,
    val holder: RecyclerView.ViewHolder,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val background = item as GreetingCardBgData
                if (background.isLocal || background.isDownloaded) {
                    (adapter as GreetingCardBgAdapter).listener.showBackground(background)
                }
            }
            else -> {
                val template = item as TemplateData
                val templateAdapter = adapter as GreetingCardTemplateAdapter
                if (!templateAdapter.editMode) {
                    templateAdapter.templatesSheet!!.selectTemplate(template)
                } else if (template.isUserDefine) {
                    if (!templateAdapter.selectedIds.remove(template.id)) templateAdapter.selectedIds.add(template.id)
                    templateAdapter.notifyItemChanged(holder.adapterPosition)
                }
            }
        }
    }
}
