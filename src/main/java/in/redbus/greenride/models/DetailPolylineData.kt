package `in`.redbus.greenride.models

/**
 * One leg drawn on a ride detail map: an encoded polyline, its colour, and whether it is the
 * passenger's own way to the pick-up or from the drop (GUESS: those legs are the dashed ones).
 */
data class DetailPolylineData(val polyline: String, val isPassengerSrcToDest: Boolean, val color: String) {
    val isDashedPoly: Boolean
        get() = isPassengerSrcToDest
}
