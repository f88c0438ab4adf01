/*
 * Declares the view and presenter contract for a payment fragment. The view side offers setup
 * hooks, opening a form-post screen, returning activity results and toggling pay-button,
 * instrument and price-detail UI. The presenter side receives activity results, starts a payment
 * for a cart and amount, counts vouchers and handles errors and price-detail taps.
 */
package `in`.redbus.android.payment.payment

import android.content.Intent

import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.mvp.interfaces.CommonActions
import `in`.redbus.android.mvp.interfaces.CommonPresenterActions
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl

interface XPPaymentFragmentInterface {
    interface XPPaymentFragmentViewAction : CommonActions {
        fun setListeners()
        fun setPaymentItemSelectionListener()
        fun setPaymentErrorListener()
        fun setPaymentBusinessUnit(businessUnit: Int)
        fun setPaymentInstrumentsPresenter()
        fun setActivityDetail()
        fun setViewPresenters()
        /**
         * formPostData is the already-encoded request body, while redirectionUrl and token are
         * passed separately; the presenter fills all three from its payment session response.
         */
        fun openFormPostActivity(formPostData: String, redirectionUrl: String, token: String)
        fun setActivityResult(result: Int)
        /**
         * This overload also returns an intent, which carries error codes or forwards another
         * screen's result data.
         */
        fun setActivityResult(result: Int, data: Intent?)
        fun finishActivity()
        fun showPayButton()
        fun hidePaymentInstruments()
        fun showPaymentInstrumentWallet()
        fun setPayButtonEnabled(flag: Boolean)
        fun showToast(stringId: Int)
        fun showOrHidePriceDetail()

    }

    interface XPPaymentFragmentPresenterAction : CommonPresenterActions {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        /**
         * amountToPay decides whether instrument selection is wired up or only the pay button and
         * wallet are shown.
         */
        fun init(amountToPay: Double)
        fun initiatePayment(
            paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl?,
            xpCartParams: XPCartParams?,
            amountToPay: Double
        )
        fun getVouchersCount(xpCartParams: XPCartParams?): Int
        fun onError()
        fun onLayoutPriceDetailClicked()
    }

}
