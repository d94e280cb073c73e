/*
 * Updates the home activity's top card from flow values. The constructor's type fixes how each
 * emitted value is read: 2 advances the mosque image, 0 reads it as a PrayerResult, 1 as a
 * PrayerCounterState, and any other number as a TopCardItem. A null value does nothing in the last
 * three branches. A value of the wrong class throws a ClassCastException.
 */
package com.selsavel.android.muslimandquranpro.presentation.home

import android.graphics.Color
import com.bumptech.glide.Glide
import com.selsavel.android.muslimandquranpro.R
import com.selsavel.android.muslimandquranpro.presentation.topcard.MosqueCard
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardGradient
import com.selsavel.android.muslimandquranpro.presentation.topcard.TopCardItem
import kotlinx.coroutines.flow.FlowCollector
import app.prayer.state.PrayerCounterState
import app.prayer.state.PrayerResult

class HomeUiCollector(
    private val activity: HomeActivity,
    private val type: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val result = value
        // Type 2 ignores the value, so each emission just moves to the next mosque image.
        when (type) {
            2 -> {
                activity.mosqueViewModel.nextMosqueImage()
            }

            // Prayer times changes
            0 -> (result as PrayerResult?)?.let {
                // currentIndex picks both the localized name and the time string, so it must be in
                // range for the names array and for times.
                val prayerName = activity.resources.getStringArray(R.array._7_prayer_names)[it.currentIndex]
                val displayText = it.times[it.currentIndex] as String

                activity.binding.topCard.tertiaryText.text =
                    if (it.showNext) activity.getString(R.string.next) else activity.getString(R.string.now)

                activity.binding.topCard.detailText.text = prayerName
                activity.binding.topCard.secondaryText.text = displayText

                activity.topCardViewModel.prayerResultState.value = it
            }

            // Prayer countdown changes
            1 -> (result as PrayerCounterState?)?.let {
                val totalMs = it.remainingMillis
                // Hours are not wrapped, so 3,723,000 ms gives h=1, m=2, s=3, and anything over a
                // day shows more than 24 hours.
                val h = totalMs / (1000 * 60 * 60)
                val m = (totalMs / (1000 * 60)) % 60
                val s = (totalMs / 1000) % 60

                activity.binding.topCard.captionText.text =
                    if (it.showNext) activity.getString(R.string.starts_in, h, m, s)
                    else activity.getString(R.string.ends_in, h, m, s)
            }

            // TopCardItem changes
            else -> (result as TopCardItem?)?.let { top ->
                when (top) {
                    is TopCardGradient -> {
                        with(activity.binding.topCard.actionView) {
                            setImageDrawable(top.drawable)
                        }
                        // Gradient cards always get white text, while mosque cards take their text
                        // color from the item.
                        activity.applyTextColors(Color.WHITE, top.bgColor)
                    }
                    is MosqueCard -> {
                        if (top.isFromAssets) {
                            Glide.with(activity)
                                .load("file:///android_asset/mosques/${top.imagePath}")
                                .centerCrop()
                                .into(activity.binding.topCard.actionView)
                        } else {
                            Glide.with(activity)
                                .load(top.imageFile)
                                .centerCrop()
                                .into(activity.binding.topCard.actionView)
                        }
                        activity.applyTextColors(top.textColor, top.bgColor)
                    }
                }
            }
        }
    }
}
