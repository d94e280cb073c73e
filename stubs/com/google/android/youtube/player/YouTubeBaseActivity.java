// Stand-in for the YouTube Android Player API (not served here): the activity that hosts player
// views.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
