package widgetupdate;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * What a widget's purchase check (app.quran.ui.MultiAdapter.onQueryPurchasesResponse) needs to draw
 * the widget again once a purchase is found: its provider, the context, the widget manager and the
 * widget's id.
 */
public final class WidgetUpdateTask {
    public final Object provider;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;

    public WidgetUpdateTask(Object provider, Context context, AppWidgetManager appWidgetManager, int widgetId) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
    }
}
