/*
 * Click handler for the default-entry settings page: mode 0 closes the fragment's host and every
 * other mode asks the host to show page 2.
 */
package app.calvivel.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelDefaultFragment;

public final class DefaultFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelDefaultFragment fragment;

    /**
     * mode is fixed at construction and picks the action in onClick.
     */
    public DefaultFragmentClickListener(CalviVelDefaultFragment calviVelFragment, int i2) {
        this.mode = i2;
        this.fragment = calviVelFragment;
    }

    @Override
    public final void onClick(View view) {
       switch (mode){
           case 0:
               CalviVelDefaultFragment defaultFragment = this.fragment;
               defaultFragment.host.close();
               break;
           default:
               fragment.host.showPage(2);
       }

    }
}
