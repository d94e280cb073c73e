package com.selsavel.android.muslimandquranpro.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import com.selsavel.android.muslimandquranpro.R;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** The manifest's widget receivers: each with its appwidget-provider file's layout and set-up screen. */
    static List<String[]> placedWidgets(Application application) throws Exception {
        List<String[]> widgets = new ArrayList<>();
        for (ActivityInfo receiver : application.getPackageManager().getPackageInfo(application.getPackageName(),
                PackageManager.GET_RECEIVERS | PackageManager.GET_META_DATA).receivers) {
            if (receiver.metaData == null || receiver.metaData.getInt("android.appwidget.provider") == 0) continue;
            XmlResourceParser info = application.getResources().getXml(receiver.metaData.getInt("android.appwidget.provider"));
            while (info.next() != XmlPullParser.START_TAG) { }
            assertEquals("appwidget-provider", info.getName());
            assertNotEquals(receiver.name, 0, info.getAttributeResourceValue(ANDROID, "initialLayout", 0));
            widgets.add(new String[] {receiver.name, info.getAttributeValue(ANDROID, "configure")});
        }
        return widgets;
    }

    @Test
    public void eachPlacedWidgetOpensItsSetUpScreenAndDoneKeepsIt() throws Exception {
        // The launcher binds the widget to its provider and opens the provider's set-up screen with
        // the widget's id; Done answers OK with that id, backing out leaves it cancelled.
        Application application = RuntimeEnvironment.getApplication();
        List<String[]> widgets = placedWidgets(application);
        assertEquals(49, widgets.size());
        int widgetId = 100;
        for (String[] widget : widgets) {
            if (widget[1] == null) {
                assertTrue(widget[0], widget[0].contains("IslamicGallery") || widget[0].contains("VideosAndArticlesSmall"));
                continue;
            }
            AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
            provider.provider = new ComponentName(application.getPackageName(), widget[0]);
            shadowOf(AppWidgetManager.getInstance(application)).addBoundWidget(++widgetId, provider);
            Intent intent = new Intent().setClassName(application, widget[1])
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(widget[1]), intent).setup().get();
            assertEquals(widget[0], Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
            View done = screen.findViewById(R.id.layout_close);
            (done != null ? done : screen.findViewById(R.id.done)).performClick();
            assertEquals(widget[0], Activity.RESULT_OK, shadowOf(screen).getResultCode());
            assertEquals(widget[0], widgetId, shadowOf(screen).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
            assertTrue(screen.isFinishing());
        }
    }
}
