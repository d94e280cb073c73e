package calvivel;

import java.util.Calendar;

/**
 * The prayer log's month screen as its page listener sees it: it works out the height that the
 * bottom sheet peeks at for a month.
 */
public interface CalviVelCalendarListener {
    int computeSheetPeekHeight(int avail, Calendar calendar);
}
