/*
 * A screen in the purchase flow that shows the chosen vouchers, collects the buyer's contact
 * details, shows a price breakdown, creates an order and opens the payment screen. onCreate has
 * the activity-scoped view model check login and read the arguments. onActivityCreated registers
 * LiveData observers and builds the views. A login result saves the customer and fetches the
 * wallet balance, and that balance fills the price rows, which are found by the small integer ids
 * 0 to 7. A proceed tap creates an order, the order result launches payment, and onActivityResult
 * either replaces this screen with the confirmation or routes the failure code back through UI
 * status 16.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputEditText
import `in`.redbus.android.R
import `in`.redbus.android.analytics.xp.XpGaEvents
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletBalance
import `in`.redbus.android.data.objects.foodmodel.xpdetails.RateInventory
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPAdditionalDetailsParams
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCreateOrderRes
import `in`.redbus.android.data.objects.foodmodel.xpdetails.XPCustomerInfo
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.helper.XPCustInfoHelper
import `in`.redbus.android.foodandfun.helper.XPUtils
import `in`.redbus.android.foodandfun.helper.XPUtils.UiHelper
import `in`.redbus.android.foodandfun.viewmodel.XPCustInfoViewModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.auth.login.LoginAsDialog
import `in`.redbus.android.payment.payment.XPPaymentScreen
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SpannableUtils
import `in`.redbus.android.util.Utils

/**
 * Needs a host activity that implements OnInteractionListener. The price rows, the keyboard
 * listener and the proceed button's enabled state are all changed from several methods, so edits
 * to one path should be checked against the others.
 */
class XPCustInfoFragment : Fragment() {

    /**
     * Set on every proceed tap, before validation. handleCreateOrderResult ignores any order value
     * that arrives while this is false, so a value redelivered to a new observer does not reopen
     * payment on its own.
     */
    private var proceedTapped = false
    /**
     * Assigned only in onAttach, and only when the host implements the interface. It is lateinit,
     * so reading it when the host does not implement it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnInteractionListener
    /**
     * The last order created. When it is non-null, proceed asks the view model to re-trigger the
     * order observer instead of creating a new order. Payment codes -1 and 1 clear it, and code 0
     * (back from payment) keeps it.
     */
    private var createOrderRes: XPCreateOrderRes? = null
    /**
     * Scoped to requireActivity(), so the view model is shared with the host activity. Being lazy,
     * it is first built in onCreate, after attach, when requireActivity() no longer throws.
     */
    private val viewModelLazy = lazyAndroid {
        val vmProvider: BaseViewModelFactory<XPCustInfoViewModel> =
                BaseViewModelFactory { ViewModelProvider.provideXPCustInfoViewModel() }

        return@lazyAndroid ViewModelProviders.of(requireActivity(), vmProvider).get(XPCustInfoViewModel::class.java)
    }

    private val viewModel
        get() = viewModelLazy.value

    /**
     * Returns a lambda that closes over titles. Each call inflates one count row whose view id and
     * title index are both the given id, and appends it to countBreakup. For example, (2, 3) adds
     * row 2 titled titles[2] showing "3".
     */
    private fun getVoucherInfoView(titles: Array<String>): (id: Int, count: Int) -> Unit {
        return { id, count ->
            val layout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                this.id = id
            }
            // setLayoutParams also hides the view, so the visible() call right after it is
            // required.
            setLayoutParams(layout)
            layout.visible()
            val title = layout.findViewById<TextView>(R.id.price_row_title)
            val countText = layout.findViewById<TextView>(R.id.price_row_count)
            title.text = titles[id]
            countText.text = count.toString()
            requireView().findViewById<LinearLayout>(R.id.countBreakup).addView(layout)
        }
    }

    /**
     * Fills an existing price row found by itemId inside priceBreakupContainer, so that row must
     * already have been added. Ids 0 and 1 use the adult count, 2 children, 3 infants and 4
     * seniors. Any other id gets -1, which shows "-" in the title and is still passed on to
     * getPriceText.
     */
    private fun bindPriceBreakupItem(itemId: Int, titleFormat: String, priceFormat: String, titles: Array<String>) {
        val cartParams = viewModel.cartParams
        val rateInv = viewModel.rateInv
        val priceComponents = viewModel.priceComponents
        val layout = requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).findViewById<View>(itemId)
        layout.visible()
        val title = layout.findViewById<TextView>(R.id.price_row_title)
        val price = layout.findViewById<TextView>(R.id.price_row_count)

        // A null child, infant or senior count becomes 0 through the elvis, while the ids with no
        // count become -1. For example, id 6 gives the title titles[6] with "-".
        val custCount = cartParams.run {
            when (itemId) {
                0, 1 -> countCust.adults
                2 -> countCust.children
                3 -> countCust.infants
                4 -> countCust.seniors
                else -> -1
            }
        } ?: 0
        title.text = String.format(titleFormat,
                titles[itemId],
                if (custCount >= 0) custCount.toString() else "-")
        price.text = String.format(priceFormat,
                XPCustInfoHelper.getPriceText(
                        itemId,
                        rateInv,
                        priceComponents,
                        custCount))
    }

    /**
     * Recomputes the price components from the view model's total, offer and wallet usage plus the
     * wallet data, which is null when there is no balance. It then binds the voucher rows for the
     * unit type and the three offer rows, and writes the payable total.
     */
    private fun handleWalletData(walletBalance: WalletBalance?) {
        val totalFormat = getString(R.string.xp_srp_amt_text)
        val titleFormat = getString(R.string.xp_addnl_details_voucher_text)
        val priceFormat = getString(R.string.xp_srp_amt_text)
        val titles = resources.getStringArray(R.array.xp_addnl_details_voucher_type)
        val setBVC: ((Int) -> Unit) = { id ->
            bindPriceBreakupItem(id, titleFormat, priceFormat, titles)
        }
        val cartParams = viewModel.cartParams
        val priceComponents = XPUtils.calcPriceComponents(
                viewModel.total,
                viewModel.offer,
                viewModel.walletUsage,
                walletBalance?.data)
        // Unit type 1 binds the single voucher row 0. Type 2 binds the adult row 1 plus any child,
        // infant or senior rows that are non-null and non-zero. Any other type binds no voucher
        // rows.
        when (cartParams.unitType) {
            1 -> setBVC(0)
            2 -> {
                setBVC(1)
                // rows with a zero count were never added to the container
                cartParams.countCust.children?.let {
                    if (it == 0)
                        hidePriceBreakupItem(2)
                    else
                        setBVC(2)
                }
                cartParams.countCust.infants?.let {
                    if (it == 0)
                        hidePriceBreakupItem(3)
                    else
                        setBVC(3)
                }
                cartParams.countCust.seniors?.let {
                    if (it == 0)
                        hidePriceBreakupItem(4)
                    else
                        setBVC(4)
                }
            }
        }

        // Rows 5, 6 and 7 follow discount, core and offer. Each is shown only for a strictly
        // positive value, so 0.0 or a negative amount hides it.
        priceComponents.run {
            if (discount > 0.0) {
                setBVC(5)
            } else {
                hidePriceBreakupItem(5)
            }
            if (core > 0.0) {
                setBVC(6)
            } else {
                hidePriceBreakupItem(6)
            }
            if (offer > 0.0) {
                setBVC(7)
            } else {
                hidePriceBreakupItem(7)
            }
        }
        requireView().findViewById<TextView>(R.id.totalAmount).text = String.format(totalFormat, priceComponents.payable)
        // Status 2 makes handleUiState hide the host's progress. This ends the progress that
        // onActivityCreated started with status 1 once the wallet data arrives.
        viewModel.setDefaultUiMutableLiveData(XPUtils.UiHelper(2))
    }

    /**
     * Chooses a reaction by the API error code. An error with no code, or with a code not listed
     * here, falls through to a toast of the error's own message.
     */
    private fun handleNetworkError(err: NetworkErrorType) {
        err.getAPIErrorcode()?.let {
            when (it) {
                "UNAUTHORISED" -> {
                    // Logs the user out and re-runs the login check, then makes proceed tappable
                    // again for the next attempt.
                    UserLogoutManager.User.logout(requireContext())
                    viewModel.checkUserLoggedIn()
                    requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(proceedClickListener)
                    return
                }
                "INVALID_INPUT" -> {
                    XPUtils.showXPToast(requireContext(), NetworkErrorType.UNEXPECTED_ERROR.getErrorMessageOrDeafult(context))
                    // Invalid input and a sold-out deal both leave this screen after the toast.
                    activity?.onBackPressed()
                    return
                }
                "UNAVAILABLE" -> {
                    XPUtils.showXPToast(requireContext(), getString(R.string.xp_rateplan_deal_sold_out))
                    activity?.onBackPressed()
                    return
                }
            }
        }
        XPUtils.showXPToast(requireContext(), err.getErrorMessageOrDeafult(context))

    }

    /**
     * Acts on the code sent by onActivityResult. Codes -1 and 1 drop the cached order, so the next
     * proceed creates a new one. Code 0 keeps it, so the next proceed reuses it. Any other code
     * does nothing.
     */
    private fun handlePaymentStatus(uiHelp: XPUtils.UiHelper) {
        when (uiHelp.message.codeValue) {
            -1 -> {
                createOrderRes = null
                XPUtils.showXPToast(requireContext(), NetworkErrorType.UNEXPECTED_ERROR.getErrorMessageOrDeafult(context))
                L.d("unexpectd error")
            }
            1 -> {
                createOrderRes = null
                XPUtils.showXPToast(requireContext(), getString(R.string.xp_custinfo_payment_failed_toast))
                L.d("payment session failed.")
            }
            0 -> Unit.apply {
                L.d("payment back tap.")
            }
        }
    }

    /**
     * Status numbers: 1 shows progress, 2 hides it, 3 is a network error and does nothing when
     * errorValue is null, 14 is a login failure that also leaves the screen, 15 shows only the
     * toast, and 16 is a payment result. Other values are ignored.
     */
    private fun handleUiState(uiState: UiHelper) {
        when (uiState.status) {
            1 -> listener.showProgress()
            2 -> listener.hideProgress()
            3 -> uiState.message.errorValue?.let {
                XpGaEvents.sendXPCustInfoErrorEvent(it.getErrorMessageOrDeafult(context))
                // Proceed is re-enabled before the error is handled, so the user can retry after a
                // failed order request.
                requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(proceedClickListener)
                handleNetworkError(it)
            }
            14 -> {
                XpGaEvents.sendXpCustInfoLoginErrorEvent()
                context?.let {
                    XPUtils.showXPToast(it, getString(R.string.xp_cust_info_login_fail_toast))
                }
                activity?.onBackPressed()
            }
            15 -> {
                context?.let {
                    XPUtils.showXPToast(it, getString(R.string.xp_cust_info_login_fail_toast))
                }
            }
            16 -> {
                requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(proceedClickListener)
                handlePaymentStatus(uiState)
            }
        }
    }

    /**
     * Runs only after a proceed tap, and clears the flag so one tap opens payment once. It caches
     * the order, hides progress and disables proceed while payment is open. Status 16 or an error
     * re-enables it.
     */
    private fun handleCreateOrderResult(orderRes: XPCreateOrderRes) {
        if (!proceedTapped)
            return
        proceedTapped = false
        createOrderRes = orderRes
        viewModel.setDefaultUiMutableLiveData(UiHelper(2))
        requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(null)
        val cartParams = viewModel.cartParams
        val offerCode = orderRes.suggestedOfferCode
        cartParams.suggestedOfferCode = offerCode

        // The payable amount is rebuilt from the order's own fare, with a null value counted as 0.
        // For example, taxes 50.0 and baseFare null give 50.0, and offer, wallet usage and wallet
        // data are then applied as in handleWalletData.
        val priceComponents = XPUtils.calcPriceComponents(
                orderRes.fareBreakup.run { (taxes ?: 0.0) + (baseFare ?: 0.0) },
                viewModel.offer,
                viewModel.walletUsage,
                viewModel.walletLiveData.value?.data
        )
        // The fare breakup, customer details and order id are written into cartParams before it is
        // put into the payment intent, so they must be set before the launch below.
        cartParams.fareBreakUp = XPCustInfoHelper.getXPFareBreakUp(orderRes, priceComponents)
        cartParams.xpCustomerDetail = viewModel.currCustInfo
        cartParams.orderID = orderRes.orderID
        listener.createOrderSuccess(orderRes.orderID)
        // for a result: onActivityResult shows what the payment came to
        startActivityForResult(Intent(context, XPPaymentScreen::class.java).putExtra("xpCartParams", cartParams), XP_PAYMENT_REQ_CODE)
    }

    /**
     * The payment screen's result: paid, the order's confirmation takes this screen's place; else its "errorCode"
     * (0 back from payment, 1 session failed, -1 other) goes through status 16.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the payment request is handled here. The login dialog is started through the
        // activity, so its 1001 result goes to the activity, not to this method.
        if (requestCode != XP_PAYMENT_REQ_CODE) return
        val orderID = createOrderRes?.orderID
        // Both a success result and a cached order id are needed. A success without a cached order
        // goes to the failure branch instead.
        if (resultCode == Activity.RESULT_OK && orderID != null) {
            // Fragment.getId() is the container this fragment was added to, so the confirmation
            // replaces this screen in place.
            parentFragmentManager.beginTransaction().replace(id, XPConfirmationFragment.newInstance(orderID)).commit()
        } else {
            // the screen sends its codes as numbers; its payment fragment sends a failed session by name
            val code = data?.extras?.get("errorCode").let { if (it == "PAYMENT_SESSION_FAILED") 1 else it as? Int ?: -1 }
            // Example: null data or no "errorCode" extra gives -1, so status 16 shows the
            // unexpected-error toast and clears the cached order.
            viewModel.setDefaultUiMutableLiveData(UiHelper(16, XPUtils.UiMessage.Code(code)))
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * deliver only while the view is started. The UI state and order handlers assert that their
     * values are non-null.
     */
    private fun observeLiveData() {
        viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
            handleLoginResult(it)
        })
        viewModel.defaultUiLiveData.observe(viewLifecycleOwner, Observer {
            handleUiState(it!!)
        })
        viewModel.walletLiveData.observe(viewLifecycleOwner, Observer {
            handleWalletData(it)
        })
        viewModel.orderLiveData.observe(viewLifecycleOwner, Observer {
            handleCreateOrderResult(it!!)
        })
    }

    /**
     * The back arrow uses the activity's normal back handling, and proceed gets the shared click
     * listener.
     */
    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            XpGaEvents.sendXPCustInfoBackTapEvent()
            activity?.onBackPressed()
        }
        requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(proceedClickListener)
    }

    /**
     * Does nothing when no row has that id. This covers rows that addPriceBreakupViews skipped
     * because their count was zero or null.
     */
    private fun hidePriceBreakupItem(itemId: Int) {
        val itemView = requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).findViewById<View>(itemId)
        itemView?.let {
            it.gone()
        }
    }

    /**
     * Fills the read-only summary: the full-name format gets title and name, and the phone format
     * gets country code and mobile.
     */
    private fun showCustomerInfo(info: XPCustomerInfo) {
        val formatTitleName = getString(R.string.xp_details_full_name)
        val formatPhone = getString(R.string.xp_custinfo_phone_fmt)
        requireView().findViewById<TextView>(R.id.custName).text =
                formatTitleName.format(info.title, info.name)
        requireView().findViewById<TextView>(R.id.custEmail).text = info.email
        requireView().findViewById<TextView>(R.id.custPhone).text =
                formatPhone.format(info.countryCode, info.mobile)
    }

    /**
     * Leaves edit mode. If validateInputs rejects the current details, nothing changes. Otherwise
     * it hides the keyboard, shows the summary sections and undoes the toggle made by
     * enterEditMode.
     */
    private fun handleUpdateNowBtnClick(v: ConstraintLayout) {
        if (!XPCustInfoHelper.validateInputs(viewModel.currCustInfo))
            return
        XpGaEvents.sendXpCustInfoUpdateNowTapEvent()
        Utils.hideKeyboard(activity)
        requireView().findViewById<ConstraintLayout>(R.id.infoView).visible()
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).visible()
        requireView().findViewById<View>(R.id.totalDivider).visible()
        requireView().findViewById<LinearLayout>(R.id.totalContainer).visible()
        showCustomerInfo(viewModel.currCustInfo)
        // toggles the views placed after extra_text
        for (it in v.children.toList().reversed()) {
            if (it.id == R.id.extra_text) {
                break
            } else if (it.visibility == View.VISIBLE &&
                    it.id != R.id.proceed &&
                    it.id != R.id.priceBreakupContainer) {
                // Visible children other than proceed and priceBreakupContainer are hidden, and
                // continue skips the visible() call below.
                it.gone()
                continue
            }
            // Reached by hidden children and by proceed and priceBreakupContainer, which are
            // always shown here. So after edit mode the form fields hide and the summary views and
            // proceed come back.
            it.visible()
        }
        // Stops the keyboard watcher that enterEditMode added, so the summary sections stay
        // visible.
        listener.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(proceedClickListener)
        // Restores the brand background that enterEditMode replaced with gray to mark proceed as
        // disabled.
        proceed.background = ContextCompat.getDrawable(proceed.context, R.color.brand_color)
    }

    /**
     * A non-null user is stored, saved and shown, and the wallet fetch it starts later fills the
     * price rows through walletLiveData. Incomplete details open edit mode by clicking
     * changeDetails.
     */
    private fun handleLoginResult(customerInfo: XPCustomerInfo?) {
        customerInfo?.let { user ->
            XpGaEvents.sendXpCustInfoLoginDoneEvent()
            viewModel.currCustInfo = user
            viewModel.saveCustomerInfo(user)
            viewModel.fetchWalletBalance()
            showCustomerInfo(user)
            if (!XPCustInfoHelper.validateInputs(user))
                requireView().findViewById<TextView>(R.id.changeDetails).performClick()
        } ?: kotlin.run {
            // With no logged-in user, the login dialog is started from the activity with request
            // code 1001, not from this fragment.
            val intent = Intent(activity, LoginAsDialog::class.java)
            activity?.startActivityForResult(intent, 1001)
        }
    }

    /**
     * Fills the voucher summary card and sets it collapsed. The card's click listener toggles the
     * description, the count labels and, when there is a breakup, the per-type counts.
     */
    private fun setUpVoucherDetails() {
        val cartParams = viewModel.cartParams
        val voucherCount = cartParams.countCust.sum()
        val totalVouchers = getString(
                if (voucherCount == 1) R.string.xp_voucher_total_singular else R.string.xp_voucher_total_plural,
                voucherCount)
        var hasBreakup = false
        // A breakup exists only for unit type 2 with at least one non-null child, infant or senior
        // count. A count of 0 still counts, unlike the price rows, which skip zero counts.
        if (cartParams.unitType == 2) {
            cartParams.countCust.run {
                hasBreakup = seniors != null || children != null || infants != null
            }
        }
        val voucherItems = resources.getStringArray(R.array.xp_addnl_details_voucher_type)
        requireView().findViewById<TextView>(R.id.title).text = cartParams.title
        requireView().findViewById<TextView>(R.id.content).text = cartParams.shortDesc

        if (cartParams.isFreehold) {
            val formattedDate = XPUtils.humaniseDate(cartParams.expiryDate)
            val expiryText = getString(R.string.xp_details_expiry_date)
            // Colons are removed before the placeholder position is measured. Text before the
            // placeholder is unchanged by format, so the index stays valid in head, and the span
            // runs from there to the end.
            val text = expiryText.replace(":", "")
            // For example, if the placeholder begins at index 11, characters 11 to the end, the
            // inserted date and anything after it, get the brand colour.
            val boilStart = text.indexOf("%")
            val head = String.format(text, formattedDate)
            val tail = head.length
            requireView().findViewById<TextView>(R.id.date).text =
                    SpannableUtils.changeColor(head, boilStart, tail, R.color.brand_color)
        } else {
            requireView().findViewById<TextView>(R.id.date).text = XPUtils.humaniseDate(cartParams.date)
        }
        if (cartParams.hasSlot) {
            requireView().findViewById<TextView>(R.id.time).text = getString(R.string.xp_range_format, cartParams.startTime, cartParams.endTime)
        } else {
            requireView().findViewById<TextView>(R.id.time).gone()
        }
        if (hasBreakup) {
            val createBreakupItem: ((id: Int, count: Int) -> Unit) = getVoucherInfoView(voucherItems)
            // The adult row is always added, and the other types only when their count is
            // non-null, even when it is 0.
            createBreakupItem(1, cartParams.countCust.adults)
            cartParams.countCust.children?.run{
                createBreakupItem(2, this)
            }
            cartParams.countCust.infants?.run{
                createBreakupItem(3, this)
            }
            cartParams.countCust.seniors?.run{
                createBreakupItem(4, this)
            }
        }
        requireView().findViewById<TextView>(R.id.voucherCount).text = totalVouchers
        requireView().findViewById<TextView>(R.id.collapsedVoucherCount).text = totalVouchers
        // scaleY 1 is the collapsed arrow, and -1 flips it vertically for the expanded state.
        requireView().findViewById<ImageView>(R.id.expanderArrow).scaleY = 1f
        requireView().findViewById<TextView>(R.id.content).gone()
        requireView().findViewById<TextView>(R.id.collapsedVoucherCount).visible()
        requireView().findViewById<TextView>(R.id.voucherCount).gone()
        requireView().findViewById<LinearLayout>(R.id.countBreakup).gone()
        requireView().findViewById<ConstraintLayout>(R.id.infoView).setOnClickListener(object : View.OnClickListener {
            // The expanded state is held by this listener object. It starts false to match the
            // collapsed views set just above.
            var expanded = false
            override fun onClick(ignored: View?) {
                if (expanded) {
                    requireView().findViewById<ImageView>(R.id.expanderArrow).scaleY = 1f
                    requireView().findViewById<TextView>(R.id.content).gone()
                    requireView().findViewById<TextView>(R.id.collapsedVoucherCount).visible()
                    requireView().findViewById<TextView>(R.id.voucherCount).gone()
                    requireView().findViewById<LinearLayout>(R.id.countBreakup).gone()
                    expanded = false
                } else {
                    XpGaEvents.sendXpCustInfoExpandTapEvent()
                    requireView().findViewById<ImageView>(R.id.expanderArrow).scaleY = -1f
                    requireView().findViewById<TextView>(R.id.content).visible()
                    requireView().findViewById<TextView>(R.id.voucherCount).visible()
                    requireView().findViewById<TextView>(R.id.collapsedVoucherCount).gone()
                    if (hasBreakup)
                        requireView().findViewById<LinearLayout>(R.id.countBreakup).visible()
                    expanded = true
                }
            }
        })
    }

    /**
     * Binds the edit form. Returns early when the container is absent. Each field writes straight
     * into viewModel.currCustInfo as it changes, and each field is checked by validateField when
     * it loses focus.
     */
    private fun setUpCustInfoView() {
        val titles = resources.getStringArray(R.array.xp_gender_title)
        val hintColor = ContextCompat.getColor(requireContext(), R.color.brand_color)
        val editColor = ContextCompat.getColor(requireContext(), R.color.steel)
        val custInfoView = requireView().findViewById<ConstraintLayout?>(R.id.custInfoContainer) ?: return
        custInfoView.apply {
            val spinner = findViewById<AppCompatSpinner>(R.id.custTitleEdit)
            // The spinner shows upper-cased titles, but the selection stores the original array
            // entry. This keeps titles.indexOf in enterEditMode matching the stored title. With no
            // context the adapter is null.
            spinner.adapter = this@XPCustInfoFragment.context?.let { ctx ->
                ArrayAdapter(ctx, R.layout.layout_xp_spinner_selected, titles.map { it.uppercase() })
            }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // With nothing selected, the spinner and the stored title both fall back to
                    // the first entry.
                    parent?.setSelection(0)
                    viewModel.currCustInfo.title = titles[0]
                }

                override fun onItemSelected(adtView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    viewModel.currCustInfo.title = titles[pos]
                }
            }
            val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                validateField(v, hasFocus, hintColor, editColor, custInfoView)
            }
            findViewById<TextInputEditText>(R.id.custNameEdit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on each keystroke and also when enterEditMode calls setText, which
                    // writes the same stored values back.
                    viewModel.currCustInfo.name = s.toString()
                }
            })
            findViewById<TextInputEditText>(R.id.custNameEdit).onFocusChangeListener = onFocusChangeListener
            findViewById<TextInputEditText>(R.id.custEmailEdit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.currCustInfo.email = s.toString()
                }
            })
            findViewById<TextInputEditText>(R.id.custEmailEdit).onFocusChangeListener = onFocusChangeListener
            findViewById<TextInputEditText>(R.id.custPhCodeEdit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.currCustInfo.countryCode = s.toString()
                }
            })
            findViewById<TextInputEditText>(R.id.custPhCodeEdit).onFocusChangeListener = onFocusChangeListener
            findViewById<TextInputEditText>(R.id.custPhoneEdit).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.currCustInfo.mobile = s.toString()
                }
            })
            findViewById<TextInputEditText>(R.id.custPhoneEdit).onFocusChangeListener = onFocusChangeListener
            findViewById<TextView>(R.id.changeDetails).setOnClickListener {
                enterEditMode(custInfoView, titles)
            }

            findViewById<Button>(R.id.updateNow).setOnClickListener {
                handleUpdateNowBtnClick(this)
            }
        }
    }

    /**
     * Always adds rows 5, 6 and 7 for discount, core and offer. setLayoutParams leaves them hidden
     * until handleWalletData shows the positive ones. These ids are plain integers, looked up only
     * inside priceBreakupContainer.
     */
    private fun addOfferPriceViews() {
        val offerPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
            id = 5
        }
        setLayoutParams(offerPriceLayout)
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(offerPriceLayout)
        val walletCorePriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
            id = 6
        }
        setLayoutParams(walletCorePriceLayout)
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(walletCorePriceLayout)
        val walletOfferPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
            id = 7
        }
        setLayoutParams(walletOfferPriceLayout)
        requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(walletOfferPriceLayout)
    }

    /**
     * Adds the voucher price rows for the unit type. Type 2 skips zero or null counts. For
     * example, children 2, infants 0 and seniors null give rows 1 and 2 only, matching what
     * handleWalletData later binds.
     */
    private fun addPriceBreakupViews() {
        val cartParams = viewModel.cartParams
        when (cartParams.unitType) {
            1 -> {
                val voucherPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                    id = 0
                }
                setLayoutParams(voucherPriceLayout)
                requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(voucherPriceLayout)
            }
            2 -> {
                val adultPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                    id = 1
                }
                setLayoutParams(adultPriceLayout)
                requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(adultPriceLayout)
                cartParams.countCust.children?.takeIf { it != 0 }?.let {
                    val childPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                        id = 2
                    }
                    setLayoutParams(childPriceLayout)
                    requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(childPriceLayout)
                }
                cartParams.countCust.infants?.takeIf { it != 0 }?.let {
                    val infantPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                        id = 3
                    }
                    setLayoutParams(infantPriceLayout)
                    requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(infantPriceLayout)
                }
                cartParams.countCust.seniors?.takeIf { it != 0 }?.let {
                    val seniorPriceLayout = layoutInflater.inflate(R.layout.item_xp_details_price_breakdown, null).apply {
                        id = 4
                    }
                    setLayoutParams(seniorPriceLayout)
                    requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).addView(seniorPriceLayout)
                }
            }
        }

    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are registered first, but LiveData delivers only once the view lifecycle
        // starts. So the rows added below exist before handleWalletData looks them up by id.
        observeLiveData()
        // Shows progress until the wallet data arrives and handleWalletData sends status 2.
        viewModel.setDefaultUiMutableLiveData(UiHelper(1))
        setUpVoucherDetails()
        setUpCustInfoView()
        bindClickListeners()
        addPriceBreakupViews()
        addOfferPriceViews()
    }

    /**
     * Without the interface check, a host that does not implement it would cause a cast failure.
     * Instead the listener simply stays unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnInteractionListener) {
            listener = context
        }
    }

    /**
     * Runs before the view exists. Its results arrive through LiveData that is observed only after
     * onActivityCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.checkUserLoggedIn()
        viewModel.extractDataFromIntent(arguments)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.fragment_xp_customer_info, container, false)
    }

    /**
     * Enters edit mode: it copies the stored details into the fields, reverses the summary toggle,
     * watches the keyboard and disables proceed.
     */
    private fun enterEditMode(rootView: ConstraintLayout, titles: Array<String>) {
        val custInfo = viewModel.currCustInfo
        XpGaEvents.sendXpCustInfoChangeTapEvent()
        rootView.findViewById<AppCompatSpinner>(R.id.custTitleEdit).setSelection(titles.indexOf(custInfo.title))
        rootView.findViewById<TextInputEditText>(R.id.custNameEdit).setText(custInfo.name)
        rootView.findViewById<TextInputEditText>(R.id.custEmailEdit).setText(custInfo.email)
        rootView.findViewById<TextInputEditText>(R.id.custPhCodeEdit).setText(custInfo.countryCode)
        rootView.findViewById<TextInputEditText>(R.id.custPhoneEdit).setText(custInfo.mobile)
        // toggles the views placed after extra_text
        rootView.children.toList().reversed().let {
            for (child in it) {
                if (child.id == R.id.extra_text)
                    break
                else if (child.visibility == View.VISIBLE ||
                        child.id == R.id.proceed ||
                        child.id == R.id.priceBreakupContainer )
                    // Hides every visible child, and also proceed and priceBreakupContainer
                    // whatever their state, and shows hidden ones. The form thus replaces the
                    // summary, and handleUpdateNowBtnClick reverses this.
                    child.gone()
                else
                    child.visible()
            }
        }
        // From now on every layout pass checks the keyboard. The listener is removed in
        // handleUpdateNowBtnClick and onDetach.
        listener.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        requireView().findViewById<FrameLayout>(R.id.proceed).setOnClickListener(null)
        proceed.background = ContextCompat.getDrawable(proceed.context, R.color.gray_shade)
    }


    /**
     * On each global layout pass, hides the voucher card, the price rows and the total while
     * XPUtils reports the keyboard open on the host's root view, and shows them again once it
     * closes.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (XPUtils.isKeyboardOpen(listener.rootView)) {
            requireView().findViewById<ConstraintLayout>(R.id.infoView).let {
                it.gone()
            }
            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).let {
                it.gone()
            }
            requireView().findViewById<LinearLayout>(R.id.totalContainer).let {
                it.gone()
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.infoView).let {
                it.visible()
            }
            requireView().findViewById<LinearLayout>(R.id.priceBreakupContainer).let {
                it.visible()
            }
            requireView().findViewById<LinearLayout>(R.id.totalContainer).let {
                it.visible()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The listener was added to the host's root view, not this fragment's view, so it is
        // removed here explicitly.
        listener.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Shared by every place that re-enables proceed. Invalid details stop the flow with no request
     * sent. A cached order is re-triggered instead of created again. Otherwise progress starts and
     * the result comes back through orderLiveData.
     */
    private val proceedClickListener = View.OnClickListener {
        proceedTapped = true
        if (!XPCustInfoHelper.validateInputs(viewModel.currCustInfo))
            return@OnClickListener
        XpGaEvents.sendXPCustInfoPaymentsTapEvent()
        if (createOrderRes != null) {
            viewModel.triggerCreateOrderObserver()
            return@OnClickListener
        }
        viewModel.setDefaultUiMutableLiveData(UiHelper(1))
        viewModel.createOrder()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Looked up on each access, so it always refers to the current view and throws if there is no
     * view.
     */
    private val proceed: FrameLayout
        get() = requireView().findViewById<FrameLayout>(R.id.proceed)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * rootView is used for keyboard detection. createOrderSuccess receives the order id just
     * before the payment screen opens.
     */
    interface OnInteractionListener {
        val rootView: View?
        fun showProgress()
        fun hideProgress()
        fun createOrderSuccess(orderID: String?)
    }

    companion object {
        /**
         * The request code for the payment screen. onActivityResult handles only results with this
         * code.
         */
        const val XP_PAYMENT_REQ_CODE = 1010
        private val simpleClassName = XPCustInfoFragment::class.simpleName!!

        fun getTAG() = simpleClassName

        /**
         * The argument keys are read back by viewModel.extractDataFromIntent in onCreate.
         */
        fun newInstance(params: XPAdditionalDetailsParams,
                        rateInv: RateInventory,
                        count: ArrayList<Int>): XPCustInfoFragment {
            return XPCustInfoFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("rateInventory", rateInv)
                    putParcelable("custInfoParams", params)
                    putIntegerArrayList("totalCount", count)
                }
            }
        }
    }

    /**
     * emptyHintColor is the hint colour for an empty field, and filledHintColor the normal hint
     * colour for fields without a pattern check. Email and phone toggle their error labels instead.
     */
    private fun validateField(v: View?, hasFocus: Boolean, emptyHintColor: Int, filledHintColor: Int, custInfoView: View) {
        (v as EditText?)?.apply {
            // Checks run only when the field loses focus.
            if (hasFocus)
                return
            // A blank field of any kind gets the empty hint colour and skips its pattern check.
            if (text.isNullOrBlank()) {
                setHintTextColor(emptyHintColor)
                return
            }
            when (id) {
                R.id.custEmailEdit -> {
                    if (Patterns.EMAIL_ADDRESS.matcher(text).matches())
                        custInfoView.findViewById<TextView>(R.id.emailError).gone()
                    else
                        custInfoView.findViewById<TextView>(R.id.emailError).visible()
                }
                R.id.custPhoneEdit -> {
                    // Requires exactly ten digits and nothing else, so a nine-digit entry or one
                    // with a space or a plus sign shows phoneError.
                    if (text.matches(Regex("^\\d{10}$")))
                        custInfoView.findViewById<TextView>(R.id.phoneError).gone()
                    else
                        custInfoView.findViewById<TextView>(R.id.phoneError).visible()
                }
                else -> {
                    setHintTextColor(filledHintColor)
                }
            }
        }
    }

    // to align item dynamically
    fun setLayoutParams(view: View) {
        // The rows are inflated with a null parent, so they have no layout params until these are
        // set. The horizontal margins are twice the vertical ones: a dimension of 24px gives 24
        // top and bottom and 48 at start and end.
        val layoutParams = ViewGroup.MarginLayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            val margin = resources.getDimensionPixelOffset(R.dimen._8dp)
            topMargin = margin
            bottomMargin = margin
            marginStart = margin * 2
            marginEnd = marginStart
        }
        view.layoutParams = layoutParams
        // Every row starts hidden, and each caller has to show it later.
        view.gone()

    }

}
