/*
 * Request codes that select which broadcast a location permission grant sends.
 */
@file:JvmName("OpenTicketSRPActivityKt")

package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.viewBusesList.ui

const val BOARDING_POINT_LIST_SCREEN = 33

const val BOARDING_POINT_DIALOG_VIEW = 44
