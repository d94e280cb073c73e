package com.selsavel.android.muslimandquranpro.ui.greetingCard

import font.GreetingCardFonts
import com.google.gson.reflect.TypeToken

// Type token for the greeting card fonts
class GreetingCardTypeToken : TypeToken<GreetingCardFonts>()
