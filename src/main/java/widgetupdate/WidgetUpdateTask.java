package widgetupdate;

/** A widget update request under the name MultiAdapter's purchase check casts to. */
public class WidgetUpdateTask extends WidgetUpdateRequest {
    public WidgetUpdateTask(Object provider, Object context, Object appWidgetManager, int appWidgetId) {
        super(provider, context, appWidgetManager, appWidgetId);
    }
}
