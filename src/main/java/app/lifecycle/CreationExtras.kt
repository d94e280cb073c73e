/*
 * Holds entries in an insertion-ordered map; equality, hash and text form all come from that map,
 * so any two instances with equal entries compare equal.
 */
package app.lifecycle

abstract class CreationExtras internal constructor() {
    /**
     * The underlying store of the mapping in this [CreationExtras].
     */
    val extras: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    public final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        return extras == other.extras
    }

    public final override fun hashCode(): Int {
        return extras.hashCode()
    }

    public final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
