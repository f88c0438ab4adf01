package com.lorralin.core.entities.common

object Constants {

    const val REDDEAL_CORNER_FILTER_ID = 15

    /* Date Pattern for Unixtime Format without Seconds */
    const val UNIXTIME_DATE_PATTERN_WITHOUT_SECONDS = "yyyy-MM-dd'T'HH:mm"

    //Booking Cancellation Flow
    const val BOOKING_CANCELLED_STR = "Cancelled"
    /**
     * These status values differ in form from BOOKING_CANCELLED_STR; keep their exact casing and
     * underscores.
     */
    const val BOOKING_CANCELLED_STR_INTL = "CANCELLATION_COMPLETED"
    const val BOOKING_CANCELLATION_INITIATED = "CANCELLATION_INITIATED"

    const val REFUND_GUARANTEE = 21
    const val BOARDING_PASS = 4
}
