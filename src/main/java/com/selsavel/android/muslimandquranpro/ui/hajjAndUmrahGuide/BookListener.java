/*
 * Empty marker interface; BookPage holds its books activity under this type.
 */
package com.selsavel.android.muslimandquranpro.ui.hajjAndUmrahGuide;

public interface BookListener {

}
