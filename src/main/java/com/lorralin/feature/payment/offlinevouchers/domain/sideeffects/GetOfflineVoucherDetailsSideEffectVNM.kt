/*
 * Builds the voucher-details UI state for one payment method by overriding a hook of
 * GetOfflineVoucherDetailsSideEffectCommon, and returns null for every other method. It reads the
 * payment method and bank code from the screen state's intent data and the fare and currency from
 * the order details. From these it assembles two instruction page links, three voucher rows, and
 * the header and logo data into one VoucherDetailsUIState. The constructor arguments go straight
 * to the common parent; resourceRepository is also kept as a property for the string lookups here.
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
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.di.VoucherDetailsProvider
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState.VoucherDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.entities.data.VoucherItemType
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities
import java.util.Locale

class GetOfflineVoucherDetailsSideEffectVNM(
        paymentRepository: PaymentRepository,
        val resourceRepository: ResourceRepository,
        featureConfig: FeatureConfig,
        stateReserve: StateReserve<OfflineVoucherScreenState>,
        dispatchers: DispatcherProviderImpl,
        context: Context
    ) :
        GetOfflineVoucherDetailsSideEffectCommon(
                paymentRepository,
                resourceRepository,
                featureConfig,
                context,
                stateReserve,
                dispatchers
        ) {

        /**
         * The result is non-null only for the single method string checked below. Every other
         * value, including a null method, falls through to the null return at the end.
         */
        override fun getVoucherDetailsUiState(
            body: OrderDetails,
            state: OfflineVoucherScreenState
        ): VoucherDetailsUIState? {
            // This is null when intentData is null. It then becomes "" for the provider lookup,
            // and the check below never matches it.
            val paymentMethod = state.intentData?.paymentMethod
            // The app-wide currency wins. Only when it is null is the first trip's fare read, and
            // first() throws NoSuchElementException if trips is empty.
            val currencyUnit =
                AppUtils.getAppCurrencyUnicode() ?: body.trips.first().fare.currencytype
            // Only the pair's second element, the display name, is used below, as both the first
            // row's title and the subtitle.
            val paymentMethodDrawableAndDisplayName =
                VoucherDetailsProvider.getPaymentMethodDrawableAndDisplayName(paymentMethod ?: "")

            if (paymentMethod == "XENDITQR") {
                // The language code becomes the suffix after the bank code in both page names
                // built below.
                val langCode = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
                // With country "VN", bank code "ABC" and language code "vi", the path ends in
                // vn/va/qr/abc-vi.html.
                val vOffPayQrWebLink =
                    "https://origin-st.payments.example/apps/offline_payment/" +
                            AppUtils.getAppCountryISO().lowercase(Locale.getDefault()) +
                            "/va/qr/" +
                            state.intentData!!.bankCode?.lowercase(Locale.getDefault()) +
                            "-" +
                            langCode +
                            ".html"
                // Same page layout as the QR link with "/manual/" in place of "/qr/".
                // The lowercasing also uses the default locale here.
                val internetBankingUrl =
                    "https://origin-st.payments.example/apps/offline_payment/" +
                            AppUtils.getAppCountryISO().lowercase(Locale.getDefault()) +
                            "/va/manual/" +
                            state.intentData!!.bankCode?.lowercase(Locale.getDefault()) +
                            "-" +
                            langCode +
                            ".html"

                // The row order here is the display order. The display name is not copyable. The
                // voucherId row is copyable and shows "" when the id is null. The total fare row
                // is copyable and formats 0.0 when TotalTripFare is missing.
                val howToPayItems: MutableList<VoucherDetailsUIState.VoucherItems> =
                    arrayListOf(
                        VoucherDetailsUIState.VoucherItems(
                            VoucherItemType.PAYMENT_CODE,
                            title = paymentMethodDrawableAndDisplayName.second,
                            overLine = resourceRepository.getString(R.string.viet_account_holder),
                            isCopyEnabled = false
                        ),
                        VoucherDetailsUIState.VoucherItems(
                            VoucherItemType.PAYMENT_CODE,
                            title = state.intentData!!.voucherId ?: "",
                            overLine = resourceRepository.getString(R.string.viet_account_number),
                            isCopyEnabled = true
                        ),
                        VoucherDetailsUIState.VoucherItems(
                            VoucherItemType.AMOUNT,
                            title =
                            CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(
                                body.farebreakup.TotalTripFare?.amount ?: 0.0
                            ),
                            overLine = resourceRepository.getString(R.string.viet_s_amount_to_be_paid),
                            isCopyEnabled = true
                        )
                    )

                // paymentDisplayName receives the raw method string, not the provider's display
                // name. The rows are copied into a new ArrayList. The QR link is passed before the
                // manual link.
                return VoucherDetailsUIState(
                    paymentDisplayName = paymentMethod,
                    headerTitle = resourceRepository.getString(R.string.payment_transfer_details).sentenceCase(),
                    payViaDetails =
                    resourceRepository.getString(R.string.payment_via) to
                            R.drawable.viet_capital_horizontal,
                    logo = RContent(
                        RContentType.IMAGE_URL,
                        PaymentScreenUtilities.getIconBasedOnPaymentMethod(paymentMethod),
                        ContentScale.Fit,
                        Alignment.CenterStart
                    ),
                    selfHelpInfo =
                    resourceRepository.getString(R.string.rd_buddy_subtitle1),
                    voucherItems = ArrayList(howToPayItems),
                    howItWorksStepsData =
                    VoucherDetailsUIState.HowItWorksStepsData(
                        vOffPayQrWebLink,
                        internetBankingUrl
                    ),
                    isShowSelfHelp = true,
                    currency = currencyUnit,
                    subTitle = paymentMethodDrawableAndDisplayName.second
                )
            }
            // Reached for any method other than the one handled above.
            return null
        }
    }
