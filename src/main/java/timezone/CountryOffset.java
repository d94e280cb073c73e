/*
 * Gson model for one country's entry, mapping the JSON keys adjustment, code and country to
 * fields.
 */
package timezone;

import com.google.gson.annotations.SerializedName;

public class CountryOffset {
    @SerializedName("adjustment")
    public Integer adjustment;
    @SerializedName("code")
    public String code;
    @SerializedName("country")
    public String country;
}
