package app.qibla.map;

import android.transition.Transition;

import com.selsavel.android.muslimandquranpro.ui.qibladirection.QiblaDirectionActivity;

/**
 * Ends the Qibla map's expand or collapse. wasExpanded is the state before the toggle: a map that
 * opened over the screen gets bare action buttons, and a collapsed one gets its themed buttons
 * back and is fitted again to the user and the Kaaba.
 */
public final class TransitionListener implements Transition.TransitionListener {
    private final QiblaDirectionActivity activity;
    private final boolean wasExpanded;

    public TransitionListener(QiblaDirectionActivity activity, boolean wasExpanded) {
        this.activity = activity;
        this.wasExpanded = wasExpanded;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        activity.transitioning = true;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        activity.transitioning = false;
        activity.setActionButtonBackground(!wasExpanded);
        if (wasExpanded && activity.userLocation != null) {
            activity.fitCameraToBounds();
        }
    }

    @Override
    public void onTransitionCancel(Transition transition) {
        activity.transitioning = false;
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
