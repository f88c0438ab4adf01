/*
 * Shows a bottom sheet where the user types an offer code to apply to a ride option, or removes
 * one already applied. The presenter built in onActivityCreated does the requests and reports back
 * through the View methods here. The current offer and the result callback live in the companion
 * object, where getInstance sets them, so every instance shares them and getInstance must run
 * before any result arrives. addUIElement redraws the panels from that shared offer when the sheet
 * opens and after each successful apply or remove, and the new offer is then passed to the
 * callback.
 */
package `in`.redbus.greenride.srp.offer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.App
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.BestOfferResponse
import android.widget.TextView
import android.widget.ImageView
import android.widget.ProgressBar

class RpoolOffersBSDialogFragment : BottomSheetDialogFragment(), RpoolOfferCodeContract.View {

    companion object {
        const val RIDE_OPTION_ID ="RIDE_OPTION_ID"
        const val IS_DRIVER ="IS_DRIVER"

        private const val OFFER = "OFFER"
        /**
         * Shared state that the UI reads. onOfferApplied and onRemovalOfAppliedCoupon replace it
         * with the presenter's response.
         */
        var offer: BestOfferResponse? = null
        /**
         * Stays unset until getInstance runs; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var callback: RpoolOffersCallback

        /**
         * The ride option id and driver flag go into the arguments and are read back on each
         * click. The offer and callback overwrite whatever an earlier instance stored in the
         * companion.
         */
        fun getInstance(offer: BestOfferResponse, rideOptionId: String,isDriver: Boolean = false, callback: RpoolOffersCallback): RpoolOffersBSDialogFragment {
            val args = Bundle()
            args.putParcelable(OFFER, offer)
            args.putString(RIDE_OPTION_ID, rideOptionId)
            args.putBoolean(IS_DRIVER, isDriver)
            val fragment = RpoolOffersBSDialogFragment()
            this.callback = callback
            this.offer = offer
            fragment.arguments = args
            return fragment
        }
    }

    interface RpoolOffersCallback {
        fun onProceed(offer: BestOfferResponse?)
        fun onRemoveApplyCoupon(offer: BestOfferResponse?)
    }

    private lateinit var presenter: RpoolOfferCodeContract.Presenter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.offers_apply_bs_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter is created here, once the view exists, because addUIElement and the click
        // handlers look views up through requireView.
        presenter = RpoolOfferCodePresenter(this)
        addUIElement()
        addClickListener()
    }

    private fun addClickListener() {
        img_cross.setOnClickListener {
            dialog?.dismiss()
        }
        remove_offer.setOnClickListener {
            // A missing argument falls back to an empty ride option id, which is still sent to the
            // presenter.
            val rideOptionId = arguments?.getString(RIDE_OPTION_ID)
                    ?: ""
            presenter.removeAppliedCoupon(rideOptionId)
        }
        button_offer_apply.setOnClickListener {
            // An empty code shows the inline error and sends no request.
            if (isValid()) {
                val rideOptionId = arguments?.getString(RIDE_OPTION_ID)
                        ?: ""
                presenter.getOfferCodeDetails(rideOptionId, edit_offer_code.text.toString())
            }
        }
    }

    /**
     * A non-empty offerCode means a coupon is applied: the cashback line is shown with its remove
     * button, the entry field and its title are hidden, and the description and any removed-offer
     * panel are filled in. Otherwise the best offer is shown without a remove button. A null offer
     * leaves everything but the cash panel untouched.
     */
    private fun addUIElement() {
        setOfferCashPanel()
        offer?.let {
            if (it.offerCode.isNotEmpty()) {
                showCashBackView(it, true)
                apply_offer_container.visibility = View.GONE
                tv_another_offer_title.visibility = View.GONE
                if (it.offerSuccessMsgDesc.isNotEmpty()) {
                    tv_applied_coupon_detail.visibility = View.VISIBLE
                    tv_applied_coupon_detail.text = it.offerSuccessMsgDesc
                }
                setInvalidOfferView()
            } else {
                setPreAppliedBestOffer()
            }
        }
    }

    private fun setOfferCashPanel() {
        // Drivers never see the offer points line, whatever offerCash holds.
        val isDriver = arguments?.getBoolean(IS_DRIVER) ?: false
        offer?.let {
            // The amount is truncated by toInt, so an offerCash of 50.7 is shown as 50.
            if (it.offerCash > 0 && !isDriver) {
                offer_point_tick.visibility = View.VISIBLE
                tv_offer_points.visibility = View.VISIBLE
                tv_offer_points.text = Utils.getDecodedString(getString(R.string.you_have_offer_points,  it.offerCash.toInt()))
            }
        }
    }

    private fun setPreAppliedBestOffer() {
        // The applied-state views are hidden first, so an earlier applied coupon does not stay
        // visible. The cashback line comes back only when offerSuccessMsg is non-empty.
        cashback_tick.visibility = View.GONE
        tv_cashback_points.visibility = View.GONE
        remove_offer.visibility = View.GONE
        offer?.run {
            if (offerSuccessMsg.isNotEmpty()) showCashBackView(this, false)
        }
    }

    private fun setInvalidOfferView() {
        // The panel is hidden by default and shown only when the offer carries a removedOffer,
        // using that offer's description.
        not_applied_offer_panel.visibility = View.GONE
        offer?.let {
            val removedOffer = it.removedOffer
            removedOffer?.let { offer ->
                not_applied_offer_panel.visibility = View.VISIBLE
                tv_offer_not_apply.text = offer.offerSuccessMsgDesc
            }
        }
    }

    private fun showCashBackView(bestOffer: BestOfferResponse, isByOfferActionUser: Boolean) {
        // True means the user applied the code and may remove it. False means an automatic best
        // offer, shown without a remove button.
        if (isByOfferActionUser) remove_offer.visibility = View.VISIBLE else remove_offer.visibility = View.GONE
        cashback_tick.visibility = View.VISIBLE
        tv_cashback_points.visibility = View.VISIBLE
        tv_cashback_points.text = bestOffer.offerSuccessMsg
    }

    override fun showProgressBar() {
        progressBar_offer_code.visibility = View.VISIBLE
        button_offer_apply.text = getString(R.string.checking)
        // The button and the input stay disabled while a request runs, so a second code cannot be
        // sent before the first result arrives.
        button_offer_apply.isEnabled = false
        edit_offer_code.isEnabled =false
    }

    override fun hideProgressBar() {
        // The presenter may answer after the view is destroyed. Without this guard the view
        // lookups would throw from requireView.
        if (view == null) return
        progressBar_offer_code.visibility = View.GONE
        button_offer_apply.text = getString(R.string.apply)
        button_offer_apply.isEnabled = true
        edit_offer_code.isEnabled =true
    }

    override fun onOfferApplied(response: BestOfferResponse) {
        offer = response
        // The view is redrawn only if it still exists, but the callback is notified and the dialog
        // dismissed either way.
        if (view != null) addUIElement()
        callback.onProceed(offer)
        dialog?.dismiss()
    }

    override fun onApplyOfferFailed(errorMsg: String) {
        if (view == null) return
        tvw_offer_code_error.visibility = View.VISIBLE
        tvw_offer_code_error.text = errorMsg
        // The message appears inline and as a toast.
        L.showToastAlways(requireContext(), errorMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun isValid(): Boolean {
        if (edit_offer_code.text.isNullOrEmpty()) {
            tvw_offer_code_error.visibility = View.VISIBLE
            tvw_offer_code_error.text = getString(R.string.enter_a_valid_offer_code)
            return false
        }else{
            tvw_offer_code_error.visibility = View.GONE
        }
        return true
    }

    override fun onRemovalOfAppliedCoupon(response: BestOfferResponse) {
        offer = response
        // Without a view, the new offer is still passed to the callback so the caller stays in
        // sync.
        if (view == null) {
            callback.onRemoveApplyCoupon(offer)
            return
        }
        addUIElement()
        // These resets override whatever addUIElement chose. The entry field reappears and the
        // applied-coupon detail and removed-offer panel are hidden, even if the response still
        // carries an offer code.
        apply_offer_container.visibility = View.VISIBLE
        tv_another_offer_title.visibility = View.VISIBLE
        not_applied_offer_panel.visibility = View.GONE
        setPreAppliedBestOffer()
        tv_applied_coupon_detail.visibility = View.GONE

        callback.onRemoveApplyCoupon(offer)
    }

    override fun errorOnRemovingAppliedCoupon(errorMsg: String) {
        if (view == null) return
        L.showToastAlways(requireContext(), errorMsg)
    }

    override fun getViewContext(): Context {
        // Falls back to the application context once the fragment is detached.
        return context ?: App.getContext()
    }

    override fun noInternet() {
        if (view == null) return
        RbSnackbar.displaySnackbarWarning(offer_container, getString(R.string.wheels_internet_error), 0)
    }
}

// Views of offers_apply_bs_dialog, looked up by id in place of the synthetic view properties.
private val RpoolOffersBSDialogFragment.apply_offer_container get() = requireView().findViewById<View>(R.id.apply_offer_container)
/**
 * Each access runs findViewById again on requireView, so every getter throws IllegalStateException
 * when the view is absent, and nothing is cached between calls.
 */
private val RpoolOffersBSDialogFragment.button_offer_apply get() = requireView().findViewById<TextView>(R.id.button_offer_apply)
private val RpoolOffersBSDialogFragment.cashback_tick get() = requireView().findViewById<View>(R.id.cashback_tick)
private val RpoolOffersBSDialogFragment.edit_offer_code get() = requireView().findViewById<TextView>(R.id.edit_offer_code)
private val RpoolOffersBSDialogFragment.img_cross get() = requireView().findViewById<ImageView>(R.id.img_cross)
private val RpoolOffersBSDialogFragment.not_applied_offer_panel get() = requireView().findViewById<View>(R.id.not_applied_offer_panel)
private val RpoolOffersBSDialogFragment.offer_container get() = requireView().findViewById<View>(R.id.offer_container)
private val RpoolOffersBSDialogFragment.offer_point_tick get() = requireView().findViewById<View>(R.id.offer_point_tick)
private val RpoolOffersBSDialogFragment.progressBar_offer_code get() = requireView().findViewById<ProgressBar>(R.id.progressBar_offer_code)
private val RpoolOffersBSDialogFragment.remove_offer get() = requireView().findViewById<View>(R.id.remove_offer)
private val RpoolOffersBSDialogFragment.tv_another_offer_title get() = requireView().findViewById<TextView>(R.id.tv_another_offer_title)
private val RpoolOffersBSDialogFragment.tv_applied_coupon_detail get() = requireView().findViewById<TextView>(R.id.tv_applied_coupon_detail)
private val RpoolOffersBSDialogFragment.tv_cashback_points get() = requireView().findViewById<TextView>(R.id.tv_cashback_points)
private val RpoolOffersBSDialogFragment.tv_offer_not_apply get() = requireView().findViewById<TextView>(R.id.tv_offer_not_apply)
private val RpoolOffersBSDialogFragment.tv_offer_points get() = requireView().findViewById<TextView>(R.id.tv_offer_points)
private val RpoolOffersBSDialogFragment.tvw_offer_code_error get() = requireView().findViewById<TextView>(R.id.tvw_offer_code_error)
