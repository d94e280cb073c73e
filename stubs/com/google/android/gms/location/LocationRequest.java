// Stand-in for Google Play services location (com.google.android.gms.location): the served client
// reaches locations only through the Google Play services app, which no device here has, so this
// one hands on to android.location.
// A request for location updates.
package com.google.android.gms.location;

public final class LocationRequest {
    final int priority;
    final long intervalMillis;
    final float minUpdateDistanceMeters;

    private LocationRequest(int priority, long intervalMillis, float minUpdateDistanceMeters) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateDistanceMeters = minUpdateDistanceMeters;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        private float minUpdateDistanceMeters;

        public Builder(long intervalMillis) { this(Priority.PRIORITY_BALANCED_POWER_ACCURACY, intervalMillis); }

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setWaitForAccurateLocation(boolean wait) { return this; }

        public Builder setMinUpdateIntervalMillis(long millis) { return this; }

        public Builder setMaxUpdateDelayMillis(long millis) { return this; }

        public Builder setMinUpdateDistanceMeters(float meters) {
            minUpdateDistanceMeters = meters;
            return this;
        }

        public LocationRequest build() { return new LocationRequest(priority, intervalMillis, minUpdateDistanceMeters); }
    }
}
