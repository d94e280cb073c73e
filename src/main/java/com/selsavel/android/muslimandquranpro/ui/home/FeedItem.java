package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * One video or article of the home feed, as the feed's JSON gives it; the feed lists the newest
 * first by timestamp (ItemComparator). Home4Activity reads it under the name VideoItem.
 */
public final class FeedItem {
    public String videoId;
    public String title;
    public String category;
    public String source;
    public String thumbnailUrl;
    public String url;
    /** Publication time, in seconds. */
    public long timestamp;

    public long getPublishSeconds() {
        return timestamp;
    }

    public void setPublishSeconds(long seconds) {
        timestamp = seconds;
    }
}
