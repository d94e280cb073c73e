package di

/** Holds the object graph that the app's classes take their dependencies from. */
interface DependencyProvider {
    fun getComponent(): Any
}
