/*
 * Gson model of one appearance record. It holds an id, name and prayer index, moon and sun colours
 * and positions, main-screen and prayer-pill colours, animation file names with start and end
 * values, and element size and padding. Every field is boxed, so a key absent from the JSON leaves
 * its field null rather than zero, and readers must check before unboxing.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SunData implements Serializable {
    @SerializedName("id")
    public Integer id;
    @SerializedName("moonArcColor")
    public String moonArcColor;

    @SerializedName("moonPosition")
    public Double moonPosition;

    @SerializedName("name")
    public String name;

    @SerializedName("prayerIndex")
    public Integer prayerIndex;

    @SerializedName("startsAngle")
    public Double startsAngle;
    @SerializedName("flareAngle")
    public Double flareAngle;

    @SerializedName("mainScreenBgColor")
    public String mainScreenBgColor;

    @SerializedName("mainScreenTextColor")
    public String mainScreenTextColor;

    @SerializedName("mainScreenTopBGColor")
    public String mainScreenTopBGColor;

    @SerializedName("mainScreenTopBGOpacity")
    public Double mainScreenTopBGOpacity;

    @SerializedName("mainScreenTopTextColor")
    public String mainScreenTopTextColor;

    @SerializedName("moonGlowColor")
    public String moonGlowColor;

    @SerializedName("prayerPillDisableBackgroundColor")
    public String prayerPillDisableBackgroundColor;

    @SerializedName("prayerPillDisableTextColor")
    public String prayerPillDisableTextColor;

    @SerializedName("prayerPillEnableBackgroundColor")
    public String prayerPillEnableBackgroundColor;

    @SerializedName("prayerPillEnableTextColor")
    public String prayerPillEnableTextColor;

    /**
     * Read as an Integer rather than a boolean, so the JSON must hold a number here, and a true or
     * false value fails to parse.
     */
    @SerializedName("shouldShowSun")
    public Integer shouldShowSun;

    @SerializedName("animationFile")
    public String animationFile;

    @SerializedName("animationFile2")
    public String animationFile2;

    @SerializedName("elementHeight")
    public Double elementHeight;

    @SerializedName("elementLeftPadding")
    public Double elementLeftPadding;

    @SerializedName("elementTopPadding")
    public Double elementTopPadding;

    @SerializedName("elementWidth")
    public Double elementWidth;

    @SerializedName("sunBgColor")
    public String sunBgColor;

    @SerializedName("sunGlowColor")
    public String sunGlowColor;

    @SerializedName("sunBgOpacity")
    public Double sunBgOpacity;

    @SerializedName("sunGlowOpacity")
    public Double sunGlowOpacity;

    @SerializedName("animationStart")
    public Double animationStart;

    @SerializedName("animationEnd")
    public Double animationEnd;

    /**
     * These four fields are Float, while the other decimal fields are Double, so they can be used
     * where a float is wanted without a narrowing cast.
     */
    @SerializedName("sunGlowCenterXOffset")
    public Float sunGlowCenterXOffset;

    @SerializedName("sunGlowHeightRatio")
    public Float sunGlowHeightRatio;

    @SerializedName("sunGlowBottomMargin")
    public Float sunGlowBottomMargin;

    @SerializedName("sunHeightRatio")
    public Float sunHeightRatio;
}
