package com.selsavel.android.muslimandquranpro

import androidx.lifecycle.ViewModel
import com.selsavel.android.muslimandquranpro.presentation.home.HomeViewModel
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueViewModel
import com.selsavel.android.muslimandquranpro.presentation.prayer.PrayerViewModel
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider

/**
 * The view-model component that SwitchingProvider reads: it hands on the singleton component,
 * whose prayer repository and asset manager providers the prayer and top card view models use.
 * Hilt's view model factory asks it for a provider of each view model, by class.
 */
class ClickListener2(@JvmField val component: AppComponent) : ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        VIEW_MODELS.withIndex().associate { (switchId, type) ->
            type to Provider { SwitchingProvider(component, this, switchId).get() as ViewModel }
        }

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        /** The view models in SwitchingProvider's order: 0 home, 1 mosque, 2 prayer, 3 top card. */
        @JvmField
        val VIEW_MODELS: List<Class<*>> = listOf(
            HomeViewModel::class.java, MosqueViewModel::class.java,
            PrayerViewModel::class.java, TopCardViewModel::class.java
        )
    }
}
