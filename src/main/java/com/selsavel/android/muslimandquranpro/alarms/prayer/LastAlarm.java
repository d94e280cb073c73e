/*
 * Value object that pairs an alarm index with a type. Equality, hashing and the text form all use
 * both fields.
 */
package com.selsavel.android.muslimandquranpro.alarms.prayer;

import app.tasks.StringUtils;

public final class LastAlarm {
    public final int index;
    public final int type;

    public LastAlarm(int index,int type) {
        this.index = index;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof LastAlarm)) {
            return false;
        }
        LastAlarm lastAlarm = (LastAlarm) obj;
        if (this.index == lastAlarm.index && this.type == lastAlarm.type) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int typeHash;
        // Both type branches yield the type itself, so the hash is index * 31 + type; for example,
        // index 2 and type 5 give 67. Equal objects share both fields, and so they share a hash.
        int result = this.index * 31;
        int typeValue = this.type;
        if (typeValue == 0) {
            typeHash = 0;
        } else {
            typeHash = typeValue;
        }
        return result + typeHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("LastAlarm(index=");
        builder.append(this.index);
        builder.append(", type=");
        return StringUtils.appendAndBuild(builder,this.type,')');
    }
}
