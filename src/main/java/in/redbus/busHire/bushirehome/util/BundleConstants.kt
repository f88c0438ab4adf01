/*
 * Defines string key constants in the companion object of an interface, so they are reached as
 * BundleConstants.NAME without any instance. Each const val is inlined at compile time into the
 * code that uses it. Every value here is distinct, so no two keys collide when stored side by
 * side.
 */
package `in`.redbus.busHire.bushirehome.util

interface BundleConstants {
    companion object {
        const val IS_ROUND_TRIP = "is_round_trip"
        const val END_DOJ = "end_doj"
        const val START_DOJ = "start_doj"
        const val TRIP_AND_CUSTOMER = "trip_and_customer"
        const val NUMBER_OF_PEOPLE = "number_of_people"
        const val TRIP_ID = "trip_id"
        /**
         * The value is tripId, not the trip_id of TRIP_ID, so these are two separate keys, and a
         * reader must use the same constant the writer used.
         */
        const val T_CODE = "tripId"
        const val IS_ALTERNATE_CONTACT = "is_alternate_contact"
        const val TRIP_TYPE = "trip_type"
        const val SOURCE = "source"
        const val QUOTE = "quote"
        const val AVAILABLE_IN_CITIES = "available_in_cities"
        const val BASE_CITY = "base_city"
        const val KM_INCLUDED = "km_included"
        const val SELECTED_GALLERY_IMAGE_POSITION = "selected_gallery_position"
        const val GALLERY_IMAGE_URL_LIST = "gallery_image_urls"
        const val ESTIMATED_TRIP_TIME = "estimated_trip_time"
        const val IS_AIRPORT = "is_airport"
        const val IMAGE_URL = "image_url"
        const val IMAGE_BASE_URL = "image_base_url"
        const val MINIMUM_TIME_REQUIRED = "minimum_time_required"
        const val IS_OUTSTATION = "is_outstation"
        const val OTP_VERIFICATION_STATUS = "otp_verification_status"
        /**
         * The name says TIME but the value ends in date; only the string value matters when a
         * stored entry is looked up.
         */
        const val CALL_BACK_CONFIRMATION_TIME = "call_back_confirmation_date"
        const val DESTINATION_CITY = "destination_city"
        const val BUS_TYPE = "bus_type"
        const val MOBILE_NUMBER = "mobile_number"
        const val TRIP_DETAIL = "trip_detail"
        const val QUOTE_CODE = "quote_code"
        const val ORIGINAL_TRIP_ID = "original_trip_id"
        const val DESTINATION_ID = "destination_id"
        /**
         * The bare key id is short and generic, yet it stays distinct from trip_id, destination_id
         * and every other value here.
         */
        const val ID = "id"
        const val STRICT_BOUND_STATUS = "strict_bound_status"
        const val BUS_HIRE_PAGE_TYPE = "busHirePageType"
        const val CUSTOM_LOCATION = "custom_location"
        const val SEARCH_TYPE = "search_type"
        /**
         * Keys are case-sensitive, so Boarding_Point with capitals does not match a lowercase
         * boarding_point.
         */
        const val BOARDING_POINT = "Boarding_Point"
        const val BOARDING_POINT_ID = "Boarding_Point_ID"
        const val RETURN_LIST = "return_list"
        const val DEPARTURE_LIST = "departure_list"
        const val ON_WARD_VIA_ROUTES = "onward_via_routes"
        const val SHOULD_SHOW_LOCATION_UNSERVICEABLE_DIALOG = "should_show_location_unserviceable_dialog"
        const val AIRPORT_SERVICE_AVAILABLE_IN_CITIES = "airport_service_available_in_cities"
        const val AIRPORT_LEAD_GEN_TYPE = "airport_lead_gen_type"
        /**
         * The constant name and its value frompush differ; any code that matches on the literal
         * string has to use frompush.
         */
        const val FROM_DEEP_LINK = "frompush"
        const val ORDER_ID = "order_id"
        const val HINT_TEXT = "hint_text"
        const val SHOULD_LAUNCH_END_TIME_DIALOG ="should_launch_end_time_dialog"
        const val FROM_CONFIRMATION = "from_confirmation"
        const val IS_AIRPORT_DIALOG = "is_airport_dialog"
        const val SHOULD_LAUNCH_SEARCH_SCREEN = "should_launch_search_screen"
        const val SAFETY_PLUS_FEATURE_STATUS = "safety_plus_status_feature"
        const val SHOULD_CLEAR_SEARCH_FIELD = "should_clear_search_field"
    }
}
