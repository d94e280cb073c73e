package com.selsavel.android.muslimandquranpro.ui.greetingCard

import font.GreetingCardBg

/**
 * Declares no members of its own. All behavior comes from its parameterized base.
 */
class GreetingCardLoadState : rc.a_2<GreetingCardBg>()
