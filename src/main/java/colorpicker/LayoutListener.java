/*
 * One global-layout callback reused for several unrelated targets, where kind picks the type that
 * target is cast to and what happens after each layout pass. Kind 0, kind 3 and every kind outside
 * 0 to 4 unregister themselves, so they act once. Kinds 1, 2 and 4 stay registered and, on every
 * pass, keep their popups shown while the anchor is visible or dismiss them otherwise. Kind 0
 * restores or initialises a color picker's selection and may post a ColorPickerRunnable to apply a
 * saved color.
 */
package colorpicker;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.dao.welverex.TaggedHolder;

import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import customview.ActivityClickListener;

import java.util.ArrayList;

import menu.CalendarGridAdapter;
import menu.PopupInfo;
import menu.QuranCallback;

import menuwidget.ActivityClickListener2;
import menuwidget.GreetingCardStickerBottomSheetListener;
import menuwidget.Home1Binding;

import util.AudioFileUtils;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Kind must match the runtime type of target, or the cast in the chosen branch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public LayoutListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 0:
                {
                    ColorPickerView pickerView = (ColorPickerView) target;
                    // Removed first so that later layout passes don't repeat this restore.
                    pickerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    TaggedHolder preferenceManager = pickerView.v;
                    // Turning off clipping on the parent lets the picker draw outside its own
                    // bounds.
                    if (pickerView.getParent() != null && pickerView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) pickerView.getParent()).setClipChildren(false);
                    }
                    // With a preference name, state comes from SharedPreferences: the color stored
                    // under name + "_COLOR" (default -1) and the saved point, which falls back to
                    // the view's center.
                    if (pickerView.getPreferenceName() != null) {
                        SharedPreferences sharedPreferences = (SharedPreferences) preferenceManager.sharedPreferences;
                        if (pickerView.getPreferenceName() != null) {
                            String preferenceName = pickerView.getPreferenceName();
                            pickerView.setPureColor(sharedPreferences.getInt(preferenceName + "_COLOR", -1));
                            // Center fallback example: width 400 and measured height 300 give
                            // (200, 150).
                            Point center = new Point(pickerView.getWidth() / 2, pickerView.getMeasuredHeight() / 2);
                            int x = preferenceManager.getSavedPoint(preferenceName, center).x;
                            int y = preferenceManager.getSavedPoint(preferenceName, center).y;
                            pickerView.b = pickerView.a = sharedPreferences.getInt(preferenceName + "_COLOR", -1);
                            pickerView.c = new Point(x, y);
                            pickerView.g(x, y);
                            pickerView.a(pickerView.getColor());
                            pickerView.e(pickerView.c);
                        }
                        // The saved color is read again; -1 means nothing was saved and skips the
                        // post, which defers the selection until queued UI work runs.
                        int savedColor = sharedPreferences.getInt(pickerView.getPreferenceName() + "_COLOR", -1);
                        if (pickerView.d.getDrawable() instanceof ColorWheelDrawable && savedColor != -1) {
                            pickerView.post(new ColorPickerRunnable(pickerView, savedColor, 1));
                        }
                    } else {
                        // Without a preference name, the picker starts at its center point mapped
                        // through AudioFileUtils.mapPoint, and the value returned for that point
                        // is stored in both a and b.
                        int centerX = pickerView.getWidth() / 2;
                        int centerY = pickerView.getMeasuredHeight() / 2;
                        Point point = AudioFileUtils.mapPoint(pickerView, new Point(centerX, centerY));
                        pickerView.b = pickerView.a = pickerView.c(point.x, point.y);
                        pickerView.c = new Point(point.x, point.y);
                        pickerView.g(point.x, point.y);
                        pickerView.a(pickerView.getColor());
                        pickerView.e(pickerView.c);
                        // When the check passes and a brightness slider is attached, the slider is
                        // set to position 1.0 and the current color is passed on again afterwards.
                        if (pickerView.d()) {
                            BrightnessSlideBar brightnessSlider = pickerView.i;
                            if (brightnessSlider != null) {
                                brightnessSlider.setSelectorByHalfSelectorPosition(1.0F);
                                pickerView.a(pickerView.getColor());
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    QuranCallback popup = (QuranCallback) target;
                    ArrayList shownWindows = popup.shownWindows;
                    if (popup.isShowing() && shownWindows.size() > 0) {
                        int index = 0;
                        // Only the first window's modal flag decides; when it is modal nothing
                        // happens. Otherwise a visible anchor re-shows every listed window in list
                        // order, and a missing or hidden anchor dismisses the whole popup.
                        if (!((PopupInfo) shownWindows.get(0)).window.modal) {
                            View anchor = popup.anchorView;
                            if (anchor != null && anchor.isShown()) {
                                int size = shownWindows.size();
                                while (index < size) {
                                    Object info = shownWindows.get(index);
                                    index++;
                                    ((PopupInfo) info).window.show();
                                }
                            } else {
                                popup.dismiss();
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    CalendarGridAdapter popup = (CalendarGridAdapter) target;
                    ActivityClickListener2 popupWindow = popup.popupWindow;
                    // Same rule as kind 1 for a single window: a non-modal popup is re-shown while
                    // its anchor is visible and dismissed once it is not.
                    if (popup.isShowing() && !popupWindow.modal) {
                        View anchor = popup.anchorView;
                        if (anchor != null && anchor.isShown()) {
                            popupWindow.show();
                        } else {
                            popup.dismiss();
                        }
                    }
                    return;
                }
            case 3:
                {
                    Home1Binding spinnerView = (Home1Binding) target;
                    // The popup opens with the spinner's current text direction and alignment only
                    // if it is not already up; the listener then unregisters so later layouts
                    // don't reopen it.
                    if (!spinnerView.getInternalPopup().isShowing()) {
                        spinnerView.popup.show(spinnerView.getTextDirection(), spinnerView.getTextAlignment());
                    }
                    ViewTreeObserver viewTreeObserver = spinnerView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                    }
                    return;
                }
            case 4:
                {
                    GreetingCardStickerBottomSheetListener popup = (GreetingCardStickerBottomSheetListener) target;
                    View anchor = popup.anchorView;
                    // getGlobalVisibleRect fills popup.visibleRect and returns false when no part
                    // of the anchor is on screen, so a detached or scrolled-off anchor dismisses
                    // the popup.
                    if (anchor.isAttachedToWindow() && anchor.getGlobalVisibleRect(popup.visibleRect)) {
                        popup.updateLayout();
                        popup.show();
                    } else {
                        popup.dismiss();
                    }
                    return;
                }
            default:
                {
                    // Every kind not handled above lands here: the listener unregisters and the
                    // view is told once that layout is ready.
                    ActivityClickListener layoutView = (ActivityClickListener) target;
                    layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutView.onLayoutReady();
                    return;
                }
        }
    }
}
