/*
 * Declares the view and presenter contracts for the XP payment screen; the fragment implements the
 * view side and the presenter drives it through these calls.
 */
package `in`.redbus.android.activity

import android.content.Intent

import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl

/**
 * Contracts for the XP payment Fragment
 */

interface XPPaymentFragmentInterface {

    /**
     * Operations the presenter invokes on the fragment. setActivityResult and finishActivity are
     * called as a pair to close the screen with a result.
     */
    interface XPPaymentFragmentViewAction : CommonActions {
        fun setPaymentBusinessUnit(busUnitId: Int)
        fun finishActivity()
        fun hidePaymentInstruments()
        fun showPayButton()
        fun showPaymentInstrumentWallet()
        fun setPaymentItemSelectionListener()
        fun setPayButtonEnabled(enable: Boolean)
        fun setViewPresenters()
        fun setListeners()
        fun setPaymentInstrumentsPresenter()
        fun setActivityDetail()
        fun setActivityResult(resultCode: Int)
        fun setActivityResult(resultCode: Int, data: Intent?)
        fun showToast(messageId: Int)
        /**
         * The presenter fills these from the built form data and from the session response's
         * next-step URL and post data. It passes empty strings when the URL or post data is
         * absent.
         */
        fun openFormPostActivity(formPayLoad: String?, invokeURL: String?, encodedAPIRequest: String?)
        fun showOrHidePriceDetail()
        fun setPaymentErrorListener()
    }

    interface XPPaymentFragmentPresenterAction : CommonPresenterActions {
        fun initiatePayment(
            paymentInstrumentPresenterImpl: PaymentsInstrumentsPresenterImpl?,
            xpCartParams: XPCartParams?,
            totalAmount: Double
        )
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun init(totalAmount: Double)
        fun onError()
        fun onLayoutPriceDetailClicked()
        /**
         * The presenter's version returns the summed passenger count from the cart, or 0 when the
         * cart or its counts are null.
         */
        fun getVouchersCount(xpCartParams: XPCartParams?): Int
    }
}
