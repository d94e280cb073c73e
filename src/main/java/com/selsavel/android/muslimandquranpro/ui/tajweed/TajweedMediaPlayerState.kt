package com.selsavel.android.muslimandquranpro.ui.tajweed

/** The state of a lesson screen's audio player. */
enum class TajweedMediaPlayerState { PLAYING }
