/*
 * Adapts a framework SQLiteProgram to the SqliteProgram interface by passing each bind call and
 * close straight to delegate with the same index and value. The overrides are final, so subclasses
 * can add members but cannot change this forwarding.
 */
package sqlite

import android.database.sqlite.SQLiteProgram
import db.SqliteProgram

/**
 * A wrapper around [android.database.sqlite.SQLiteProgram]s.
 */
open class FrameworkSqliteProgram(val delegate: SQLiteProgram) : SqliteProgram {

    final override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    final override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    final override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    final override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    final override fun close() {
        delegate.close()
    }
}
