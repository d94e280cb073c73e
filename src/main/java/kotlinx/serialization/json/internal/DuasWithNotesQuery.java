package kotlinx.serialization.json.internal;

import app.dao.impl.DuaQueryTask;

import kotlin.jvm.functions.Function1;

/**
 * The dua screen's live query (kind 1): every dua of the dua database with its notes, read through
 * the dua DAO (dao) as DuaQueryTask's chapter query does for one chapter.
 */
public final class DuasWithNotesQuery implements Function1<Object, Object> {
    public final Object dao;
    public final int kind;

    public DuasWithNotesQuery(Object dao, int kind) {
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        return new DuaQueryTask(-1, kind, dao).invoke(connection);
    }
}
