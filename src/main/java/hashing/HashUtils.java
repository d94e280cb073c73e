package hashing;

/**
 * Step of a field-by-field hash: adds the next field's value to the running hash and multiplies by
 * the prime for the field that follows.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
