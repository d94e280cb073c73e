/*
 * Serializable reciter description whose no-argument instance starts fully populated with one
 * reciter's default values, so a new object is usable before any setter runs. Several accessors
 * have names that differ from the fields they touch: the flag-name pair reads and writes language,
 * the audio-URL pair reads and writes link, and the plain URL pair reads and writes infoLink. Each
 * getter returns the stored value itself and each setter replaces it.
 */
package com.selsavel.android.muslimandquranpro.data.model.reciter;

import java.io.Serializable;
import java.util.ArrayList;

public class ReciterModel implements Serializable {

    private int id = 3;
    private String imageName = "file:///android_asset/radio_channel/Mishary Al Afasi.png";
    private String name = "Mishary Rashid Alafasy";
    /**
     * Audio link template whose [Surah] and [Ayah] tokens are stored literally; nothing in this
     * class replaces them.
     */
    private String link = "http://tanzil.net/res/audio/afasy/[Surah][Ayah].mp3";
    private String language = "Arabic";
    /**
     * Starts as an empty list, unlike the other fields, which all start with populated defaults.
     */
    private ArrayList<Integer> audioDurationData = new ArrayList<>();
    private String infoLink = "https://en.wikipedia.org/wiki/Mishary_Rashid_Alafasy";
    /**
     * Comma-separated integers kept as one string; this class never splits or parses it, so any
     * reader must handle that format itself.
     */
    private String allSurahFileSizes = "378661,58411254,38542648,38337260,30182744,34873645,38557685,14646850,29131358,21625470,22295642,20243476,9747162,9786229,7738783,20374694,16016867,16082911,10282486,13156736,12671312,14211749,12014905,15732517,9495922,15970513,13472778,16355237,10930573,9343181,5254743,3843506,12841061,8371017,7770840,8537743,11889421,8563645,13101027,12620570,9242879,9370149,9898813,4647202,5141473,7645258,5897347,5765497,3985423,4517446,4465597,3976603,3798742,3967814,5606598,5941151,6599951,4863132,5004608,3585652,2308158,1678717,2026878,2572722,2864466,2837923,3584793,3668768,3263139,2558679,2248580,2673435,1932824,2634107,1705425,2525471,2316882,2201958,1947414,1664041,1040673,912795,2337593,1189264,1465752,722000,785526,999719,1593632,871207,600377,820214,451172,281275,482314,689605,291728,914273,407708,492549,437586,430904,164045,390779,320985,268116,392663,127264,362572,204378,259336,110962,195807,333522,857888831";

    public String getAllSurahFileSize() {
        return allSurahFileSizes;
    }

    public String getAudioUrl() {
        return link;
    }

    /**
     * Returns the stored list itself, so changes made through the result alter this model;
     * setDurationList likewise keeps the caller's list reference rather than copying it.
     */
    public ArrayList<Integer> getDurationList() {
        return audioDurationData;
    }

    public String getFlagName() {
        return language;
    }

    public int getId() {
        return id;
    }

    public String getImgSrc() {
        return imageName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return infoLink;
    }

    public void setAllSurahFileSize(String allSurahFileSize) {
        this.allSurahFileSizes = allSurahFileSize;
    }

    public void setAudioUrl(String link) {
        this.link = link;
    }

    public void setDurationList(ArrayList<Integer> lengthOfEachSurah) {
        this.audioDurationData = lengthOfEachSurah;
    }

    public void setFlagName(String flagName) {
        this.language = flagName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgSrc(String imgSrc) {
        this.imageName = imgSrc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.infoLink = url;
    }
}
