/*
 * Handles a tap on one of three alignment buttons: index 0 or 1 selects that alignment, and any
 * other index selects 2. If the fragment already holds that alignment, nothing happens. Otherwise
 * the fragment's own alignment is updated first, and then its listener applies the change.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.view.View

class AlignmentClickListener(
    private val fragment: GreetingCardAlignmentFragment,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index){
            0->{
                if(fragment.alignment!=0){
                    fragment.setAlignment(0)
                    fragment.listener.applyAlignment(0)
                }
            }
            1->{
                if(fragment.alignment!=1){
                    fragment.setAlignment(1)
                    fragment.listener.applyAlignment(1)
                }
            }
            else->{
                if(fragment.alignment!=2){
                    fragment.setAlignment(2)
                    fragment.listener.applyAlignment(2)
                }
            }
        }
    }
}
