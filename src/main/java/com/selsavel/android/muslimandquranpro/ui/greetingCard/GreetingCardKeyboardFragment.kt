/*
 * Inflates fragment_greeting_card_keyboard and returns it without any binding or listeners.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.selsavel.android.muslimandquranpro.R

class GreetingCardKeyboardFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_greeting_card_keyboard, container, false)
            ?: throw NullPointerException("rootView")
        // The cast throws unless the root of that layout is a RelativeLayout.
        return view as RelativeLayout
    }
}
