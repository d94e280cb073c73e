package com.selsavel.android.muslimandquranpro.ui.home;

/**
 * One video or article of the home feed, as the feed's JSON gives it (Home4Activity reads it under
 * the name VideoItem). It is a PlaceInfo, the feed row that the home cards show and open: the video
 * id is its city (null for an article), the category its street, the source its id, the
 * thumbnail its latitude, the page its longitude and the publication seconds its url. The feed
 * lists the newest first by timestamp (ItemComparator).
 */
public final class FeedItem extends PlaceInfo {
    /** Publication time, in seconds. */
    public long timestamp;

    public String getVideoId() {
        return city;
    }

    public void setVideoId(String videoId) {
        city = videoId;
    }

    public String getCategory() {
        return street;
    }

    public void setCategory(String category) {
        street = category;
    }

    public String getSource() {
        return id;
    }

    public void setSource(String source) {
        id = source;
    }

    public String getThumbnailUrl() {
        return latitude;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        latitude = thumbnailUrl;
    }

    public long getPublishSeconds() {
        return timestamp;
    }

    public void setPublishSeconds(long seconds) {
        timestamp = seconds;
        url = seconds;
    }
}
