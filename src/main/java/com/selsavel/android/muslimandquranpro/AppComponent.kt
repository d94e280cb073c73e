package com.selsavel.android.muslimandquranpro

import android.content.Context
import com.selsavel.android.muslimandquranpro.presentation.home.HomeEntryPoint
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's singleton component, in place of the one that Hilt's processor would write: the
 * application context and one provider of each app-wide object, each made once by
 * ProviderFactory. Its callers read the session provider under three names, and HomeActivity's
 * field injection reaches the whole as singletonComponent.
 */
class AppComponent(context: Context) : ApplicationComponent, HomeEntryPoint {
    class ContextHolder(@JvmField val context: Context)

    @JvmField val holder = ContextHolder(context.applicationContext)
    @JvmField val sessionProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 0))
    @JvmField val mosqueRepository: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 1))
    @JvmField val prayerTimesProvider: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 3))
    @JvmField val prayerRepository: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 2))
    @JvmField val assetManager: Provider<Any> = DoubleCheck.provider(ProviderFactory(this, 4))
    @JvmField val sessionManager = sessionProvider
    @JvmField val sessionManagerProvider = sessionProvider
    @JvmField val singletonComponent = this
}
