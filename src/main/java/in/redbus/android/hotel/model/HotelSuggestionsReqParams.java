/*
 * Request parameters for hotel suggestions. The constructor stores the city as search_query, while
 * limit starts at 50 and the country filter id at its fixed constant.
 */
package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class HotelSuggestionsReqParams {
    private final int MAX_RESULT_COUNT = 50;
    private final String COUNTRY_FILTER_ID = "5597365951189135149";
    private int limit = MAX_RESULT_COUNT;
    private String country_filter_id = COUNTRY_FILTER_ID;
    private String search_query;

    public HotelSuggestionsReqParams(String city) {
        this.search_query = city;
    }
}
