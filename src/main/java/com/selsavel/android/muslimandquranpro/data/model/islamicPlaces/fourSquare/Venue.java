/*
 * Maps one venue object of a JSON reply. Gson fills each field from the key given in its
 * @SerializedName and builds the nested Contact, Location, Stats and BeenHere objects the same
 * way. The getters and setters only read and write these fields; nothing is derived, copied or
 * checked. Any key missing from the JSON leaves its field null, the Boolean flags included.
 */
package com.selsavel.android.muslimandquranpro.data.model.islamicPlaces.fourSquare;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Venue implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("contact")
    private Contact contact;
    @SerializedName("location")
    private Location location;
    /**
     * Typed as a raw List<Object>, so Gson builds each entry as generic maps, lists, strings or
     * numbers rather than as a typed class. It starts null and stays null when the key is missing.
     */
    @Nullable
    @SerializedName("categories")
    private List<Object> categories = null;
    /**
     * Boxed Boolean, like hasPerk and venueRatingBlacklisted, so a missing key reads as null, and
     * using it directly in a condition would throw NullPointerException on unboxing.
     */
    @SerializedName("verified")
    private Boolean verified;
    @SerializedName("stats")
    private Stats stats;
    @SerializedName("beenHere")
    private BeenHere beenHere;
    @SerializedName("hasPerk")
    private Boolean hasPerk;
    @SerializedName("referralId")
    private String referralId;
    @SerializedName("venueRatingBlacklisted")
    private Boolean venueRatingBlacklisted;


    public BeenHere getBeenHere() {
        return beenHere;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this venue.
     */
    @Nullable
    public List<Object> getCategories() {
        return categories;
    }

    public Contact getContact() {
        return contact;
    }

    public Boolean getHasPerk() {
        return hasPerk;
    }

    public String getId() {
        return id;
    }

    public Location getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getReferralId() {
        return referralId;
    }

    public Stats getStats() {
        return stats;
    }

    public Boolean getVenueRatingBlacklisted() {
        return venueRatingBlacklisted;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setBeenHere(BeenHere beenHere) {
        this.beenHere = beenHere;
    }

    public void setCategories(List<Object> categories) {
        this.categories = categories;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setHasPerk(Boolean hasPerk) {
        this.hasPerk = hasPerk;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferralId(String referralId) {
        this.referralId = referralId;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setVenueRatingBlacklisted(Boolean venueRatingBlacklisted) {
        this.venueRatingBlacklisted = venueRatingBlacklisted;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }
}
