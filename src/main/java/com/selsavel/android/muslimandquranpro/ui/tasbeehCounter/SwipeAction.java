/*
 * Holds one action button drawn behind a swiped history row: its two colours, the row view, and
 * the rectangle and adapter position that SwipeToDeleteCallBack.onChildDraw fills in each frame.
 */
package com.selsavel.android.muslimandquranpro.ui.tasbeehCounter;

import android.graphics.RectF;
import android.view.View;

public final class SwipeAction {

    public final int actionColor;
    public RectF bounds;
    public final int backgroundColor;
    public int position;
    public final View itemView;
    public final TasbeehHistoryBottomSheet sheet;

    public SwipeAction(View itemView, int backgroundColor, int bgColor, TasbeehHistoryBottomSheet sheet){
        this.itemView = itemView;
        this.backgroundColor = backgroundColor;
        this.actionColor = bgColor;
        this.sheet = sheet;
    }

}
