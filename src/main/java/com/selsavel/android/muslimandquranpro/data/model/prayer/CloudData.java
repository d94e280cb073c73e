package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a reference or a boxed number, so any field never assigned stays null. Guard
 * against null before unboxing. position and emitterSize are lists of Double, and the four colour
 * ranges are Integer.
 */
public class CloudData implements Serializable {
    @oc.b_2("id")
    public Integer id;

    @oc.b_2("elementName")
    public String elementName;

    @oc.b_2("position")
    public List<Double> position;

    @oc.b_2("velocity")
    public Double velocity;

    @oc.b_2("velocityRange")
    public Double velocityRange;

    @oc.b_2("spinValue")
    public Double spinValue;

    @oc.b_2("spinRange")
    public Double spinRange;

    @oc.b_2("emitterShape")
    public String emitterShape;

    @oc.b_2("emitterSize")
    public List<Double> emitterSize;

    @oc.b_2("emitterMode")
    public String emitterMode;

    @oc.b_2("lifetime")
    public Double lifetime;

    @oc.b_2("birthRate")
    public Double birthRate;

    @oc.b_2("renderMode")
    public String renderMode;

    @oc.b_2("scale")
    public Double scale;

    @oc.b_2("scaleSpeed")
    public Double scaleSpeed;

    @oc.b_2("alphaSpeed")
    public Double alphaSpeed;

    @oc.b_2("scaleRange")
    public Double scaleRange;

    @oc.b_2("redRange")
    public Integer redRange;

    @oc.b_2("greenRange")
    public Integer greenRange;

    @oc.b_2("blueRange")
    public Integer blueRange;

    @oc.b_2("alphaRange")
    public Integer alphaRange;

    @oc.b_2("seedValue")
    public Integer seedValue;

    @oc.b_2("color")
    public String color;
}
