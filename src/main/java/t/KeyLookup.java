package t;

import androidx.collection.LongSparseArray;

/**
 * The Room relation lookups' map from a row id to its related rows, as the hadith Content queries
 * name it: androidx.collection's LongSparseArray.
 */
public class KeyLookup<E> extends LongSparseArray<E> {
}
