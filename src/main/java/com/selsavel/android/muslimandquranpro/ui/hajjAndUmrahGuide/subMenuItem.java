/*
 * Describes one Hajj and Umrah menu entry: its titles, a file path, and optionally an image path
 * and coordinates, or the name of the asset pack holding the file. It is Serializable so it can
 * travel as an Intent extra. Its file path is the only field that can change after construction.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

import java.io.Serializable;

public class subMenuItem implements Serializable {
    private String coordinates;
    private String dynamicAssetName;
    /**
     * For items with a dynamicAssetName, this starts as a pack-relative path and is replaced with
     * the resolved full path through setFilePath before the web view opens.
     */
    private String filePath;
    private String imagePath;
    private String title;
    private String toolbarTitle;

    public subMenuItem(String title, String toolbarTitle, String filePath, String imagePath, String coordinates) {
        this.title = title;
        this.toolbarTitle = toolbarTitle;
        this.filePath = filePath;
        this.imagePath = imagePath;
        this.coordinates = coordinates;
    }

    public subMenuItem(String title, String toolbarTitle, String filePath) {
        this.title = title;
        this.toolbarTitle = toolbarTitle;
        this.filePath = filePath;
    }

    /**
     * Only this constructor sets dynamicAssetName; the other two leave it null.
     */
    public subMenuItem(String title, String toolbarTitle, String filePath, String dynamicAssetName) {
        this.title = title;
        this.toolbarTitle = toolbarTitle;
        this.filePath = filePath;
        this.dynamicAssetName = dynamicAssetName;
    }

    public final String getCoordinates() {
        return this.coordinates;
    }

    public final String getDynamicAssetName() {
        return this.dynamicAssetName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getImagePath() {
        return this.imagePath;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getToolbarTitle() {
        return this.toolbarTitle;
    }

    /** The "latitude,longitude" that the map page reads. */
    public final String getLatLong() {
        // Returns the same field as getCoordinates.
        return coordinates;
    }

    public final void setFilePath(String fp) {
        filePath = fp;
    }

}
