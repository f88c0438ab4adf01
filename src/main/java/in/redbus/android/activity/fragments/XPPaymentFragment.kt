/*
 * Runs the payment screen for an activities cart. It reads an XPCartParams from the fragment
 * arguments under "xpCartParams", shows a booking summary and an expandable fare breakdown, and
 * wires the payment instruments pager and the fare break-up view to this fragment. The fragment
 * creates XPPaymentFragmentPresenter with itself as the view and implements the presenter's
 * view-action interface, whose overrides change the UI, start payment or open the web view. A
 * payment starts from the pay button or from performPaymentOperation, and both go through
 * initiatePayment. A form-post payment opens XPPaymentWebViewActivity with request code 10001, and
 * its result returns through onActivityResult to the presenter.
 */
package `in`.redbus.android.activity.fragments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.activity.XPBookingInfoView
import `in`.redbus.android.activity.XPCartParams
import `in`.redbus.android.activity.XPPaymentFragmentInterface
import `in`.redbus.android.activity.XPPaymentFragmentPresenter
import `in`.redbus.android.activity.XPPaymentInstrumentsRequestParams
import `in`.redbus.android.activity.XPPaymentWebViewActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.payment.bus.BusPaymentFragment
import `in`.redbus.android.payment.bus.fareBreakUp.FareBreakUpPresenter
import `in`.redbus.android.payment.common.BasePaymentFragment
import `in`.redbus.android.payment.common.ErrorCallBack
import `in`.redbus.android.payment.common.FareBreakUp
import `in`.redbus.android.payment.common.FareBreakUpView
import `in`.redbus.android.payment.common.KeyValue
import `in`.redbus.android.payment.common.Payments.paymentInstruments.Presenter.PaymentsInstrumentsPresenterImpl
import `in`.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView
import `in`.redbus.android.payment.common.SelectedPaymentItemData
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.android.view.RbSnackbar

import java.net.URLEncoder
import java.util.ArrayList

/**
 * Serves as the presenter's view and also as the listener for payment banners, instrument
 * reselection, progress dialog cancel, fare break-up changes and clicks, view clicks, instrument
 * errors and overlay touches. It also implements Parcelable through the CREATOR companion.
 */
class XPPaymentFragment : BasePaymentFragment(), PaymentsInstrumentsPresenterImpl.PaymentBanner, PaymentsInstrumentsPresenterImpl.PaymentReselectionListener, XPPaymentFragmentInterface.XPPaymentFragmentViewAction,
                ProgressDialogFragment.ProgressDialogCancelListener, BusPaymentFragment.FareBreakUpObserver, View.OnClickListener, FareBreakUpView.FareBreakUpClickListener, ErrorCallBack, View.OnTouchListener {
    /**
     * Assigned only in showProgressBar, so hideProgressBar checks isInitialized first to avoid
     * UninitializedPropertyAccessException when nothing was shown yet.
     */
    private lateinit var loadingProgressDialog: ProgressDialogFragment
    /**
     * Stays null until setPaymentInstrumentsPresenter runs, and initiatePayment passes it along
     * even when it is still null.
     */
    private var paymentsInstrumentsPresenterImpl: PaymentsInstrumentsPresenterImpl? = null
    /**
     * Assigned in onActivityCreated, so onError, onClick, onActivityResult, setActivityDetail and
     * initiatePayment must not run before then.
     */
    private lateinit var presenter: XPPaymentFragmentPresenter

    /**
     * onActivityCreated follows onCreateView, so any view-action callback reached from
     * presenter.init can already use requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initializePresenter()
    }

    /**
     * Reacts only to touches on the dim overlay. ACTION_DOWN collapses the price detail, and
     * returning false leaves the event unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v?.id == R.id.layoutOverLay) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                hideExpandedPriceDetail()
            }
        }

        return false
    }

    /**
     * Reached through the ErrorCallBack that setPaymentErrorListener registers on the instruments
     * view, and forwarded to the presenter.
     */
    override fun onError() {
        presenter.onError()
    }


    /**
     * Puts the summary into its expanded state: overlay shown, minus icon, divider, total and tax
     * note visible, vouchers count hidden. Every expand also sends an analytics event.
     */
    private fun showExpandedPriceDetail() {
        requireView().findViewById<FrameLayout>(R.id.layoutOverLay).visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.imgShowOrHidePriceDetail).setImageResource(R.drawable.ic_minus_fare_breakup)

        requireView().findViewById<View>(R.id.viewDividerPriceDetail).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textTotal).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textInclusiveTaxes).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textInclusiveTaxes).text = "(" + getString(R.string.text_inclusive_taxes) + ")"

        requireView().findViewById<TextView>(R.id.textVouchersCount).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice).visibility = View.VISIBLE
        // The layout is made VISIBLE before the expand animation, which is the state
        // showOrHidePriceDetail checks to collapse on the next toggle.
        RBAnimationUtils.expand(requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice))

        val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
        rbAnalyticsEventDispatcher.xpPaymentScreenEvents.sendFareBreakUpClickEvent()
    }

    /**
     * All resets happen in onAnimationEnd, so the overlay and total stay visible while the
     * collapse runs. layoutExpandPrice ends as GONE, which makes the next toggle expand again.
     */
    private fun hideExpandedPriceDetail() {
        RBAnimationUtils.collapse(requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice),
                object : RBAnimationUtils.RBAnimationCollaspeListner {
                    override fun onAnimationEnd() {
                        requireView().findViewById<FrameLayout>(R.id.layoutOverLay).visibility = View.GONE

                        requireView().findViewById<ImageView>(R.id.imgShowOrHidePriceDetail).setImageResource(R.drawable.ic_plus_fare_breakup)

                        requireView().findViewById<View>(R.id.viewDividerPriceDetail).visibility = View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.textTotal).visibility = View.GONE
                        requireView().findViewById<TextView>(R.id.textInclusiveTaxes).visibility = View.GONE

                        requireView().findViewById<TextView>(R.id.textVouchersCount).visibility = View.VISIBLE

                        requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice).visibility = View.GONE
                    }
                })
    }

    /**
     * The initial amount is the cart's totalAmount, or 0.0 when the arguments, the cart params,
     * its fareBreakUp or the total are missing. The parcelable is read from the arguments twice.
     */
    private fun initializePresenter() {
        presenter = XPPaymentFragmentPresenter(this)

        presenter.init(if (arguments?.getParcelable<XPCartParams>("xpCartParams")?.fareBreakUp?.totalAmount != null)
            arguments?.getParcelable<XPCartParams>("xpCartParams")?.fareBreakUp?.totalAmount!!
        else 0.0)
    }

    override fun finishActivity() {
        activity?.finish()
    }

    override fun hidePaymentInstruments() {
        // paymentInstrumentsView is an inherited field set in onCreateView, hence the safe call.
        paymentInstrumentsView?.visibility = View.GONE
    }

    override fun hideProgressBar() {
        if (this::loadingProgressDialog.isInitialized) {
            loadingProgressDialog.dismiss()
        }
    }

    /**
     * Also receives the result of the web view started with request code 10001 in
     * openFormPostActivity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fills the inherited paymentInstrumentsView and fareBreakUpView fields. Later methods
     * null-check them before use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_xp_payment, container, false)

        paymentInstrumentsView = fragmentView.findViewById(R.id.payments_pager)
        fareBreakUpView = fragmentView.findViewById(R.id.fare_break_up_view)

        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFareBreakUpChanged(busFareBreakUp: FareBreakUp) {
    }

    /**
     * Nothing is written to the parcel, so a recreated instance carries no state.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    /**
     * createFromParcel ignores the parcel contents and returns a fresh fragment through the Parcel
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<XPPaymentFragment> {
        override fun createFromParcel(parcel: Parcel): XPPaymentFragment {
            return XPPaymentFragment(parcel)
        }

        override fun newArray(size: Int): Array<XPPaymentFragment?> {
            return arrayOfNulls(size)
        }
    }

    override fun onDialogDismissedByUser(dialog: DialogInterface?) {
    }

    /**
     * The button is disabled before starting so repeated taps don't start more payments. It comes
     * back only through a later setPayButtonEnabled(true).
     */
    override fun onPayButtonClick() {
        setPayButtonEnabled(false)
        initiatePayment()

        val rbAnalyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
        rbAnalyticsEventDispatcher.xpPaymentScreenEvents.sendPayNowClickEvent()
    }

    /**
     * Lets the fare break-up view react when the user switches to another payment option.
     */
    override fun onOtherPaymentOptionsChosen() {
        if (fareBreakUpView != null) {
            fareBreakUpView!!.onPaymentOptionChanged()
        }
    }

    /**
     * Only the price detail header is handled, and what happens next is left to the presenter.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.layoutPriceDetail)
            presenter.onLayoutPriceDetailClicked()
    }

    override fun onFareBreakUpClick() {
    }

    /**
     * Builds the extras for the web view. The token is URL-encoded as UTF-8, so "a b+c" becomes
     * "a+b%2Bc". pi_name falls back to "" when the instrument name is null or empty. pi_type is
     * the parent instrument name only when genericPaymentData is a SelectedPaymentItemData, and ""
     * otherwise.
     */
    override fun openFormPostActivity(formPostData: String, redirectionUrl: String, token: String) {
        val intent = Intent(activity, XPPaymentWebViewActivity::class.java)
        intent.putExtra("postData", formPostData)
        intent.putExtra("url", redirectionUrl)

        intent.putExtra("token", URLEncoder.encode(token,"UTF-8"))
        intent.putExtra("pi_name", if(genericPaymentData?.paymentInstrumentName.isNullOrEmpty()) "" else genericPaymentData?.paymentInstrumentName)
        intent.putExtra("pi_type", if(genericPaymentData is SelectedPaymentItemData) (genericPaymentData as SelectedPaymentItemData).parentInstrumentName else "")

        startActivityForResult(intent, 10001)
    }

    /**
     * Uses the same path as the pay button, but without disabling the button or sending the
     * analytics event.
     */
    override fun performPaymentOperation() {
        initiatePayment()
    }

    /**
     * Fills the booking info with the cart and its vouchers count, then builds the fare breakdown.
     * Both need the view and the presenter to exist.
     */
    override fun setActivityDetail() {
        requireView().findViewById<XPBookingInfoView>(R.id.activityInfo).setData(arguments?.getParcelable<XPCartParams>("xpCartParams"), presenter.getVouchersCount(arguments?.getParcelable<XPCartParams>("xpCartParams")))
        calculateFareBreakUp(arguments?.getParcelable<XPCartParams>("xpCartParams"))
    }

    override fun setActivityResult(result: Int) {
        activity?.setResult(result)
    }

    override fun setActivityResult(result: Int, data: Intent?) {
        activity?.setResult(result, data)
    }

    /**
     * Registers the three entry points for the price detail: the header click, fare break-up
     * clicks and overlay touches. The overlay lookup is null-checked before its listener is set.
     */
    override fun setListeners() {
        requireView().findViewById<RelativeLayout>(R.id.layoutPriceDetail).setOnClickListener(this)

        if (fareBreakUpView != null) {
            fareBreakUpView!!.setFareBreakUpClickListener(this)
        }

        if (requireView().findViewById<FrameLayout>(R.id.layoutOverLay) != null)
            requireView().findViewById<FrameLayout>(R.id.layoutOverLay).setOnTouchListener(this)
    }

    /**
     * Does nothing when the fare break-up view was not found in the layout.
     */
    override fun setPayButtonEnabled(flag: Boolean) {
        if (fareBreakUpView != null) {
            fareBreakUpView!!.setPayButtonEnabled(flag)
        }
    }

    override fun setPaymentBusinessUnit(businessUnit: Int) {
        if (paymentInstrumentsView != null) {
            paymentInstrumentsView!!.setBusinessUnit(businessUnit)
        }
    }

    override fun setPaymentErrorListener() {
        if (paymentInstrumentsView != null) {
            paymentInstrumentsView!!.setErrorListener(this)
        }
    }

    /**
     * The pager is looked up again by the same id used in onCreateView. The request headers come
     * from a second XPPaymentInstrumentsRequestParams instance, and the fragment passes itself in
     * two argument positions with the "ACTIVITIES" business string. The new presenter is attached
     * to the pager only when the inherited view field is set.
     */
    override fun setPaymentInstrumentsPresenter() {
        paymentsInstrumentsPresenterImpl = PaymentsInstrumentsPresenterImpl(
                requireView().findViewById<PaymentInstrumentsView>(R.id.payments_pager),
                XPPaymentInstrumentsRequestParams(),
                XPPaymentInstrumentsRequestParams().getRequestHeaders(),
                this, "ACTIVITIES", this, null)

        paymentsInstrumentsPresenterImpl?.let {
            if (paymentInstrumentsView != null)
                paymentInstrumentsView!!.setPresenter(it)
        }
    }

    /**
     * The hosting activity must implement PaymentItemSelectionListener, or this cast throws
     * ClassCastException.
     */
    override fun setPaymentItemSelectionListener() {
        if (paymentInstrumentsView != null) {
            paymentInstrumentsView!!.setPaymentItemSelectionListener(activity as PaymentInstrumentsView.PaymentItemSelectionListener)
        }
    }

    /**
     * Passes the current fareBreakUp, which calculateFareBreakUp assigns. If this runs before
     * setActivityDetail, the presenter gets the earlier value.
     */
    override fun setViewPresenters() {
        if (fareBreakUpView != null) {
            fareBreakUpView!!.setPresenter(FareBreakUpPresenter(fareBreakUpView, this.fareBreakUp))
        }
    }

    /**
     * The toggle follows layoutExpandPrice visibility. INVISIBLE matches neither branch, so
     * nothing happens. The layout stays VISIBLE until a collapse animation ends, so a tap during a
     * collapse starts another collapse.
     */
    override fun showOrHidePriceDetail() {
        if (requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice).visibility == View.GONE)
            showExpandedPriceDetail()
        else if (requireView().findViewById<LinearLayout>(R.id.layoutExpandPrice).visibility == View.VISIBLE)
            hideExpandedPriceDetail()
    }

    override fun showPayButton() {
        if (fareBreakUpView != null) {
            fareBreakUpView!!.visibility = View.VISIBLE
        }
    }

    override fun showPaymentInstrumentWallet() {
        requireView().findViewById<RelativeLayout>(R.id.layoutPIWallet).visibility = View.VISIBLE
    }

    /**
     * Each call creates a new dialog and replaces the field. The transaction goes on the back
     * stack, and the dialog is shown only when fragmentManager is not null. This fragment is set
     * as the dialog's target.
     */
    override fun showProgressBar() {
        loadingProgressDialog = ProgressDialogFragment.newInstance("Loading ...")

        val fragmentTransaction = fragmentManager?.beginTransaction()
        fragmentTransaction?.addToBackStack(null)

        loadingProgressDialog.setTargetFragment(this, 0)
        if (fragmentTransaction != null)
            loadingProgressDialog.show(fragmentTransaction, ProgressDialogFragment::class.java.name)
    }

    override fun onLoginFromPaymentInstruments() {
    }

    /**
     * Anchors the long snackbar on root_layout.
     */
    override fun showSnackMessage(msg: String) {
        RbSnackbar.displaySnackBarLong(requireView().findViewById(R.id.root_layout), msg)
    }

    override fun showSnackMessage(resId: Int) {
    }

    override fun hideSnackMessage() {
    }

    override fun showLoginDialogPrompt(isChecked: Boolean) {
    }

    /**
     * Uses the host activity as the context for a long toast.
     */
    override fun showToast(stringId: Int) {
        Toast.makeText(activity, stringId, Toast.LENGTH_LONG).show()
    }


    override fun doLogin() {
    }

    override fun stopInteraction(status: Boolean) {
    }

    override fun bannerMessage(bannerMessage: String) {
    }

    /**
     * The amount to pay is 0.0 until calculateFareBreakUp has created fareBreakUp.
     */
    private fun initiatePayment() {
        presenter.initiatePayment(paymentsInstrumentsPresenterImpl, arguments?.getParcelable<XPCartParams>("xpCartParams"),
                if (fareBreakUp != null) fareBreakUp.amountToPay else 0.0)
    }

    /**
     * Ignores the parcel and delegates to the no-argument constructor.
     */
    constructor(parcel: Parcel) : this()

    /**
     * Each of the five components (base fare, taxes, discount, wallet offer, core wallet) adds a
     * KeyValue and shows its row only when its amount is above zero. A missing, zero or negative
     * amount hides the row. The total is always shown, as 0.0 when missing. For example, baseFare
     * 500, taxes 50, discount 0 and total 550 give two KeyValues, a hidden discount row and a
     * total of the currency symbol plus the formatted 550.
     */
    private fun calculateFareBreakUp(cartParams: XPCartParams?) {
        val keyValueList: MutableList<KeyValue> = ArrayList()
        if ((cartParams?.fareBreakUp?.baseFare ?: 0.0) > 0) {
            keyValueList.add(KeyValue(getString(R.string.base_fare_text), cartParams?.fareBreakUp?.baseFare
                    ?: 0.0))

            requireView().findViewById<RelativeLayout>(R.id.layoutBaseFare).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textBaseFareAmount).text = App.getAppCurrencyUnicode() + " " +
                    Utils.formatDouble(cartParams?.fareBreakUp?.baseFare
                            ?: 0.0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutBaseFare).visibility = View.GONE
        }

        if ((cartParams?.fareBreakUp?.taxes ?: 0.0) > 0) {
            keyValueList.add(KeyValue(getString(R.string.discount_tax_price), cartParams?.fareBreakUp?.taxes
                    ?: 0.0))

            requireView().findViewById<RelativeLayout>(R.id.layoutTaxFee).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textTaxFeeAmount).text = App.getAppCurrencyUnicode() + " " +
                    Utils.formatDouble(cartParams?.fareBreakUp?.taxes
                            ?: 0.0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutTaxFee).visibility = View.GONE
        }

        if ((cartParams?.fareBreakUp?.discount ?: 0.0) > 0) {
            keyValueList.add(KeyValue(getString(R.string.text_offer_discount), cartParams?.fareBreakUp?.discount
                    ?: 0.0))

            requireView().findViewById<RelativeLayout>(R.id.layoutOfferDiscount).visibility = View.VISIBLE
            // The " ( - )" suffix on the label marks this amount as a deduction. The wallet rows
            // below use the same suffix.
            requireView().findViewById<TextView>(R.id.textOfferDiscount).text = getString(R.string.text_offer_discount) + " ( - )"
            requireView().findViewById<TextView>(R.id.textOfferDiscountAmount).text = App.getAppCurrencyUnicode() +
                    " " + Utils.formatDouble(cartParams?.fareBreakUp?.discount
                    ?: 0.0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutOfferDiscount).visibility = View.GONE
        }

        if ((cartParams?.fareBreakUp?.walletOffer ?: 0.0) > 0) {
            keyValueList.add(KeyValue(getString(R.string.text_offer_wallet), cartParams?.fareBreakUp?.walletOffer
                    ?: 0.0))

            requireView().findViewById<RelativeLayout>(R.id.layoutOfferWallet).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textOfferWallet).text = getString(R.string.text_offer_wallet) + " ( - )"
            requireView().findViewById<TextView>(R.id.textOfferWalletAmount).text = App.getAppCurrencyUnicode() +
                    " " + Utils.formatDouble(cartParams?.fareBreakUp?.walletOffer
                    ?: 0.0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutOfferWallet).visibility = View.GONE
        }

        if ((cartParams?.fareBreakUp?.walletCore ?: 0.0) > 0) {
            keyValueList.add(KeyValue(getString(R.string.text_core_wallet), cartParams?.fareBreakUp?.walletCore
                    ?: 0.0))

            requireView().findViewById<RelativeLayout>(R.id.layoutCoreWallet).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textCoreWallet).text = getString(R.string.text_core_wallet) + " ( - )"
            requireView().findViewById<TextView>(R.id.textCoreWalletAmount).text = App.getAppCurrencyUnicode() +
                    " " + Utils.formatDouble(cartParams?.fareBreakUp?.walletCore
                    ?: 0.0)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layoutCoreWallet).visibility = View.GONE
        }


        requireView().findViewById<TextView>(R.id.textTotalAmount).text = App.getAppCurrencyUnicode() + " " +
                Utils.formatDouble(cartParams?.fareBreakUp?.totalAmount ?: 0.0)

        requireView().findViewById<TextView>(R.id.textTotalAmount).visibility = View.VISIBLE

        // The breakdown takes the collected list and the total. previousAmount holds the base fare
        // and amountToPay holds the total, so the example above gives previousAmount 500 and
        // amountToPay 550, which initiatePayment later sends.
        fareBreakUp = FareBreakUp(keyValueList, cartParams?.fareBreakUp?.totalAmount ?: 0.0, false)
        fareBreakUp?.previousAmount = cartParams?.fareBreakUp?.baseFare ?: 0.0
        fareBreakUp?.amountToPay = cartParams?.fareBreakUp?.totalAmount ?: 0.0

        // Registers this fragment as an observer and hands the same breakdown to the instruments
        // view. Unlike other uses, paymentInstrumentsView is not null-checked here.
        fareBreakUp!!.addObserver(this)
        paymentInstrumentsView.setFareBreakUp(fareBreakUp)

        // The plural resource is chosen by this count. For example, a count of 1 picks the
        // singular quantity string, giving the total label followed by "(1 ...)".
        val vouchersCount = presenter.getVouchersCount(cartParams)

        requireView().findViewById<TextView>(R.id.textVouchersCount).text = getString(R.string.total_text) + " (" + vouchersCount.toString() +
                " " + resources.getQuantityString(R.plurals.vouchers, vouchersCount) + ")"
    }
}
