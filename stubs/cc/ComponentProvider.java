// Stand-in for Firebase's component runtime (firebase-components, not served here).
package cc;

/** Hands out a dependency when asked. */
public interface ComponentProvider {
    Object get();
}
