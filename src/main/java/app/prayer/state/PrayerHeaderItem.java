/*
 * Immutable header entry that holds a prayer index, a time in milliseconds and a label, with value
 * equality and hashing over all three fields.
 */
package app.prayer.state;

import com.selsavel.android.muslimandquranpro.domain.model.PrayerHeaderLabel;

import app.util.InputUtils;

public final class PrayerHeaderItem {
    public final PrayerHeaderLabel label;
    public final int prayerIndex;
    public final long timeMillis;

    public PrayerHeaderItem(int prayerIndex, long timeMillis, PrayerHeaderLabel label) {
        this.prayerIndex = prayerIndex;
        this.timeMillis = timeMillis;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PrayerHeaderItem)) {
            return false;
        } else {
            PrayerHeaderItem other = (PrayerHeaderItem) o;
            if (this.prayerIndex != other.prayerIndex) {
                return false;
            } else if (this.timeMillis != other.timeMillis) {
                return false;
            } else {
                // Labels are compared by identity with ==, not by equals.
                return this.label == other.label;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 31 times the prayerIndex hash, mixes in timeMillis through
        // InputUtils.combineHash, then adds the label's hash. A null label, which the constructor
        // does not reject, makes this throw.
        return this.label.hashCode() + InputUtils.combineHash((Integer.hashCode(this.prayerIndex) * 31), 31, this.timeMillis);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PrayerHeaderItem(prayerIndex=");
        sb.append(this.prayerIndex);
        sb.append(", timeMillis=");
        sb.append(this.timeMillis);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(')');
        return sb.toString();
    }
}
