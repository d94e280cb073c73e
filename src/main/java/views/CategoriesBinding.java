package views;

import android.view.View;
import android.widget.LinearLayout;

/** Views of the counter settings screen: back and close buttons and the haptic and sound switches. */
public final class CategoriesBinding {
    public final LinearLayout root;
    public final View backButton;
    public final View closeButton;
    public final View hapticSwitch;
    public final View soundSwitch;

    public CategoriesBinding(LinearLayout root, View backButton, View closeButton, View hapticSwitch, View soundSwitch) {
        this.root = root;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.hapticSwitch = hapticSwitch;
        this.soundSwitch = soundSwitch;
    }
}
