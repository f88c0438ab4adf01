/*
 * Shows a bottom sheet that asks the user to confirm a chosen payment instrument, or a pending
 * PaymentScreenAction, before payment goes ahead. The companion's get sets the instrument data or
 * the action on a new instance. onViewCreated then builds the matching view, registers the fare
 * observer and hides the buttons when isPgChargesApplicable is set. Confirming hands an action to
 * the activity-scoped PaymentScreenViewModel and dismisses the sheet. The fare observer swaps a
 * loader for a rebuilt fare breakdown, and analytics events record the show (1), confirm (2) and
 * cancel (3) steps.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.fragment.app.activityViewModels
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.buspass.utils.toGone
import `in`.redbus.android.buspass.utils.toVisible
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.databinding.Piv3DialogPaynowConfirmationBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.isHTMLText
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoData
import `in`.redbus.android.payment.paymentv3.data.WalletAmountUsed
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.ui.providers.OrderSummaryScreenViewProvider
import `in`.redbus.android.payment.paymentv3.ui.providers.PaymentScreenViewProvider
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

class PayNowConfirmationBottomSheet :
    BaseBottomSheetDialogFragmentVB<Piv3DialogPaynowConfirmationBinding>(Piv3DialogPaynowConfirmationBinding::inflate) {

    /**
     * Set only through get as plain fields, not Bundle arguments, so a fragment recreated by the
     * system starts with both null and onViewCreated dismisses it.
     */
    private var action: PaymentScreenAction? = null
    private var commonPaymentInstrumentData: CommonPaymentInstrumentData? = null
    /**
     * Scoped to the hosting activity, so processAction reaches the same ViewModel instance the
     * payment screen uses, and the dispatch outlives this sheet's dismissal; the factory runs only
     * when the activity has no instance yet.
     */
    private val paymentScreenViewModel: PaymentScreenViewModel by activityViewModels {
        BaseViewModelFactory {
            ViewModelProvider.providePaymentScreenViewModel(
                requireContext()
            )
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogThemeV2
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Instrument data wins over action when both are set; with neither, the sheet dismisses
        // itself, though the observer and fare check below are still set up on the current view.
        commonPaymentInstrumentData?.let {
            setupViews(it)
        } ?: run {
            action?.let {
                setupViews(it)
            } ?: run {
                dismiss()
            }
        }
        initObservers()
        checkViewsForUpdatedFare()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews(commonPaymentInstrumentData: CommonPaymentInstrumentData) {
        // Logged with 1 as soon as the instrument view is built; the click handlers log the same
        // name with 2 or 3.
        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
            commonPaymentInstrumentData.name, 1
        )
        binding.tvSelectedInstrumentName.text = commonPaymentInstrumentData.name
        // A null, empty or blank URL falls back to ic_bank_default, e.g. "  " is blank and gets
        // the default, while any non-blank URL is loaded with loadUrl.
        commonPaymentInstrumentData.imageUrl?.let { url ->
            if (url.isNullOrBlank()) {
                binding.imageInstrument.setImageResource(R.drawable.ic_bank_default)
            } else if (!url.isNullOrEmpty()) {
                binding.imageInstrument.loadUrl(url)
            } else {
                binding.imageInstrument.setImageResource(R.drawable.ic_bank_default)
            }
        } ?: run {
            binding.imageInstrument.setImageResource(R.drawable.ic_bank_default)
        }

        // Wraps the section name in parentheses, e.g. "UPI" shows as "(UPI)"; an empty name leaves
        // the view as the layout declares it.
        if (commonPaymentInstrumentData.sectionDisplayName.isNotEmpty()) {
            binding.tvSelectedSectionName.visible()
            binding.tvSelectedSectionName.text = "(${commonPaymentInstrumentData.sectionDisplayName})"
        }

        // Text that isHTMLText accepts is parsed with FROM_HTML_MODE_COMPACT, so tags render as
        // styling; a null or empty message leaves the view untouched.
        commonPaymentInstrumentData.instructionMessage?.let { instructionMessage ->
            if (instructionMessage.isNotEmpty()) {
                binding.tvInstructionMsg.visible()
                if (instructionMessage?.isHTMLText() == true) {
                    binding.tvInstructionMsg.text = Html.fromHtml(instructionMessage, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.tvInstructionMsg.text = instructionMessage
                }
            }

        }

        // The instrument and form post are built once, when the view is set up, and frozen into
        // the PayNowConfirmedAction below, so the click sends what was selected at that moment.
        val (instrument, formPostOptiona) = paymentScreenViewModel.createSelectedPaymentInstrumentAndFormPost(
            commonPaymentInstrumentData
        )
        // Only sectionId 92 gets the upper-cased proceed_payment label; every other section shows
        // pay_now as written in resources.
        if (commonPaymentInstrumentData.sectionId == 92) {
            binding.btnPayNow.text = getString(R.string.proceed_payment).uppercase()
        } else {
            binding.btnPayNow.text = getString(R.string.pay_now)
        }

        setupClickListener(
            commonPaymentInstrumentData.name, PaymentScreenAction.UserAction.PayNowConfirmedAction(
                selectedPaymentInstrument = instrument,
                selectedPaymentFormPost = formPostOptiona,
                isPreferredInstrumentSelected = commonPaymentInstrumentData.isPreferredInstrument,
            )
        )
    }

    /**
     * Action path: shows a generic confirmation title, hides the instrument-specific texts and
     * logs under the fixed name "visaEnrolledEligibleCard"; the instrument image is not set here.
     */
    private fun setupViews(action: PaymentScreenAction) {
        binding.textView36.text = getString(R.string.Please_confirm_your_selection)
        binding.textView36.visible()
        binding.tvSelectedInstrumentName.gone()
        binding.tvSelectedSectionName.gone()
        binding.tvInstructionMsg.gone()
        setupClickListener("visaEnrolledEligibleCard", action)
    }

    /**
     * Pay now dispatches the action before dismissing, while the fragment is still attached and
     * its ViewModel is reachable; cancel dismisses first and then logs, which needs no fragment
     * state.
     */
    private fun setupClickListener(name: String, action: PaymentScreenAction) {
        binding.btnPayNow.setOnClickListener {
            paymentScreenViewModel.processAction(action)
            sendAnalyticsEventsOnClickingPayNow(name)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
                name, 3
            )
        }
    }

    /**
     * Hides both buttons up front when isPgChargesApplicable; only the updatePayNowFareDetails
     * observer shows them again, once it gets a state that is not loading.
     */
    private fun checkViewsForUpdatedFare() {
        if (commonPaymentInstrumentData?.isPgChargesApplicable == true) {
            binding.btnCancel.toGone()
            binding.btnPayNow.toGone()
        }
    }

    /**
     * Rebuilds the breakdown from scratch on every call, and removeAllViews keeps repeated
     * emissions from stacking rows. Rows go in this order: component rows, offer row, wallet row,
     * divider, then total payable. Each fareBreakUp item turns its first itemFB entry into a
     * header row and its later entries into signed sub-rows. A null data argument adds nothing.
     */
    private fun displayFareBreakups(data: OrderInfoData?) {
        data?.let { data1 ->
            binding.apply {
                linearLayoutFareBreakupDetails.removeAllViews()
                // Show COMPONENT-WISE Fare-Breakup
                data1.response.fareBreakUp?.takeIf { it.isNotEmpty() }?.forEachIndexed { index1, item ->
                    item.itemFB.forEachIndexed { index, itemFb ->
                        if (index == 0) {
                            // A checkbox triple is passed only when itemOption is above zero,
                            // carrying itemOption, isSelected and a callback that does nothing;
                            // itemOption 0 gives a plain row.
                            val itemOptionOptional = if (item.itemOption > 0) Triple(
                                item.itemOption, item.isSelected
                            ) { _: Boolean ->

                            }
                            else null

                            // Header label choice: COUPON uses the entry's displayName or "Other",
                            // RAILS uses displayName or "", and any other type prefers item.name,
                            // then displayName, then "Other". For example, a non-coupon item with
                            // name null and displayName "Fare" shows "Fare".
                            val componentName = if (item.itemType == "COUPON") {
                                itemFb.displayName ?: "Other"
                            }
                            else if(item.itemType == "RAILS") {
                                itemFb.displayName ?: ""
                            }
                            else {
                                item.name ?: itemFb.displayName ?: "Other"
                            }

                            linearLayoutFareBreakupDetails.addView(
                                OrderSummaryScreenViewProvider.getFareBreakupText(
                                    context = linearLayoutFareBreakupDetails.context,
                                    label = componentName,
                                    value = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                                        itemFb.amount
                                    ),
                                    isSubtitle = false,
                                    checkBoxProvider = itemOptionOptional,
                                    subTitleTextColor = R.color.rb_354044,
                                    fareBreakUpTextColor = R.color.rb_354044,
                                    labelFont = R.font.montserrat,
                                    valueFont = R.font.montserrat,
                                    valueStyle = R.style.TextAppearance_AppCompat_Body1,
                                    labelStyle = R.style.TextAppearance_AppCompat_Body1,
                                    paddingStart = if (index1 == 0) 16.toPx() else 8.toPx()
                                ).also {
                                    // Every component row gets the generic tag, then INSURANCE
                                    // items overwrite it with "Insurance".
                                    it.contentDescription = "fareBreakUpComponent"
                                    if (item.itemType == "INSURANCE") {
                                        it.contentDescription = "Insurance"
                                    }
                                }
                            )
                        } else {
                            // Only "ADD" entries show the bare amount; any other componentType,
                            // including null, gets a "- " prefix. For example, amount 50 with
                            // componentType "LESS" becomes "- " plus the formatted 50.
                            val finalAmount =
                                if (itemFb.componentType == "ADD") {
                                    CurrencyUtils.getFormattedFareWithCurrencySymbol(itemFb.amount)
                                } else {
                                    "- ${
                                        CurrencyUtils.getFormattedFareWithCurrencySymbol(
                                            itemFb.amount
                                        )
                                    }"
                                }

                            val hideLine =
                                itemFb.componentType == "ADD" && item.itemType == "COUPON"
                            linearLayoutFareBreakupDetails.addView(
                                OrderSummaryScreenViewProvider.getFareBreakupText(
                                    context = linearLayoutFareBreakupDetails.context,
                                    label = itemFb.displayName ?: "Other",
                                    value = finalAmount,
                                    isSubtitle = false,
                                    subTitleTextColor = R.color.rb_354044,
                                    fareBreakUpTextColor = R.color.rb_354044,
                                    labelFont = R.font.montserrat,
                                    valueFont = R.font.montserrat,
                                    valueStyle = R.style.TextAppearance_AppCompat_Body1,
                                    labelStyle = R.style.TextAppearance_AppCompat_Body1
                                ).also {
                                    it.contentDescription = "fareBreakUpComponent"
                                    if (item.itemType == "INSURANCE") {
                                        it.contentDescription = "Insurance"
                                    }
                                }
                            )
                        }
                    }
                }
                // Show Offer Code / Duction Value after Fare-Breakups
                data1.totalFare.itemNameWithFormattedDiscountWithCurrencySymbol?.let { pair ->
                    linearLayoutFareBreakupDetails.addView(
                        OrderSummaryScreenViewProvider.getFareBreakupText(
                            context = linearLayoutFareBreakupDetails.context,
                            label = pair.first,
                            value = pair.second,
                            isSubtitle = false,
                            subTitleTextColor = R.color.greenish_teal,
                            fareBreakUpTextColor = R.color.greenish_teal
                        ).also {
                            // Added only when totalFare supplies a label and value pair, shown in
                            // greenish_teal like the wallet row.
                            it.contentDescription = "offerCodeComponent"
                        }
                    )
                }

                // Show Wallet UI
                data1.response.orderFareSplitResponse.totalWalletUsed
                // Gives null only for a null response; a zero wallet total still returns an
                // object, but its pair is null, so no wallet row is added.
                val walletObject: WalletAmountUsed? = getWalletAmountUsed(data1.response)
                walletObject?.let {
                    it.itemNameWithFormattedDiscountWithCurrencySymbol?.let { pair ->
                        linearLayoutFareBreakupDetails.addView(
                            OrderSummaryScreenViewProvider.getFareBreakupText(
                                context = linearLayoutFareBreakupDetails.context,
                                label = pair.first,
                                value = pair.second,
                                isSubtitle = false,
                                subTitleTextColor = R.color.greenish_teal,
                                fareBreakUpTextColor = R.color.greenish_teal
                            ).also {
                                // Wallet row sits after the offer row and before the divider, and
                                // shows the amount as a deduction with the "- " prefix built in
                                // getWalletAmountUsed.
                                it.contentDescription = "walletComponent"
                            }
                        )
                    }
                }

                // Show Total-Fare

                // Add Divider before the total
                linearLayoutFareBreakupDetails.addView(
                    PaymentScreenViewProvider.getDivider(
                        context = linearLayoutFareBreakupDetails.context,
                        startMargin = 16.toPx(),
                        endMargin = 16.toPx(),
                        topMargin = 8.toPx()
                    )
                )
                // Add Total-Fare
                linearLayoutFareBreakupDetails.addView(
                    OrderSummaryScreenViewProvider.getTotalPayableText(
                        context = linearLayoutFareBreakupDetails.context,
                        label = App.getContext().resources.getString(R.string.totalPayable),
                        value = data1.totalFare.formattedTotalPayableFareWithCurrencySymbol,
                        textStyle = R.style.TextAppearance_AppCompat_Body1,
                        paddingBottom = 16.toPx()
                    ).also {
                        // The total comes from totalFare's formatted payable value, not from
                        // summing the rows added above.
                        it.contentDescription = "totalPayable"
                    }
                )

            }
        }
    }

    /**
     * Builds the wallet label and value pair, e.g. totalWalletUsed 120.0 gives (wallet_amt_used,
     * "- " plus formatted 120). Only an exact 0.0 skips the pair. The formatted total field is
     * filled in both cases.
     */
    private fun getWalletAmountUsed(response: BusGetOrderV3Response?): WalletAmountUsed? {
        var walletTitleWithValue: Pair<String, String>? = null
        response?.let {
            if (it.orderFareSplitResponse.totalWalletUsed == 0.0) {
                walletTitleWithValue = null
            }
            else {
                val title = getString(R.string.wallet_amt_used)
                val value = "- ${
                    CurrencyUtils.getFormattedFareWithCurrencySymbol(
                        it.orderFareSplitResponse.totalWalletUsed
                    )
                }"
                walletTitleWithValue = title to value
            }
            // Returning from inside let exits the whole function, so the trailing null is reached
            // only when response is null.
            return WalletAmountUsed(
                itemNameWithFormattedDiscountWithCurrencySymbol = walletTitleWithValue,
                formattedTotalPayableFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                    it.orderFareSplitResponse.totalWalletUsed
                )
            )
        }
        return null
    }

    /**
     * Reacts only when isPgChargesApplicable is true. Loading shows the loader and hides the
     * buttons and breakdown, and a finished state reverses that. In every other case the breakdown
     * is kept hidden and the buttons keep whatever state setup gave them.
     */
    private fun initObservers() {
        paymentScreenViewModel.updatePayNowFareDetails.observe(viewLifecycleOwner)
        { state ->
            if (commonPaymentInstrumentData?.isPgChargesApplicable == true) {
                if (state.loading) {
                    binding.RelativeLayoutFareUpdateLoader.toVisible()
                    binding.btnCancel.toGone()
                    binding.btnPayNow.toGone()
                    binding.linearLayoutFareBreakupDetails.toGone()
                } else {
                    binding.RelativeLayoutFareUpdateLoader.toGone()
                    binding.btnCancel.toVisible()
                    binding.btnPayNow.toVisible()
                    // A finished state without orderDetails shows the buttons but leaves the
                    // breakdown hidden from the loading phase.
                    state.orderDetails?.let {
                        binding.linearLayoutFareBreakupDetails.toVisible()
                        displayFareBreakups(state.orderDetails)
                    }
                }
            } else {
                binding.linearLayoutFareBreakupDetails.toGone()
            }
        }
    }

    companion object {
        const val TAG = "PayNowConfirmationBottomSheet"
        /**
         * Either argument may be null; the choice between them is made later in onViewCreated, and
         * a sheet given two nulls closes itself once its view is created.
         */
        fun get(
            paymentInstrumentData: CommonPaymentInstrumentData?,
            action: PaymentScreenAction?
        ): PayNowConfirmationBottomSheet {
            val bottomSheetInstance = PayNowConfirmationBottomSheet()
            bottomSheetInstance.commonPaymentInstrumentData = paymentInstrumentData
            bottomSheetInstance.action = action
            return bottomSheetInstance
        }

        // The btnPayNow click of setupClickListener, for ClickDispatcher.
        @JvmStatic
        fun onPayNowClicked(sheet: PayNowConfirmationBottomSheet, action: PaymentScreenAction, name: String, v: View?) {
            // Same steps and order as the inline btnPayNow listener: dispatch to the shared
            // ViewModel, log with 2, then dismiss.
            sheet.paymentScreenViewModel.processAction(action)
            sheet.sendAnalyticsEventsOnClickingPayNow(name)
            sheet.dismiss()
        }

        // The btnCancel click of setupClickListener, for PaymentClickListener.
        @JvmStatic
        fun onCancelClicked(sheet: PayNowConfirmationBottomSheet, name: String, v: View?) {
            // Same steps as the inline btnCancel listener: dismiss, then log the name with 3.
            sheet.dismiss()
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
                name, 3
            )
        }
    }

    /**
     * Confirm event, logged with 2, using the instrument name or the fixed name from the action
     * path.
     */
    private fun sendAnalyticsEventsOnClickingPayNow(paymentMethodName: String) {
        RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.payNowConfirmation(
            paymentMethodName, 2
        )
    }
}
