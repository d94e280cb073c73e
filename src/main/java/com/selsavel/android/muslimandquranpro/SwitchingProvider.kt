/*
 * Builds one of four view models on each get call, chosen by switchId. Each one's session,
 * repositories and asset manager come from two component objects. Dependencies are taken from
 * their providers and cast to concrete types, so a provider that returns another type fails with
 * ClassCastException at get time.
 */
package com.selsavel.android.muslimandquranpro

import android.content.res.AssetManager
import app.local.SessionManager
import app.prayer.assets.AssetDataLoader
import app.translation.ComponentHolder
import com.selsavel.android.muslimandquranpro.data1.repository_imp.MosqueRepositoryImpl
import com.selsavel.android.muslimandquranpro.data1.repository_imp.PrayerRepositoryImpl
import com.selsavel.android.muslimandquranpro.presentation.home.HomeViewModel
import com.selsavel.android.muslimandquranpro.presentation.mosque.MosqueViewModel
import com.selsavel.android.muslimandquranpro.presentation.prayer.PrayerViewModel
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardViewModel
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class SwitchingProvider(
    val componentImpl: AppComponent,
    val moduleImpl: ClickListener2,
    val switchId: Int
) : Provider<Any> {

    /**
     * Nothing is cached: every call builds a new view model, and an unknown switchId throws an
     * AssertionError that carries the id.
     */
    override fun get(): Any {
        val component = moduleImpl.component

        return when (switchId) {
            0 -> {
                // The session is resolved even though the home view model does not keep it
                componentImpl.sessionManager.get() as SessionManager
                HomeViewModel()
            }

            1 -> MosqueViewModel(
                session = componentImpl.sessionManager.get() as SessionManager,
                repository = componentImpl.mosqueRepository.get() as MosqueRepositoryImpl
            )

            // The prayer repository comes from moduleImpl's component rather than from
            // componentImpl, and is wrapped in a ComponentHolder.
            2 -> PrayerViewModel(
                repository = ComponentHolder(
                    component.prayerRepository.get() as PrayerRepositoryImpl
                ),
                session = componentImpl.sessionManager.get() as SessionManager
            )

            3 -> TopCardViewModel(
                AssetDataLoader(component.assetManager.get() as AssetManager)
            )

            else -> throw AssertionError(switchId)
        }
    }
}
