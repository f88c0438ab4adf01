/*
 * Holds the details of one booking as a single immutable value: source and destination, journey
 * date and times, boarding and dropping points, operator, seats, bus type and connecting services.
 */
package com.lorralin.feature.custinfo.entities.general

import com.lorralin.core.entities.common.ConnectingServicesData
import com.lorralin.core.entities.seat.SeatData

/**
 * The first thirteen parameters have no defaults, so callers must pass each one, even if only
 * null. The rest fall back to 0, null or false. Nothing ties seatsCount to the size of
 * selectedSeats. The selectedSeats reference is fixed, but the ArrayList itself can still change,
 * and copy() shares that same list.
 */
data class BookingInfo (val srcName: String,
                       val srcBpName: String?,
                       val dstName: String,
                       val srcDpName: String?,
                       val doj: String,
                       val bpdpTime: String,
                       val boardingTime: String?,
                       val droppingTime: String?,
                       val optName: String?,
                       val bpFullTime: String?,
                       val dpFullTime: String?,
                       val bpDateTimeText: String?,
                       val dpDateTimeText: String?,
                       val seatsCount: Int=0,
                       val selectedSeats: ArrayList<SeatData>? = null,
                       val busType: String? = null,
                       val bpAddress: String? = null,
                       val dpAddress: String? = null,
                        val duration: String? = null,
                        val isUpperDeckAvailable: Boolean = false,
                        val connectingServicesData: ConnectingServicesData? = null,
                        val boCutOffTime: Long? = null,
                        val displayBpName: String? = null,
                        val displayDpName: String? = null)
