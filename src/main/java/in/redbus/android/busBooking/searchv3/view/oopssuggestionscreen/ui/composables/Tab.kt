/*
 * Two tab choices, Bus and Train, as enum constants.
 */
package `in`.redbus.android.busBooking.searchv3.view.oopssuggestionscreen.ui.composables

enum class Tab {
    Bus,
    Train
}
