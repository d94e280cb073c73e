/*
 * Handles SeekBar events for several screens, and type picks both the class that target is cast to
 * and what progress does. Types 0 to 2 change the current TextSticker on the greeting card canvas
 * (size, shadow, alpha) and redraw it. Types 4 to 7 and the fallback rescale a sample text and the
 * in-memory font settings while dragging, then save those settings when the touch ends. Type 3
 * drives an AudioSheet: touching stops playback, and releasing maps progress to a track and plays
 * again. A type paired with the wrong target throws ClassCastException.
 */
package com.selsavel.android.muslimandquranpro.ui.greetingCard

import android.graphics.Color
import android.widget.SeekBar
import com.selsavel.android.muslimandquranpro.sticker.StickerView
import com.selsavel.android.muslimandquranpro.sticker.TextSticker
import com.selsavel.android.muslimandquranpro.ui.hadithsetting.HadithSettingFragment
import com.selsavel.android.muslimandquranpro.ui.hinsulsetting.WelverexSettingFragment
import com.selsavel.android.muslimandquranpro.ui.moodSupplication.MoodSupplicationSettingFragment
import com.selsavel.android.muslimandquranpro.ui.quranrecitation.AudioSheet
import com.selsavel.android.muslimandquranpro.ui.pelverel.PelveRelSettingFragment
import com.selsavel.android.muslimandquranpro.ui.pelverel.pelveRelFragment
import app.media.DimensionUtils

// SeekBar change listeners for font size / opacity / etc
class GreetingCardSeekBarListener(private val target: Any, private val type: Int) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs on every progress change; p2 (fromUser) is ignored, so progress set in code is applied
     * too.
     */
    override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
        when (type) {
            0 -> {
                val fragment = target as GreetingCardFontFragment
                val activity = fragment.listener as GreetingCardActivity
                // Offset by 8 so progress 0 still gives size 8; each step adds one.
                val progressSet = p0!!.progress + 8
                val detail = activity.binding
                val textSticker = (detail.dividerThirteen as StickerView).currentSticker as TextSticker
                // Scales the size by canvas width over 922dp in pixels: a canvas exactly that wide
                // gives factor 1, so progress 12 gives text size 20, and a half-width canvas gives
                // 10.
                val widthSet = activity.canvasWidth /
                        (DimensionUtils.dpToPx(activity, 922F))
                val textSize = progressSet * widthSet

                textSticker.setTextSize(textSize)
                val pxSize = textSticker.dpToPx(textSize)

                // measureTextSize holds the value after the sticker's dpToPx, while setTextSize
                // got the unconverted one.
                textSticker.measureTextSize = pxSize
                textSticker.maxLines = progressSet
                (activity.binding.dividerThirteen as StickerView).invalidate()

            }
            1 -> {
                val sheet = target as GreetingCardShadowColorFragment
                val activity = sheet.listener as GreetingCardActivity
                // Integer division: progress 25 gives radius 2, and anything below 10 gives 0.
                val progress = p0!!.progress / 10
                val get = activity.binding
                val textSticker = (get.dividerThirteen as StickerView).currentSticker as TextSticker
                textSticker.shadowRadius = progress
                // With no shadow colour only shadowRadius is stored, and the paint keeps its
                // previous shadow layer.
                val shadowColor = textSticker.shadowColor

                shadowColor?.let {
                    // The shadow sits straight above the text: dx is 0 and dy is minus the radius.
                    textSticker.textPaint.setShadowLayer(
                        progress.toFloat(),
                        0f,
                        (-progress).toFloat(),
                        Color.parseColor(it)
                    )
                }
                (activity.binding.dividerThirteen as StickerView).invalidate()


            }
            2 -> {
                val sheet = target as GreetingCardTextColorFragment
                val activity = sheet.listener as GreetingCardActivity
                val progress = p0!!.progress
                val get = activity.binding
                // In text mode the sticker comes from dividerFourteen instead of dividerThirteen,
                // and that same view is redrawn.
                val view = (if (activity.textModeActive) get.dividerFourteen else get.dividerThirteen) as StickerView
                val textSticker = view.currentSticker as TextSticker
                textSticker.setAlpha(progress)
                view.invalidate()
            }
            // Dragging the audio bar does nothing here; stopping and seeking happen in the touch
            // callbacks.
            3 -> {

            }
            4 -> {
                val sheet = target as MoodSupplicationSettingFragment
                // Arabic size is 16 plus progress; the other two grow 0.46875 per step from 7.5,
                // so progress 32 gives Arabic 48 and 22.5 for both.
                sheet.binding.sampleText.setTextSize(16f + p0!!.progress)
                sheet.settings.setArabicFontSize(16f + p0.progress)

                sheet.settings.setTransFontSize(p0.progress * 0.46875f + 7.5f)
                sheet.settings.setTranslFontSize(p0.progress * 0.46875f + 7.5f)
            }
            5 -> {
                val sheet = target as HadithSettingFragment
                // Base 12 here: progress 12 gives Arabic 24, translation 15 and narrator 13.
                sheet.binding.sampleText.setTextSize(12f + p0!!.progress)
                sheet.settings.setArabicFontSize(12f + p0.progress)

                sheet.settings.setTransFontSize(p0.progress * 0.625f + 7.5f)
                sheet.settings.setNarratedFontSize(p0.progress * 0.5416667f + 6.5f)
            }
            6 -> {
                val sheet = target as WelverexSettingFragment
                sheet.binding.sampleText.setTextSize(16f + p0!!.progress)
                sheet.settingsModel.setArabicFontSize(16f + p0.progress)

                sheet.settingsModel.setTransFontSize(p0.progress * 0.46875f + 7.5f)
                sheet.settingsModel.setTranslFontSize(p0.progress * 0.46875f + 7.5f)
            }
            7 -> {
                val sheet = target as PelveRelSettingFragment
                // Dividing by 100.0 keeps the fraction, so progress 50 adds 14 to the first group
                // (sample 42, subtitle 24, title 29, content 28, Arabic 42) and 7 to
                // transliteration and translation (21 each).
                sheet.binding.sampleText.setTextSize(((28 * (p0!!.progress / 100.0)).toFloat())+ 28f)

                sheet.guideSettings.setCardSubTitleFontSize(10f + (28 * (p0.progress / 100.0)).toFloat())
                sheet.guideSettings.setCardTitleFontSize(15f + (28 * (p0.progress / 100.0)).toFloat())
                sheet.guideSettings.setContentFontSize(14f + (28 * (p0.progress / 100.0)).toFloat())
                sheet.guideSettings.setArabicFontSize(28f + (28 * (p0.progress / 100.0)).toFloat())

                sheet.guideSettings.setTransliFontSize(14f + (14 * (p0.progress / 100.0)).toFloat())
                sheet.guideSettings.setTransFontSize(14f + (14 * (p0.progress / 100.0)).toFloat())
            }
            else -> {
                val sheet = target as pelveRelFragment
                // Any type not matched above, negative ones included, lands here and expects a
                // pelveRelFragment.
                sheet.changingText.setTextSize(12f + p0!!.progress)
                sheet.settings.setArabicFontSize(12f + p0.progress)

                sheet.settings.setTransFontSize(p0.progress * 0.625f + 7.5f)
                sheet.settings.setTransliFontSize(p0.progress * 0.625f + 7.5f)
            }
        }
    }

    override fun onStartTrackingTouch(p0: SeekBar?) {
        when (type) {
            3 -> {
                val sheet = target as AudioSheet
                // Playback stops as soon as the thumb is touched and resumes only in
                // onStopTrackingTouch.
                sheet.mediaPlayer.stop()
            }
        }
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
        when (type) {
            3 -> {
                val sheet = target as AudioSheet
                val progress = sheet.seekBar.progress
                val mediaplayer = sheet.manager
                val selectedTrackList = mediaplayer.tracks
                // Takes the first track from index 1 on whose durationMs is at least progress,
                // then the one before it; no match gives -1. With durationMs 0, 5000, 9000:
                // progress 6000 gives 1, progress 0 gives 0, progress 10000 gives -1.
                val startIndex = selectedTrackList.let { selected ->
                    (1 until selected.size).firstOrNull { i ->
                        selected[i].durationMs >= progress
                    }?.minus(1)
                } ?: -1
                // An empty list already yields -1 above without indexing, so this guard can come
                // after the search; the indexing below needs it.
                if (selectedTrackList.isEmpty()) return
                // -1 means progress is past every checked value, so the last track is used.
                val trackIndex = if (startIndex == -1) selectedTrackList.size - 1 else startIndex
                // If the chosen track is not selected, it steps back one, but never before the first.
                val currentIndex = if (!selectedTrackList[trackIndex].selected)
                    (trackIndex - 1).coerceAtLeast(0) else trackIndex

                // Only a track index is set, so the seek lands on the start of a track and the
                // offset within it is dropped.
                mediaplayer.currentIndex = currentIndex
                mediaplayer.refresh()
                // Playback starts after refresh so it uses the new currentIndex.
                sheet.manager.play(true)
            }

            // Settings are saved once when the drag ends, not on every step; each of these
            // branches writes its own settings object to its own store.
            4 -> {
                val sheet = target as MoodSupplicationSettingFragment
                sheet.preferences.setMoodSupplicationSettings(sheet.settings)
            }
            5 -> {
                val sheet = target as HadithSettingFragment
                sheet.preferences.setHadithSettings(sheet.settings)
            }
            6 -> {
                val sheet = target as WelverexSettingFragment
                sheet.settingsStore.setWelverexSettings(sheet.settingsModel)
            }
            7 -> {
                val sheet = target as PelveRelSettingFragment
                sheet.preferences.setPelveRelSettings(sheet.guideSettings)
            }
            else -> {
                val sheet = target as pelveRelFragment
                sheet.prefs.setPelveRelSettings(sheet.settings)
            }
        }
    }
}
