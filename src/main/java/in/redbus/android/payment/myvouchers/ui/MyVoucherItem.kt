/*
 * Holds the display-ready state of one voucher row: codes, status presentation, price, payment
 * gateway, an optional onward and return journey, the expiry timer and the pay button state. The
 * companion maps a gateway name and a DBT flag to a PaymentGatewayType, and Journey's companion
 * maps a journey-type string to ONWARD or RETURN. Divider and onward/return label visibility
 * default to true only when both journeys are present.
 */
package `in`.redbus.android.payment.myvouchers.ui

import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse

/**
 * The two visibility defaults are computed from onwardJourney and returnJourney, so they follow
 * whatever journeys the caller passes unless the caller sets them explicitly;
 * voucherStatusText_color_visibility bundles text, an Int color and visibility.
 */
data class MyVoucherItem(
    val id: String,
    val voucherCode: String,
    val orderId: String,
    val operatorLogoUrl: String?,
    val voucherStatus: DBTVoucherStatusResponse.VoucherStatus,
    val voucherStatusText_color_visibility: Triple<String, Int, Boolean>,
    val bankName: String?,
    val bankCode: String,
    val priceWithCurrencyCode: String,
    val paymentGatewayType: PaymentGatewayType,
    val paymentGateWayName: String,
    val paymentMethod: String,
    val paymentMethodShownToUser: String,
    val paymentId: String,
    val onwardJourney: Journey? = null,
    val returnJourney: Journey? = null,
    val dividerVisibility1: Boolean =
        onwardJourney != null && returnJourney != null,
    val onwardReturnLabelVisibility: Boolean =
        onwardJourney != null && returnJourney != null,
    val voucherExpiryTimerVisibility: Boolean,
    val paymentExpiresInMilliSeconds: Long,
    val payButtonTextWithEnabled: Pair<String, Boolean>,
    val checkingOrderStatus: Boolean = false,
    val dbtId: String? = ""
) {

    companion object {
        // Gateway names without a dedicated type fall back to PAAS.
        fun getPaymentMethodType(pgName: String, isDBT: Boolean): PaymentGatewayType {
            // The DBT flag wins over the name, so ("XENDITQR", true) resolves to
            // DIRECT_BANK_TRANSFER.
            if (isDBT) {
                return PaymentGatewayType.DIRECT_BANK_TRANSFER
            }
            // Uppercasing makes the match case-insensitive: "xenditva" and "MidtransVA" both
            // resolve to VIRTUAL_ACCOUNT_TRANSFER.
            return when (pgName.uppercase()) {
                "ALFAMART" -> PaymentGatewayType.ALFAMART
                "INDOMARET" -> PaymentGatewayType.INDOMARET
                "PAGOEFECTIVO" -> PaymentGatewayType.PAGOEFECTIVO
                "DBT" -> PaymentGatewayType.DIRECT_BANK_TRANSFER
                "DIRECT_BANK_TRANSFER" -> PaymentGatewayType.DIRECT_BANK_TRANSFER
                "XENDITVA" -> PaymentGatewayType.VIRTUAL_ACCOUNT_TRANSFER
                "CONVENIENCE_STORE" -> PaymentGatewayType.ALFAMART
                "XENDITQR" -> PaymentGatewayType.XENDITQR
                "MIDTRANSVA" -> PaymentGatewayType.VIRTUAL_ACCOUNT_TRANSFER
                else -> PaymentGatewayType.PAAS
            }
        }
    }

    data class Journey(
        val ticketNumber: String? = null,
        val journeyType: JourneyType,
        val srcDestText: String,
        val dateTime: String,
        val operatorName: String,
        val sourceId: String,
        val sourceName: String,
        val destinationId: String,
        val destinationName: String,
        val journeyDateTime: Long
    ) {
        enum class JourneyType {
            ONWARD,
            RETURN
        }

        companion object {
            /**
             * Matching is exact and case-sensitive, so "return", an empty string or any unknown
             * value yields ONWARD.
             */
            fun getJourneyType(journeyType: String): JourneyType {
                return when {
                    journeyType == "ONWARD" -> JourneyType.ONWARD
                    journeyType == "RETURN" -> JourneyType.RETURN
                    else -> JourneyType.ONWARD
                }
            }
        }

    }

    /**
     * Resolved from gateway names by getPaymentMethodType.
     */
    enum class PaymentGatewayType {
        DIRECT_BANK_TRANSFER,
        VIRTUAL_ACCOUNT_TRANSFER,
        CONVENIENCE_STORE,
        ALFAMART,
        INDOMARET,
        PAGOEFECTIVO,
        PAAS,
        XENDITQR
    }
}
