package com.selsavel.android.muslimandquranpro

/** The application's dependency component, as BaseApplication resolves it at start. */
interface ApplicationComponent
