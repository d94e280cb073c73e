package app.prayer.state

/**
 * Builds lists from arrays and values, and checks a value for null: the list helpers that the
 * colour, shape and sticker lists are made with.
 */
object CollectionUtils {
    @JvmStatic
    fun <T> toArrayList(items: Array<out T>): ArrayList<T> = arrayListOf(*items)

    @JvmStatic
    fun <T> toList(items: Array<out T>): List<T> = listOf(*items)

    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = listOf(*items)

    @JvmStatic
    fun checkNotNull(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
