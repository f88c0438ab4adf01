/*
 * Pairs a call-back time in milliseconds with its display text and Calendar, plus a mutable
 * selection flag that starts false.
 */
package `in`.redbus.busHire.srp.model.tripquotes

import java.util.Calendar

data class CallBackTime(val timeInMilliSec: Long, val formattedTime: String, val calendar: Calendar, var isSelected: Boolean = false)
