/*
 * Open, mutable holder of a booking's source and destination IDs, chosen seats, operator and
 * route, each defaulting to zero or null.
 */
package com.lorralin.core.entities.orderdetails

import com.lorralin.core.entities.seat.SeatData

open class ResumeBookingTempData(var sourceID: Long = 0,
                                 var destID: Long = 0,
                                 var selectedSeat: ArrayList<SeatData>? = null,
                                 var operatorID: Int = 0,
                                 var routeID: Int = 0) {

}
