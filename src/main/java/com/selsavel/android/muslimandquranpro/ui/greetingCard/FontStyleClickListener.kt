/*
 * A click handler for one face card (regular, medium, bold or italic) in a greeting card font row.
 * When the card is tapped, it first restyles all four face cards of that row through the binding:
 * the tapped card gets the selected background and white text, and the other three get the plain
 * background and #333333 text. It then moves the adapter's selectedPosition to this holder's row
 * and notifies the previously selected row. Finally it stores the chosen face's fontName in
 * adapter.extra and passes the same name to adapter.host, which must be a GreetingCardTextCallback
 * or the cast throws.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.graphics.Color
import android.view.View

import com.selsavel.android.muslimandquranpro.R
import app.ui.binding.HajjAndUmrahBinding
import font.Fonts as FontFamily

/**
 * styleIndex is fixed when the listener is built, so each face card needs its own listener
 * instance, and all of them share the same binding, adapter and holder.
 */
class FontStyleClickListener(
    val binding: HajjAndUmrahBinding,
    val adapter: GreetingCardFontAdapter,
    val holder: ThemeViewHolder,
    val fontCollection: FontFamily,
    val styleIndex: Int
) : View.OnClickListener {

    // styleIndex: 0 regular, 1 medium, 2 bold, anything else italic
    override fun onClick(v: View?) {
        // All four branches follow one pattern and differ only in which card is marked selected
        // and which face is read. A new face would need a reset line set in every branch, or a
        // card could stay highlighted after another is chosen.
        when (styleIndex) {
            0 -> {
                with(binding) {
                    mediumCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    mediumTitle.setTextColor(Color.parseColor("#333333"))
                    mediumSample.setTextColor(Color.parseColor("#333333"))

                    boldCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    boldTitle.setTextColor(Color.parseColor("#333333"))
                    boldSample.setTextColor(Color.parseColor("#333333"))

                    italicCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    italicTitle.setTextColor(Color.parseColor("#333333"))
                    italicSample.setTextColor(Color.parseColor("#333333"))

                    // Regular is painted selected after the others are reset. Restyling all four
                    // each time clears any earlier highlight in this row, whichever face held it
                    // before.
                    regularCard.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                    regularTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    regularSample.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // The previous row is notified before selectedPosition moves. Its rebind runs
                // later and sees the new value, so it redraws as unselected, while this row keeps
                // the styling set directly above. Tapping the already selected row skips this
                // block, and extra takes the tapped face either way.
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = holder.adapterPosition
                }
                // The !! throws NullPointerException if the collection has no regular face or its
                // name is null. In that case neither extra nor the host is updated, although the
                // cards were already restyled above.
                adapter.extra = fontCollection.regular?.fontName!!
                (adapter.host as GreetingCardTextCallback).invoke(fontCollection.regular?.fontName)
            }

            1 -> {
                with(binding) {
                    mediumCard.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                    mediumTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    mediumSample.setTextColor(Color.parseColor("#FFFFFF"))

                    boldCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    boldTitle.setTextColor(Color.parseColor("#333333"))
                    boldSample.setTextColor(Color.parseColor("#333333"))

                    italicCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    italicTitle.setTextColor(Color.parseColor("#333333"))
                    italicSample.setTextColor(Color.parseColor("#333333"))

                    regularCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    regularTitle.setTextColor(Color.parseColor("#333333"))
                    regularSample.setTextColor(Color.parseColor("#333333"))
                }
                // This is the same selection move as in the regular branch. If the holder is no
                // longer bound, adapterPosition is RecyclerView.NO_POSITION (-1), and that value
                // is stored as selectedPosition.
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = holder.adapterPosition
                }
                // This branch reads the medium face. extra is assigned before the host is invoked,
                // so a host that reads adapter.extra during the callback already sees the new
                // name.
                adapter.extra = fontCollection.medium?.fontName!!
                (adapter.host as GreetingCardTextCallback).invoke(fontCollection.medium?.fontName)
            }

            2 -> {
                with(binding) {
                    boldCard.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                    boldTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    boldSample.setTextColor(Color.parseColor("#FFFFFF"))

                    regularCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    regularTitle.setTextColor(Color.parseColor("#333333"))
                    regularSample.setTextColor(Color.parseColor("#333333"))

                    italicCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    italicTitle.setTextColor(Color.parseColor("#333333"))
                    italicSample.setTextColor(Color.parseColor("#333333"))

                    mediumCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    mediumTitle.setTextColor(Color.parseColor("#333333"))
                    mediumSample.setTextColor(Color.parseColor("#333333"))
                }
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = holder.adapterPosition
                }
                // This branch reads the bold face and fails the same way as the other branches if
                // the bold face or its name is null.
                adapter.extra = fontCollection.bold?.fontName!!
                (adapter.host as GreetingCardTextCallback).invoke(fontCollection.bold?.fontName)
            }

            else -> {
                with(binding) {
                    italicCard.setBackgroundResource(R.drawable.bg_greeting_card_font_select)
                    italicTitle.setTextColor(Color.parseColor("#FFFFFF"))
                    italicSample.setTextColor(Color.parseColor("#FFFFFF"))

                    regularCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    regularTitle.setTextColor(Color.parseColor("#333333"))
                    regularSample.setTextColor(Color.parseColor("#333333"))

                    mediumCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    mediumTitle.setTextColor(Color.parseColor("#333333"))
                    mediumSample.setTextColor(Color.parseColor("#333333"))

                    boldCard.setBackgroundResource(R.drawable.bg_greeting_card_font)
                    boldTitle.setTextColor(Color.parseColor("#333333"))
                    boldSample.setTextColor(Color.parseColor("#333333"))
                }
                if (adapter.selectedPosition != holder.adapterPosition) {
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.selectedPosition = holder.adapterPosition
                }
                // Any styleIndex other than 0, 1 or 2 ends here, so an out-of-range index still
                // selects the italic face instead of being ignored.
                adapter.extra = fontCollection.italic?.fontName!!
                (adapter.host as GreetingCardTextCallback).invoke(fontCollection.italic?.fontName)

            }
        }

    }
}
