package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;

/**
 * All fields are strings or boxed numbers and start null. Most decimals are Double, but the last
 * four values are Float, so mixing the two in arithmetic widens to double. shouldShowSun is an
 * Integer, not a Boolean, so compare its value explicitly and guard against null before unboxing.
 */
public class SunData implements Serializable {
    @oc.b_2("id")
    public Integer id;
    @oc.b_2("moonArcColor")
    public String moonArcColor;

    @oc.b_2("moonPosition")
    public Double moonPosition;

    @oc.b_2("name")
    public String name;

    @oc.b_2("prayerIndex")
    public Integer prayerIndex;

    @oc.b_2("startsAngle")
    public Double startsAngle;
    @oc.b_2("flareAngle")
    public Double flareAngle;

    @oc.b_2("mainScreenBgColor")
    public String mainScreenBgColor;

    @oc.b_2("mainScreenTextColor")
    public String mainScreenTextColor;

    @oc.b_2("mainScreenTopBGColor")
    public String mainScreenTopBGColor;

    @oc.b_2("mainScreenTopBGOpacity")
    public Double mainScreenTopBGOpacity;

    @oc.b_2("mainScreenTopTextColor")
    public String mainScreenTopTextColor;

    @oc.b_2("moonGlowColor")
    public String moonGlowColor;

    @oc.b_2("prayerPillDisableBackgroundColor")
    public String prayerPillDisableBackgroundColor;

    @oc.b_2("prayerPillDisableTextColor")
    public String prayerPillDisableTextColor;

    @oc.b_2("prayerPillEnableBackgroundColor")
    public String prayerPillEnableBackgroundColor;

    @oc.b_2("prayerPillEnableTextColor")
    public String prayerPillEnableTextColor;

    @oc.b_2("shouldShowSun")
    public Integer shouldShowSun;

    @oc.b_2("animationFile")
    public String animationFile;

    @oc.b_2("animationFile2")
    public String animationFile2;

    @oc.b_2("elementHeight")
    public Double elementHeight;

    @oc.b_2("elementLeftPadding")
    public Double elementLeftPadding;

    @oc.b_2("elementTopPadding")
    public Double elementTopPadding;

    @oc.b_2("elementWidth")
    public Double elementWidth;

    @oc.b_2("sunBgColor")
    public String sunBgColor;

    @oc.b_2("sunGlowColor")
    public String sunGlowColor;

    @oc.b_2("sunBgOpacity")
    public Double sunBgOpacity;

    @oc.b_2("sunGlowOpacity")
    public Double sunGlowOpacity;

    @oc.b_2("animationStart")
    public Double animationStart;

    @oc.b_2("animationEnd")
    public Double animationEnd;

    @oc.b_2("sunGlowCenterXOffset")
    public Float sunGlowCenterXOffset;

    @oc.b_2("sunGlowHeightRatio")
    public Float sunGlowHeightRatio;

    @oc.b_2("sunGlowBottomMargin")
    public Float sunGlowBottomMargin;

    @oc.b_2("sunHeightRatio")
    public Float sunHeightRatio;
}
