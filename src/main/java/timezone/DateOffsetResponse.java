/*
 * Gson model for a response holding a version string and a list of country offsets.
 */
package timezone;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DateOffsetResponse {
    @SerializedName("data")
    public List<CountryOffset> dateOffsetList;
    @SerializedName("version")
    public String version;

}
