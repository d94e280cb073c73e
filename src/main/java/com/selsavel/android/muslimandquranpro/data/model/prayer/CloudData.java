/*
 * Gson model of one cloud element's emitter settings read from JSON, where each key maps to the
 * public field of the same name through SerializedName. Every field is a boxed type, so a key
 * missing from the JSON leaves that field null rather than zero, and readers must null-check
 * before unboxing.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CloudData implements Serializable {
    @SerializedName("id")
    public Integer id;

    @SerializedName("elementName")
    public String elementName;

    /**
     * Read from a JSON array of numbers, and its length is not checked here, so code that indexes
     * into it must confirm its size first.
     */
    @SerializedName("position")
    public List<Double> position;

    @SerializedName("velocity")
    public Double velocity;

    @SerializedName("velocityRange")
    public Double velocityRange;

    @SerializedName("spinValue")
    public Double spinValue;

    @SerializedName("spinRange")
    public Double spinRange;

    @SerializedName("emitterShape")
    public String emitterShape;

    @SerializedName("emitterSize")
    public List<Double> emitterSize;

    @SerializedName("emitterMode")
    public String emitterMode;

    @SerializedName("lifetime")
    public Double lifetime;

    @SerializedName("birthRate")
    public Double birthRate;

    @SerializedName("renderMode")
    public String renderMode;

    @SerializedName("scale")
    public Double scale;

    @SerializedName("scaleSpeed")
    public Double scaleSpeed;

    @SerializedName("alphaSpeed")
    public Double alphaSpeed;

    @SerializedName("scaleRange")
    public Double scaleRange;

    /**
     * These colour ranges are whole numbers, unlike the Double fields above, so Gson fails to
     * parse a fractional JSON value for them.
     */
    @SerializedName("redRange")
    public Integer redRange;

    @SerializedName("greenRange")
    public Integer greenRange;

    @SerializedName("blueRange")
    public Integer blueRange;

    @SerializedName("alphaRange")
    public Integer alphaRange;

    @SerializedName("seedValue")
    public Integer seedValue;

    @SerializedName("color")
    public String color;
}
