/*
 * Runs acquire and release under one lock object; push is inherited without locking.
 */
package pool

class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    @JvmField
    val lock = Any()

    override fun acquire(): Any? {
        synchronized (lock) { return super.acquire() }
    }

    override fun release(instance: Any): Boolean {
        synchronized (lock) { return super.release(instance) }
    }

}
