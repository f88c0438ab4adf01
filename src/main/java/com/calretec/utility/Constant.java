/*
 * Shared string constants used as keys, values and URL pieces across this package; Utility builds
 * a stored header key from SHARED_PREF_PREFIX_KEY.
 */
package com.calretec.utility;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public final class Constant {
    public static final String TYPE = "type";
    public static final String USER_ID = "userId";
    public static final String TOKEN = "token";
    public static final String FALSE = "false";
    public static final String HOTEL = "hotel";
    public static final String BUS = "bus";
    public static final String PG = "pg";
    public static final String VOYAGER_URL = "content.travel.example";
    /**
     * Includes the scheme separator, so it can be concatenated directly before a host such as
     * VOYAGER_URL.
     */
    public static final String HTTPS = "https://";
    public static final String URL = "url";
    /**
     * Utility.getDefaultHeaders appends the stored email to this prefix to form the key it reads
     * the Authorization value from.
     */
    public static final String SHARED_PREF_PREFIX_KEY = "REVIEW";
    public static final String SOURCE = "source";
    public static final String TO = "to";
    public static final String QUERYDATA = "querydata";
    public static final String DATA = "data";
    public static final String VERTICAL = "vertical";
    public static final String CC = "CC";
    public static final String DC = "DC";
    public static final String NA = "NA";
    public static final String SUCCESS = "success";
    public static final String HTTP = "http://";
    public static final String R = "r";
    public static final String HOTELS = "hotels";
    public static final String CACHE_FLIGHT_MB = "cache_flight_mb";
    public static final String ITINERARY = "itinerary";
    /**
     * The four-letter text null, not a null reference.
     */
    public static final String NULL = "null";
    public static final String ID = "id";
    public static final String T = "t";
}
