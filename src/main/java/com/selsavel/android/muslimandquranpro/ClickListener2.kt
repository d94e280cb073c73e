package com.selsavel.android.muslimandquranpro

/**
 * The view-model component that SwitchingProvider reads: it hands on the singleton component,
 * whose prayer repository and asset manager providers the prayer and top card view models use.
 */
class ClickListener2(@JvmField val component: AppComponent)
