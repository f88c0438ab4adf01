/*
 * Builds the URL strings for a ride-sharing backend: ride search, ride-leg detail, refresh between
 * stations, user profile, and two place-search variants. It also exposes endpoint constants for a
 * separate booking base. Each builder method appends a path and query parameters to a
 * StringBuilder, logs the result through AppLogger and returns it. The class holds no mutable
 * state, so the static methods can be called in any order. Only a place's description and types
 * are URL-encoded; queries, ids and phone numbers are appended as given.
 */
package com.calretec.gocars.common;

import android.text.TextUtils;

import com.calretec.gocars.bean.GooglePlaceData;

import in.redbus.android.util.AppLogger;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;

@EvdezoInclude
public class GoCarsQueryBuilder {
    /**
     * Prefix for every URL built by the methods below; the public endpoint constants use BASE_URL
     * instead.
     */
    private static final String GDS_API_URL = "https://carpool-api.example/api/gds";

    /**
     * Ends with a slash, so each constant joins its path on directly.
     */
    private static final String BASE_URL = "https://cab-booking.example/";

    public static final String AUTHORIZATION = "Authorization";

    public static final String CREATE_ORDER =  BASE_URL + "createOrder";

    public static final String PAYMENT_INSTRUMENTS =  BASE_URL + "Payment/Instruments";

    public static final String MAKE_PAYMENT = BASE_URL + "doPayment";

    public static final String APPLY_OFFER = BASE_URL + "Offers/applyOffer";

    /**
     * Ends at "orderId=", so the caller appends the order id value to complete the URL.
     */
    public static final String JOURNEY_DETAILS = BASE_URL + "booking/details?orderId=";

    /**
     * Paging goes into the query string, for example offset 20 and limit 10 give
     * ".../v1/search?offset=20&limit=10".
     */
    public static String getRideSharedSearchUrl(int offset, int limit) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(GDS_API_URL)
                .append("/v1/search")
                .append("?offset=")
                .append(offset)
                .append("&limit=")
                .append(limit);
        AppLogger.log("Search url:::" + queryBuilder.toString());
        return queryBuilder.toString();
    }

    /**
     * The leg id becomes the last path segment as given; a null id is appended as the text "null"
     * by StringBuilder.
     */
    public static String getRideDetailUrl(String rideLegId) {
        StringBuilder rideDetailUrl = new StringBuilder();
        rideDetailUrl.append(GDS_API_URL)
                .append("/v1/transact/ride_leg/")
                .append(rideLegId);
        AppLogger.log("rideDetailUrl " + rideDetailUrl);
        return rideDetailUrl.toString();
    }

    /**
     * All three parameters are always written, in this order, whether or not they are empty.
     */
    public static String getRefreshingUrl(String rideId, String sourceId, String destinationId) {
        StringBuilder refreshUrl = new StringBuilder();
        refreshUrl.append(GDS_API_URL)
                .append("/v1/transact/ride_leg_between_stations?")
                .append("ride_id=").append(rideId)
                .append("&")
                .append("source_id=").append(sourceId)
                .append("&")
                .append("destination_id=").append(destinationId);
        AppLogger.log("refresh url " + refreshUrl);
        return refreshUrl.toString();
    }

    /**
     * The "?" is always added. The phone is optional, and the guid carries its own "&". With no
     * phone and guid "abc" the URL ends "...?&guid=abc"; with neither value it ends at "?".
     */
    public static String getGoCarsProfile(String driverId, String userPhone, String guid) {
        StringBuilder driverProfileUrl = new StringBuilder();
        driverProfileUrl.append(GDS_API_URL)
                .append("/v1/transact/users/profile/")
                .append(driverId)
                .append("?");
        if (userPhone != null && !TextUtils.isEmpty(userPhone)) {
            driverProfileUrl.append("user_phone_number").append("=").append(userPhone);
        }
        if (guid != null && !TextUtils.isEmpty(guid)) {
            driverProfileUrl.append("&").append("guid").append("=").append(guid);
        }
        AppLogger.log("driver profile url " + driverProfileUrl);
        return driverProfileUrl.toString();
    }
    /**
     * Sends the typed text to text_search, adds the chosen prediction's id, description and types
     * when a prediction exists, and tags the request with media=destination or media=source.
     */
    public static String getCityPlaceApi(String query, GooglePlaceData selectedPrediction, boolean isDestination) {
        StringBuilder placeApiUrl = new StringBuilder();
        placeApiUrl.append(GDS_API_URL)
                .append("/v1/google/places/text_search?input=")
                .append(query);
        if (selectedPrediction != null) {
            placeApiUrl.append("&place_id=");
            placeApiUrl.append(selectedPrediction.getPlaceId());
            placeApiUrl.append("&description=");
            try {
                // If the charset is rejected, the stack trace is printed and "&description=" is
                // left with an empty value.
                placeApiUrl.append(URLEncoder.encode(selectedPrediction.getDescription(), "utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Types are sent as one encoded JSON array; for example ["locality","political"]
            // becomes %5B%22locality%22%2C%22political%22%5D. An empty or null list omits the key.
            if (selectedPrediction.getTypes() != null && selectedPrediction.getTypes().size() > 0) {
                JSONArray typeArray = new JSONArray();
                for (String type : selectedPrediction.getTypes()) {
                    typeArray.put(type);
                }
                placeApiUrl.append("&types=");
                try {
                    placeApiUrl.append(URLEncoder.encode(typeArray.toString(), "utf8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isDestination) {
            placeApiUrl.append("&media=destination");
        } else {
            placeApiUrl.append("&media=source");
        }

        AppLogger.log("getCityPlaceApi query " + placeApiUrl.toString());
        return placeApiUrl.toString();
    }

    /**
     * Same build as getCityPlaceApi, but against pickup_search, with media=drop or media=pickup
     * chosen by isDrop.
     */
    public static String getPickupAndDropPlaceApi(String query, GooglePlaceData selectedPrediction, boolean isDrop) {
        StringBuilder placeApiUrl = new StringBuilder();
        placeApiUrl.append(GDS_API_URL)
                .append("/v1/google/places/pickup_search?input=")
                .append(query);
        if (selectedPrediction != null) {
            placeApiUrl.append("&place_id=");
            placeApiUrl.append(selectedPrediction.getPlaceId());
            placeApiUrl.append("&description=");
            try {
                placeApiUrl.append(URLEncoder.encode(selectedPrediction.getDescription(), "utf8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (selectedPrediction.getTypes() != null && selectedPrediction.getTypes().size() > 0) {
                JSONArray typeArray = new JSONArray();
                for (String type : selectedPrediction.getTypes()) {
                    typeArray.put(type);
                }
                placeApiUrl.append("&types=");
                try {
                    placeApiUrl.append(URLEncoder.encode(typeArray.toString(), "utf8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (isDrop) {
            placeApiUrl.append("&media=drop");
        } else {
            placeApiUrl.append("&media=pickup");
        }

        AppLogger.log("getPickupAndDropPlaceApi query " + placeApiUrl.toString());
        return placeApiUrl.toString();
    }

}
