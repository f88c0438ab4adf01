/*
 * Mutable holder for a popular-locations fetch: loading and error flags, a message, and a nullable
 * response.
 */
package `in`.redbus.android.busBooking.intShortRoutes

import com.lorralin.core.entities.shortRoute.PopularLocation

data class PopularLocationState(
        var loading : Boolean = false,
        var error : Boolean = false,
        var errorMsg : String = "",
        var response: PopularLocation?
)
