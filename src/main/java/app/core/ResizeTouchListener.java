/*
 * Resizes the holder's RelativeLayout content view as a finger drags: each move adds the upward
 * travel to its height, with 300 as the floor, and mirrors the height in panelHeight.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public final class ResizeTouchListener implements View.OnTouchListener {
    public int lastTouchY;
    public final FrameLayout.LayoutParams layoutParams;
    public final ResizableContainer holder;

    public ResizeTouchListener(ResizableContainer storyHolder) {
        holder = storyHolder;
        layoutParams = (FrameLayout.LayoutParams) ((RelativeLayout) holder.contentView).getLayoutParams();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) motionEvent.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int currentY = (int) motionEvent.getRawY();
                // Raw Y grows downward, so moving from 500 to 480 gives diff 20 and the panel
                // grows by 20.
                int diff = lastTouchY - currentY;
                lastTouchY = currentY;

                int height = ((RelativeLayout) holder.contentView).getHeight() + diff;

                // keep a minimum height while dragging
                if(height < 300)
                    height = 300;

                layoutParams.height = height;
                holder.panelHeight = height;

                ((RelativeLayout) holder.contentView).setLayoutParams(layoutParams);
                break;
        }

        // Returns false, so the touch is not consumed here.
        return false;
    }
}
