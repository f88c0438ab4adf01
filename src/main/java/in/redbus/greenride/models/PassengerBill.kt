/*
 * Immutable bill record; addresses default to null, strings to empty, numbers to zero.
 */
package `in`.redbus.greenride.models

import `in`.redbus.android.data.objects.wheels.Address

/**
 * Only TotalSeat lacks a default, so every construction must supply it.
 */
data class PassengerBill(
        val name: String = "",
        val imageUrl: String = "",
        val srcAddress: Address?=null,
        val destAddress: Address?=null,
        val StartTime: Int=0,
        val Distance: Float=0.0f,
        val TotalSeat: Int,
        val RideFare:Float=0.0f
)
