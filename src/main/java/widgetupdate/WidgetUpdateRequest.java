package widgetupdate;

/**
 * What a widget provider hands to a billing callback so that, once a purchase is found, the
 * callback can redraw the provider's widgets: the provider, its context, the widget manager and
 * the widgets (all of them, or one).
 */
public class WidgetUpdateRequest {
    public final Object provider;
    public final Object context;
    public final Object appWidgetManager;
    public final Object manager;
    public final int[] appWidgetIds;
    public final int widgetId;
    public final int appWidgetId;

    public WidgetUpdateRequest(Object provider, Object context, Object appWidgetManager, int[] appWidgetIds) {
        this(provider, context, appWidgetManager, appWidgetIds, appWidgetIds.length > 0 ? appWidgetIds[0] : 0);
    }

    public WidgetUpdateRequest(Object provider, Object context, Object appWidgetManager, int appWidgetId) {
        this(provider, context, appWidgetManager, new int[]{appWidgetId}, appWidgetId);
    }

    private WidgetUpdateRequest(Object provider, Object context, Object appWidgetManager, int[] appWidgetIds, int appWidgetId) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.manager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.widgetId = appWidgetId;
        this.appWidgetId = appWidgetId;
    }
}
