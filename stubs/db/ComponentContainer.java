// Stand-in for Firebase's component runtime (firebase-components, not served here).
package db;

import cc.ComponentProvider;
import java.util.Set;

/** Hands out the dependencies a component declared. */
public interface ComponentContainer {
    Object getDependency(Class type);

    Set getDependencySet(DependencyKey key);

    ComponentProvider getProvider(Class type);

    ComponentProvider getProviderFor(DependencyKey key);

    Object getDependencyInstance(DependencyKey key);

    AnimationEndListener2 getDeferred(DependencyKey key);

    ComponentProvider getSetProvider(DependencyKey key);
}
