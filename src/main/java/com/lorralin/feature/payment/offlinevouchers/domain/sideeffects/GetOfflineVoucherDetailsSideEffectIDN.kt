/*
 * Builds the screen state that shows a user how to pay an offline voucher, branching on the
 * effective payment method. The one override, getVoucherDetailsUiState, first settles that method
 * from the intent data, where a "DBT" bank code or any non-empty dbtId wins. It then picks a
 * currency symbol and looks up a display-name pair. Each branch fills one shared row list through
 * apply and sets its own title, icon, rows and how-it-works data. Store methods get fixed step
 * lists from getHowItWorksStepsData, while "MIDTRANSVA" and "XENDITVA" get two page URLs; "DBT"
 * gets bank rows plus a total payable, and any other method yields null.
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
import com.lorralin.core.network.payment.repository.PaymentRepository
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.di.VoucherDetailsProvider
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.VoucherItemType
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities
import java.util.Locale

/**
 * Subclass of GetOfflineVoucherDetailsSideEffectCommon that passes every dependency to the base
 * and keeps resourceRepository as a property, because both methods here resolve strings through
 * it.
 */
class GetOfflineVoucherDetailsSideEffectIDN(
    paymentRepository: PaymentRepository,
    val resourceRepository: ResourceRepository,
    featureConfig: FeatureConfig, stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProviderImpl, context: Context) : GetOfflineVoucherDetailsSideEffectCommon(paymentRepository,
    resourceRepository,
    featureConfig,
    context,
    stateReserve,
    dispatchers) {

    /**
     * Gives the fixed how-it-works steps for store payments. The first two arguments stay null;
     * the VA branch fills those same positions with URLs and sends no step list. Only the first
     * step of each list carries a drawable.
     */
    private fun getHowItWorksStepsData(paymentMethod: String): OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData? {
        // "ALFAMART" and "CONVENIENCE_STORE" share the same three alfa steps, and "INDOMARET" gets
        // four steps. This when has no else, so any other value falls through to the null return.
        when (paymentMethod) {
            "ALFAMART", "CONVENIENCE_STORE" -> {
                return OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData(
                        null,
                        null,
                        arrayListOf(OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(resourceRepository.getString(R.string.alfa_step_1),
                                                                                                            R.drawable.alfamart_banks),
                                    OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(resourceRepository.getString(R.string.alfa_step_2)),
                                    OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(resourceRepository.getString(R.string.alfa_step_3)))
                                   )
            }
            "INDOMARET" -> {
                return OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData(
                        null,
                        null,
                        arrayListOf(OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                resourceRepository.getString(R.string.indomaret_step_1),
                                R.drawable.logo_indomaret_ceriamart),
                                    OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                            resourceRepository.getString(R.string.indomaret_step_2)),
                                    OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                            resourceRepository.getString(R.string.indomaret_step_3)),
                                    OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData(
                                            resourceRepository.getString(
                                                    R.string.indomaret_step_4)))
                                   )
            }
        }
        // Reached only for methods outside the three matched above. The shown caller passes one of
        // those three, so it never gets null from here.
        return null
    }

    /**
     * Returns null when the settled payment method matches none of the branches, including when
     * the intent data or its method is null.
     */
    override fun getVoucherDetailsUiState(
            body: OrderDetails,
            state: OfflineVoucherScreenState
                                         ): OrderDetailsUIState.VoucherDetailsUIState? {
        // Declared var because the "DBT" checks below may replace the method sent in the intent.
        var paymentMethod = state.intentData?.paymentMethod

        val bankCode = state.intentData?.bankCode
        // The nullable String equals extension ignores case and returns false for a null bankCode.
        // For example, a bank code of "dbt" still switches the method to "DBT".
        if (bankCode.equals("DBT", true)) {
            paymentMethod = "DBT"
        } else {
            // Checked only when the bank code is not "DBT". A non-empty dbtId forces the "DBT"
            // branch even when the intent names another method, so "XENDITVA" with dbtId "R1" is
            // shown as "DBT".
            val dbtId = state.intentData?.dbtId

            if (!dbtId.isNullOrEmpty()) {
                paymentMethod = "DBT"
            }
        }

        // One list per call. Only the branch that runs fills it through apply, so no branch sees
        // rows from another, and the list becomes that branch's voucherItems.
        val returnString = ArrayList<OrderDetailsUIState.VoucherDetailsUIState.VoucherItems>()
        // Used as the currency of all three built states. The trip fare fallback is read only when
        // getAppCurrencyUnicode returns null, and in that case trips must hold at least one entry
        // or first() throws.
        val vouchersCurrencySymbol: String =
                AppUtils.getAppCurrencyUnicode() ?: body.trips.first().fare.currencytype

        // A null method is passed as an empty string. Only the second element of the returned pair
        // is used, and only by the store branch, as the display name.
        val voucherDetailsDrawablesAndStrings =
                VoucherDetailsProvider.getPaymentMethodDrawableAndDisplayName(paymentMethod ?: "")

        return when (paymentMethod) {
            "INDOMARET", "ALFAMART", "CONVENIENCE_STORE" -> {
                // Store state: the provider's display name and a URL icon keyed on paymentMethod,
                // scaled to fit. It adds an info message naming the store, with its background
                // enabled, and two rows that cannot be copied.
                OrderDetailsUIState.VoucherDetailsUIState(
                    resourceRepository.getString(R.string.payment_transfer_details).sentenceCase(),
                    paymentMethod,
                    voucherDetailsDrawablesAndStrings.second,
                    RContent(
                        RContentType.IMAGE_URL,
                        source = PaymentScreenUtilities.getIconBasedOnPaymentMethod(paymentMethod),
                        scaleType = ContentScale.Fit,
                        alignment = Alignment.CenterStart,
                    ),
                    resourceRepository.getString(
                        R.string.no_extra_charges_at,
                        voucherDetailsDrawablesAndStrings.second.sentenceCase()),
                    AppUtils.getStringResource(R.string.rd_buddy_subtitle2),
                    infoMessageBackgroundEnabled = true,
                    voucherItems = returnString.apply {
                        // Payment-code row showing the intent's voucherId, or an empty string when
                        // none is set.
                        add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                VoucherItemType.PAYMENT_CODE,
                                state.intentData?.voucherId ?: "",
                                overLine = resourceRepository.getString(
                                        R.string.s_payment_code,
                                        voucherDetailsDrawablesAndStrings.second.sentenceCase()),
                                isCopyEnabled = false))
                        // Amount row formatted from the total trip fare. A missing TotalTripFare
                        // is shown as 0.0 instead of failing.
                        add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                VoucherItemType.AMOUNT,
                                CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                                        body.farebreakup.TotalTripFare?.amount ?: 0.0),
                                overLine = resourceRepository.getString(
                                        R.string.s_amount_to_be_paid,
                                        voucherDetailsDrawablesAndStrings.second.sentenceCase()),
                                isCopyEnabled = false))
                    },
                    howItWorksStepsData = getHowItWorksStepsData(paymentMethod!!),
                    isShowSelfHelp = true,
                    currency = vouchersCurrencySymbol
                )
            }

            "MIDTRANSVA", "XENDITVA" -> {
                // Page address for paying from the same bank, built from the lower-cased country
                // ISO, the lower-cased bank code, the API language code and the voucher id. For
                // example, country "ID", bank "BCA", language "id" and voucher "123" end in
                // ".../id/va/samebank/bca-id.html?va=123".
                var sameBankUrl: String =
                        "https://origin-st.bookings.example/apps/offline_payment/" + AppUtils.getAppCountryISO()
                            .lowercase(Locale.getDefault()) + "/va/samebank/" + (state.intentData?.bankCode?.lowercase(
                                Locale.getDefault())) + '-' + AppUtils.getCAPILanguageCode(
                                AppUtils.getAppLanguage()) + ".html?va=" + state.intentData?.voucherId
                // Built the same way as the same-bank address but with the otherbank path segment.
                // It reads the local bankCode, which holds the same intent value.
                var otherBanksUrl: String =
                        "https://origin-st.bookings.example/apps/offline_payment/" + AppUtils.getAppCountryISO()
                            .lowercase(Locale.getDefault()) + "/va/otherbank/" + (bankCode?.lowercase(
                                Locale.getDefault())) + '-' + AppUtils.getCAPILanguageCode(
                                AppUtils.getAppLanguage()) + ".html?va=" + state.intentData?.voucherId

                // Virtual-account state: the intent's display name and an icon keyed on the bank
                // code and stretched with FillBounds. Its how-it-works data holds only the two
                // URLs. No info message is set, and both rows can be copied.
                OrderDetailsUIState.VoucherDetailsUIState(
                    resourceRepository.getString(R.string.payment_transfer_details).sentenceCase(),
                    paymentMethod,
                    state.intentData?.displayName,
                    RContent(
                        RContentType.IMAGE_URL,
                        source = PaymentScreenUtilities.getIconBasedOnPaymentMethod(bankCode),
                        scaleType = ContentScale.FillBounds,
                        alignment = Alignment.CenterStart,
                    ),
                    selfHelpInfo = AppUtils.getStringResource(R.string.rd_buddy_subtitle2),
                    howItWorksStepsData = OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData(
                            sameBankUrl,
                            otherBanksUrl,
                    ),
                    isShowSelfHelp = true,
                    voucherItems = returnString.apply {
                        // Copyable payment-code row with the voucherId, under the virtual-account
                        // code label.
                        add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                VoucherItemType.PAYMENT_CODE,
                                state.intentData?.voucherId ?: "",
                                overLine = resourceRepository.getString(
                                        R.string.virtual_account_payment_code).sentenceCase(),
                                isCopyEnabled = true))
                        // Copyable amount row, formatted from the total trip fare with a 0.0
                        // default, like the store branch.
                        add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                VoucherItemType.AMOUNT,
                                CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                                        body.farebreakup.TotalTripFare?.amount ?: 0.0),
                                overLine = 
                                        AppUtils.getStringResource(R.string.payment_amount_to_transfer).sentenceCase(),
                                isCopyEnabled = true))
                    },
                    currency = vouchersCurrencySymbol
                )
            }

            "DBT" -> {
                // Formatted from the session's amount receivable through the core communicator.
                // The string later becomes totalPayable, and its decimal point decides whether the
                // AMOUNT row appears.
                val formattedAmount =
                        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getFormattedFare(
                                body.paymentsession.amountreceivable.amount.toDouble(),
                                false)
                // A decimal point in the formatted amount drops the separate AMOUNT row. For example,
                // "150.000" gives three rows and "150,000" gives four.
                val showCopyIconForReferenceAndAmount = formattedAmount!!.contains(".")
                // Bank-transfer state: a bank-transfer title, an icon looked up by the upper-cased
                // display name and isDBT set to true. It has no how-it-works data, and
                // formattedAmount is shown as the total payable in every case.
                OrderDetailsUIState.VoucherDetailsUIState(resourceRepository.getString(
                        R.string.voucher_bank_transfer_details).sentenceCase(),
                                                          paymentMethod,
                                                          state.intentData?.displayName,
                                                          RContent(
                                                                  RContentType.IMAGE_URL,
                                                                  source = PaymentScreenUtilities.getIconBasedOnPaymentMethod(
                                                                          state.intentData?.displayName?.uppercase(
                                                                                  Locale.getDefault())),
                                                                  scaleType = ContentScale.Fit,
                                                                  alignment = Alignment.CenterStart,
                                                          ),

                                                          isShowSelfHelp = true,
                                                          selfHelpInfo = AppUtils.getStringResource(
                                                                  R.string.rd_buddy_subtitle2),
                                                          currency = vouchersCurrencySymbol,
                                                          voucherItems = returnString.apply {
                                                              // Copyable reference row filled from dbtId, or an
                                                              // empty string when dbtId is absent, for example
                                                              // when only the bank code chose this branch.
                                                              add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                                                      VoucherItemType.PAYMENT_CODE,
                                                                      state.intentData?.dbtId
                                                                              ?: "",
                                                                      overLine = 
                                                                              resourceRepository.getString(
                                                                                      R.string.voucher_reference_number).sentenceCase(),
                                                                      isCopyEnabled = true,
                                                                      ))
                                                              // Copyable account-number row read from the order
                                                              // details in the response body, not from the intent.
                                                              add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                                                      VoucherItemType.ACCOUNT_NUMBER,
                                                                      body.orderdetails.bankAccountNumber,
                                                                      overLine = 
                                                                              resourceRepository.getString(
                                                                                      R.string.voucher_account_number).sentenceCase(),
                                                                      isCopyEnabled = true,
                                                                      ))
                                                              // Copyable account-holder row, also taken from the
                                                              // response body's order details.
                                                              add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                                                      VoucherItemType.ACCOUNT_HOLDER_NAME,
                                                                      body.orderdetails.accountHolderName,
                                                                      overLine = 
                                                                              resourceRepository.getString(
                                                                                      R.string.voucher_account_holder_name).sentenceCase(),
                                                                      isCopyEnabled = true,
                                                                      ))
                                                              // The AMOUNT row is added only when the formatted
                                                              // amount has no decimal point. Otherwise the amount
                                                              // is shown as the total payable.
                                                              if (!showCopyIconForReferenceAndAmount) {
                                                                  // When added, this row formats the total trip fare,
                                                                  // while totalPayable comes from the session's amount
                                                                  // receivable, so the two can show different fields.
                                                                  add(OrderDetailsUIState.VoucherDetailsUIState.VoucherItems(
                                                                          VoucherItemType.AMOUNT,
                                                                          CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                                                                                  body.farebreakup.TotalTripFare?.amount
                                                                                          ?: 0.0),
                                                                          overLine = 
                                                                                  resourceRepository.getString(
                                                                                          R.string.payment_amount_to_transfer).sentenceCase(),
                                                                          isCopyEnabled = true,
                                                                          ))
                                                              }

                                                          },
                                                          totalPayable = formattedAmount,
                                                          isDBT = true
                )
            }

            else -> null
        }
    }
}
