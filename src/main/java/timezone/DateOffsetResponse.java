package timezone;

import java.util.List;

import serialization.JsonField;

public class DateOffsetResponse {
    /**
     * The list of offset entries is read from the "data" key.
     */
    @JsonField("data")
    public List<CountryOffset> dateOffsetList;
    @JsonField("version")
    public String version;

}
