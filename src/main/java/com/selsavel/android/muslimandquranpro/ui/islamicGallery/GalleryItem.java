/*
 * Serializable record of one gallery image, so lists of items can travel in fragment arguments.
 */
package com.selsavel.android.muslimandquranpro.ui.islamicGallery;

import java.io.Serializable;

public class GalleryItem implements Serializable {
    int id;
    int category;
    boolean isDownloaded;
    boolean isLocal;
    String name;
}
