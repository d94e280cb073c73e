/*
 * Mutable record of nine strings under the keys en, id, az, zh, ru, ar, fr, ms and de, the same
 * set BookmarkedTranslation holds but without a category or bookmark state. The constructor fills
 * all nine strings. The integer key _id is not a parameter, so it reads 0 until set_id is called.
 */
package app.model4;

import androidx.annotation.NonNull;

public class TranslatedNames {

    private int _id = 0;

    @NonNull
    private String en;
    /**
     * A String value like the other eight, not the record key; the numeric key is _id.
     */
    @NonNull
    private String id;
    @NonNull
    private String az;
    @NonNull
    private String zh;
    @NonNull
    private String ru;
    @NonNull
    private String ar;
    @NonNull
    private String fr;
    @NonNull
    private String ms;
    @NonNull
    private String de;

    /**
     * Parameters follow the field order en, id, az, zh, ru, ar, fr, ms, de. Since every parameter
     * is a String, a call that swaps two of them still compiles and silently stores each value
     * under the wrong name.
     */
    public TranslatedNames(@NonNull String en, @NonNull String id, @NonNull String az, @NonNull String zh, @NonNull String ru, @NonNull String ar, @NonNull String fr, @NonNull String ms, @NonNull String de) {
        this.en = en;
        this.id = id;
        this.az = az;
        this.zh = zh;
        this.ru = ru;
        this.ar = ar;
        this.fr = fr;
        this.ms = ms;
        this.de = de;
    }

    @NonNull
    public String getAr() {
        return ar;
    }

    @NonNull
    public String getAz() {
        return az;
    }

    @NonNull
    public String getDe() {
        return de;
    }

    @NonNull
    public String getEn() {
        return en;
    }

    @NonNull
    public String getFr() {
        return fr;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getMs() {
        return ms;
    }

    @NonNull
    public String getRu() {
        return ru;
    }

    @NonNull
    public String getZh() {
        return zh;
    }

    public int get_id() {
        return _id;
    }

    public void setAr(@NonNull String ar) {
        this.ar = ar;
    }

    public void setAz(@NonNull String az) {
        this.az = az;
    }

    public void setDe(@NonNull String de) {
        this.de = de;
    }

    public void setEn(@NonNull String en) {
        this.en = en;
    }

    public void setFr(@NonNull String fr) {
        this.fr = fr;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setMs(@NonNull String ms) {
        this.ms = ms;
    }

    public void setRu(@NonNull String ru) {
        this.ru = ru;
    }

    public void setZh(@NonNull String zh) {
        this.zh = zh;
    }

    public void set_id(int _id) {
        this._id = _id;
    }
}
