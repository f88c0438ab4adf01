/*
 * Defines what the open-ticket cancellation presenter needs from its screen. That covers reading
 * the order id, email and refund choice, switching UI state, finishing the activity, sending
 * launch and cancel-click events, and opening the success screen with the refund details.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.view

import `in`.redbus.android.mvp.interfaces.CommonActions

public interface IOpenTktCancellationView : CommonActions {
    fun processIntentData()
    fun updateView()
    fun getEmail():String
    fun getOrderId():String
    fun getSelectedRefundOption():String
    fun setStatusBarColor(color:Int)
    fun setEventListener()
    fun finishActivity()
    fun showClickableView()
    fun onCancelButtonClicked()
    fun sendScreenLaunchEvent(orderId: String, emailId: String)
    fun sendCancelClickedEvent(orderId: String?, emailId: String?, sourceName: String?, destinationName: String?, dateOfJourney: String?)
    fun showCancellationDetailsScreen(orderId:String,refundAmount:String?,sourceName:String?,destinationName:String?,userName :String?)
}
