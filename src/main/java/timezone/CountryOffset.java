package timezone;

import serialization.JsonField;

public class CountryOffset {
    /**
     * Boxed Integer, so the field can hold null as well as a number.
     */
    @JsonField("adjustment")
    public Integer adjustment;
    @JsonField("code")
    public String code;
    @JsonField("country")
    public String country;
}
