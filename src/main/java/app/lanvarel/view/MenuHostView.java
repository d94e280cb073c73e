package app.lanvarel.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.lanvarel.LanvaRelLayout;

/**
 * Lies between the menu and the content: while the menu is hidden it takes the touches, so the
 * menu under the content gets none.
 */
public final class MenuHostView extends View {
    private LanvaRelLayout menuHost;

    public MenuHostView(Context context) {
        super(context);
    }

    public void setMenuHost(LanvaRelLayout host) {
        menuHost = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuHost != null && menuHost.isMenuHidden();
    }
}
