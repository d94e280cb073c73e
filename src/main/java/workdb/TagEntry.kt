/*
 * Holds a tag and its optional, nullable value as one read-only pair.
 */
package workdb

class TagEntry(
    val tag: String,
    val value: String?
)
