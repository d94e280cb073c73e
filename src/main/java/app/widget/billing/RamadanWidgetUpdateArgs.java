package app.widget.billing;

import widgetupdate.WidgetUpdateRequest;

/** A widget update request under the name its callers cast to. */
public class RamadanWidgetUpdateArgs extends WidgetUpdateRequest {
    public RamadanWidgetUpdateArgs(Object provider, Object context, Object appWidgetManager, int[] appWidgetIds) {
        super(provider, context, appWidgetManager, appWidgetIds);
    }

    public RamadanWidgetUpdateArgs(Object provider, Object context, Object appWidgetManager, int appWidgetId) {
        super(provider, context, appWidgetManager, appWidgetId);
    }
}
