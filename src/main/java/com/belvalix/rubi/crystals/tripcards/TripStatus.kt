/*
 * Enumerates eight trip states, from a trip today to tracking a bus.
 */
package com.belvalix.rubi.crystals.tripcards

enum class TripStatus{
   TODAY,
   TOMMORROW,
   PAYMENT_FAILED,
   COMPLETE_PAYMENT,
   RECENTLY_SEARCHED,
   RESUME_BOOKING,
   REACHING,
   TRACK_YOUR_BUS
}
