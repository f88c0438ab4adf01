/*
 * Shows the checkout screen for an activities cart described by XPCartParams, which arrives under
 * the "xpCartParams" argument key, and starts its payment. onCreateView binds the layout and hands
 * the instruments pager and fare break-up view to the base class. onActivityCreated then builds
 * XPPaymentFragmentPresenter, seeded with the cart total. setActivityDetail turns the cart's fare
 * fields into visible price rows and a FareBreakUp shared with the instruments view. A pay tap
 * sends that fare's amountToPay and the instruments presenter to the presenter, and a form-post
 * redirect opens WebPaymentActivity, whose result comes back through onActivityResult.
 */
package `in`.redbus.android.payment.payment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.lorralin.core.entities.payment.reqres.KeyValue
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCartParams
import `in`.redbus.android.databinding.FragmentXpPaymentBinding
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.payment.bus.BusPaymentFragment
import `in`.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter
import `in`.redbus.android.payment.common.BasePaymentFragment
import `in`.redbus.android.payment.common.ErrorCallBack
import `in`.redbus.android.payment.common.FareBreakUp
import `in`.redbus.android.payment.common.FareBreakUpView
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl
import `in`.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView
import `in`.redbus.android.payment.paymentv3.ui.activity.WebPaymentActivity
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.android.view.RbSnackbar

import java.net.URLEncoder

@StabilityInferred(parameters = 0)
class XPPaymentFragment() : BasePaymentFragment(), PaymentsInstrumentsPresenterImpl.PaymentBanner,
    PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, XPPaymentFragmentInterface.XPPaymentFragmentViewAction,
    ProgressDialogFragment.ProgressDialogCancelListener, BusPaymentFragment.FareBreakUpObserver, View.OnClickListener,
    FareBreakUpView.FareBreakUpClickListener, ErrorCallBack, View.OnTouchListener {

    /**
     * Replaced by each showProgressBar call, so hideProgressBar dismisses only the most recently
     * created dialog.
     */
    private lateinit var loadingProgressDialog: ProgressDialogFragment
    private var _xpPaymentBind: FragmentXpPaymentBinding? = null
    /**
     * Assigned only in initializePresenter from onActivityCreated; click, error or activity-result
     * callbacks that reach it earlier throw UninitializedPropertyAccessException.
     */
    private lateinit var presenter: XPPaymentFragmentPresenter
    /**
     * Non-null view of the binding; reading it before onCreateView has assigned _xpPaymentBind
     * throws a NullPointerException, so every method touching the layout needs the view to exist.
     */
    private val xpPaymentBind get() = _xpPaymentBind!!
    /**
     * Stays null until setPaymentInstrumentsPresenter runs, and initiatePayment passes it on as
     * is, null included.
     */
    private var paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl? = null

    /**
     * Wraps the base's fareBreakUpView and fareBreakUp in a FareBreakUpPresenter. With no
     * fareBreakUpView the safe call skips it, and the fareBreakUp passed is whatever the base
     * field holds at call time, not a later one from calculateFareBreakUp.
     */
    override fun setViewPresenters() {
        fareBreakUpView?.setPresenter(
            FareBreakUpPresenter(
                fareBreakUpView, fareBreakUp
            )
        )
    }

    /**
     * Takes the same path as the pay button, but without disabling the button or sending the
     * analytics event.
     */
    override fun performPaymentOperation() {
        initiatePayment()
    }

    override fun hideSnackMessage() {

    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun setActivityResult(result: Int) {
        activity?.setResult(result)
    }

    override fun setActivityResult(result: Int, data: Intent?) {
        activity?.setResult(result, data)
    }

    override fun showSnackMessage(msg: String?) {
        RbSnackbar.displaySnackBarLong(xpPaymentBind.rootLayout, msg)
    }

    override fun showSnackMessage(resId: Int) {

    }

    /**
     * Builds a new dialog on each call, adds the transaction to the back stack and sets this
     * fragment as its target. If fragmentManager is null, the dialog is still created and stored
     * but never shown.
     */
    override fun showProgressBar() {
        loadingProgressDialog = ProgressDialogFragment.newInstance("Loading ...")
        val fragmentManager: FragmentManager? = fragmentManager
        val ft: FragmentTransaction? = fragmentManager?.beginTransaction()
        ft?.addToBackStack(null)
        loadingProgressDialog.setTargetFragment(this@XPPaymentFragment, 0)
        if (ft != null) {
            loadingProgressDialog.show(ft, ProgressDialogFragment::class.java.name)
        }
    }

    override fun hideProgressBar() {
        // The isInitialized check makes a hide before any show a no-op instead of an
        // UninitializedPropertyAccessException.
        if (::loadingProgressDialog.isInitialized) {
            loadingProgressDialog.dismiss()
        }
    }

    override fun onClick(v: View?) {
        // Only layoutPriceDetail gets this listener in setListeners, so any other id falls through
        // unhandled.
        when (v?.id) {
            R.id.layoutPriceDetail -> {
                presenter.onLayoutPriceDetailClicked()
            }
        }
    }

    override fun onDialogDismissedByUser(dialog: DialogInterface?) {

    }

    override fun bannerMessage(bannerMessage: String?) {

    }

    override fun showPayButton() {
        fareBreakUpView?.visibility = View.VISIBLE
    }

    override fun setPayButtonEnabled(flag: Boolean) {
       fareBreakUpView?.setPayButtonEnabled(flag)
    }

    override fun showToast(stringId: Int) {
        Toast.makeText(activity, stringId, Toast.LENGTH_LONG).show()
    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun doLogin() {

    }

    override fun onLoginFromPaymentInstruments() {

    }

    override fun onFareBreakUpChanged(busFareBreakUp: FareBreakUp?) {

    }

    override fun onFareBreakUpClick() {

    }

    override fun onPayButtonClick() {
        // Disabled before the payment starts so a second tap can't start another one; it stays off
        // until some caller passes true to setPayButtonEnabled.
        setPayButtonEnabled(false)
        initiatePayment()
        RBAnalyticsEventDispatcher.getInstance().getXpPaymentScreenEvents().sendPayNowClickEvent()
    }

    override fun showLoginDialogPrompt(isChecked: Boolean) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _xpPaymentBind = FragmentXpPaymentBinding.inflate(inflater, container, false)
        // the base's instruments and fare break-up views, as the other payment fragments find them
        paymentInstrumentsView = xpPaymentBind.paymentInstrumentsView.paymentsPager
        fareBreakUpView = xpPaymentBind.fareBreakUP.fareBreakUpView
        return xpPaymentBind.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Built after the base's onActivityCreated, so whatever the base does in that call runs
        // before the presenter exists.
        initializePresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result after the base class has seen it, including the WebPaymentActivity
        // result started with request code 10001 in openFormPostActivity.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOtherPaymentOptionsChosen() {
        fareBreakUpView?.onPaymentOptionChanged()
    }

    override fun setPaymentErrorListener() {
        // Registers this fragment as the ErrorCallBack, so instrument errors arrive at onError and
        // go on to the presenter.
        paymentInstrumentsView?.setErrorListener(this)
    }

    override fun onError() {
        presenter.onError()
    }

    /**
     * Naming the companion CREATOR supplies the Parcelable.Creator the platform looks up by that
     * name. createFromParcel returns a fresh fragment through the parcel constructor, which reads
     * nothing, and writeToParcel writes nothing, so no state is carried through a parcel.
     */
    companion object CREATOR : Parcelable.Creator<XPPaymentFragment> {
        override fun createFromParcel(parcel: Parcel): XPPaymentFragment {
            return XPPaymentFragment(parcel)
        }

        override fun newArray(size: Int): Array<XPPaymentFragment?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each of five components (base fare, taxes, offer discount, wallet offer, core wallet) is
     * shown and added to the key-value list only when it is above zero; a null cart or field
     * counts as 0.0 and hides the row. Example: baseFare 500.0, taxes 0.0, discount 50.0 and
     * totalAmount 450.0 give two entries, base fare 500.0 and discount 50.0. The tax row and both
     * wallet rows are hidden, and the FareBreakUp is built with 450.0.
     */
    private fun calculateFareBreakUp(xpCartParams: XPCartParams?) {
        val fareBreakUpKeyValues = ArrayList<KeyValue>()
        if ((xpCartParams?.fareBreakUp?.baseFare?: 0.0) > 0.0) {
            fareBreakUpKeyValues.add(KeyValue(getString(R.string.base_fare_text), xpCartParams?.fareBreakUp?.baseFare ?: 0.0))
            xpPaymentBind.priceBreakUpXPView.layoutBaseFare.visibility = View.VISIBLE
            xpPaymentBind.priceBreakUpXPView.textBaseFareAmount.text = StringBuilder().apply {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
            }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.baseFare ?: 0.0)).toString()
        } else {
            xpPaymentBind.priceBreakUpXPView.layoutBaseFare.visibility = View.GONE
        }


        if ((xpCartParams?.fareBreakUp?.taxes?: 0.0) > 0.0) {
            fareBreakUpKeyValues.add(KeyValue(getString(R.string.discount_tax_price), xpCartParams?.fareBreakUp?.taxes  ?: 0.0))
            xpPaymentBind.priceBreakUpXPView.layoutTaxFee.visibility = View.VISIBLE
            xpPaymentBind.priceBreakUpXPView.textTaxFeeAmount.text = StringBuilder().apply {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
            }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.taxes ?: 0.0)).toString()
        } else {
            xpPaymentBind.priceBreakUpXPView.layoutTaxFee.visibility = View.GONE
        }

        if ((xpCartParams?.fareBreakUp?.discount?: 0.0) > 0.0) {
            fareBreakUpKeyValues.add(KeyValue(getString(R.string.text_offer_discount), xpCartParams?.fareBreakUp?.discount ?: 0.0))
            xpPaymentBind.priceBreakUpXPView.layoutOfferDiscount.visibility = View.VISIBLE
            // Each of the three deduction rows carries the "( - )" marker in its label, while its
            // amount text shows the positive value as stored.
            xpPaymentBind.priceBreakUpXPView.textOfferDiscount.text =
                "${getString(R.string.text_offer_discount)} ( - )"
            xpPaymentBind.priceBreakUpXPView.textOfferDiscountAmount.text = StringBuilder().apply {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
            }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.discount ?: 0.0)).toString()
        } else {
            xpPaymentBind.priceBreakUpXPView.layoutOfferDiscount.visibility = View.GONE
        }

        if ((xpCartParams?.fareBreakUp?.walletOffer?: 0.0) > 0.0) {
            fareBreakUpKeyValues.add(KeyValue(getString(R.string.text_offer_wallet), xpCartParams?.fareBreakUp?.walletOffer ?: 0.0))
            xpPaymentBind.priceBreakUpXPView.layoutOfferWallet.visibility = View.VISIBLE
            xpPaymentBind.priceBreakUpXPView.textOfferWallet.text =
                "${getString(R.string.text_offer_wallet)} ( - )"
            xpPaymentBind.priceBreakUpXPView.textOfferWalletAmount.text = StringBuilder().apply {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
            }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.walletOffer ?: 0.0)).toString()
        } else {
            xpPaymentBind.priceBreakUpXPView.layoutOfferWallet.visibility = View.GONE
        }

        if ((xpCartParams?.fareBreakUp?.walletCore?: 0.0) > 0.0) {
            fareBreakUpKeyValues.add(KeyValue(getString(R.string.text_core_wallet), xpCartParams?.fareBreakUp?.walletCore ?: 0.0))
            xpPaymentBind.priceBreakUpXPView.layoutCoreWallet.visibility = View.VISIBLE
            xpPaymentBind.priceBreakUpXPView.textCoreWallet.text =
                "${getString(R.string.text_core_wallet)} ( - )"
            xpPaymentBind.priceBreakUpXPView.textCoreWalletAmount.text = StringBuilder().apply {
                ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
            }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.walletCore ?: 0.0)).toString()
        } else {
            xpPaymentBind.priceBreakUpXPView.layoutCoreWallet.visibility = View.GONE
        }

        // The total row is shown even for a null cart, reading 0.0 then.
        xpPaymentBind.textTotalAmount.text = StringBuilder().apply {
            ActivityDetailsUtils.appendCurrencySymbol(this, ' ')
        }.append(Utils.formatDouble(xpCartParams?.fareBreakUp?.totalAmount ?: 0.0)).toString()

        xpPaymentBind.textTotalAmount.visibility = View.VISIBLE

        // Replaces the base field. previousAmount takes the base fare while amountToPay takes the
        // total, so in the example above they are 500.0 and 450.0, and 450.0 is what
        // initiatePayment later sends.
        fareBreakUp = FareBreakUp(fareBreakUpKeyValues, xpCartParams?.fareBreakUp?.totalAmount ?: 0.0, false)
        fareBreakUp.previousAmount = xpCartParams?.fareBreakUp?.baseFare ?: 0.0
        fareBreakUp.amountToPay = xpCartParams?.fareBreakUp?.totalAmount ?: 0.0
        // This fragment becomes the object's FareBreakUpObserver, and the same instance goes to
        // the instruments view, so both work from one amount.
        fareBreakUp.addObserver(this@XPPaymentFragment)
        paymentInstrumentsView.setFareBreakUp(fareBreakUp)
        val vouchersCount = presenter.getVouchersCount(xpCartParams)
        // getQuantityString picks the plural form of the vouchers word from vouchersCount; the
        // text is the total label followed by the count and that word in parentheses.
        xpPaymentBind.textVouchersCount.text = "${getString(R.string.total_text)} (${vouchersCount} ${resources.getQuantityString(R.plurals.vouchers, vouchersCount)})"
    }

    private fun initializePresenter() {
        presenter = XPPaymentFragmentPresenter(this)
        val xpCartParams = arguments?.getParcelable<XPCartParams>("xpCartParams")
        // A missing cart argument still initialises the presenter, with a total of 0.0.
        presenter.init(xpCartParams?.fareBreakUp?.totalAmount ?: 0.0)
    }

    private fun initiatePayment() {
        // The argument is re-read on every call rather than cached. The amount comes from the
        // fareBreakUp built in calculateFareBreakUp and falls back to 0.0 if that field is null.
        val xpCartParams = arguments?.getParcelable<XPCartParams>("xpCartParams")
        presenter.initiatePayment(paymentsInstrumentsPresenterImpl, xpCartParams,fareBreakUp?.amountToPay?:0.0)
    }

    override fun hidePaymentInstruments() {
        paymentInstrumentsView?.visibility = View.GONE
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    override fun setListeners() {
        xpPaymentBind.layoutPriceDetail.setOnClickListener(this)
        xpPaymentBind.fareBreakUP.fareBreakUpView.setFareBreakUpClickListener(this)
        xpPaymentBind.layoutOverLay.setOnTouchListener(this)
    }

    override fun showPaymentInstrumentWallet() {
        xpPaymentBind.xpWalletPIView.layoutPIWallet.visibility = View.VISIBLE
    }

    override fun showOrHidePriceDetail() {
        // Toggles on layoutExpandPrice visibility: GONE expands, VISIBLE collapses and INVISIBLE
        // does neither. Collapse sets GONE only inside the lambda it is given, so until that
        // lambda runs a tap still sees VISIBLE.
        if (xpPaymentBind.priceBreakUpXPView.layoutExpandPrice.visibility == View.GONE)
            showExpandedPriceDetail()
        else if (xpPaymentBind.priceBreakUpXPView.layoutExpandPrice.visibility == View.VISIBLE)
            hideExpandedPriceDetail()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (v?.id) {
            R.id.layoutOverLay -> {
                // The overlay is visible only while the details are expanded. Reacting to
                // ACTION_DOWN alone collapses them once per gesture, and returning false leaves
                // the touch unconsumed.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    hideExpandedPriceDetail()
                }
            }
        }
        return false
    }

    override fun setPaymentItemSelectionListener() {
        // The cast throws if the fragment has no activity or the host activity doesn't implement
        // PaymentItemSelectionListener.
        paymentInstrumentsView?.setPaymentItemSelectionListener(activity as PaymentInstrumentsView.PaymentItemSelectionListener)
    }

    override fun setActivityDetail() {
        // Reads the cart argument three separate times; the presenter's voucher count goes to the
        // info view here and is computed again inside calculateFareBreakUp.
        xpPaymentBind.xpBookingInfo.activityInfo.setData(
            arguments?.getParcelable<XPCartParams>("xpCartParams"),
            presenter.getVouchersCount(arguments?.getParcelable<XPCartParams>("xpCartParams"))
        )
        calculateFareBreakUp(arguments?.getParcelable<XPCartParams>("xpCartParams"))
    }

    private fun showExpandedPriceDetail() {
        // The overlay and the expanded layout become visible before RBAnimationUtils.expand runs.
        // While expanded, the voucher count gives way to the total label with its inclusive-taxes
        // note, and each expansion sends one analytics event.
        xpPaymentBind.layoutOverLay.visibility = View.VISIBLE
        xpPaymentBind.imgShowOrHidePriceDetail.setImageResource(R.drawable.ic_minus_fare_breakup)
        xpPaymentBind.viewDividerPriceDetail.visibility = View.VISIBLE
        xpPaymentBind.textTotal.visibility = View.VISIBLE
        xpPaymentBind.textInclusiveTaxes.visibility = View.VISIBLE
        xpPaymentBind.textInclusiveTaxes.text = "(${getString(R.string.text_inclusive_taxes)})"
        xpPaymentBind.textVouchersCount.visibility = View.GONE
        xpPaymentBind.priceBreakUpXPView.layoutExpandPrice.visibility = View.VISIBLE
        RBAnimationUtils.expand(xpPaymentBind.priceBreakUpXPView.layoutExpandPrice)
        RBAnalyticsEventDispatcher.getInstance().getXpPaymentScreenEvents().sendFareBreakUpClickEvent()
    }

    private fun hideExpandedPriceDetail() {
        // Every visibility reset sits in the lambda handed to collapse, so the overlay and
        // vouchers label change back only when collapse invokes it. The divider goes INVISIBLE,
        // not GONE, so it keeps its space.
        RBAnimationUtils.collapse(xpPaymentBind.priceBreakUpXPView.layoutExpandPrice) {
            xpPaymentBind.layoutOverLay.visibility = View.GONE
            xpPaymentBind.imgShowOrHidePriceDetail.setImageResource(R.drawable.ic_plus_fare_breakup)
            xpPaymentBind.viewDividerPriceDetail.visibility = View.INVISIBLE
            xpPaymentBind.textTotal.visibility = View.GONE
            xpPaymentBind.textInclusiveTaxes.visibility = View.GONE
            xpPaymentBind.textVouchersCount.visibility = View.VISIBLE
            xpPaymentBind.priceBreakUpXPView.layoutExpandPrice.visibility = View.GONE
        }
    }

    constructor(parcel: Parcel) : this() {

    }

    override fun setPaymentBusinessUnit(businessUnit: Int) {
        paymentInstrumentsView?.setBusinessUnit(businessUnit)
    }

    override fun setPaymentInstrumentsPresenter() {
        // Built on the same pager that onCreateView gave the base as paymentInstrumentsView. It
        // takes two separate XPPaymentInstrumentsRequestParams instances, one as params and one
        // only for its headers, plus the fixed "ACTIVITIES" string, and is then installed on that
        // view.
        paymentsInstrumentsPresenterImpl = PaymentsInstrumentsPresenterImpl(
            xpPaymentBind.paymentInstrumentsView.paymentsPager,
            XPPaymentInstrumentsRequestParams(),
            XPPaymentInstrumentsRequestParams().getRequestHeaders(),
            this,
            "ACTIVITIES",
            this,
            null
        )
        paymentInstrumentsView?.setPresenter(
            paymentsInstrumentsPresenterImpl
        )
    }

    override fun openFormPostActivity(
        formPostData: String, redirectionUrl: String, token: String
    ) {
        // Passes the form-post body, redirect URL and token to WebPaymentActivity, with the token
        // URL-encoded as UTF-8 before it is stored as transactionId. Request code 10001 brings the
        // outcome back through onActivityResult, which hands it to the presenter.
        val intent =
            Intent(activity, WebPaymentActivity::class.java)
        intent.putExtra("url", redirectionUrl)
        intent.putExtra("transactionId", URLEncoder.encode(token, "UTF-8"))
        intent.putExtra("postData", formPostData)
        intent.putExtra(
            "title", getString(R.string.payment)
        )
        intent.putExtra("showExitConfirmation", true)
        startActivityForResult(intent, 10001)
    }
}
