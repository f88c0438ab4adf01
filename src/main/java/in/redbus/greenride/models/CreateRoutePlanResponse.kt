package `in`.redbus.greenride.models

/** Answer to creating or updating a route plan (read by the route screens); Gson keys = field names (GUESS). */
data class CreateRoutePlanResponse(
    val rideOptionId: String = "",
    val isInterCity: Boolean = false,
    val isEpassNeeded: Boolean = false,
    val destState: String = "",
    val rideNotes: String = ""
)
