/*
 * A Runnable whose index picks one job. Index 0 updates the activity's timer and reposts itself on
 * the activity's handler every 1000 ms. Indexes 1 and 2 scroll the activity's scroll view to the
 * top of the first or second section, and any other value scrolls to the third.
 */
package com.selsavel.android.muslimandquranpro.ui.tajweed;

import app.ui.binding.MadLayoutBinding;

public final class QalqalahScrollTask
  implements Runnable
{
  public final int index;
  public final TajweedQalqalahActivity activity;
  
  public QalqalahScrollTask(TajweedQalqalahActivity paramTajweedQalqalahActivity, int paramInt)
  {
    index = paramInt;
    activity = paramTajweedQalqalahActivity;
  }
  
  @Override
  public void run()
  {
    int i = index;
    if (i == 0)
    {
      // Refreshes every second while posted
      activity.updateTimer();
      // Reposting keeps the loop running until this task is removed from the handler.
      activity.handler.postDelayed(this, 1000L);
    }
    else if (i == 1)
    {
      MadLayoutBinding localMadLayoutBinding1 = activity.binding;
      localMadLayoutBinding1.scrollView.scrollTo(0, localMadLayoutBinding1.firstSection.getTop());
    }
    else if (i == 2)
    {
      MadLayoutBinding localMadLayoutBinding2 = activity.binding;
      localMadLayoutBinding2.scrollView.scrollTo(0, localMadLayoutBinding2.secondSection.getTop());
    }
    else
    {
      MadLayoutBinding localMadLayoutBinding3 = activity.binding;
      localMadLayoutBinding3.scrollView.scrollTo(0, localMadLayoutBinding3.thirdSection.getTop());
    }
  }
}
