/*
 * A top-level 500L delay constant, exposed to Java through OpenTktBookingConfirmFragmentKt.
 */
@file:JvmName("OpenTktBookingConfirmFragmentKt")

package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

const val SUCCESS_ANIM_TIME_DELAY = 500L
