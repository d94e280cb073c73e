/*
 * Gson TypeToken subclass that captures GreetingCardBg as a Type for writing.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import com.google.gson.reflect.TypeToken
import font.GreetingCardBg

class GreetingCardSaveState : TypeToken<GreetingCardBg>()
