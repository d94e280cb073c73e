/*
 * Click handler for the individual settings page: mode 0 closes the fragment's host and every
 * other mode asks the host to show page 2.
 */
package app.calvivel.ui;

import android.view.View;

import com.selsavel.android.muslimandquranpro.ui.calviVel.CalviVelIndividualFragment;

public final class IndividualFragmentClickListener implements View.OnClickListener {
    public final int mode;
    public final CalviVelIndividualFragment fragment;

    /**
     * mode is fixed at construction and picks the action in onClick.
     */
    public IndividualFragmentClickListener(CalviVelIndividualFragment calviVelFragment, int i2) {
        this.mode = i2;
        this.fragment = calviVelFragment;
    }

    @Override
    public final void onClick(View view) {
       switch (mode){
           case 0:
               CalviVelIndividualFragment individualFragment = this.fragment;
               individualFragment.host.close();
               break;
           default:
               fragment.host.showPage(2);
       }

    }
}
