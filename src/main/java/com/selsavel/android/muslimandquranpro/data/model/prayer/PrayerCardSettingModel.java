/*
 * Keeps prayer-card display choices: a type, a gradient index, and four on/off switches for sky
 * elements, content animation, switching between mosque and sky, and the Islamic date. Fields
 * start at type 2, gradient index 1 and all switches on. Each setter replaces one value without
 * validation.
 */
package com.selsavel.android.muslimandquranpro.data.model.prayer;

import java.io.Serializable;

public class PrayerCardSettingModel implements Serializable {

    int type = 2;
    /**
     * setGradientIndex writes this field from a parameter named index, and accepts any int with no
     * bounds check.
     */
    int gradientIndex = 1;
    boolean isShowSkyElements = true;
    boolean isEnableContentAnimation = true;
    boolean isSwitchBetweenMosqueAndSky = true;
    boolean isIslamicDate = true;

    public int getGradientIndex() {
        return gradientIndex;
    }

    public int getType() {
        return type;
    }

    public boolean isEnableContentAnimation() {
        return isEnableContentAnimation;
    }

    public boolean isIslamicDate() {
        return isIslamicDate;
    }

    public boolean isShowSkyElements() {
        return isShowSkyElements;
    }

    public boolean isSwitchBetweenMosqueAndSky() {
        return isSwitchBetweenMosqueAndSky;
    }

    public void setEnableContentAnimation(boolean enableContentAnimation) {
        isEnableContentAnimation = enableContentAnimation;
    }

    public void setGradientIndex(int index) {
        gradientIndex = index;
    }

    public void setIslamicDate(boolean islamicDate) {
        isIslamicDate = islamicDate;
    }

    public void setShowSkyElements(boolean showSkyElements) {
        isShowSkyElements = showSkyElements;
    }

    public void setSwitchBetweenMosqueAndSky(boolean switchBetweenMosqueAndSky) {
        isSwitchBetweenMosqueAndSky = switchBetweenMosqueAndSky;
    }

    public void setType(int type) {
        this.type = type;
    }

}
