/*
 * Immutable value describing a process by name, pid, importance and whether it is the default
 * process, with equality and hashing over all four fields.
 */
package app.crashreport;

public final class ProcessDetails extends ProcessDetailsBase {
    public final boolean defaultProcess;
    public final int importance;
    public final String processName;
    public final int pid;

    public ProcessDetails(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProcessDetailsBase)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) ((ProcessDetailsBase) obj);
        // processName must be non-null on both sides, since it is dereferenced here and in
        // hashCode.
        return this.processName.equals(processDetails.processName) && this.pid == processDetails.pid && this.importance == processDetails.importance && this.defaultProcess == processDetails.defaultProcess;
    }

    public final int hashCode() {
        // Each field is folded in with XOR and multiplication by 1000003, in the same order equals
        // compares them, and overflow simply wraps; the boolean adds 1231 for true and 1237 for
        // false, the values Boolean.hashCode uses.
        return (((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003 ^ (this.defaultProcess ? 1231 : 1237);
    }

    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
