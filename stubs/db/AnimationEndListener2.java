// Stand-in for Firebase's component runtime (firebase-components, not served here).
package db;

/** A dependency that may become available later. */
public interface AnimationEndListener2 {
}
