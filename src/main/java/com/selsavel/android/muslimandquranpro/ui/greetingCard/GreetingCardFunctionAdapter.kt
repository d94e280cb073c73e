/*
 * Lets one class act as several two-argument callbacks: the target and mode given at construction
 * decide what invoke does, and each branch casts the target and the untyped arguments to the types
 * it needs. The file-level suppression lets the counting branch read internal kotlinx.coroutines
 * members such as SafeCollector.collectContext and ScopeCoroutine. The delimiter branches return a
 * pair of index and matched length, or null when nothing is found.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.selsavel.android.muslimandquranpro.ui.greetingCard

import app.recordings.MultiViewAdapter


import kotlin.Pair
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Two-argument actions, picked by mode: 0 to 2 hand a picked sticker (index and name) to the
 * sticker sheet's, the stickers page's or the sticker list's listener; 5 counts a flow's context
 * elements; 6 and above find the next delimiter in a text. The ad SDK's kinds (3 and 4) stay out:
 * they call its internals, which no served package holds.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class GreetingCardFunctionAdapter(val target: Any, val mode: Int) : Function2<Any?, Any?, Any?> {
    /**
     * No branch checks types, so pairing a mode with the wrong target or arguments throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        // After handing on the pick, mode 0 also closes the sheet, while mode 1 leaves its
        // fragment open.
        0 -> {
            val greetingCardStickerBottomSheet = target as GreetingCardStickerBottomSheet
            greetingCardStickerBottomSheet.stickerListener.onItemPicked(p1 as Int, p2 as String)
            greetingCardStickerBottomSheet.dismiss()
            Unit
        }
        1 -> {
            val greetingCardStickersFragment = target as GreetingCardStickersFragment
            greetingCardStickersFragment.itemSelectionListener.onItemPicked(p1 as Int, p2 as String)
            Unit
        }
        // The adapter's items field is cast to StickerPickerListener and receives the chosen
        // category's index and name.
        2 -> {
            val multiViewAdapter = target as MultiViewAdapter
            (multiViewAdapter.items as StickerPickerListener).onStickerCategoryChosen(p1 as Int, p2 as String)
            Unit
        }
        5 -> {
            // Counts the context elements; a Job must descend from the collector's Job
            val safeCollector = target as SafeCollector<*>
            // p1 is the running count and p2 is one element of the emitting context, so calling
            // this over each element works like a fold.
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element
            val key = element.key
            val collectElement = safeCollector.collectContext[key]
            // For the Job, the loop climbs through parents that are ScopeCoroutine, skipping
            // scoping layers. If it stops anywhere other than the collector's own Job, it throws.
            if (key === Job) {
                val collectJob = collectElement as Job?
                var emissionParentJob = element as Job?
                while (emissionParentJob != null && emissionParentJob !== collectJob && emissionParentJob is ScopeCoroutine<*>) {
                    emissionParentJob = emissionParentJob.parent
                }
                if (emissionParentJob !== collectJob) {
                    throw IllegalStateException("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of ${emissionParentJob}, expected child of ${collectJob}.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                // The Job adds to the count only when the collector's context also holds a Job.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                // An element that is not the same instance as the collector's element under the
                // same key sets the count to Int.MIN_VALUE, which stays far below any count of
                // real elements.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        // Single-character delimiters return the first index at or after p2 holding any character
        // from target, with a length of 1. For example, target ",;" on "a;b" from 0 gives Pair(1,
        // 1), and no match gives null.
        6 -> (p1 as CharSequence).indexOfAny(target as CharArray, p2 as Int, false).takeIf { it >= 0 }?.let { Pair(it, 1) }
        else -> {
            val delimitersList = target as List<*>
            val text = p1 as CharSequence
            var startIndex = p2 as Int
            // With one delimiter this is a plain, case-sensitive indexOf from startIndex.
            val match: Pair<Int, String>? = if (delimitersList.size == 1) {
                val singleDelimiter = delimitersList.single() as String
                val indexOf = text.indexOf(singleDelimiter, startIndex, false)
                if (indexOf >= 0) Pair(indexOf, singleDelimiter) else null
            } else {
                // A negative start is clamped to 0. Each position up to text.length is then tried,
                // and at each position the first delimiter in list order that matches wins, not
                // the longest. For example, ["a", "ab"] on "xab" from 0 gives Pair(1, "a").
                startIndex = if (startIndex < 0) 0 else startIndex
                val indicesProgression = startIndex..text.length
                var found: Pair<Int, String>? = null
                // A range built with .. always has step 1, so the scan runs only when startIndex
                // is at most text.length; otherwise the result is null.
                if (indicesProgression.step > 0 && startIndex <= indicesProgression.last || indicesProgression.step < 0 && indicesProgression.last <= startIndex) {
                    while (true) {
                        val singleOrNull = delimitersList.firstOrNull { delimiter ->
                            delimiter as String
                            delimiter.regionMatches(0, text, startIndex, delimiter.length, false)
                        } as String?
                        if (singleOrNull != null) {
                            found = Pair(startIndex, singleOrNull)
                            break
                        }
                        if (startIndex == indicesProgression.last) break
                        startIndex += indicesProgression.step
                    }
                }
                found
            }
            // The matched string is turned into its length, so the result has the same
            // index-and-length shape as mode 6.
            match?.let { pair -> val index = pair.first;Pair(index, pair.second.length) }
        }
    }
}
