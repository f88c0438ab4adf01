/*
 * Builds the voucher screen content for offline and push payment methods, and handles the
 * order-details and bank-details responses for them, on top of the shared offline voucher side
 * effect. getVoucherDetailsUiState reads the screen state and the order body and returns a list of
 * voucher rows plus header, amount and currency for two known method groups, or null for any other
 * method. The response handlers run in a fixed order. An order-info response triggers the
 * bank-details request, and only when bank details arrive does the shared order-info handling run,
 * followed by logo, instruction and message updates chosen by gateway type.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.sideeffects

import android.content.Context
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.VoucherOrderDetailsAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.VoucherOrderDetailsAction.InitialisePubSubAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.VoucherOrderDetailsAction.UpdateBankOrStoreLogosStateAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.VoucherOrderDetailsAction.UpdateVoucherInfoMessageAction
import com.lorralin.feature.payment.offlinevouchers.di.VoucherDetailsProvider
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState.VoucherDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState.VoucherDetailsUIState.VoucherItems
import com.lorralin.feature.payment.offlinevouchers.entities.data.VoucherItemType
import com.lorralin.feature.payment.utilities.DateTimeUtils

/**
 * Passes every dependency to the common base and keeps resourceRepository as a public property so
 * the overrides can resolve strings and plurals.
 */
class GetOfflineVoucherDetailsSideEffectLATAM(
    paymentRepository: PaymentRepository,
    val resourceRepository: ResourceRepository,
    featureConfig: FeatureConfig,
    stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProviderImpl,
    context: Context
) : GetOfflineVoucherDetailsSideEffectCommon(paymentRepository,
    resourceRepository,
    featureConfig,
    context,
    stateReserve,
    dispatchers
) {

    /**
     * Chooses the layout from the payment method in the intent data. A null method falls through
     * to the else branch and yields null, the same as any unrecognised method.
     */
    override fun getVoucherDetailsUiState(
        body: OrderDetails,
        state: OfflineVoucherScreenState
    ): VoucherDetailsUIState? {
        val intentData = state.intentData
        val paymentMethod = intentData?.paymentMethod
        val bankCode = intentData?.bankCode
        VoucherDetailsProvider.getPaymentMethodDrawableAndDisplayName(paymentMethod ?: "")
        // Prefers the app-wide currency symbol and reads the first trip's fare currency only when
        // that is null, so an empty trips list throws only in that case.
        val waitTime =
            AppUtils.getAppCurrencyUnicode()?: body.trips.first().fare.currencytype
        return when (paymentMethod) {
            "PAGOEFECTIVO_API", "PAGOEFECTIVO" -> {
                // totalPayable comes from the payment session's receivable amount, while the
                // AMOUNT row below uses the fare breakup total, so the two figures can differ.
                val orderAmount = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                    body.paymentsession.amountreceivable.amount.toDouble()
                )
                val voucherItems = ArrayList<VoucherItems>()
                var firstSubTitle: String
                var orderDetailsResponse = state.orderDetailsResponse
                // The expiry row is added only when both the stored order details and their
                // creation time exist. Otherwise the list starts with the payment code row.
                if (orderDetailsResponse != null) {
                    orderDetailsResponse.orderdetails?.ordercreationtimeutc?.let {
                        firstSubTitle = resourceRepository.getString(R.string.order_will_expire_on)
                        firstSubTitle = firstSubTitle.sentenceCase()
                        // The title is a date derived from the order creation time and the offline
                        // block duration, not a payment code despite the variable name.
                        val paymentCode = DateTimeUtils.getValidDateOrderValidDate(
                            it, orderDetailsResponse.offlineblockdurationtime)
                        voucherItems.add(
                            VoucherItems(
                                type = VoucherItemType.PAYMENT_CODE,
                                title = paymentCode,
                                overLine = firstSubTitle,
                                isCopyEnabled = false
                            )
                        )
                    }
                }
                firstSubTitle = resourceRepository.getString(R.string.payment_code)
                firstSubTitle = firstSubTitle.sentenceCase()
                // The code comes from the voucher details response and becomes an empty string
                // when any link is null. This row is copyable, so the user can paste it into the
                // payment channel.
                val paymentCode = state.voucherDetailsResponse?.paymentDetails?.cip.orEmpty()
                VoucherItems(
                    type = VoucherItemType.ACCOUNT_NUMBER,
                    title = paymentCode,
                    overLine = firstSubTitle,
                    isCopyEnabled = true
                )
                    .let {
                        voucherItems.add(
                            it
                        )
                    }
                firstSubTitle =
                    resourceRepository.getString(R.string.total_amount_to_be_paid).sentenceCase()
                // A missing total fare is shown as 0.0 formatted with the currency symbol rather
                // than hiding the row.
                val totalAmount = body.farebreakup.TotalTripFare?.amount ?: 0.0
                val amountToBePaid =  CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(totalAmount)
                VoucherItems(
                    type = VoucherItemType.AMOUNT,
                    title = amountToBePaid,
                    overLine = firstSubTitle,
                    isCopyEnabled = true
                )
                    .let {
                        voucherItems.add(
                            it
                        )
                    }
                // Self-help is hidden for this method group, and the display name is the raw
                // method string from the intent.
                VoucherDetailsUIState(
                    headerTitle = resourceRepository.getString(R.string.payment_transfer_details).sentenceCase(),
                    paymentDisplayName = paymentMethod,
                    voucherItems = voucherItems,
                    totalPayable = orderAmount,
                    currency = waitTime,
                    isShowSelfHelp = false,
                )
            }
            "NEQUIPUSH" -> {
                // Unlike the branch above, this one never adds an expiry row and marks both rows
                // as not copyable. Its currency always comes from the first trip's fare, ignoring
                // the app currency.
                val orderAmount = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                    body.paymentsession.amountreceivable.amount.toDouble()
                )
                var firstSubTitle = resourceRepository.getString(R.string.payment_code)
                firstSubTitle = firstSubTitle.sentenceCase()
                // Uses the same code field as the other branch, defaulting to an empty string.
                val cip = state.voucherDetailsResponse?.paymentDetails?.cip.orEmpty()
                val voucherItems = ArrayList<VoucherItems>()
                voucherItems.add(
                    VoucherItems(
                        type = VoucherItemType.ACCOUNT_NUMBER,
                        title = cip,
                        overLine = firstSubTitle,
                        isCopyEnabled = false
                    )
                )
                // This label is read through context, while the header below resolves the same
                // string through resourceRepository.
                firstSubTitle =
                    context.getString(R.string.payment_amount_to_transfer).sentenceCase()
                val totalAmount = body.farebreakup.TotalTripFare?.amount ?: 0.0
                val amountToBePaid =  CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(totalAmount)
                voucherItems.add(
                    VoucherItems(
                        type = VoucherItemType.AMOUNT,
                        title = amountToBePaid,
                        overLine = firstSubTitle,
                        isCopyEnabled = false
                    )
                )
                firstSubTitle =
                    resourceRepository.getString(R.string.payment_amount_to_transfer)
                        .sentenceCase()
                // Loads the logo from a local drawable, fitted and aligned to the start edge.
                val voucherCta = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.ic_nequi_logo,
                    ContentScale.Fit,Alignment.CenterStart
                )
                // Self-help is shown here, with its subtitle taken from a string resource through
                // AppUtils.
                VoucherDetailsUIState(
                    headerTitle = firstSubTitle,
                    paymentDisplayName = paymentMethod,
                    subTitle = "Nequi",
                    logo = voucherCta,
                    selfHelpInfo = AppUtils.getStringResource(
                        R.string.rd_buddy_subtitle1),
                    voucherItems = voucherItems,
                    isShowSelfHelp = true,
                    totalPayable = orderAmount,
                    currency = body.trips.first().fare.currencytype
                )
            }
            else -> null
        }
    }

    /**
     * Does not call the base handler. It only starts the bank voucher details request, deferring
     * the shared order handling until handleBankDetailsResponseAction runs. A missing order id in
     * the intent is sent as an empty string.
     */
    override fun handleOrderInfoResponseAction(
        response: OrderDetails
    ) {
        val orderId = state().intentData?.orderId ?: ""
        dispatch(
            VoucherOrderDetailsAction.GetOfflineBankVoucherDetailsAction(orderId = orderId))
    }

    override fun handleBankDetailsResponseAction(
        body : OfflineVoucherBankDetails
    ) {

        // Runs the shared order-info handling only if the order details are already in state. If
        // they are absent, that step is skipped, but the logo and message updates still dispatch.
        state().orderDetailsResponse?.let {
            super.handleOrderInfoResponseAction(it)
        }
        // Each logo URL is the base URL joined directly to a relative path, so a base of "base/"
        // and a path of "a.png" give "base/a.png". List order follows the response order.
        val baseUrl = body.paymentDetails.offlineInstrumentsLogo?.offlineInstrumentsBaseUrl
        val bankUrl : ArrayList<String> = arrayListOf()
        body.paymentDetails
            .offlineInstrumentsLogo?.offlineBankLogoUrl?.forEachIndexed { index, _ ->
                bankUrl.add(baseUrl + body.paymentDetails.offlineInstrumentsLogo?.offlineBankLogoUrl?.get(index))
            }
        val storeUrl : ArrayList<String> = arrayListOf()
        body.paymentDetails
            .offlineInstrumentsLogo?.offlineStoreLogoUrl?.forEachIndexed { index, _ ->
                storeUrl.add(baseUrl + body.paymentDetails.offlineInstrumentsLogo?.offlineStoreLogoUrl?.get(index))
            }
        // Pairs the "payment via" label with a local gateway icon. It is passed to the bank and
        // store branches, but not the pub-sub branch.
        val paymentThrough: Pair<String, Int> =
            resourceRepository.getString(R.string.payment_via) to R.drawable.ic_pagoefectivo
        // Instruction values become numbered steps in the map's iteration order. A null map leaves
        // howItWorks null in every branch.
        val paymentInstructions =
            body.paymentDetails.paymentInstructions
        when (body.paymentDetails.pgType) {
            // gateway that reports the payment status through pub-sub
            "93" ->
            {
                // This branch sends only the auto pub-sub flag and the steps, with no logos or
                // info message, and then starts the pub-sub subscription.
                dispatch(UpdateBankOrStoreLogosStateAction(
                    isAutoPubSub = body.paymentDetails.autoPubSubEnabled,
                    howItWorks = paymentInstructions?.values?.toList()
                        ?.let { instructions ->
                            val stepsData =
                                instructions.map {
                                    VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                        step = it)
                                }
                            ArrayList(stepsData)
                        }
                ))
                // The pub-sub order id comes from the stored order details, not the intent data
                // used for the bank request, and falls back to an empty string.
                val orderId = state().orderDetailsResponse?.orderdetails?.orderid ?: ""
                dispatch(InitialisePubSubAction(
                   orderId = orderId
                ))
            }
            // cash payment at banks and stores
            "28" ->
            {
                // The only branch that sends both store and bank logo lists, followed by the
                // message to pay cash at the nearest bank.
                dispatch(UpdateBankOrStoreLogosStateAction(
                    payViaDetails = paymentThrough,
                    howItWorks = paymentInstructions?.values?.toList()?.let { instructions ->
                        val stepsData =
                            instructions.map {
                                VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                    step = it)
                            }
                        ArrayList(stepsData)
                    },
                    storeLogosList = storeUrl,
                    bankLogosList = bankUrl
                ))
                // Dispatched after the logo update, so the info message is applied as a separate
                // state change.
                dispatch(
                    action = UpdateVoucherInfoMessageAction(
                        message = resourceRepository
                            .getString(R.string.pay_cash_in_the_closest_bank)
                    )
                )
            }
            else -> {
                // Every other gateway type gets bank logos only, without store logos, and the
                // online bank transfer message.
                dispatch(UpdateBankOrStoreLogosStateAction(
                    payViaDetails = paymentThrough,
                    howItWorks = paymentInstructions?.values?.toList()?.let { instructions ->
                        val stepsData =
                            instructions.map {
                                VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                    step = it)
                            }
                        ArrayList(stepsData)
                    },
                    bankLogosList = bankUrl
                ))

                dispatch(
                    VoucherOrderDetailsAction
                        .UpdateVoucherInfoMessageAction(
                            message = resourceRepository
                                .getString(R.string.pay_online_with_ease_through_bank_transfer)
                        )
                )
            }
        }
    }

    /**
     * Returns a localised passenger count, such as "1 passenger" or "3 passengers" depending on
     * the plural rules.
     */
    override fun getSeatCount(seatCount: Int?): String {
        // A null count is treated as a single passenger.
        val totalPassengers = seatCount ?: 1

        // The count is passed both to pick the plural form and as the format argument, so 3
        // selects the plural form and fills it with 3.
        val pluralForm = resourceRepository.getQuantityString(
            R.plurals.text_passenger,
            totalPassengers,
            totalPassengers
        )

        return pluralForm
    }
}
