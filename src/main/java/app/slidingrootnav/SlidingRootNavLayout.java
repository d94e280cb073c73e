package app.slidingrootnav;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.billing.ProtocolHelper;
import app.slidingrootnav.transform.RootTransformation;

import com.selsavel.android.muslimandquranpro.presentation.home.HomeActivityHolder;
import com.yarolegovich.slidingrootnav.SlideGravity;

import java.util.ArrayList;

/**
 * Holds the menu under the screen's content and lets the content be dragged aside to show it.
 * offset runs from 0 (menu hidden) to 1 (menu open); HomeSlideCallback moves the content.
 */
public final class SlidingRootNavLayout extends FrameLayout {
    public final ViewDragHelper dragHelper;
    public SlidingRootNavListener listener;
    // The transformation that each change of offset is applied through.
    public RootTransformation view;
    public View dragView;
    public int dragRange;
    public float offset;
    public boolean atRest = true;
    public int settleState;
    public boolean locked;
    public boolean contentClickable = true;
    public final ArrayList<HomeActivityHolder> holders = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();
    private boolean closeOnTouchUp;

    public SlidingRootNavLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new HomeSlideCallback(this));
    }

    public void setRootTransformation(RootTransformation transformation) {
        view = transformation;
    }

    public void setMaxDragDistance(int distance) {
        dragRange = distance;
    }

    public void setGravity(SlideGravity gravity) {
        listener = new ProtocolHelper(gravity.ordinal());
        listener.setListener(dragHelper);
    }

    public void setRootView(View rootView) {
        dragView = rootView;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickable = clickable;
    }

    public void setMenuLocked(boolean menuLocked) {
        locked = menuLocked;
    }

    public boolean isMenuHidden() {
        return offset == 0f;
    }

    // Moves the menu to progress (0 hidden, 1 open), sliding there when animated.
    /** Opens (1) or closes (0) the menu, as Home2's menu button asks. */
    public void animateTo(float progress, boolean animated) {
        setProgress(progress, animated);
    }

    public void setProgress(float progress, boolean animated) {
        int left = listener.fractionAt(progress, dragRange);
        if (animated) {
            if (dragHelper.smoothSlideViewTo(dragView, left, dragView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            offset = progress;
            atRest = progress == 0f;
            view.onSlide(dragView, progress);
            requestLayout();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With the menu open and the content not clickable, a tap on the content closes the menu.
        if (!contentClickable && !isMenuHidden() && isOverContent(event)) {
            closeOnTouchUp = event.getActionMasked() == MotionEvent.ACTION_DOWN || closeOnTouchUp;
            return true;
        }
        return !locked && dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouchUp && event.getActionMasked() == MotionEvent.ACTION_UP) {
            closeOnTouchUp = false;
            setProgress(0f, true);
            return true;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new layout keeps the content where the menu's offset puts it.
        if (dragView != null && listener != null) {
            int contentLeft = listener.fractionAt(offset, dragRange);
            dragView.layout(contentLeft, dragView.getTop(), contentLeft + dragView.getWidth(), dragView.getBottom());
        }
    }

    private boolean isOverContent(MotionEvent event) {
        return dragView != null && event.getX() >= dragView.getLeft() && event.getX() <= dragView.getRight()
                && event.getY() >= dragView.getTop() && event.getY() <= dragView.getBottom();
    }
}
