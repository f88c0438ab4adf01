/*
 * A function object that maps a RideData to its paxName value, for use wherever a (RideData) ->
 * String is expected.
 */
package `in`.redbus.greenride.home

import `in`.redbus.greenride.models.RideData

internal object PaxNameSelector : (RideData) -> String {
    override fun invoke(rideData: RideData): String {
        return rideData.paxName
    }
}
