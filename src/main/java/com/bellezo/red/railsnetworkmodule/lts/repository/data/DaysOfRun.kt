/*
 * Seven Boolean flags, one per weekday, marking the days of running.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

data class DaysOfRun (val Fri: Boolean, val Mon: Boolean, val Sat: Boolean, val Sun: Boolean, val Thu: Boolean, val Tue: Boolean, val Wed: Boolean)
