package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

import java.util.List;

import reflect.TypeCapture;

/** The type of a route's step list, for Gson to read the "steps" argument of the steps sheet. */
class StepListToken extends TypeCapture<List<DirectionStep>> {
}
