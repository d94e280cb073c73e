package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selsavel.android.muslimandquranpro.widgets.SelectWidgetThemeBottomSheet;

/**
 * On a widget's configuration screen, opens the theme sheet for that widget type; the screen
 * hears of the chosen theme. kind tells which screen it serves.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final FragmentActivity activity;
    public final String widgetType;
    public final int kind;

    public ConfirmClickListener(Object activity, String widgetType, int kind) {
        this.activity = (FragmentActivity) activity;
        this.widgetType = widgetType;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SelectWidgetThemeBottomSheet sheet = new SelectWidgetThemeBottomSheet();
        Bundle arguments = new Bundle();
        arguments.putString("settingsFor", widgetType);
        sheet.setArguments(arguments);
        sheet.show(activity.getSupportFragmentManager(), sheet.getTag());
    }
}
