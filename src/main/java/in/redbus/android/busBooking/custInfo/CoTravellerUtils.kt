/*
 * Builds a passenger's display name, either from a booking-request passenger's field map or from a
 * saved co-traveller, and returns an empty string when the map yields no name.
 */
package `in`.redbus.android.busBooking.custInfo

import com.lorralin.core.entities.personalization.CoTraveller
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

object CoTravellerUtils {
    // Keys "27" and "28" hold the first and last name, "4" the full name
    fun getPassengerFullName(passenger: BusCreteOrderRequest.Passenger): String {
        // The first and last name are used only if both keys exist and both values are non-empty;
        // otherwise key 4 is used, so 27=A, 28="" and 4=C gives C.
        return if (passenger.paxList.containsKey("27") && passenger.paxList.containsKey(
                "28"
            ) && passenger.paxList.get("27")
                ?.isNotEmpty() == true && passenger.paxList.get("28")?.isNotEmpty() == true
        ) {
            "${passenger.paxList.get("27")} ${
                passenger.paxList.get(
                    "28"
                )
            }"
        } else if (passenger.paxList.containsKey("4")) {
            passenger.paxList.get("4") ?: ""
        } else {
            ""
        }
    }

    fun getPassengerFullName(passenger: CoTraveller): String {
        // A non-empty name wins; otherwise the first and last names are joined with a space, and a
        // null part prints as the text null.
        return if (passenger.name?.isNotEmpty() == true) {
            passenger.name ?: ""
        } else {
            "${passenger.firstName} ${passenger.lastName}"
        }
    }
}
