package com.selsavel.android.muslimandquranpro.ui.zakat;

// Implemented by the screen that owns the swipe buttons.
public interface SwipeListener {
}
