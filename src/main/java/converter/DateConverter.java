package converter;

import java.util.Date;

/**
 * Room type converter between Date and its stored form, milliseconds since the epoch; null stays
 * null both ways.
 */
public final class DateConverter {
    private DateConverter() {
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
