package solver;

/**
 * One step of a solver run; EntrySorter mode 18 orders steps by index.
 */
public final class SolverStep {
    public int index;
}
