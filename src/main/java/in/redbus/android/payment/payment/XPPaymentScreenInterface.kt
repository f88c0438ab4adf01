/*
 * Declares the two sides of the payment screen's model-view-presenter contract: the view methods
 * the activity implements, and the presenter's init and back-press hooks.
 */
package `in`.redbus.android.payment.payment

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

interface XPPaymentScreenInterface {
    interface XPPaymentViewInterface : CommonActions {
        fun setScreenTitle(title: String)
        fun setViewListener()
        fun setActivityResult(result: Int, errorCode: String)
        fun startTentativeBookingTimer()
        fun attachPaymentFragment()
    }

    interface XPPaymentScreenPresenterInterface : CommonPresenterActions {
        fun init()
        fun onBackPressed()
    }
}
