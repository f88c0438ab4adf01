package `in`.redbus.android.root.BottomNavigationFragments.mybookings

import android.content.Context

/**
 * My-bookings screen and its presenter: the presenter checks the user's rides (rPool) profile
 * and tells the view to show or hide the rides bookings tab.
 */
interface MyBookingContract {

    interface View {
        fun showWheelsBookingTab()

        fun hideWheeksBookingTab(message: String)

        fun getViewContext(): Context
    }

    interface Presenter {
        fun isRideUserAvailable()

        fun clearResources()
    }
}
