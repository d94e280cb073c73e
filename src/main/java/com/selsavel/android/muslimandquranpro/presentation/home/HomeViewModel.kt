package com.selsavel.android.muslimandquranpro.presentation.home

import androidx.lifecycle.ViewModel

/**
 * This class declares no state or members of its own.
 */
class HomeViewModel : ViewModel()
