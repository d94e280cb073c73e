package com.selsavel.android.muslimandquranpro.ui.islamicPlaces;

/**
 * One step of a route as DirectionsParser reads it: the instruction text, its distance and the
 * turn (0 head, 1 left, 2 right). The steps sheet receives the list as JSON.
 */
public class DirectionStep {
    public String instruction;
    public String distance;
    public Integer turn;
}
