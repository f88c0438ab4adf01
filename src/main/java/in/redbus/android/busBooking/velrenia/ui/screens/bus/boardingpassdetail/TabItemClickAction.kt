/*
 * Wraps a click callback; invoking it runs action through delegation.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

class TabItemClickAction(
    private val action: () -> Unit
) : Function0<Unit> by action
