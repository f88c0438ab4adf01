package com.lorralin.core.entities.orderdetails

/**
 * Reads only the first trip's id; returns -1 when absent or empty.
 */
fun OrderDetails.getOperatorId(): Int {
    if (this.trips.isNotEmpty() && !this.trips[0].operatorid.isNullOrEmpty()) {
        return this.trips[0].operatorid.toString().toInt()
    }
    return -1
}
