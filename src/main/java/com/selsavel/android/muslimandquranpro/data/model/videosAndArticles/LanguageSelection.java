/*
 * Three independent language flags with English on and the other two off by default; unlike the
 * other models here it is not Serializable.
 */
package com.selsavel.android.muslimandquranpro.data.model.videosAndArticles;

public class LanguageSelection {

    /**
     * Nothing links the flags, so any combination, including all off or all on, can be set.
     */
    boolean english = true;
    boolean indonesia = false;
    boolean malay = false;

    public boolean isEnglish() {
        return english;
    }

    public boolean isIndonesia() {
        return indonesia;
    }

    public boolean isMalay() {
        return malay;
    }

    public void setEnglish(boolean english) {
        this.english = english;
    }

    public void setIndonesia(boolean indonesia) {
        this.indonesia = indonesia;
    }

    public void setMalay(boolean malay) {
        this.malay = malay;
    }
}
