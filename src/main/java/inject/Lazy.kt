package inject

import javax.inject.Provider

/** Builds the component from its supplier on the first getComponent call, once. */
class Lazy(private val supplier: Provider<*>) {
    @Volatile
    private var component: Any? = null

    fun getComponent(): Any = component ?: synchronized(this) {
        component ?: supplier.get()!!.also { component = it }
    }
}
