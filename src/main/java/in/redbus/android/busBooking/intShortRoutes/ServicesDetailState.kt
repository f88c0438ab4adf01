package `in`.redbus.android.busBooking.intShortRoutes

import com.lorralin.core.entities.shortRoute.IntShortRouteSRPResponse

/**
 * Keeps loading, error and the response together; response has no default, so every construction
 * must pass it.
 */
data class ServicesDetailState(

    var loading: Boolean = false,
    var error: Boolean = false,
    var errorMsg: String = "",
    var response: IntShortRouteSRPResponse?
)
