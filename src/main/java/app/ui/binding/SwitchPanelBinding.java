/*
 * Holds references to a settings panel's two icons, title, summary and value texts, content and
 * switch rows, a seek bar and four switches. summaryView is handed out through getSampleText as
 * the text the font size bar resizes.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchPanelBinding {
    public final ImageView iconEnd;
    public final ImageView iconStart;

    public final LinearLayout contentRow;
    public final RelativeLayout switchRow;

    /**
     * getSampleText returns this field, so font size changes apply to the summary text, not to
     * titleView or valueView.
     */
    public final TextView summaryView;
    public final TextView titleView;
    public final TextView valueView;

    public final AppCompatSeekBar seekBar;

    public final SwitchMaterial switchThree;
    public final SwitchMaterial switchFour;
    public final SwitchMaterial switchOne;
    public final SwitchMaterial switchTwo;

    /**
     * panelRoot is not stored. Each other argument goes to the field of the same name, and every
     * field is final, so all twelve must be assigned here.
     */
    public SwitchPanelBinding(LinearLayout panelRoot, ImageView iconEnd, ImageView iconStart,
                              TextView titleView, LinearLayout contentRow, RelativeLayout switchRow,
                              AppCompatSeekBar seekBar, SwitchMaterial switchOne, SwitchMaterial switchTwo,
                              SwitchMaterial switchThree, SwitchMaterial switchFour, TextView summaryView,
                              TextView valueView) {
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleView = titleView;
        this.contentRow = contentRow;
        this.switchRow = switchRow;
        this.seekBar = seekBar;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.summaryView = summaryView;
        this.valueView = valueView;
    }

    /** The sample text that the settings' font size bar resizes. */
    public TextView getSampleText() { return summaryView; }
}
