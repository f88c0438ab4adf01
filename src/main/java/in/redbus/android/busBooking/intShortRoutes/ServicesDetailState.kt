package `in`.redbus.android.busBooking.intShortRoutes

import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse

/**
 * Keeps loading, error and the response together; loading and error states carry no response.
 */
data class ServicesDetailState(

    var loading: Boolean = false,
    var error: Boolean = false,
    var errorMsg: String = "",
    var response: IntShortRouteSRPResponse? = null
)
