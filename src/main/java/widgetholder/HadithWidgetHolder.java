package widgetholder;

import widgetupdate.WidgetUpdateRequest;

/** A widget update request under the name its callers cast to. */
public class HadithWidgetHolder extends WidgetUpdateRequest {
    public HadithWidgetHolder(Object provider, Object context, Object appWidgetManager, int[] appWidgetIds) {
        super(provider, context, appWidgetManager, appWidgetIds);
    }

    public HadithWidgetHolder(Object provider, Object context, Object appWidgetManager, int appWidgetId) {
        super(provider, context, appWidgetManager, appWidgetId);
    }
}
