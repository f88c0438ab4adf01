/*
 * Holds two mutable Int color values, one dark and one light.
 */
package `in`.redbus.android.busBooking.home.busPersonalization.model

data class GradientColorModel(var darkColor: Int, var lightColor: Int)
