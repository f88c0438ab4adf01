/*
 * Stores the bus hire API endpoint paths and builds full request URLs by putting a host in front
 * of each path. The host comes from RBUrlProvider each time a URL is read. Because the URL
 * properties are getters rather than stored values, the host is looked up again on every access
 * instead of being fixed when the class loads. The object also holds card-type leading digits and
 * two absolute web URLs that are compile-time constants.
 */
package `in`.redbus.busHire.utils

object Constants {

    /**
     * Putting the values in an interface companion means callers reach them as
     * Constants.APIConstants.NAME.
     */
    interface APIConstants {
        companion object {

            /**BUSHIRE API URLs*/
            private const val BUS_HIRE_LEAD_GEN_END_POINT = "/v1/trip"
            /**
             * Ends with the query key and "=", so the trip code is appended straight after the
             * built URL; for example, code "T1" gives host + "/v1/trip/otp?tcode=T1".
             */
            private const val RESEND_OTP_END_POINT = "/v1/trip/otp?tcode="
            /**
             * Uses the same path as the resend endpoint but has no query part.
             */
            private const val VERIFY_OTP_END_POINT = "/v1/trip/otp"
            private const val AIRPORT_LIST_END_POINT = "/v1/city/airport"
            /**
             * Public and const so it can be joined into the const share URL below at compile time.
             */
            const val BUS_HIRE_SHARE_CONFIRMATION_URL_END_POINT = "/viewconfirmation.html?id="
            private const val EDIT_TRIP_END_POINT = "/v1/trip/edit"
            const val TRIP_QUOTES_END_POINT = "/v2/quotes?tcode="
            const val QUOTE_DETAIL_END_POINT = "/v2/quotes?quotecode="
            const val PAYMENT_CONFIRMATION_END_POINT = "/v1/payment/order?id="
            const val BUSHIRE_PAYMENT_INSTRUMENTS = "/payment/getPI"
            /**
             * Ends with a bare "?", so full key=value query pairs must be appended after it.
             */
            const val DOWNLOAD_PERFOMA_INVOICE_END_POINT = "/v1/payment/advice?"
            const val BOOKED_ORDER_END_POINT = "/v1/personalisation/mytrips?quotecodes="
            const val GST_AND_ALTERNATE_CONTACT_UPDATE_END_POINT = "/v1/payment/gst"
            const val BUS_HIRE_WEB_PAYMENT_END_POINT = "/payment.html?id="
            private const val BUS_HIRE_LOCATION_DETAIL_END_POINT = "/v1/place/source/detail"
            private const val BUS_HIRE_GPS_TRACK_END_POINT = "/v1/track?"
            const val BUS_HIRE_SUBMIT_CALL_BACK_TIME_END_POINT = "/v1/sfa/trip"

            // Starting digit list for the card types
            const val VISA_STARTING_DIGIT = "4"
            const val AMEX_STARTING_DIGIT = "3"
            const val RUPAY_STARTING_DIGIT = "6"
            const val MASTERCARD_STARTING_DIGIT = "5"

            /** The trips API host (trips-api): the URL tables' bushire_CAPI base. */
            private val TRIPS_API get() = com.lorralin.core.networkcommon.networkUtil.RBUrlProvider.getUrl(com.lorralin.rbkeystore.urlprovider.JniUrlConstant.BUSHIRE_CAPI)

            /**
             * Each getter joins the host and path on every read, so a changed host from
             * RBUrlProvider takes effect without a restart; none of these can be const.
             */
            val BUS_HIRE_LEAD_GEN_URL get() = TRIPS_API + BUS_HIRE_LEAD_GEN_END_POINT
            val LEAD_GEN_RESEND_OTP_URL get() = TRIPS_API + RESEND_OTP_END_POINT
            val LEAD_GEN_VERIFY_OTP_URL get() = TRIPS_API + VERIFY_OTP_END_POINT
            val LEAD_GEN_AIRPORT_LIST_URL get() = TRIPS_API + AIRPORT_LIST_END_POINT
            val LEAD_GEN_EDIT_TRIP_URL get() = TRIPS_API + EDIT_TRIP_END_POINT
            val BUSHIRE_QUOTE_DETAIL_URL get() = TRIPS_API + QUOTE_DETAIL_END_POINT
            val BUSHIRE_TRIP_QUOTES_URL get() = TRIPS_API + TRIP_QUOTES_END_POINT
            /**
             * Resolves a different host key (BUSHIRE_MWEB_API) instead of TRIPS_API.
             */
            val BUSHIRE_PAYMENT_INSTRUMENTS_URL get() = com.lorralin.core.networkcommon.networkUtil.RBUrlProvider.getUrl(com.lorralin.rbkeystore.urlprovider.JniUrlConstant.BUSHIRE_MWEB_API) + BUSHIRE_PAYMENT_INSTRUMENTS
            val BUS_HIRE_DOWNLOAD_PERFOMA_URL get() = TRIPS_API + DOWNLOAD_PERFOMA_INVOICE_END_POINT
            val BUS_HIRE_BOOKED_ORDER_URL get() = TRIPS_API + BOOKED_ORDER_END_POINT
            val BUS_HIRE_PAYMENT_CONFIRMATION_URL get() = TRIPS_API + PAYMENT_CONFIRMATION_END_POINT
            val BUS_HIRE_GST_AND_ALTERNATE_CONTACT_NUMBERS_UPDATE_URL get() = TRIPS_API + GST_AND_ALTERNATE_CONTACT_UPDATE_END_POINT
            val BUS_HIRE_LOCATION_DETAIL_URL get() = TRIPS_API + BUS_HIRE_LOCATION_DETAIL_END_POINT
            val BUS_HIRE_GPS_TRACK_URL get() = TRIPS_API + BUS_HIRE_GPS_TRACK_END_POINT
            val BUSHIRE_SUBMIT_CALL_BACK_TIME_URL get() = TRIPS_API + BUS_HIRE_SUBMIT_CALL_BACK_TIME_END_POINT
            /**
             * A fixed absolute host that does not go through RBUrlProvider, which is why it can be
             * const.
             */
            const val BUS_HIRE_TERMS_AND_CONDITIONS_URL = "https://m.travel-portal.example/info/termscondition"
            const val BUS_HIRE_SHARE_PAYMENT_CONFIRMATION_URL = "https://m.travel-portal.example/bushire" + BUS_HIRE_SHARE_CONFIRMATION_URL_END_POINT
        }
    }
}
