package app.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * The next link may hold ListSentinel.removed instead of a node.
 */
internal abstract class ListNode(
    prev: ListHead?
) {
    @Volatile
    private var `_next$volatile`: Any? = null

    @Volatile
    private var `_prev$volatile`: Any? = prev

    /**
     * Returns the next node, or `null` if there is none or the link holds [ListSentinel.removed].
     */
    val next: ListNode?
        get() {
            val next = nextUpdater.get(this)
            return if (next === ListSentinel.removed) null else next as ListNode?
        }

    abstract val isRemoved: Boolean

    fun detachPrev() {
        prevUpdater.set(this, null)
    }

    /**
     * Removes current node from its list.
     * Is a noop if the node is already removed.
     */
    fun removeFromList() {
        // A null next means the node is last or already removed, so there is nothing to unlink.
        if (next == null) return
        retry@ while (true) {
            // nearest previous node that is not removed
            var prev = prevUpdater.get(this) as ListNode?
            while (prev != null && prev.isRemoved) {
                prev = prevUpdater.get(prev) as ListNode?
            }
            // nearest following node that is not removed, or the last one
            var next = this.next!!
            while (next.isRemoved) {
                next = next.next ?: break
            }
            while (true) {
                val current = prevUpdater.get(next)
                // A neighbour whose prev is already null keeps it null.
                val update = if (current == null) null else prev
                do {
                    if (prevUpdater.compareAndSet(next, current, update)) {
                        if (prev != null) {
                            nextUpdater.set(prev, next)
                        }
                        // If either neighbour was removed while linking, the walk restarts so no
                        // removed node stays linked.
                        if (next.isRemoved && next.next != null || prev != null && prev.isRemoved) {
                            continue@retry
                        }
                        return
                    }
                } while (prevUpdater.get(next) === current)
            }
        }
    }

    companion object {
        /**
         * The field names must match the backing fields' JVM names, or the updater fails when the
         * class initialises.
         */
        val nextUpdater: AtomicReferenceFieldUpdater<ListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")

        val prevUpdater: AtomicReferenceFieldUpdater<ListNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")

    }
}
