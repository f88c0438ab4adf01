/*
 * Pairs a nullable type string with an untyped, nullable payload; the companion constants give
 * fixed strings such as bus_data for the type.
 */
package com.lorralin.core.entities.common

interface BaseBusModel {
    val type : String?
    val `object` : Any?
    companion object {
        const val BUS_DATA = "bus_data"
        const val DEPARTURE_FILTER_DATA = "departure_filter"
        const val BP_DP_FILTER_DATA = "bp_dp_filter"
    }
}
