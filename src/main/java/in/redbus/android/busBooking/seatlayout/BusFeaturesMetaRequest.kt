/*
 * Mutable holder that pairs a feature id with source and destination ids.
 */
package `in`.redbus.android.busBooking.seatlayout

data class BusFeaturesMetaRequest(var featureId:Int,var srcId:Int,var destId:Int)
