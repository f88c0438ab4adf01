package `in`.redbus.android.activity

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions

/**
 * Contract between XPPaymentScreen and XPPaymentPresenter; the presenter drives the view only
 * through these calls.
 */
interface XPPaymentScreenInterface {

    interface XPPaymentViewInterface : CommonActions{

        fun attachPaymentFragment()

        fun setScreenTitle(title: String)

        fun setViewListener()

        fun startTentativeBookingTimer()

        /**
         * An empty errorCode means no error data is returned.
         */
        fun setActivityResult(result: Int, errorCode: String)

    }

    interface XPPaymentScreenPresenterInterface : CommonPresenterActions{

        fun init()

        fun onBackPressed()
    }

}
