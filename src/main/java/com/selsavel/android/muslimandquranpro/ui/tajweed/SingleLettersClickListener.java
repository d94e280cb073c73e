/*
 * One click listener shared by the buttons of the single-letters practice screen, with action
 * choosing the behavior. Action 0 opens the short-form screen for the lesson title read from a
 * bundled JSON asset, and 1 acts as back. Actions 2 and 3 show bottom sheets, 4 stops playback,
 * and any other value closes this activity and those below it.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.selsavel.android.muslimandquranpro.data.model.tajweed.TajweedTitleData;
import com.selsavel.android.muslimandquranpro.ui.home.HomeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class SingleLettersClickListener
  implements View.OnClickListener
{
  // Selects which of the activity's buttons this listener serves
  public final int action;
  public final TajweedSingleLettersPracticeActivity activity;
  
  public SingleLettersClickListener(TajweedSingleLettersPracticeActivity paramTajweedSingleLettersPracticeActivity, int paramInt)
  {
    action = paramInt;
    activity = paramTajweedSingleLettersPracticeActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    int i = action;
    if (i == 0)
    {
      try
      {
        InputStream stream = activity.getAssets().open("tajweed/TajweedTitle.json");
        byte[] buffer = new byte[stream.available()];
        stream.read(buffer);
        stream.close();
        String json = new String(buffer, StandardCharsets.UTF_8);
        Type type = new TajweedTitleListTypeToken().getType();
        // The lesson id is used directly as an index into the title list, so id 0 maps to the
        // first entry and an id past the end throws.
        TajweedTitleData data = (TajweedTitleData) ((List) new Gson().fromJson(json, type)).get(activity.lesson.getId());
        activity.startActivity(new Intent(activity, TajweedShortFormActivity.class).putExtra("lesson", data));
        // finishAffinity also closes the activities below this one with the same affinity, so
        // leaving the short-form screen does not return here.
        activity.finishAffinity();
      }
      catch (IOException localIOException)
      {
        // A missing or unreadable asset is rethrown unchecked instead of being handled in the
        // listener.
        throw new RuntimeException(localIOException);
      }
    }
    else if (i == 1)
    {
      activity.onBackPressed();
    }
    else if (i == 2)
    {
      DialogFragment localDialogFragment = HomeUtils.newPracticeGuideSheet(HomeUtils.serializableBundle("data", activity.lesson3.getPracticeGuide()));
      // Looking up the tag first prevents a second copy of the sheet when the button is tapped
      // while one is already showing; action 3 does the same.
      if (activity.getSupportFragmentManager().findFragmentByTag("TajweedPracticeGuideBottomSheet") == null) {
        localDialogFragment.show(activity.getSupportFragmentManager(), "TajweedPracticeGuideBottomSheet");
      }
    }
    else if (i == 3)
    {
      Bundle localBundle = new Bundle();
      localBundle.putSerializable("lesson", activity.lesson);
      localBundle.putSerializable("lessonContent", activity.lesson3);
      TajweedIntroBottomSheet localSheet = new TajweedIntroBottomSheet();
      localSheet.setArguments(localBundle);
      if (activity.getSupportFragmentManager().findFragmentByTag("TajweedIntroBottomSheet") == null) {
        localSheet.show(activity.getSupportFragmentManager(), "TajweedIntroBottomSheet");
      }
    }
    else if (i == 4)
    {
      activity.stopPlayback(true);
    }
    else
    {
      activity.finishAffinity();
    }
  }
}
