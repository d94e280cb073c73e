package com.selsavel.android.muslimandquranpro.ui.greetingCard

/** Home1Activity's name for its second rounded outline provider (kind 2), as Home4Activity's greetingCardController. */
typealias GreetingCardHandler = RoundedOutlineProvider
