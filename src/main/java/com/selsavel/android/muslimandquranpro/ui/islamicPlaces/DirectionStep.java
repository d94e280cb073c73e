package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * One step of a walking or driving route as DirectionsParser reads it: the spoken instruction, the
 * formatted distance, and the turn (0 head or continue, 1 left, 2 right, null none).
 */
public final class DirectionStep {
    public String instruction;
    public String distance;
    public Integer turn;
}
