package com.selsavel.android.muslimandquranpro.ui.home

/**
 * The types of Home4Activity's cardHelper and dialogHelper fields. Nothing in the app sets or
 * reads those fields, so the classes have no members.
 */
class HomeCardHelper

class HomeDialogHelper

/** Home4Activity's name for the gallery card's image observer (Home4Observer kind 0). */
typealias GalleryImageCallback = Home4Observer

/** Home4Activity's name for the main menu grid's adapter. */
typealias CardAdapter = ModuleAdapter
