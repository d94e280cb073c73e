/*
 * One comparator class holds many unrelated sort orders, and the mode fixed at construction picks
 * which one applies. compare casts both arguments to the type that mode expects, so any other type
 * throws ClassCastException. Most modes return a plain difference, or a result folded to -1, 0 or
 * 1, on a single key. Mode 2 chains several keys. Mode 22 and every mode without its own case
 * share the CalendarEvent day order.
 */
package app.recordings;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.events.CalendarEvent;
import app.media.DimensionUtils;

import com.selsavel.android.muslimandquranpro.data.model.quran.QuranContent;
import com.selsavel.android.muslimandquranpro.ui.islamicCalendar.Event;

import java.io.File;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Map;

import kotlin.Pair;

import entries.SortedEntry;
import solver.SolverStep;
import widgets.IndexedItem;

public final class EntrySorter implements Comparator {

    /**
     * Never changes after construction, so one instance always sorts one kind of element.
     */
    public final int mode;

    public EntrySorter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        int result;
        switch (mode) {
            case 0: {
                DimensionHolder left = (DimensionHolder) first;
                DimensionHolder right = (DimensionHolder) second;
                // Ascending by startY. For example, startY values 40 and 10 give 30, so the holder
                // at 10 sorts first.
                result = left.startY - right.startY;
                break;
            }
            case 1: {
                androidx.recyclerview.widget.DiffDiagonal left = (androidx.recyclerview.widget.DiffDiagonal) first;
                androidx.recyclerview.widget.DiffDiagonal right = (androidx.recyclerview.widget.DiffDiagonal) second;
                // Diagonals sort by their x value, smallest first.
                result = left.x - right.x;
                break;
            }
            case 2: {
                androidx.recyclerview.widget.GapWorkerTask left = (androidx.recyclerview.widget.GapWorkerTask) first;
                androidx.recyclerview.widget.GapWorkerTask right = (androidx.recyclerview.widget.GapWorkerTask) second;
                RecyclerView leftView = left.view;
                int order = 1;
                // Entries without a view go last
                if ((leftView == null ? 1 : 0) != (right.view == null ? 1 : 0)) {
                    if (leftView == null) {
                        return 1;
                    }

                    return -1;
                }

                // After the view check, immediate entries come first. Next comes viewVelocity in
                // descending order, then distanceToItem in ascending order.
                boolean leftFlag = left.immediate;
                if (leftFlag != right.immediate) {
                    if (leftFlag) {
                        order = -1;
                    }

                    return order;
                }

                // Reversed operands give descending order. For example, a velocity of 5 versus 3 gives -2,
                // so the entry with 5 sorts first.
                int difference = right.viewVelocity - left.viewVelocity;
                if (difference != 0) {
                    return difference;
                }

                result = left.distanceToItem - right.distanceToItem;
                if (result != 0) {
                    return result;
                }

                return 0;
            }
            case 3: {
                // Orders map entries by their Integer keys through DimensionUtils.compareValues,
                // and mode 4 does exactly the same.
                return DimensionUtils.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            }
            case 4: {
                return DimensionUtils.compareValues((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            }
            case 5: {
                androidx.room.util.TableInfo.Column left = (androidx.room.util.TableInfo.Column) first;
                androidx.room.util.TableInfo.Column right = (androidx.room.util.TableInfo.Column) second;
                // Room column descriptions are ordered by column name. Mode 6 orders index
                // descriptions the same way, by index name.
                return DimensionUtils.compareValues(left.name, right.name);
            }
            case 6: {
                androidx.room.util.TableInfo.Index left = (androidx.room.util.TableInfo.Index) first;
                androidx.room.util.TableInfo.Index right = (androidx.room.util.TableInfo.Index) second;
                return DimensionUtils.compareValues(left.name, right.name);
            }
            case 7: {
                androidx.viewpager.widget.PagerItemInfo left = (androidx.viewpager.widget.PagerItemInfo) first;
                androidx.viewpager.widget.PagerItemInfo right = (androidx.viewpager.widget.PagerItemInfo) second;
                // Pager items are ordered by position, lowest first.
                return left.position - right.position;
            }
            case 8: {
                // Double.compareTo orders NaN and signed zero in a fixed way, and Integer.compare
                // against 0 then folds its result to exactly -1, 0 or 1.
                result = Integer.compare(((Double) first).compareTo((Double) second), 0);
                break;
            }
            case 9: {
                // Natural ordering, so both arguments must be Comparable against each other.
                result = ((Comparable) first).compareTo((Comparable) second);
                break;
            }
            case 10: {
                Pair left = (Pair) first;
                Pair right = (Pair) second;
                // Modes 10 and 11 are identical: ascending by the millisecond time of the Calendar
                // from getSecond().
                return DimensionUtils.compareValues(((Calendar) left.getSecond()).getTimeInMillis(), ((Calendar) right.getSecond()).getTimeInMillis());
            }
            case 11: {
                Pair left = (Pair) first;
                Pair right = (Pair) second;
                return DimensionUtils.compareValues(((Calendar) left.getSecond()).getTimeInMillis(), ((Calendar) right.getSecond()).getTimeInMillis());
            }
            case 12: {
                Event left = (Event) first;
                Event right = (Event) second;
                // Events are ordered by their Gregorian date value, and mode 13 orders them by
                // Gregorian month, each smallest first.
                result = left.getGregorianDate() - right.getGregorianDate();
                break;
            }
            case 13: {
                Event left = (Event) first;
                Event right = (Event) second;
                result = left.getGregorianMonth() - right.getGregorianMonth();
                break;
            }
            case 14: {
                View left = (View) first;
                View right = (View) second;
                float leftValue = ViewCompat.getZ(left);
                float rightValue = ViewCompat.getZ(right);
                // Descending order
                if (leftValue > rightValue) {
                    return -1;
                } else {
                    return !(leftValue < rightValue) ? 0 : 1;
                }
            }
            case 15: {
                QuranContent left = (QuranContent) first;
                QuranContent right = (QuranContent) second;
                // Each side is placed by the absolute index of its first verse, so every compared
                // item needs at least one verse.
                Integer leftIndex = left.verses.get(0).getAbsoluteIndex();
                Integer rightIndex = right.verses.get(0).getAbsoluteIndex();
                result = Integer.compare(leftIndex.compareTo(rightIndex), 0);
                break;
            }
            case 16: {
                SortedEntry left = (SortedEntry) first;
                SortedEntry right = (SortedEntry) second;
                // The same name gives 0 whatever the order values are. Different names sort by
                // order, lower first. Equal orders with different names, for example 3 and 3 with
                // names a and b, give 1.
                if (left.name.equals(right.name)) {
                    return 0;
                } else {
                    if (left.order < right.order) {
                        return -1;
                    }

                    return 1;
                }
            }
            case 17: {
                // Arrays compare by their first element only, so each array needs at least one
                // element.
                int leftValue = ((int[]) first)[0];
                int rightValue = ((int[]) second)[0];
                result = leftValue - rightValue;
                break;
            }
            case 18: {
                SolverStep left = (SolverStep) first;
                SolverStep right = (SolverStep) second;
                // Solver steps are ordered by index, lowest first.
                result = left.index - right.index;
                break;
            }
            case 19: {
                IndexedItem left = (IndexedItem) first;
                IndexedItem right = (IndexedItem) second;
                // Integer.compare returns -1, 0 or 1 directly. Positions 7 and 2 give 1, so the
                // item at 2 sorts first.
                result = Integer.compare(left.position, right.position);
                break;
            }
            case 20: {
                File left = (File) first;
                File right = (File) second;
                // Newest file first
                long difference = right.lastModified() - left.lastModified();
                if (difference == 0L) {
                    result = 0;
                    break;
                }

                if (difference < 0L) {
                    result = -1;
                    break;
                }

                return 1;
            }
            case 21: {
                View left = (View) first;
                View right = (View) second;
                // Views are ordered by their top edge within the parent, topmost first.
                return left.getTop() - right.getTop();
            }
            case 22: {
                CalendarEvent left = (CalendarEvent) first;
                CalendarEvent right = (CalendarEvent) second;
                // Calendar events are ordered by day. Mode 22 and every mode without its own case
                // share this rule.
                result = left.getDay() - right.getDay();
                break;
            }
            default: {
                CalendarEvent left = (CalendarEvent) first;
                CalendarEvent right = (CalendarEvent) second;
                result = left.getDay() - right.getDay();
            }
        }

        return result;
    }
}
