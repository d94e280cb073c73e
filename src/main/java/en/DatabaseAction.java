package en;

import kotlin.jvm.functions.Function1;

/**
 * A Room read or write run on the connection it is handed (Room's (SQLiteConnection) -> T
 * function), as the hadith content queries name it.
 */
public interface DatabaseAction extends Function1<Object, Object> {
}
