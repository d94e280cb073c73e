package com.selsavel.android.muslimandquranpro.presentation.home

import androidx.lifecycle.a1_2

/**
 * This class declares no state or members of its own.
 */
class HomeViewModel : a1_2()
