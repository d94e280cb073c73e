package handlers;

/**
 * What the prayer log's default-entry list hands to its rows (kind 14): the list's adapter, the
 * log settings and the preferences that store them. A tapped row moves the tick and saves.
 */
public final class DefaultEntryHandler {
    public final Object adapter;
    public final Object settings;
    public final Object preferences;
    public final int kind;

    public DefaultEntryHandler(Object adapter, Object settings, Object preferences, int kind) {
        this.adapter = adapter;
        this.settings = settings;
        this.preferences = preferences;
        this.kind = kind;
    }
}
