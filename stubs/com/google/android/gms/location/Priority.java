// Stand-in for Google Play services location (com.google.android.gms.location): the served client
// reaches locations only through the Google Play services app, which no device here has, so this
// one hands on to android.location.
// The request priorities.
package com.google.android.gms.location;

public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_PASSIVE = 105;

    private Priority() {}
}
