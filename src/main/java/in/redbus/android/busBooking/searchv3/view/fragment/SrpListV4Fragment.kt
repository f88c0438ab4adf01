/*
 * Holds a shared request code for the pilgrimage banner.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

const val PILGRIMAGE_BANNER_REQUEST_CODE: Int =11
