/*
 * Defines the immutable states for each item of a payment screen as a sealed hierarchy, so a
 * `when` over PaymentScreenItemState can be exhaustive. Every subclass passes its
 * CommonPaymentSectionData up to the root as commonSectionData, which lets callers read shared
 * section data without knowing the subtype. Sections that list instruments extend
 * PaymentSectionState, which holds them in an insertion-ordered map keyed by Int. The other states
 * add their own flags or lists, such as the tokenization nudge, saved cards or wallet expansion.
 */
package `in`.redbus.android.payment.paymentv3.data

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import kotlinx.parcelize.Parcelize

/**
 * Each subclass keeps the same CommonPaymentSectionData under two names, its own constructor
 * property and the inherited commonSectionData. A copy() that changes the subclass property also
 * changes what the base sees, because the base value is rebuilt from the constructor.
 */
@StabilityInferred(parameters = 0)
sealed class PaymentScreenItemState(val commonSectionData: CommonPaymentSectionData): ViewState {
    /**
     * The offer component starts as an OfferComponentState built with its defaults when none is
     * given.
     */
    @StabilityInferred(parameters = 0)
    data class OfferSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                 val offerComponentState: OfferComponentState = OfferComponentState()
    ): PaymentScreenItemState(commonPaymentSectionData)
    /**
     * The type parameter S narrows pIStates to one instrument kind per section. The LinkedHashMap
     * keeps insertion order, so instruments iterate in the order they were put in.
     */
    @StabilityInferred(parameters = 0)
    sealed class PaymentSectionState<S: PaymentInstrumentState>(val paymentSectionData: CommonPaymentSectionData,
                                                                val pIStates: LinkedHashMap<Int,S>): PaymentScreenItemState(
        paymentSectionData){
        /**
         * The section logo may be null, and nothing here supplies a fallback.
         */
        @StabilityInferred(parameters = 0)
        data class PagoVoucherAndInstallmentsSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                                          val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState.PagoVoucherAndInstallmentsState>,
                                                          val pagoVoucherSectionLogo: String?):
            PaymentSectionState<PaymentInstrumentState.PagoVoucherAndInstallmentsState>(commonPaymentSectionData,paymentInstrumentStates)
        /**
         * This section holds GenericState instruments in the same ordered map as the other
         * instrument sections.
         */
        @StabilityInferred(parameters = 0)
        data class GenericSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                       val paymentInstrumentStates: LinkedHashMap<Int,PaymentInstrumentState.GenericState>):
            PaymentSectionState<PaymentInstrumentState.GenericState>(commonPaymentSectionData,paymentInstrumentStates)
        /**
         * Parcelize writes only primary-constructor properties, so the common data, the map values
         * and the visa data must all be types Parcelize can handle. The base class's pIStates is
         * not written separately; on restore it is rebuilt from paymentInstrumentStates.
         */
        @StabilityInferred(parameters = 0)
        @Parcelize
        data class CreditDebitCardSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                               val paymentInstrumentStates: LinkedHashMap<Int,PaymentInstrumentState.CreditDebitCardState>,
                                               val visaEligibilityCheckData: VisaEligibilityCheckData? = null):
            PaymentSectionState<PaymentInstrumentState.CreditDebitCardState>(commonPaymentSectionData,paymentInstrumentStates),
            Parcelable
        /**
         * This is parcelable like the card section and stores no extra fields beyond the common
         * data and its instrument map.
         */
        @StabilityInferred(parameters = 0)
        @Parcelize
        data class NetBankingSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                          val paymentInstrumentStates: LinkedHashMap<Int,PaymentInstrumentState.NetBankingState>):
            PaymentSectionState<PaymentInstrumentState.NetBankingState>(commonPaymentSectionData,paymentInstrumentStates),
            Parcelable
        /**
         * A single optional instrument is wrapped into a one-entry map keyed by its instrumentId,
         * or into an empty map when null. For example, an instrument with id 7 gives pIStates {7
         * to state}.
         */
        @StabilityInferred(parameters = 0)
        data class IndependentSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                            val paymentInstrumentState: PaymentInstrumentState.IndependentState?):
            PaymentSectionState<PaymentInstrumentState.IndependentState>(commonPaymentSectionData,
            paymentInstrumentState?.let { linkedMapOf(paymentInstrumentState.paymentInstrumentData.instrumentId to it) } ?: linkedMapOf()
            )
        /**
         * The map is typed to the base PaymentInstrumentState, so this section can hold
         * instruments of different kinds together.
         */
        @StabilityInferred(parameters = 0)
        data class PgOfferSpecificSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                               val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState>)
                                               : PaymentSectionState<PaymentInstrumentState>(commonPaymentSectionData,paymentInstrumentStates)
        /**
         * This section holds UpiState instruments in the shared ordered-map form.
         */
        @StabilityInferred(parameters = 0)
        data class UpiSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                   val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState.UpiState>)
                                       : PaymentSectionState<PaymentInstrumentState.UpiState>(commonPaymentSectionData,paymentInstrumentStates)
        /**
         * This section holds WalletState instruments and is separate from RedBusWalletSectionState
         * below.
         */
        @StabilityInferred(parameters = 0)
        data class WalletSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                      val paymentInstrumentStates: LinkedHashMap<Int, PaymentInstrumentState.WalletState>
        ):  PaymentSectionState<PaymentInstrumentState.WalletState>(commonPaymentSectionData, paymentInstrumentStates)

    }
    /**
     * The Boolean flags are nullable but default to false, so a null value differs from the
     * default. The instrument list defaults to null rather than empty.
     */
    @StabilityInferred(parameters = 0)
    data class PreferredInstrumentState(val commonPaymentSectionData: CommonPaymentSectionData,
                                        val showTokenizationNudge: Boolean? = false,
                                        val defaultTokenization: Boolean? = false,
                                        val preferredInstrument: List<PreferredInstrument>? = null): PaymentScreenItemState(
        commonPaymentSectionData)
    /**
     * The section starts collapsed, and its wallet state stays null until one is supplied.
     */
    @StabilityInferred(parameters = 0)
    data class RedBusWalletSectionState(val commonPaymentSectionData: CommonPaymentSectionData,
                                        val isExpanded: Boolean = false,
                                        val redBusWalletState: RedBusWalletState? = null): PaymentScreenItemState(
        commonPaymentSectionData)
    /**
     * title has no default, so every construction must pass it. isApiCalled defaults to false and
     * is separate from savedCardList, which lets a null list appear both before and after the flag
     * is set.
     */
    @StabilityInferred(parameters = 0)
    data class SavedCardState(val commonPaymentSectionData: CommonPaymentSectionData,
                              val showTokenizationNudge: Boolean? = false,
                              val defaultTokenization: Boolean? = false,
                              val savedCardList: List<UserSpecificPaymentResponse.SavedCards.SavedCard>? = null,
                              val isApiCalled: Boolean = false,
                              val title: String,
                              val visaEligibilityCheckData: Map<String, VisaEligibilityCheckData>? = null): PaymentScreenItemState(
        commonPaymentSectionData
    )
}
