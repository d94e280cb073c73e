package app.slidingrootnav.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.slidingrootnav.SlidingRootNavLayout;

/**
 * Lies between the menu and the content: while the menu is hidden it takes the touches, so the
 * menu under the content gets none.
 */
public final class MenuHostView extends View {
    private SlidingRootNavLayout menuHost;

    public MenuHostView(Context context) {
        super(context);
    }

    public void setMenuHost(SlidingRootNavLayout host) {
        menuHost = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuHost != null && menuHost.isMenuHidden();
    }
}
