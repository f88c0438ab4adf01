/*
 * Gives a mutable list of float fares and a fare-error callback.
 */
package `in`.redbus.android.busBooking.seatlayout

import java.util.ArrayList

interface FareListner {
    val list: ArrayList<Float>
    fun showFareErrorAndFinish()
}
