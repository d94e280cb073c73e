package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import java.io.Serializable;

/**
 * A venue's "beenHere" record in the Foursquare answer. Nothing reads its fields, so none are
 * mapped.
 */
public class BeenHere implements Serializable {
}
