/*
 * Holds one tab's fragment, its editable title, and its selected and unselected logo resource ids.
 */
package `in`.redbus.android.busBooking

import androidx.fragment.app.Fragment

data class MyBookingTabData(val fragment: Fragment, var title : String, val highlightLogo : Int, val logo : Int)
