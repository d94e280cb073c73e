package watcher

import android.content.Context
import android.content.Intent
import android.media.AudioManager

/** Reads the audio plug state from its broadcast: true while an output is plugged in. */
object BroadcastStateParser {
    @JvmStatic
    fun parse(context: Context?, intent: Intent?, config: Any?, source: Any?): Boolean =
        intent?.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1
}
