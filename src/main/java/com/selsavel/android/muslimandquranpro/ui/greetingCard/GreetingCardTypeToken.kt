package com.selsavel.android.muslimandquranpro.ui.greetingCard

import font.GreetingCardFonts
import reflection.TypeToken2

// Type token for the greeting card fonts
class GreetingCardTypeToken : TypeToken2<GreetingCardFonts>()
