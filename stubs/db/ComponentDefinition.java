// Stand-in for Firebase's component runtime (firebase-components, not served here).
package db;

import java.util.Set;

/** A component's declared dependencies (ComponentDependency) and the events it publishes. */
public final class ComponentDefinition {
    public final Set dependencies;
    public final Set events;

    public ComponentDefinition(Set dependencies, Set events) {
        this.dependencies = dependencies;
        this.events = events;
    }
}
