/*
 * Serializable reciter record in which every required field comes through the single constructor,
 * while the two download-tracking strings start as null and are filled later through their
 * setters. The id is not a constructor argument: it starts at 0 and changes only through setId.
 * Every getter returns the stored reference directly and every setter replaces it, so no field is
 * copied on the way in or out.
 */
package com.selsavel.android.muslimandquranpro.data.model.reciter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public class Speaker implements Serializable {

    /**
     * Stays 0 until setId is called; the constructor never assigns it.
     */
    private int id = 0;

    @NonNull
    private String allSurahFileSizes;

    /**
     * Not set by the constructor, so it is null until setAllDownloadedSurahFileSizes runs, and
     * readers must handle that case.
     */
    @Nullable
    private String allDownloadedSurahFileSizes;

    /**
     * Raw byte array kept by reference: the constructor, getter and setter never copy it, so edits
     * to the array through any holder are seen by every user of this Speaker.
     */
    @NonNull
    private byte[] audioDurationData;

    @NonNull
    private String infoLink;

    @NonNull
    private String language;

    @NonNull
    private String link;

    @Nullable
    private String imageName;

    @NonNull
    private String name;

    @Nullable
    private String translationId;

    /**
     * Like allDownloadedSurahFileSizes, left out of the constructor and null until its own setter
     * runs.
     */
    @Nullable
    private String allAyahDownloadStatus;

    public Speaker(
            @NonNull String allSurahFileSizes,
            @NonNull byte[] audioDurationData,
            @NonNull String infoLink,
            @NonNull String language,
            @NonNull String link,
            @Nullable String imageName,
            @NonNull String name,
            @Nullable String translationId
    ) {
        this.allSurahFileSizes = allSurahFileSizes;
        this.audioDurationData = audioDurationData;
        this.infoLink = infoLink;
        this.language = language;
        this.link = link;
        this.imageName = imageName;
        this.name = name;
        this.translationId = translationId;
    }

    @Nullable
    public String getAllAyahDownloadStatus() {
        return allAyahDownloadStatus;
    }

    @Nullable
    public String getAllDownloadedSurahFileSizes() {
        return allDownloadedSurahFileSizes;
    }

    @NonNull
    public String getAllSurahFileSizes() {
        return allSurahFileSizes;
    }

    @NonNull
    public byte[] getAudioDurationData() {
        return audioDurationData;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getImageName() {
        return imageName;
    }

    @NonNull
    public String getInfoLink() {
        return infoLink;
    }

    @NonNull
    public String getLanguage() {
        return language;
    }

    @NonNull
    public String getLink() {
        return link;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Nullable
    public String getTranslationId() {
        return translationId;
    }

    public void setAllAyahDownloadStatus(@Nullable String allAyahDownloadStatus) {
        this.allAyahDownloadStatus = allAyahDownloadStatus;
    }

    public void setAllDownloadedSurahFileSizes(@Nullable String allDownloadedSurahFileSizes) {
        this.allDownloadedSurahFileSizes = allDownloadedSurahFileSizes;
    }

    public void setAllSurahFileSizes(@NonNull String allSurahFileSizes) {
        this.allSurahFileSizes = allSurahFileSizes;
    }

    public void setAudioDurationData(@NonNull byte[] audioDurationData) {
        this.audioDurationData = audioDurationData;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(@Nullable String imageName) {
        this.imageName = imageName;
    }

    public void setInfoLink(@NonNull String infoLink) {
        this.infoLink = infoLink;
    }

    public void setLanguage(@NonNull String language) {
        this.language = language;
    }

    public void setLink(@NonNull String link) {
        this.link = link;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setTranslationId(@Nullable String translationId) {
        this.translationId = translationId;
    }
}
