/*
 * Receives a tapped lesson element plus a play flag computed by the caller.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import lesson.LessonElements;

public interface AudioItemClickListener {
    void onAudioItemClick(final LessonElements item, final boolean isPlaying);
}
