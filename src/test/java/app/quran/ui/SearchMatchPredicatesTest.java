/*
 * Builds search-result items that differ in row, type and range, and filters them with the
 * reader's two predicates.
 */
package app.quran.ui;

import static org.junit.Assert.assertEquals;

import com.selsavel.android.muslimandquranpro.ui.elvolio.ElvoLioItem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class SearchMatchPredicatesTest {
    /**
     * Row index, match type and the character range of the match.
     */
    private static ElvoLioItem match(int row, int type, int start, int end) {
        ElvoLioItem item = new ElvoLioItem();
        item.setIndexNumber(row);
        item.setType(type);
        item.setStartRange(start);
        item.setEndRange(end);
        return item;
    }

    @Test
    public void readerHighlightsOnlyTheMatchesOfItsRowTypeAndRange() {
        ElvoLioItem inRange = match(4, 3, 10, 20);
        List<ElvoLioItem> results = Arrays.asList(
                match(4, 2, 0, 5), inRange, match(4, 3, 30, 40), match(5, 3, 10, 20));
        // As QuranAdapter filters the search results of a row for its Arabic text and its
        // translation range.
        assertEquals(1, results.stream().filter(new VerseMatchPredicate(4, 2, 1)).count());
        List<?> translation = (List<?>) results.stream()
                .filter(new SearchRangePredicate(4, 0, 25)).collect(Collectors.toList());
        // Of the row-4 items, only the 10–20 match is kept. (4,2,0,5) is dropped although its
        // range lies within 0–25, (4,3,30,40) lies past 25, and (5,3,10,20) is another row.
        assertEquals(Arrays.asList(inRange), translation);
    }
}
