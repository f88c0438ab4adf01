/*
 * Shows the outcome of an order confirmation for a booked experience. The fragment inflates its
 * layout, passes its arguments to a fragment-scoped view model, observes three LiveData streams
 * and starts a wallet-balance fetch. When a confirmation response with data arrives, a Lottie
 * animation chosen by isGFT plays. When it ends, the fragment shows either an error panel with an
 * optional retry, or the confirmation cards (header, QR, fare breakup, how to redeem, useful
 * information, venue). Fare and useful-information rows are built in code and appended to
 * LinearLayouts from the inflated layout. UI-state updates toggle a progress bar or report errors
 * to the host through OnInteractionListener, and wallet balances feed analytics events.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.animation.Animator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.airbnb.lottie.LottieAnimationView

import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.common.UiHelper
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.FareBreakUp
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmData
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.OrderConfirmResponse
import `in`.redbus.android.data.objects.foodmodel.orderconfirm.VenueDetails
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.foodandfun.helper.XPConfirmationHelper
import `in`.redbus.android.foodandfun.ui.dialog.XPDetailsUsefulInfoDialog
import `in`.redbus.android.foodandfun.viewmodel.XPConfirmationViewModel
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.util.DateUtils

class XPConfirmationFragment : Fragment() {

    /**
     * Assigned in onAttach only when the host implements OnInteractionListener; handleUiState
     * reads it for statuses 3 and 4.
     */
    private lateinit var listener: OnInteractionListener

    /**
     * Built on first access. ViewModelProviders.of(this, ...) scopes the view model to this
     * fragment, so the same instance, made by provideXPConfirmationViewModel through the factory,
     * is returned across configuration changes.
     */
    private val viewModelLazy = lazyAndroid {
        val viewModelFactory = BaseViewModelFactory { ViewModelProvider.provideXPConfirmationViewModel() }
        ViewModelProviders.of(this, viewModelFactory).get(XPConfirmationViewModel::class.java)
    }

    /**
     * Turns a Base64 payload into bytes, then into a bitmap. If the bytes are not a decodable
     * image, decodeByteArray yields null and the ImageView shows nothing, though the card is still
     * made visible.
     */
    private fun showQrCode(qrCode: String) {
        val decodedString = Base64.decode(qrCode, Base64.DEFAULT)
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        requireView().findViewById<ImageView>(R.id.qr_code).setImageBitmap(decodedByte)
        requireView().findViewById<CardView>(R.id.confirmation_qr).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.qr_code).visibility = View.VISIBLE
    }

    /**
     * A null breakup adds nothing. Each component row is added only when its amount is above zero,
     * so zero or negative amounts are skipped. Example: baseFare 500, taxes 0, discount 50 gives a
     * base-fare row, a discount row marked "(-)" and then the total row; taxes is skipped. Only
     * addFareBreakupRow reveals the card, so the total row is the only one that can be appended
     * without doing so.
     */
    private fun showFareBreakup(fareBreakup: FareBreakUp?) {
        fareBreakup ?: return
        if (fareBreakup.baseFare > 0) {
            addFareBreakupRow(context?.resources?.getString(R.string.xp_base_fare).toString(), false, fareBreakup.baseFare)
        }

        if (fareBreakup.taxes > 0) {
            addFareBreakupRow(context?.resources?.getString(R.string.xp_tax_and_fees).toString(), false, fareBreakup.taxes)
        }

        if (fareBreakup.discount > 0) {
            addFareBreakupRow(context?.resources?.getString(R.string.xp_discount).toString(), true, fareBreakup.discount)
        }

        if (fareBreakup.walletOffer > 0) {
            addFareBreakupRow(context?.resources?.getString(R.string.xp_offer_wallet).toString(), true, fareBreakup.walletOffer)
        }

        if (fareBreakup.walletCore > 0) {
            addFareBreakupRow(context?.resources?.getString(R.string.xp_core_wallet).toString(), true, fareBreakup.walletCore)
        }

        // The total is always appended after the components, preceded by its divider, using
        // totalAmount as given rather than a sum of the rows above.
        addTotalFareRow(fareBreakup.totalAmount)
    }

    /**
     * The title and amount views both have MATCH_PARENT width with weight 1, so they split the row
     * evenly. Example: amount 450.0 gives "(inclusive of taxes) ", the rupee string, " 450.0"; the
     * Double is printed with its decimal part.
     */
    private fun addTotalFareRow(amount: Double) {
        var inclusion = "(inclusive of taxes)"
        inclusion += " " + requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).context.resources.getString(R.string.rupee) + " " + amount
        // margins by name: getDivider's third parameter is its color resource (0 has none), the divider keeps its own
        requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).addView(PaymentScreenViewProvider.getDivider(requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).context,
                "messageDivider", startMargin = 0, endMargin = 0, topMargin = 8.toPx(), bottomMargin = 15.toPx()))
        val linearLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        params.setMargins(0, 0, 0, 0)
        linearLayout.layoutParams = params
        val titleView = OrderSummaryScreenViewProvider.getItemTitle(linearLayout.context,
                null, R.color.charcoal_grey, 0, 1.toPx(), 1.toPx(), 12.toPx(), 1.toPx(),
                linearLayout.context.resources.getDimension(R.dimen.text_12sp))
        titleView.text = requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).context.resources.getString(R.string.total_text)
        titleView.isAllCaps = true
        titleView.setLines(1)
        titleView.gravity = Gravity.START
        titleView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        linearLayout.addView(titleView)
        val amountView = OrderSummaryScreenViewProvider.getItemSubTitle(linearLayout.context,
                inclusion, R.color.charcoal_grey, 0, 0, 10.toPx(), 1.toPx(), 8.toPx(),
                8.toPx(), textSize = linearLayout.context.resources.getDimension(R.dimen.text_12sp))
        amountView.setLines(1)
        amountView.gravity = Gravity.END
        amountView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        linearLayout.addView(amountView)
        requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).addView(linearLayout)
    }

    /**
     * Each call makes the fare card visible and appends one horizontal row. Deductions are marked
     * only by a "(-)" suffix and seafoam colour on the label; the amount text stays unsigned and
     * charcoal. Example: title "Discount", isNegative true, amount 50.0 gives "Discount (-)" on
     * the left and the rupee string plus " 50.0" on the right.
     */
    private fun addFareBreakupRow(title: String, isNegative: Boolean, amount: Double) {
        requireView().findViewById<CardView>(R.id.fare_breakup_card).visibility = View.VISIBLE
        val linearLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        params.setMargins(0, 0, 0, 0)
        linearLayout.layoutParams = params
        val data = if (isNegative) {
            "$title (-)"
        } else {
            title
        }
        val color = if (isNegative) {
            R.color.darkSeafoam
        } else {
            R.color.charcoal_grey
        }
        // Label and amount both get weight 1 with MATCH_PARENT width, so each takes half the row.
        val textView = OrderSummaryScreenViewProvider.getItemSubTitle(linearLayout.context,
                data, color, 0, 0, 1.toPx(), 1.toPx(), 8.toPx(),
                8.toPx(), textSize = linearLayout.context.resources.getDimension(R.dimen.text_12sp))
        textView.setLines(1)
        linearLayout.addView(textView)
        textView.gravity = Gravity.START
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        val amountView = OrderSummaryScreenViewProvider.getItemSubTitle(linearLayout.context,
                linearLayout.context.resources.getString(R.string.rupee) + " " + amount, R.color.charcoal_grey, 0, 0, 1.toPx(), 1.toPx(), 8.toPx(),
                8.toPx(), textSize = linearLayout.context.resources.getDimension(R.dimen.text_12sp))
        amountView.setLines(1)
        linearLayout.addView(amountView)
        amountView.gravity = Gravity.END
        amountView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        requireView().findViewById<LinearLayout>(R.id.parent_fare_breakup).addView(linearLayout)

    }

    /**
     * Must come after viewModelLazy, because property initializers run in declaration order and
     * the delegate reads that field when the fragment is constructed.
     */
    private val viewModel by viewModelLazy

    /**
     * The fragment itself is the LifecycleOwner, so callbacks arrive only while it is at least
     * started and stop when it is destroyed.
     */
    private fun observeViewModel() {
        viewModel.orderConfirmationResponseLiveData.observe(this, Observer<OrderConfirmResponse> {
            // Responses without data are dropped, so no animation or result is shown for them.
            it.data?.let { orderConfirmData -> playStatusAnimation(orderConfirmData) }
        })

        viewModel.defaultUiLiveData.observe(this, Observer<UiHelper> {
            handleUiState(it)
        })
        viewModel.walletLiveData.observe(this, Observer<WalletBalance> {
            handleWalletBalance(it)
        })
    }

    /**
     * Sends the open event only when the balance response carries data.
     */
    private fun handleWalletBalance(walletBalance: WalletBalance) {
        walletBalance.data?.let {
            XpGaEvents.sendXPConfirmationActivityOpenEvent(it.coreBalance, it.offerBalance)
        }
    }

    /**
     *Show error page if confirmation is failed
     **/
    private fun showGftError(data: OrderConfirmData) {
        // Retry is offered only for these two status strings. The click listener is attached in
        // every case, but the button is hidden otherwise. A retry produces a new response that
        // again passes through the observer and playStatusAnimation.
        val isRetryEnable = data.status == "CONFIRMATION_FAILURE" || data.status == "DISCARDED"
        requireView().findViewById<FrameLayout>(R.id.error_container).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.oops_title).text = getString(R.string.xp_confirmation_gft_error_title)
        requireView().findViewById<TextView>(R.id.oops_content).text = getString(R.string.xp_confirmation_gft_error_description)
        if (!isRetryEnable)
            requireView().findViewById<Button>(R.id.retryBtn).visibility = View.GONE
        else {
            requireView().findViewById<Button>(R.id.retryBtn).visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.retryBtn).setOnClickListener {
            viewModel.retryConfirmation()
        }
    }

    /**
     * Reads whatever wallet value is cached at confirmation time. If the fetch has not delivered
     * yet, both balances are sent as null.
     */
    private fun sendConfirmationGaEvent() {
        val walletBalance = viewModel.walletLiveData.value
        val data = walletBalance?.data
        XpGaEvents.sendXPConfirmationEvent(data?.coreBalance, data?.offerBalance)
    }

    /**
     * Fills the header card. The optional fields are only ever made visible here, never hidden
     * again.
     */
    private fun populateConfirmationDetails(data: OrderConfirmData) {
        requireView().findViewById<CardView>(R.id.confirmation_header).visibility = View.VISIBLE
        // ratePlanName and inclusion are joined with no separator.
        requireView().findViewById<TextView>(R.id.card_title).text = data.ratePlanName + data.inclusion
        requireView().findViewById<TextView>(R.id.card_subtitle).text = data.activityName
        requireView().findViewById<TextView>(R.id.voucher_text).text = XPConfirmationHelper.getVoucherText(requireView().findViewById<TextView>(R.id.voucher_text).context, data)
        requireView().findViewById<TextView>(R.id.adult_count).text = XPConfirmationHelper.getVoucherSummary(requireView().findViewById<TextView>(R.id.adult_count).context, data)
        requireView().findViewById<TextView>(R.id.name).text = data.customerDetails?.name
        requireView().findViewById<TextView>(R.id.phone_number).text = data.customerDetails?.mobile

        // The booking id label and value appear only for a non-null, non-empty id.
        if (data.bookingID != null && data.bookingID!!.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.booking_id).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_booking_id).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_booking_id).text = data.bookingID
        }

        data.pnrs?.takeIf {
            it.isNotEmpty()
        }?.let {
            requireView().findViewById<TextView>(R.id.pnr).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.text_pnr).visibility = View.VISIBLE
            // The PNR text comes from the helper, given the list and an empty second argument.
            val pnrId = XPConfirmationHelper.getPnrID(data.pnrs, "")
            requireView().findViewById<TextView>(R.id.text_pnr).text = pnrId
        }
        if (data.dateOfRealization != null && data.dateOfRealization!!.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.date).visibility = View.VISIBLE
            // The date is reformatted from the SDF_YYYY_MM_DD_T_HH_MM pattern to
            // SDF_DD_MMM_YYY_WITH_SPACE.
            requireView().findViewById<TextView>(R.id.date).text = DateUtils.formatDate(data.dateOfRealization, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_DD_MMM_YYY_WITH_SPACE)
        }

        // The time line appears if either end is present. A missing end becomes empty, e.g. start
        // "10:00" and no end gives "10:00-".
        if ((data.startTime != null && data.startTime!!.isNotEmpty()) || (data.endTime != null && data.endTime!!.isNotEmpty())) {
            requireView().findViewById<TextView>(R.id.time).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.time).text = StringBuilder().append(data.startTime ?: "").append("-").append(data.endTime ?: "")
        }
    }

    private fun showConfirmMessage() {
        requireView().findViewById<TextView>(R.id.confirm_message_title).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.confirm_message_subtitle).visibility = View.VISIBLE
    }

    /**
     * Initialize the UI provided [OrderConfirmData] object.
     */
    internal fun initConfirmationView(data: OrderConfirmData) {
        // Each step reveals only its own card. Fare and useful-information rows are appended with
        // addView, so calling this twice on the same view would add every row again.
        showConfirmMessage()
        populateConfirmationDetails(data)
        // The QR card is shown only for a non-null, non-empty code.
        data.qrCode?.takeIf { it.isNotEmpty() }?.let { showQrCode(it) }
        showFareBreakup(data.fareBreakUp)
        showHowToRedeem(data.howToRedeem)
        showUsefulInformation(data)
        showVenueDetails(data.venueDetails)
    }

    /**
     * The arguments that newInstance fills are handed to the view model before the observers are
     * attached and before the wallet fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.extractArgumentsFromIntent(requireArguments())
        observeViewModel()
        viewModel.fetchWalletBalance()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the interface leaves listener unassigned.
        if (context is OnInteractionListener)
            listener = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_xp_order_confirmation, container, false)
    }

    companion object {
        /**
         * Stores the order id under the "orderID" key, which reaches the view model through
         * requireArguments in onActivityCreated.
         */
        fun newInstance(orderID: String): XPConfirmationFragment {
            val fragment = XPConfirmationFragment()
            val args = Bundle()
            args.putString("orderID", orderID)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only these four status values are handled; any other value changes nothing. Status 1 shows
     * the progress bar, 2 hides it, and 3 and 4 both show the same toast and notify the host.
     */
    private fun handleUiState(uiHelper: UiHelper) {
        when (uiHelper.status) {
            1 -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }
            3 -> {
                Toast.makeText(context, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
                (listener.OnPageError())
            }
            4 -> {
                Toast.makeText(context, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
                (listener.OnPageError())
            }
        }
    }

    /**
     * A GFT result shows the error panel and sends no confirmation event. Otherwise the cards are
     * filled first, then the event is sent with the cached wallet balances.
     */
    private fun showConfirmationResult(data: OrderConfirmData) {
        if (data.isGFT) {
            showGftError(data)
        } else {
            initConfirmationView(data)
            sendConfirmationGaEvent()
        }
    }

    /**
     * When the lottie animation ends, show confirmation result based on status
     */
    private fun playStatusAnimation(data: OrderConfirmData) {
        // The animation asset follows the same isGFT test that showConfirmationResult uses later,
        // so the fail animation always leads to the error panel.
        if (data.isGFT)
            requireView().findViewById<LottieAnimationView>(R.id.loadingView).setAnimation("txn-fail.anim.json")
        else
            requireView().findViewById<LottieAnimationView>(R.id.loadingView).setAnimation("txn-success.anim.json")
        // Clears listeners left by earlier responses, such as those after a retry, so only the
        // newest data is shown when this animation ends.
        requireView().findViewById<LottieAnimationView>(R.id.loadingView).removeAllAnimatorListeners()
        requireView().findViewById<LottieAnimationView>(R.id.loadingView).playAnimation()
        requireView().findViewById<LottieAnimationView>(R.id.loadingView).addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The loading view is hidden before the result views are revealed.
                requireView().findViewById<LottieAnimationView>(R.id.loadingView).visibility = View.GONE
                showConfirmationResult(data)
            }

            // Cancel, start and repeat do nothing; only the end callback moves the screen on.
            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })

    }

    /**
     * Show venue address and support details
     */
    private fun showVenueDetails(details: VenueDetails?) {
        // A null venue leaves the address card untouched.
        details ?: return
        requireView().findViewById<CardView>(R.id.address_card).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.address_text).setText(details.address)
        requireView().findViewById<TextView>(R.id.support_phone_no).setText(details.contact)
    }

    private fun showUsefulInformation(data: OrderConfirmData) {
        // The card becomes visible if any of the three lists is non-null, even when all are empty
        // and no row follows.
        if (data.cancellationPolicyArray != null || data.inclusions != null || data.exclusions != null) {
            requireView().findViewById<CardView>(R.id.useful_information_card).visibility = View.VISIBLE
        }

        /**
         * Inclusions
         */
        data.inclusions?.takeIf {
            it.isNotEmpty()
        }?.let {
            // Inclusions pass false, so they get no divider and an 18dp title margin; the two
            // sections below pass true.
            addUsefulInfoRow(requireView().findViewById<CardView>(R.id.useful_information_card).context.resources.getString(R.string.inclusions),
                    XPConfirmationHelper.getDescriptionFromList(data.inclusions).toString(), false)
        }

        /**
         * Exclusions
         */

        data.exclusions?.takeIf {
            it.isNotEmpty()
        }?.let {
            addUsefulInfoRow(requireView().findViewById<CardView>(R.id.useful_information_card).context.resources.getString(R.string.exclusions),
                    XPConfirmationHelper.getDescriptionFromList(data.exclusions).toString(), true)
        }

        /**
         * Cancellation policy
         */

        data.cancellationPolicyArray?.takeIf {
            it.isNotEmpty()
        }?.let {
            val stringBuilder = StringBuilder()
            // map is used only for its side effect. Each description ends with a newline, so
            // policies "A" and "B" give "A\nB\n".
            it.map { policy ->
                stringBuilder.append(policy.description).append("\n")
            }
            addUsefulInfoRow(requireView().findViewById<CardView>(R.id.useful_information_card).context.resources.getString(R.string.text_cancellation_policies),
                    stringBuilder.toString(), true)
        }
    }

    private fun showHowToRedeem(list: List<String>?) {
        // A null or empty list leaves the card untouched.
        if (list.isNullOrEmpty()) {
            return
        }

        requireView().findViewById<CardView>(R.id.how_to_redeem_card).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.how_to_redeem_sub_title).setText(XPConfirmationHelper.getHowToRedeemText(list).toString())
    }

    /**
     * showLeftMargin true adds a divider above the row and gives the title the smaller 1dp margin;
     * false adds no divider and uses 18dp.
     */
    private fun addUsefulInfoRow(title: String, desc: String, showLeftMargin: Boolean) {
        if (showLeftMargin) {
            requireView().findViewById<LinearLayout>(R.id.parent_useful_information).addView(PaymentScreenViewProvider.getDivider(requireView().findViewById<LinearLayout>(R.id.parent_useful_information).context,
                    "messageDivider", startMargin = 0, endMargin = 0, topMargin = 18.toPx(), bottomMargin = 19.toPx()))
        }

        val leftMargin = if (showLeftMargin) {
            1.toPx()
        } else {
            18.toPx()
        }

        val linearLayout = LinearLayout(context)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        params.setMargins(0, 0, 0, 0)
        linearLayout.layoutParams = params
        buildUsefulInfoRow(linearLayout, leftMargin, title, desc)
        requireView().findViewById<LinearLayout>(R.id.parent_useful_information).addView(linearLayout)
    }

    /**
     * Builds a tappable title in royal blue with a right arrow tinted the same colour through
     * SRC_IN. The description is not shown inline; it appears only in the dialog.
     */
    private fun buildUsefulInfoRow(linearLayout: LinearLayout, leftMargin: Int, title: String, desc: String) {
        val view = OrderSummaryScreenViewProvider.getItemTitle(linearLayout.context,
                null, R.color.royal_blue, 0, 1.toPx(), 1.toPx(),
                leftMargin, 1.toPx(), linearLayout.context.resources.getDimension(R.dimen.text_12sp))
        view.setText(title)
        view.setLines(1)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        linearLayout.addView(view)
        view.setCompoundDrawablesWithIntrinsicBounds(null,
                null,
                ContextCompat.getDrawable(linearLayout.context, R.drawable.app_tempicons_right_arrow),
                null)
        // compoundDrawables always has four slots; the null ones are skipped by the safe call.
        view.compoundDrawables.forEach { drawable ->
            drawable?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(view.context, R.color.royal_blue), PorterDuff.Mode.SRC_IN)
        }
        view.setOnClickListener {
            // Each tap creates a new dialog with this row's title and description, shown under the
            // "XP_DETAILS_USEFUL_INFO" tag through the parent fragment manager.
            val usefulInfoDialog = XPDetailsUsefulInfoDialog(title, null, desc)
            usefulInfoDialog.show(parentFragmentManager, "XP_DETAILS_USEFUL_INFO")
        }

    }

    /**
     * Of these callbacks, this fragment calls only OnPageError.
     */
    interface OnInteractionListener {
        fun OnPageError()
        fun showProgress()
        fun hideProgress()
    }
}
