package com.selsavel.android.muslimandquranpro

import android.app.Activity
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.selsavel.android.muslimandquranpro.presentation.home.HomeEntryPoint
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * The app's singleton component, in place of the one that Hilt's processor would write: the
 * application context and one provider of each app-wide object, each made once by
 * ProviderFactory. Its callers read the session provider under three names, and HomeActivity's
 * field injection reaches the whole as singletonComponent. Hilt's activity managers reach it as
 * the retained and the activity component too (the app has one component), and its view model
 * factory builds the view models of SwitchingProvider through ClickListener2.
 */
class AppComponent(context: Context) : ApplicationComponent, HomeEntryPoint, ActivityRetainedComponent,
    ActivityComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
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

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
        override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
        override fun build(): ActivityRetainedComponent = this@AppComponent
    }

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        override fun activity(activity: Activity) = this
        override fun build(): ActivityComponent = this@AppComponent
    }

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ClickListener2.VIEW_MODELS.associateWith { true },
            object : ViewModelComponentBuilder {
                override fun savedStateHandle(handle: SavedStateHandle) = this
                override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
                override fun build(): ViewModelComponent = ClickListener2(this@AppComponent)
            }
        )
}
