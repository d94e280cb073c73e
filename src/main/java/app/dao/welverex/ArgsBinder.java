/*
 * Runs one SQL statement once on the SQLiteConnection passed to invoke, with a fixed array of
 * integer arguments, and returns null. The statement is prepared, bound from parameter index 1
 * upward, stepped a single time and closed in a finally block. Any Throwable raised along the way
 * goes out through sneakyThrow unchanged.
 */
package app.dao.welverex;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ArgsBinder implements Function1 {
    public final int kind;
    public final String sql;
    public final Integer[] args;

    public ArgsBinder(String sql, Integer[] args, int kind) {
        this.kind = kind;
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            int kind = this.kind;
            SQLiteConnection database = (SQLiteConnection) o;
            switch (kind) {
                case 0:
                    SQLiteStatement statement = database.prepare(this.sql);
                    Integer[] args = this.args;
                    try {
                        int index = 1;
                        // A null array binds NULL to the first parameter only.
                        if (args == null) {
                            statement.bindNull(1);
                        } else {
                            // Parameter indexes start at 1 and each element takes the next one, so
                            // args {5, null, 7} binds 5 to ?1, NULL to ?2 and 7 to ?3.
                            for (Integer integer : args) {
                                if (integer == null) {
                                    statement.bindNull(index);
                                } else {
                                    statement.bindLong(index, integer.intValue());
                                }
                                index += 1;
                            }
                        }
                        // step() runs once and its return value is not read, so only the
                        // statement's effect counts and no rows are collected.
                        statement.step();
                        return null;
                    } finally {
                        // Runs whether step() succeeds or throws, so the compiled statement is
                        // always closed.
                        statement.close();
                    }
                // Any kind other than 0 lands here and repeats the case 0 steps with the same sql
                // and args.
                default:
                    SQLiteStatement statement2 = database.prepare(this.sql);
                    Integer[] args2 = this.args;
                    try {
                        int index = 1;
                        if (args2 == null) {
                            statement2.bindNull(1);
                        } else {
                            for (Integer integer : args2) {
                                if (integer == null) {
                                    statement2.bindNull(index);
                                } else {
                                    statement2.bindLong(index, integer.intValue());
                                }
                                index += 1;
                            }
                        }
                        statement2.step();
                        return null;
                    } finally {
                        statement2.close();
                    }
            }
        } catch (Throwable e) {
            // The original Throwable is rethrown without wrapping, so callers see the failure's
            // own type.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
