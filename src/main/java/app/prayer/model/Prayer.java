/*
 * Mutable record of one prayer entry: its number, name, date, time, status and last update, plus
 * two flags for login and cloud sync. The full constructor or the setters fill the fields, and no
 * value is checked on the way in.
 */
package app.prayer.model;

import androidx.annotation.NonNull;

import java.util.Date;

public class Prayer {

    /**
     * Local row id; the full constructor never sets it, so it stays 0 until setId is called.
     */
    private int id = 0;
    @NonNull
    private int prayerId;
    @NonNull
    private String prayerName;
    @NonNull
    private Date prayerDate;
    /**
     * Kept as a separate Date from prayerDate, and the constructor stores both exactly as passed
     * without checking that they agree.
     */
    @NonNull
    private Date prayerTime;
    @NonNull
    private int prayerStatus;
    @NonNull
    private Date lastUpdated;
    private boolean isUserLogged;
    private boolean isSyncedWithCloud;



    /**
     * The last argument is stored in isSyncedWithCloud, and id is not among the arguments.
     */
    public Prayer(int prayerId, @NonNull String prayerName, @NonNull Date prayerDate, @NonNull Date prayerTime, @NonNull int prayerStatus, @NonNull Date lastUpdated, boolean isUserLogged, boolean isSyncedWithCloudDb) {
        this.prayerId = prayerId;
        this.prayerName = prayerName;
        this.prayerDate = prayerDate;
        this.prayerTime = prayerTime;
        this.prayerStatus = prayerStatus;
        this.lastUpdated = lastUpdated;
        this.isUserLogged = isUserLogged;
        this.isSyncedWithCloud = isSyncedWithCloudDb;

    }

    public int getId() {
        return id;
    }

    public boolean getIsUserLogged() {
        return isUserLogged;
    }

    @NonNull
    public Date getLastUpdated() {
        return lastUpdated;
    }

    @NonNull
    public Date getPrayerDate() {
        return prayerDate;
    }

    public int getPrayerId() {
        return prayerId;
    }

    @NonNull
    public String getPrayerName() {
        return prayerName;
    }

    public int getPrayerStatus() {
        return prayerStatus;
    }

    @NonNull
    public Date getPrayerTime() {
        return prayerTime;
    }

    public boolean isSyncedWithCloud() {
        return isSyncedWithCloud;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUserLogged(boolean isUserLogged) {
        this.isUserLogged = isUserLogged;
    }

    public void setLastUpdated(@NonNull Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setPrayerDate(@NonNull Date prayerDate) {
        this.prayerDate = prayerDate;
    }

    public void setPrayerId(int prayerId) {
        this.prayerId = prayerId;
    }

    public void setPrayerName(@NonNull String prayerName) {
        this.prayerName = prayerName;
    }

    public void setPrayerStatus(int prayerStatus) {
        this.prayerStatus = prayerStatus;
    }

    public void setPrayerTime(@NonNull Date prayerTime) {
        this.prayerTime = prayerTime;
    }

    public void setSyncedWithCloud(boolean syncedWithCloud) {
        isSyncedWithCloud = syncedWithCloud;
    }

    /**
     * Leaves prayerName and the three Date fields null, the ids and status 0 and both flags false
     * until the setters fill them.
     */
    public Prayer() {}
}
