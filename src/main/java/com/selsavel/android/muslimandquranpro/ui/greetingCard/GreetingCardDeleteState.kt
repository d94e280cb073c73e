/*
 * Gson TypeToken subclass capturing GreetingCardBg as a reflected Type for Gson.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import com.google.gson.reflect.TypeToken
import font.GreetingCardBg

class GreetingCardDeleteState : TypeToken<GreetingCardBg>()
