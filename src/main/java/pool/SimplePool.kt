/*
 * Keeps up to maxSize reusable objects in an array used as a stack: release pushes after a
 * duplicate check, and acquire pops the top or returns null when empty.
 */
package pool

import solver.SolverRow

open class SimplePool(maxSize: Int) : ObjectPool2 {
    @JvmField
    val pool: Array<Any?>
    @JvmField
    var size: Int = 0

    /**
     * Defaults to room for 256 objects.
     */
    constructor() : this(256)

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        pool = arrayOfNulls(maxSize)
    }

    override fun acquire(): Any? {
        return if (size > 0) {
            val lastIndex = size - 1
            val instance = pool[lastIndex]
            // Clears the vacated slot so the pool keeps no reference to an object it handed out.
            pool[lastIndex] = null as Any?
            size--
            instance
        } else {
            null as Any?
        }
    }

    override fun release(instance: Any): Boolean {
        val slots = pool

        // An identity scan makes releasing the same object twice throw instead of storing it
        // twice.
        for (index in 0 until size) {
            if (slots[index] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        val count = size
        // When full, the object is not stored and false is returned.
        if (count < slots.size) {
            slots[count] = instance
            size = count + 1
            return true
        } else {
            return false
        }
    }

    /**
     * Appends without the duplicate scan and ignores v when full.
     */
    fun push(v: SolverRow) {
        val slots = pool
        val count = size
        if (count < slots.size) {
            slots[count] = v
            size = count + 1
        }
    }
}
