package `in`.redbus.android.payment.cod

/**
 * A nearby serviceable area offered when the entered location is not serviceable.
 */
data class Nearby(
    val location: String?
)
