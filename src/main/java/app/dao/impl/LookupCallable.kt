package app.dao.impl

import androidx.sqlite.SQLiteConnection

/**
 * A lookup in the greeting card template database, run through performBlocking. Kind 0, the only
 * one: the id of the first stored template that holds a sticker named [key], or null when none
 * does.
 */
class LookupCallable(val key: String, val kind: Int) : (SQLiteConnection) -> Any? {

    override fun invoke(connection: SQLiteConnection): Any? {
        val statement = connection.prepare("SELECT templateId FROM Sticker WHERE name = ? LIMIT 1")
        try {
            statement.bindText(1, key)
            return if (statement.step()) statement.getLong(0) else null
        } finally {
            statement.close()
        }
    }
}
