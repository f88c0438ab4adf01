package in.redbus.android.hotel.model;

/**
 * One search suggestion: its id and name, its type ("city", "hotel" or "area") and the city it lies
 * in. A searched city is also kept as one (id and name) for the recent and last searched cities.
 */
public class HotelSuggestionResult {
    private String id;
    private String name;
    private String type;
    private City city;

    public HotelSuggestionResult(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public City getCity() {
        return city;
    }

    public static class City {
        private String cityId;
        private String cityName;

        public String getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
