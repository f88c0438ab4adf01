/*
 * Carries a route plan's source and destination addresses, search time, ride option id and
 * availability flags, plus optional seeding data and fare fields that fall back to zero or false
 * when a constructor call omits them.
 */
package `in`.redbus.greenride.models

import `in`.redbus.android.data.objects.wheels.Address

data class RoutePlanExistResponse(
        val SourceAddress: Address,
        val DestinationAddress: Address,
        val SearchTime: Long,
        val RideOptionId: String,
        val IsAvailable: Boolean,
        val isBikeEnabled: Boolean,
        val AddRouteDisabled: Boolean = false,
        val seedingData: SeedingData?=null,
        val isInterCityRide: Boolean = false,
        val unitFare: Float = 0F,
        val farePerSeat: Float = 0F,
        val farePerSeatMax: Float = 0F,
        val farePerSeatMin: Float = 0F,
        val isEpassNeeded: Boolean = false,
)
