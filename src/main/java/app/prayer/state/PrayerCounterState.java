/*
 * Immutable value that pairs a countdown in milliseconds with a display flag, and compares and
 * hashes by both fields.
 */
package app.prayer.state;

import app.tasks.StringUtils;

public final class PrayerCounterState {
    public final long remainingMillis;
    public final boolean showNext;

    public PrayerCounterState(long remainingMillis, boolean showNext) {
        this.remainingMillis = remainingMillis;
        this.showNext = showNext;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PrayerCounterState)) {
            return false;
        } else {
            PrayerCounterState other = (PrayerCounterState) o;
            if (this.remainingMillis != other.remainingMillis) {
                return false;
            }
            return this.showNext == other.showNext;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the hash of remainingMillis plus the flag's hash. For example, 1000
        // ms and true give 31000 + 1231 = 32231.
        return Boolean.hashCode(this.showNext) + (Long.hashCode(this.remainingMillis) * 31);
    }

    @Override
    public final String toString() {
        // Builds the text up to "showNext=" and hands the flag and the closing ')' to
        // StringUtils.finishFields to finish it.
        return StringUtils.finishFields(new StringBuilder("PrayerCounterState(remainingMillis=").append(this.remainingMillis).append(", showNext="), this.showNext, ')');
    }
}
