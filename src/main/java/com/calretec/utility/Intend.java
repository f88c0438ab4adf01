/*
 * Static string keys for bus stations, seats, date and price ranges, login and purchase events,
 * plus one int code.
 */
package com.calretec.utility;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class Intend {
    public static final String TYPE = "intent_type";
    public static final String SELECT_STATION_FOR = "selectStationForDropPoint";
    public static final String CITY_NAME = "intent_city_name";
    public static final String STATIONS_LIST = "stationsList";
    public static final String SELECTED_STATION = "selectedStation";
    public static final String SELECT_DROP_POINT = "selectDropPoint";
    public static final String SELECT_BOARDING_POINT = "selectBoardingPoint";
    public static final String SELECTED_SEATS = "SelectedSeats";
    public final static String SOURCE_RANGE = "source_range";
    public final static String DESTINATION_RANGE = "destination_range";
    public final static String INTERNATIONAL_CARD_ALLOWED = "international_card_allowed";
    public final static String IS_FROM_EXCLUSIVE = "is_from_exclusive";
    public final static String APP_TYPE = "apptype";
    public static final String MONTH = "month";
    public static final String MAX_PRICE = "max_price";
    public final static String YEAR = "year";
    public static final String WOMENS_ONLY = "womens_only";
    /**
     * The field name params differs from its key text room_string, so callers must use the field
     * rather than guess the key from its name.
     */
    public static final String params = "room_string";
    /**
     * PURCHASE_EVENT and VERTICAL lack final, so any code can reassign them at runtime, unlike
     * every other member here.
     */
    public static String PURCHASE_EVENT = "purchase_ecommerce";
    public static String VERTICAL = "vertical";
    public final static String LOGIN_SUCCESS = "login_success";
    /**
     * The only int member; every other constant here is a String.
     */
    public static final int SIGN_IN = 1;
}
