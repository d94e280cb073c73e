/*
 * A holder for the colour picker page's views, filled through its constructor: the root layout, a
 * back image, the ColorPickerView, and the BrightnessSlideBar with its surrounding frame. It does
 * no inflation or view lookup of its own.
 */
package pickerbinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

/**
 * The views of the greeting card colour picker page (fragment_greeting_card_color_picker).
 */
public final class ContinuousBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final BrightnessSlideBar brightnessSlide;
    public final ColorPickerView colorPickerView;
    public final FrameLayout sliderFrame;

    public ContinuousBinding(ConstraintLayout root, ImageView back, BrightnessSlideBar brightnessSlide,
            ColorPickerView colorPickerView, FrameLayout sliderFrame) {
        this.root = root;
        this.back = back;
        this.brightnessSlide = brightnessSlide;
        this.colorPickerView = colorPickerView;
        this.sliderFrame = sliderFrame;
    }
}
