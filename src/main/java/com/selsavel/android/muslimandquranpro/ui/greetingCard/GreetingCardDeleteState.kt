package com.selsavel.android.muslimandquranpro.ui.greetingCard

import font.GreetingCardBg

class GreetingCardDeleteState : rc.a_2<GreetingCardBg>()
