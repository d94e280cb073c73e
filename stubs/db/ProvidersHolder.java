// Stand-in for Firebase's component runtime (firebase-components, not served here).
package db;

/** What a container hands a component that asks for the event subscriber. */
public final class ProvidersHolder {
}
