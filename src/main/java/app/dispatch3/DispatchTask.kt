package app.dispatch3

import action.DatabaseAction
import functions.Invokable
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.query.ObjectHolder
import app.quran.ui.ActivityHolder
import app.obbetro.DispatchHolder
import app.ui.CityResponseCallback
import app.ui.SplashAnimationListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.inmobi.media.Cj
import com.inmobi.media.I2
import com.inmobi.media.S2
import com.inmobi.media.eh_2
import com.inmobi.media.fh
import com.inmobi.media.gk_2
import com.inmobi.media.i3_2
import com.inmobi.media.l1_2
import com.inmobi.media.lj
import com.inmobi.media.xc_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer
import com.unity3d.services.store.core.api.Store
import androidx.core.content.ContextCompat
import events.ChapterState
import font.FontRequestCallback
import keys.KeyValueMap
import hd.CityItem
import media.LessonsClickListener
import mediasource.MediaPeriodId
import network.NetworkUtils
import playback.MediaSourceEvent
import quran.navigation.BookmarksScrollListener
import quran.navigation.DailyVerseScrollListener
import quran.navigation.HighlightsScrollListener
import quran.navigation.HizbScrollListener
import quran.navigation.JuzScrollListener
import rollout.CacheEntry
import session.SessionState
import surface.VideoSurfaceHolder
import tasks.IntentHandler
import tasks.TaskCallable
import util.MediaUtil
import util.ValueConsumer
import video.ScopeHolder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runnable that performs one of several posted actions on [target] and [payload], selected by [taskKind].
 */
class DispatchTask(val taskKind: Int, val target: Any?, val payload: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any taskKind outside 0 to 28 falls through to the Juz scroll branch. A target or payload
        // of the wrong type throws ClassCastException. Only the branches with nullable casts
        // accept null.
        when (taskKind) {
            0 -> fh.a(target as DatabaseAction?, payload as eh_2?)
            1 -> i3_2.a(target as S2?, payload as i3_2?)
            2 -> l1_2.a(target as l1_2?, payload as gk_2?)
            3 -> lj.a(target as Cj?, payload as Bitmap?)
            4 -> xc_2.a(target as I2?, payload as xc_2?)
            5 -> {
                // Resolve the selected city's details through Google Places or AccuWeather
                with(target as LocationBottomSheet) {
                    val place = payload as CityItem
                    val selectedCity = CityModel().apply {
                        this.cityName = place.cityName
                        this.countryName = place.countryName
                        this.countryCode = place.countryCode
                        this.state = place.state
                    }

                    val baseUrl: String
                    // An empty placeId sends the lookup to AccuWeather, which uses locationKey
                    // instead. placeId itself must not be null.
                    if (!place.placeId.isEmpty()) {
                        // Google Places details lookup by place reference
                        baseUrl =
                            "https://maps.googleapis.com/maps/api/place/details/json?language=eng&reference=" + place.placeId + "&sensor=false&key="
                        val cityUrl =
                            baseUrl + getString(R.string.google_map_api_key)

                        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                            // Observing with the sheet as LifecycleOwner removes the observer when
                            // the sheet is destroyed. The third callback argument is 1 for a
                            // Places response and 0 for an AccuWeather response.
                            viewModel.fetchCityDetails(cityUrl).observe(
                                this,
                                CityResponseCallback(this, selectedCity, 1)
                            )
                        } else {
                            // With no network no request is made. The suggestions are closed and
                            // the sheet goes back to its searching state.
                            suggestionPopup.dismiss()
                            setSearching(true)
                        }
                    } else {
                        // AccuWeather location lookup by location key
                        baseUrl =
                            "https://api.accuweather.com/locations/v1/" + place.locationKey + "?apikey="
                        val cityUrl =
                            baseUrl + getString(R.string.accuweather_api_key) + "&language=en&details=false"

                        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                            viewModel.fetchCityDetails(cityUrl).observe(
                                this,
                                CityResponseCallback(this, selectedCity, 0)
                            )
                        } else {
                            suggestionPopup.dismiss()
                            setSearching(true)
                        }
                    }
                }
            }

            6 -> {
                with(target as SplashActivity) {
                    (binding.animationView as LottieAnimationView).e()
                    val animationView = binding.animationView as LottieAnimationView
                    animationView.e.b.addListener(SplashAnimationListener(this, payload as Invokable))
                }
            }

            7 -> (target as ValueConsumer).accept(payload)
            8 -> (target as androidx.media3.exoplayer.source.b_2).s(payload as MediaSourceEvent)
            9 -> InMobiSdk.b(target as SdkInitializationListener?, payload as String?)
            10 -> Store.a(target as Int?, payload as String?)
            11 -> {
                val calleeObj = target as androidx.room.g0_2
                val cmdStr = payload as Runnable
                try {
                    cmdStr.run()
                } finally {
                    // The finally block makes calleeObj.a() run whether or not the command throws.
                    // An exception from the command still propagates, but only after this call.
                    calleeObj.a()
                }
            }
            12 -> {
                val tag = target as String?
                val violation = payload as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                // Rethrowing after logging makes this posted task fail on the thread that runs it,
                // so the PENALTY_DEATH policy stops the app. The log line comes first so the tag
                // and cause still reach logcat before the crash.
                throw violation
            }
            13 -> (target as FontRequestCallback).onFontRetrieved(payload as Typeface)
            14 -> (target as IntentHandler).handle(payload as Intent)
            15 -> {
                val callbackSource = target as TaskCallable
                // The unchecked casts are needed for the generic TaskCompletionSource<Any?> and
                // AtomicMarkableReference<KeyValueMap> here and in branch 17.
                val call = payload as TaskCompletionSource<Any?>
                try {
                    // Execute the call and store the result.
                    call.setResult(callbackSource.compute())
                } catch (e: Exception) {
                    // Only Exception subclasses complete the source with a failure. An Error
                    // thrown by compute() escapes run() and leaves the source uncompleted.
                    call.setException(e)
                }
            }

            16 -> (target as com.google.firebase.crashlytics.internal.common.a_2).c(payload as String?, false)
            17 -> {
                val session = target as SessionState
                val keyValues = payload as Map<*, *>
                val customKeys = session.controller.userMetadata.customKeys as androidx.room.m_2

                // setKeys and the changed mark happen together under the customKeys monitor, so
                // code locking the same object never sees new keys without the mark.
                // customKeys.j() runs after the lock is released.
                synchronized(customKeys) {
                    ((customKeys.b as AtomicMarkableReference<*>).reference as KeyValueMap).setKeys(keyValues)
                    val reference = customKeys.b as AtomicMarkableReference<KeyValueMap>
                    // Mark the keys as changed
                    reference.set(reference.reference, true)
                }
                customKeys.j()
            }

            18 -> {
                with(target as ActivityHolder) {
                    val recitation = payload as DownloadCancelable
                    val recitationPlayer = RecitationPlayer.getInstance(activity)
                    val tracks = recitationPlayer.tracks
                    // If the recitation belongs to the track that is currently selected
                    if (recitation.audioKey.equals((tracks[recitationPlayer.currentIndex] as AudioTrack).audioKey, true)) {
                        val quranAdapter = activity.quranAdapter
                        val position = (tracks[recitationPlayer.currentIndex] as AudioTrack).ayah
                        val verseNo = (tracks[recitationPlayer.currentIndex] as AudioTrack).surah
                        // Update adapter with current state value
                        quranAdapter.currentRecitation = recitation
                        quranAdapter.currentAyah = position
                        quranAdapter.currentSurah = verseNo
                        quranAdapter.notifyDataSetChanged()
                        val audioSheet = activity.audioSheet
                        // Resetting to 0 before raising the max keeps the bar from drawing a stale
                        // value against the new range. 20 of 1000 then shows a 2% sliver while the
                        // download starts.
                        audioSheet.progressView.setProgress(0.0f)
                        audioSheet.progressView.setProgressMax(1000.0f)
                        audioSheet.progressView.setProgress(20.0f)
                        audioSheet.progressView.visibility = View.VISIBLE
                        audioSheet.playPauseButton.setImageDrawable(
                            ContextCompat.getDrawable(audioSheet.hostContext, R.drawable.ic_pause_fill_large)
                        )
                    }
                }
            }

            19 -> {
                val holder = target as DispatchHolder
                val videoSize = payload as LessonsClickListener
                (holder.owner as ScopeHolder).videoListener.onVideoSizeChanged(videoSize)
            }

            20 -> {
                val holder = target as ObjectHolder
                val event = payload as androidx.media3.exoplayer.b_2
                val player = holder.value as androidx.media3.exoplayer.z_2
                val deviceInfo = MediaUtil.deviceInfo
                DispatchHolder.notifyListeners(player.a.H, event)
            }

            21 -> {
                val holder = target as ObjectHolder
                val videoSize = payload as LessonsClickListener
                val player = holder.value as androidx.media3.exoplayer.z_2
                val deviceInfo = MediaUtil.deviceInfo
                val exoPlayer = player.a
                exoPlayer.l0 = videoSize
                exoPlayer.n.e(25, androidx.media3.exoplayer.y_2(videoSize))
            }

            22 -> {
                val holder = target as ObjectHolder
                val counters = payload as androidx.media3.exoplayer.c_2
                // Acquire and release the counters' monitor so earlier updates are visible
                synchronized(counters) {}
                val player = holder.value as androidx.media3.exoplayer.z_2
                val deviceInfo = MediaUtil.deviceInfo
                val collector = player.a.t
                val eventTime = collector.generateEventTime(collector.periodQueueTracker.currentPeriod as MediaPeriodId)
                collector.sendEvent(eventTime, 1020, ChapterState(eventTime, counters, 5))
            }

            23 -> CacheEntry.applyValues(target as CacheEntry, payload as HashMap<*, *>)

            24 -> {
                val holder = target as VideoSurfaceHolder
                val texture = payload as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val surface = Surface(texture)
                // The new texture and surface are stored and handed to every player before the old
                // pair is released, so no player is left holding a released surface. On the first
                // call both old values are null and the ?. calls skip the release.
                holder.surfaceTexture = texture
                holder.surface = surface
                // CopyOnWriteArrayList iterates over a snapshot, so listeners added or removed
                // during this loop do not throw and are not seen until the next call.
                for (listener in holder.listeners as CopyOnWriteArrayList<androidx.media3.exoplayer.z_2>) {
                    val exoPlayer = listener.a
                    val messageType = androidx.media3.exoplayer.f0_2.t0
                    exoPlayer.i0(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }

            25 -> {
                val listener = target as BookmarksScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                // This returns RecyclerView.NO_POSITION (-1) when no item is fully visible, so the
                // button is not shown then. The button is only ever made visible here, never
                // hidden.
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                // Show the scroll-to-top button once the list is scrolled past the threshold
                if (firstVisible >= fragment.scrollThreshold) {
                    fragment.binding.scrollTopButton.visibility = View.VISIBLE
                }
            }

            26 -> {
                val listener = target as DailyVerseScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                if (firstVisible >= fragment.scrollThreshold) {
                    fragment.binding.scrollTopButton.visibility = View.VISIBLE
                }
            }

            27 -> {
                val listener = target as HighlightsScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                if (firstVisible >= fragment.scrollThreshold) {
                    fragment.binding.scrollTopButton.visibility = View.VISIBLE
                }
            }

            28 -> {
                val listener = target as HizbScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                if (firstVisible >= fragment.scrollThreshold) {
                    (fragment.binding.scrollTopButton as FloatingActionButton).visibility = View.VISIBLE
                }
            }

            else -> {
                val listener = target as JuzScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                if (firstVisible >= fragment.scrollThreshold) {
                    (fragment.binding.scrollTopButton as FloatingActionButton).visibility = View.VISIBLE
                }
            }
        }
    }
}
