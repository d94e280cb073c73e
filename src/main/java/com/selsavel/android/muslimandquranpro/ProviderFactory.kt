package com.selsavel.android.muslimandquranpro

import com.selsavel.android.muslimandquranpro.data1.repository_imp.MosqueRepositoryImpl
import com.selsavel.android.muslimandquranpro.data1.repository_imp.PrayerRepositoryImpl
import javax.inject.Provider
import prayer.PrayerTimesSource
import app.local.SessionManager

/**
 * Provides one of the app's scoped objects, selected by [id].
 */
class ProviderFactory(
    private val module: AppComponent,
    private val id: Int
) : Provider<Any> {


    /**
     * Ids 0 to 4 give SessionManager, MosqueRepositoryImpl, PrayerRepositoryImpl, PrayerTimesSource
     * and the AssetManager. Any other id throws AssertionError.
     */
    override fun get(): Any {

        val context = module.holder.context

        return when (id) {
            0 -> {

                SessionManager(context)
            }

            1 -> {


                MosqueRepositoryImpl(context)
            }

            2 -> {


                // Dependencies come through the module's providers, so any scoping those providers
                // apply is shared here.
                PrayerRepositoryImpl(module.sessionProvider.get() as SessionManager, module.prayerTimesProvider.get() as PrayerTimesSource, context)
            }

            3 -> {
                PrayerTimesSource(context)
            }

            4 -> {


                context.assets
            }

            else -> throw AssertionError(id)
        }
    }
}
