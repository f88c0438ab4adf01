package `in`.redbus.android.payment.cod

/**
 * A cash-on-delivery agent update from the live tracking socket: the order's collection status,
 * the agent (name, phone, position) and the user's pick-up position. Coordinates come as text.
 */
data class CODAgentContract(
    val status: String?,
    val name: String,
    val phone: String,
    val lat: String,
    val lng: String,
    val sourceLat: String,
    val sourceLong: String
)
