// Stand-in for Firebase's component runtime (firebase-components, not served here).
package db;

/** One dependency of a component: its key, its type (2: a set) and how it is injected (0: direct, 2: deferred). */
public final class ComponentDependency {
    public final DependencyKey qualified;
    public final int type;
    public final int injection;

    public ComponentDependency(DependencyKey qualified, int type, int injection) {
        this.qualified = qualified;
        this.type = type;
        this.injection = injection;
    }
}
