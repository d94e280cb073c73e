package com.selsavel.android.muslimandquranpro.presentation.home

import androidx.lifecycle.ViewModel

/**
 * The home screen's state: the upcoming event's type (Event.getType), which the event card's menu
 * reads to offer Ramadan times (5) or the Hajj guide (3, 6).
 */
class HomeViewModel : ViewModel() {
    var currentState = 0
}
