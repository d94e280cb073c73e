package hd;

/**
 * One result of the location search. Results from the place autocomplete carry placeId (the
 * place reference); results from the city search carry locationKey and leave placeId empty, which
 * sends the lookup of the chosen city to the city service.
 */
public final class CityItem {
    public String cityName;
    public String state;
    public String countryName;
    public String countryCode;
    public String placeId = "";
    public String locationKey;
}
