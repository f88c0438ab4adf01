/*
 * Turns a count of minutes into short text: 125 gives "2 h 5", 45 gives "45 min", and 0 or null
 * gives null.
 */
package com.lorralin.redpay.foundationv2.utilities

object DateUtilities {

    fun convertMinToFormat(timestamp: Long?): String? =
        timestamp?.let {
            val min = it % 60
            val hour = it / 60
            if (hour > 0) "$hour h $min" else if (min > 0) "$min min" else null
        }

}
