/*
 * Presenter contract for the open-ticket cancellation screen: launch handling and confirming
 * cancellation with chosen reasons.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.presenter

import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface IOpenTktCancellationPresenter : CommonPresenterActions {
    fun onScreenLaunched()
    fun onTicketCancelConfirmation(cancelReason:List<String>)
}
