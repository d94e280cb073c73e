/*
 * Declares no fields, so it carries no data; Venue stores one under its contact key.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import java.io.Serializable;

public class Contact implements Serializable {
}
