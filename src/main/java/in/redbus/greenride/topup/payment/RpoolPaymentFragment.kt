/*
 * Shows a wallet top-up amount as a one-row fare breakup next to a list of payment instruments,
 * and starts payment in a web view. onCreateView finds the two views. onActivityCreated reads the
 * fragment arguments, creates the presenter and wires both views. When a payment is requested,
 * performPaymentOperation checks the amount. onPayButtonClick then locks the pay button, shows a
 * progress dialog and asks the presenter to initiate payment. The presenter answers through
 * onMakePaymentSuccess or onMakePaymentFail, and both close the dialog and unlock the button. On
 * success, RpoolPaymentWebViewActivity is launched for REQ_CODE, and a cancelled result from it is
 * treated as a failure.
 */
package `in`.redbus.greenride.topup.payment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import `in`.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter
import `in`.redbus.android.payment.common.BasePaymentFragment
import `in`.redbus.android.payment.common.ErrorCallBack
import `in`.redbus.android.payment.common.FareBreakUp
import `in`.redbus.android.payment.common.FareBreakUpDialogFragment
import `in`.redbus.android.payment.common.FareBreakUpView
import com.lorralin.core.entities.payment.reqres.KeyValue
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl
import `in`.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView
import `in`.redbus.android.payment.common.SelectedPaymentItemData
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.GoGreenFormData
import `in`.redbus.greenride.models.GoGreenIntiatePaymentResponse
import `in`.redbus.greenride.models.GreenPaymentInstrumentsRequestParams
import `in`.redbus.greenride.topup.WalletRechargeType

import java.net.URLEncoder

class RpoolPaymentFragment : BasePaymentFragment(), FareBreakUpView.FareBreakUpClickListener,
    RpoolPaymentContract.View, PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, ErrorCallBack {

    /**
     * Created on the first showLoadingProgress call. The dismiss calls check isInitialized so that
     * a failure callback arriving before any dialog was shown does not throw.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Assigned in onActivityCreated. onDestroyView calls clearResources on it, so the view must
     * not be destroyed before onActivityCreated has run.
     */
    private lateinit var presenter: RpoolPaymentContract.Presenter

    /**
     * Stays 0f until onActivityCreated reads WHEEL_RECHARGE_AMOUNT. It is then passed to
     * makePayment, to the form data and to the web view intent.
     */
    private var amount: Float = 0f

    /**
     * Read from the PAYMENT_VIA_SRP_PAGE argument. It is forwarded under PAYMENT_FROM_SRP_VIEW and
     * decides whether the host activity finishes after the web view is launched.
     */
    private var paymentFromSrpView: Boolean = false
    private lateinit var paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl

    private fun disablePayButtonClick() {
        fareBreakUpView?.setPayButtonEnabled(false)
    }

    private fun enablePayButtonClick() {
        fareBreakUpView?.setPayButtonEnabled(true)
    }

    /**
     * One dialog is reused across taps. It is not cancelable, so the user cannot dismiss it while
     * payment initiation is pending.
     */
    private fun showLoadingProgress() {
        if (!::progressDialog.isInitialized) {
            progressDialog = ProgressDialog(activity)
            progressDialog.setCancelable(false)
            progressDialog.setMessage(getString(R.string.redirecting))
        }
        progressDialog.show()
    }

    /**
     * Yields a single row labelled with top_up_amount; for example, an argument of 150f gives the
     * value 150.0.
     */
    private fun getBreakUpList(): List<KeyValue> {
        // The !! throws if the fragment was created without arguments.
        val wheelRecharge = arguments!!.getFloat("WHEEL_RECHARGE_AMOUNT")
        return listOf(KeyValue(getString(R.string.top_up_amount), wheelRecharge.toDouble()))
    }

    private fun intializePaymentInstrumentsAndFareBreakView(req: GreenPaymentInstrumentsRequestParams) {
        paymentInstrumentsView.setBusinessUnit(7)
        // The nullable cast still throws ClassCastException if the host activity does not
        // implement PaymentItemSelectionListener.
        paymentInstrumentsView.setPaymentItemSelectionListener(activity as PaymentInstrumentsView.PaymentItemSelectionListener?)
        // This fragment is passed as the reselection listener. The instance is kept because
        // onMakePaymentSuccess later reads chosenPaymentTypeFormPostData from it.
        paymentsInstrumentsPresenterImpl = PaymentsInstrumentsPresenterImpl(
            paymentInstrumentsView,
            req,
            req.requestHeaders,
            this,
            "RIDES", null, null
        )
        paymentInstrumentsView.setPresenter(paymentsInstrumentsPresenterImpl)
        paymentInstrumentsView.setErrorListener(this)

        amount = arguments!!.getFloat("WHEEL_RECHARGE_AMOUNT")
        // The total is built from the same amount as the single breakup row.
        fareBreakUp = FareBreakUp(getBreakUpList(), amount.toDouble(), false)
        fareBreakUpView.setPresenter(FareBreakUpPresenter(fareBreakUpView, fareBreakUp))
        fareBreakUpView.setFareBreakUpClickListener(this)
        // The same fareBreakUp instance is shared by the breakup presenter, the instruments view
        // and the breakup dialog.
        paymentInstrumentsView.setFareBreakUp(fareBreakUp)
    }

    /**
     * Returns parentInstrumentName only when genericPaymentData is a SelectedPaymentItemData with
     * that name set. Any other case gives an empty string, which is sent as pi_type.
     */
    private fun extractPaymentType(): String {
        genericPaymentData?.let {
            if (it is SelectedPaymentItemData && it.parentInstrumentName != null) return it.parentInstrumentName!!
        }
        return ""
    }

    override fun getViewContext(): Context {
        return requireContext()
    }

    override fun noInternet() {
        Toast.makeText(
            context,
            getString(R.string.wheels_internet_error),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter = RpoolPaymentPresenter(this)
        fareBreakUpView.setFareBreakUpClickListener(this)
        amount = arguments!!.getFloat("WHEEL_RECHARGE_AMOUNT")
        paymentFromSrpView = arguments!!.getBoolean("PAYMENT_VIA_SRP_PAGE")
        // Starts from freshly built default request params. The request headers are taken from
        // this same object.
        intializePaymentInstrumentsAndFareBreakView(GreenPaymentInstrumentsRequestParams())
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancelled result for this request code counts as a failure. Other results and
        // codes are left to the base class.
        if (requestCode == REQ_CODE) {
            if (resultCode == Activity.RESULT_CANCELED) {
                onMakePaymentFail()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_go_green_payment, container, false)
        // These views must be found here, because onActivityCreated uses them right after
        // onCreateView.
        fareBreakUpView = view.findViewById(R.id.fare_breaup_view)
        paymentInstrumentsView = view.findViewById(R.id.payment_instruments_view)
        return view
    }

    override fun onDelinkFail(msg: String) {
        L.d(msg)
    }

    override fun onDelinkSuccessfully() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.clearResources()
    }

    override fun onError() {
        Toast.makeText(
            context,
            getString(R.string.unable_to_fetch_payment_options),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Relies on fareBreakUp having been built in onActivityCreated. Before that point the !! would
     * throw.
     */
    override fun onFareBreakUpClick() {
        val dialogFragment = FareBreakUpDialogFragment.newInstance(
            fareBreakUp!!,
            fareBreakUp!!.amountToPay.toString()
        )
        dialogFragment.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.FareBaseUpFromPointAnimation
        )
        // The class name serves as the dialog's fragment tag.
        dialogFragment.show(fragmentManager!!, this.javaClass.name)
    }

    override fun onLoginFromPaymentInstruments() {
    }

    /**
     * Also reached from onActivityResult when the web view is cancelled.
     */
    override fun onMakePaymentFail() {
        if(::progressDialog.isInitialized)
            progressDialog.dismiss()
        enablePayButtonClick()
        Toast.makeText(context, getString(R.string.unable_to_topup), Toast.LENGTH_LONG).show()
    }

    override fun onMakePaymentSuccess(response: GoGreenIntiatePaymentResponse) {
        if(::progressDialog.isInitialized)
            progressDialog.dismiss()
        enablePayButtonClick()

        val primaryData = Model.getPrimaryPassengerData()
        // The payment type comes from the instruments presenter, not from genericPaymentData.
        val paymentType = paymentsInstrumentsPresenterImpl.chosenPaymentTypeFormPostData

        val goGreenFormDataObject = GoGreenFormData(
            paymentType, response.token, amount.toString(),
            primaryData.displayName, "", primaryData.primaryEmail,
            primaryData.primaryMobile
        )
        val intent = Intent(activity, RpoolPaymentWebViewActivity::class.java)
        // The presenter turns the form data into the post body that the web view submits.
        intent.putExtra("postData", presenter.getFormPostData(goGreenFormDataObject))
        intent.putExtra("url", response.returnUrl)
        // The token is URL-encoded only for this extra; the form data above carries it unencoded.
        intent.putExtra("token", URLEncoder.encode(response.token, "UTF-8"))
        // Falls back to an empty string when no instrument is selected or it has no name.
        intent.putExtra(
            "pi_name",
            if (genericPaymentData != null && genericPaymentData!!.paymentInstrumentName != null)
                genericPaymentData?.paymentInstrumentName
            else ""
        )
        intent.putExtra("pi_type", extractPaymentType())
        intent.putExtra("WHEEL_RECHARGE_AMOUNT", amount)
        intent.putExtra(ORDER_ID, response.orderId)
        intent.putExtra(PAYMENT_FROM_SRP_VIEW, paymentFromSrpView)
        startActivityForResult(intent, REQ_CODE)

        // When the flow came from the SRP page, the host activity closes right after the web view
        // is started.
        if(paymentFromSrpView){
            activity?.finish()
        }
    }

    override fun onOtherPaymentOptionsChosen() {
        fareBreakUpView.onPaymentOptionChanged()
    }

    override fun onPayButtonClick() {
        // The button stays disabled until onMakePaymentSuccess or onMakePaymentFail re-enables it,
        // so repeated taps cannot start duplicate payments.
        disablePayButtonClick()
        showLoadingProgress()
        presenter.makePayment(amount, WalletRechargeType.AllOtherRechargeType)
    }

    override fun performPaymentOperation() {
        // An amount of 0 or less, for example 0f, shows an error toast and leaves the pay button
        // and dialog untouched.
        if (fareBreakUp!!.amountToPay <= 0) {
            L.showToastAlways(context, getString(R.string.rpool_payment_error))
        } else {
            onPayButtonClick()
        }
    }

    /**
     * Left empty; loading is shown through progressDialog in showLoadingProgress instead.
     */
    override fun showLoader() {
    }

    override fun hideLoader() {
    }

    override fun doLogin() {
    }

    override fun showLoginDialogPrompt(isSavedCardCheckboxChecked: Boolean) {
    }

    companion object {
        /**
         * Used both to start the web view and to match its result in onActivityResult.
         */
        const val REQ_CODE = 2
        const val GOGREEN_PAYMENTS = "https://www.bus-portal.example/"
        const val SURL = "https://www.bus-portal.example/gogreen-app/payment/success"
        const val FURL = "https://www.bus-portal.example/gogreen-app/payment/failure"
        const val CURL = "https://www.bus-portal.example/gogreen-app/payment/cancel"
        /**
         * Intent extra keys read by the web view activity.
         */
        const val ORDER_ID = "ORDER_ID"
        const val PAYMENT_FROM_SRP_VIEW = "PAYMENT_FROM_SRP_VIEW"
    }
}
