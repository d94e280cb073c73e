package com.selsavel.android.muslimandquranpro.widgets.ninetyninenames;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selsavel.android.muslimandquranpro.R;

import app.clicks.ClickDispatcher;

/**
 * The 99 names widget's set-up screen: it answers the widget host with the widget's id, cancelled
 * until Done (ClickDispatcher kind 11) sets it OK and closes.
 */
public class NinetyNineNamesAppWidgetConfigurationActivity extends AppCompatActivity {
    /** The result handed back to the widget host: the widget's id under "appWidgetId". */
    public Intent appWidgetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninety_nine_names_app_widget_configuration);
        Bundle extras = getIntent().getExtras();
        appWidgetId = new Intent().putExtra("appWidgetId", extras == null ? 0 : extras.getInt("appWidgetId", 0));
        // Backing out without Done leaves the host with a cancelled set-up.
        setResult(Activity.RESULT_CANCELED, appWidgetId);
        findViewById(R.id.done).setOnClickListener(new ClickDispatcher(this, 11));
    }
}
