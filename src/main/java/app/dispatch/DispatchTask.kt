/*
 * Runs one of several small UI, network or task actions when posted as a Runnable, choosing the
 * action from the integer kind given at construction. The target and payload are untyped, and each
 * branch of run casts them to the types its action needs. A caller must therefore pair each kind
 * with matching objects, or the cast throws ClassCastException. The branches cover a city lookup
 * from a location sheet, a splash animation hookup, a fatal fragment policy report, and completing
 * a task source from a callable. They also cover a recitation download refresh and showing a jump
 * button on several scrolling lists.
 */
package app.dispatch

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quran.ui.ActivityHolder
import app.ui.CityResponseCallback
import app.ui.SplashAnimationListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.data.model.CityModel
import com.selsavel.android.muslimandquranpro.ui.onboarding.LocationBottomSheet
import com.selsavel.android.muslimandquranpro.ui.onboarding.SplashActivity
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioTrack
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.DownloadCancelable
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.RecitationPlayer
import androidx.core.content.ContextCompat
import hd.CityItem
import network.NetworkUtils
import quran.navigation.BookmarksScrollListener
import quran.navigation.DailyVerseScrollListener
import quran.navigation.HighlightsScrollListener
import quran.navigation.HizbScrollListener
import quran.navigation.JuzScrollListener
import java.util.concurrent.Callable as TaskCallable

/**
 * Runnable that performs one of several posted actions on [target] and [payload], selected by [taskKind].
 */
class DispatchTask(val taskKind: Int, val target: Any?, val payload: Any?) : Runnable {
    /**
     * The cast of payload to TaskCompletionSource<Any?> in kind 15 cannot be checked at run time
     * because of type erasure, so the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Kinds 5, 6, 12, 15, 18 and 25 to 28 have their own branches; every other value falls
        // into the last branch.
        when (taskKind) {
            5 -> {
                // Resolve the selected city's details through Google Places or AccuWeather
                with(target as LocationBottomSheet) {
                    val place = payload as CityItem
                    // The city name, country name, country code and state are copied from the
                    // chosen suggestion now, and CityResponseCallback receives this same model to
                    // work on with the lookup result.
                    val selectedCity = CityModel().apply {
                        this.cityName = place.cityName
                        this.countryName = place.countryName
                        this.countryCode = place.countryCode
                        this.state = place.state
                    }

                    val baseUrl: String
                    // A non-empty placeId selects the place details lookup; an empty one falls
                    // back to the location key lookup.
                    if (!place.placeId.isEmpty()) {
                        // Google Places details lookup by place reference
                        baseUrl =
                            "https://maps.googleapis.com/maps/api/place/details/json?language=eng&reference=" + place.placeId + "&sensor=false&key="
                        // The request key is read from string resources at run time and appended
                        // as the last query parameter.
                        val cityUrl =
                            baseUrl + getString(R.string.google_map_api_key)

                        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                            // The observer is tied to this sheet's lifecycle. The last argument 1
                            // tells CityResponseCallback that the reply comes from the place
                            // details request, while the other branch passes 0.
                            viewModel.fetch(cityUrl).observe(
                                this,
                                CityResponseCallback(this, selectedCity, 1)
                            )
                        } else {
                            // Without a network no request is made. suggestionPopup must be
                            // non-null here, or the !! throws NullPointerException.
                            suggestionPopup!!.dismiss()
                            setSearching(true)
                        }
                    } else {
                        // AccuWeather location lookup by location key
                        baseUrl =
                            "https://api.accuweather.com/locations/v1/" + place.locationKey + "?apikey="
                        // Here the key sits in the middle of the query, followed by the language
                        // and details parameters.
                        val cityUrl =
                            baseUrl + getString(R.string.accuweather_api_key) + "&language=en&details=false"

                        if (NetworkUtils.isNetworkAvailable(hostActivity)) {
                            viewModel.fetch(cityUrl).observe(
                                this,
                                CityResponseCallback(this, selectedCity, 0)
                            )
                        } else {
                            suggestionPopup!!.dismiss()
                            setSearching(true)
                        }
                    }
                }
            }

            6 -> {
                with(target as SplashActivity) {
                    // Playback is started first. SplashAnimationListener is then attached with the
                    // payload, which may be null, as a no-argument function to hand on.
                    findViewById<LottieAnimationView>(R.id.iconAnimation).playAnimation()
                    val animationView = findViewById<LottieAnimationView>(R.id.iconAnimation)
                    animationView.addAnimatorListener(SplashAnimationListener(this, payload as kotlin.jvm.functions.Function0<*>?))
                }
            }

            12 -> {
                val tag = target as String?
                val violation = payload as Violation
                // The tag may be null; it is only interpolated into the log message.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", violation)
                // Rethrowing the violation after logging ends whatever runs this task with that
                // exception, carrying out the death penalty the message names.
                throw violation
            }
            15 -> {
                // The callable runs synchronously on whichever thread executes this Runnable.
                val callbackSource = target as TaskCallable<*>
                val call = payload as TaskCompletionSource<Any?>
                // Only Exception is caught, so the source ends with either the callable's result
                // or its exception. A thrown Error propagates out of run and leaves the source
                // unfinished.
                try {
                    // Execute the call and store the result.
                    call.setResult(callbackSource.call())
                } catch (e: Exception) {
                    call.setException(e)
                }
            }

            18 -> {
                with(target as ActivityHolder) {
                    val recitation = payload as DownloadCancelable
                    // The player is a shared instance obtained for the activity. Its currentIndex
                    // must be a valid index into tracks, or the lookups below throw.
                    val recitationPlayer = RecitationPlayer.getInstance(activity)
                    val tracks = recitationPlayer.tracks
                    // If the recitation belongs to the track that is currently selected
                    if (recitation.audioKey.equals((tracks[recitationPlayer.currentIndex] as AudioTrack).audioKey, true)) {
                        val quranAdapter = activity.quranAdapter
                        // Despite the names, position takes the track's ayah and verseNo takes its
                        // surah, and they feed highlightVerseNo and highlightSurahNo in that
                        // order.
                        val position = (tracks[recitationPlayer.currentIndex] as AudioTrack).ayah
                        val verseNo = (tracks[recitationPlayer.currentIndex] as AudioTrack).surah
                        // Update adapter with current state value
                        quranAdapter.recitationPlayer = recitation
                        quranAdapter.highlightVerseNo = position
                        quranAdapter.highlightSurahNo = verseNo
                        // A full data set change redraws every row, so the new highlight and
                        // recitation state appear together.
                        quranAdapter.notifyDataSetChanged()
                        val audioSheet = activity.audioSheet
                        // Progress is reset to zero before the new maximum is set and then moved
                        // to 20 out of 1000. The bar shows 2 percent when it becomes visible.
                        audioSheet.downloadProgress.progress = 0.0f
                        audioSheet.downloadProgress.progressMax = 1000.0f
                        audioSheet.downloadProgress.progress = 20.0f
                        audioSheet.downloadProgress.visibility = View.VISIBLE
                        // The play button switches to the pause drawable for the matching track.
                        audioSheet.playIcon.setImageDrawable(
                            ContextCompat.getDrawable(audioSheet.context, R.drawable.ic_pause_fill_large)
                        )
                    }
                }
            }

            25 -> {
                val listener = target as BookmarksScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible,
                // so nothing is shown then unless the threshold is negative.
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                // The fragment's count acts as the threshold. With count 5, the button appears
                // once row 5 or a later one is the first fully visible row, and this branch never
                // hides it again.
                val fragment = listener.fragment
                // Show the scroll-to-top button once the list is scrolled past the threshold
                if (firstVisible >= fragment.count) {
                    // binding is nullable and asserted non-null, so this must run only while the
                    // fragment's view binding is set.
                    fragment.binding!!.fabAdd.visibility = View.VISIBLE
                }
            }

            26 -> {
                val listener = target as DailyVerseScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                // The same rule applies with verseIndex as the threshold. With verseIndex 3 and
                // first fully visible row 2, the top button is left as it was.
                if (firstVisible >= fragment.verseIndex) {
                    fragment.binding.top.visibility = View.VISIBLE
                }
            }

            27 -> {
                val listener = target as HighlightsScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                // This matches the bookmarks branch: the fab becomes visible once the first fully
                // visible row reaches count.
                if (firstVisible >= fragment.count) {
                    fragment.binding!!.fabAdd.visibility = View.VISIBLE
                }
            }

            28 -> {
                val listener = target as HizbScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                // The threshold is verseIndex, and the binding's topButton is cast to
                // FloatingActionButton before its visibility is set.
                if (firstVisible >= fragment.verseIndex) {
                    (fragment.binding.topButton as FloatingActionButton).visibility = View.VISIBLE
                }
            }

            else -> {
                // This default branch receives every kind without its own case, so the target
                // passed with such a kind must be a JuzScrollListener.
                val listener = target as JuzScrollListener
                val recyclerView = payload as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                layoutManager.findLastCompletelyVisibleItemPosition()
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val fragment = listener.fragment
                // Here currentJuz is the threshold. With currentJuz 10, the floating button shows
                // once row 10 or a later one is the first fully visible row.
                if (firstVisible >= fragment.currentJuz) {
                    (fragment.binding.floatingButton as FloatingActionButton).visibility = View.VISIBLE
                }
            }
        }
    }
}
