// Stand-in for Firebase's component runtime (firebase-components, not served here).
package zb;

/** The event subscriber a component may ask its container for. */
public interface Subscriber {
}
