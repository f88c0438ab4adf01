/*
 * Holds the immutable state of the payment screen's offer section: the offers on show, the stage
 * of the current offer code, the last applied offer, and flags for dynamic offers and the nitro
 * deal flow. Derived getters compute the applied code, a numeric selection mode and the
 * back-button offer text from these fields. OfferUsageState is a sealed hierarchy in which each
 * stage carries only the data it has, such as a server response. Every property is a val, so an
 * update builds a new instance, for example with copy.
 */
package `in`.redbus.android.payment.paymentv3.data.screenstates

import androidx.annotation.ColorInt
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.utils.flywheelUtils.ItemState
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.payment.paymentv3.data.OfferComponentState

/**
 * currentOfferUsageState may hold any stage of the latest attempt. appliedOfferUsageState is typed
 * to Applied, so it can only hold a successful application.
 */
data class PaymentScreenOfferState(
    val currentState: CurrentState = CurrentState.INITIAL,
    val showProgressBar: Boolean = false,
    val isStaticOfferSectionExpandedByDefault: Boolean = false,
    val offerComponentState: OfferComponentState = OfferComponentState(),
    val paymentOfferResponse: PaymentOfferResponse? = null,
    val offerItems: Map<String, OfferItem>? = null,
    val currentOfferUsageState: OfferUsageState? = null,
    val appliedOfferUsageState: OfferUsageState.Applied? = null,
    val isDynamicOfferEnabled: Boolean = false,
    val isDynamicOfferAvailable: Boolean = false,
    val nitroState: NitroState = NitroState(),
    val isAnalyticsEventsSent: Boolean = false
) {

    /**
     * Reads only appliedOfferUsageState, so it is null whenever no Applied state is stored,
     * whatever currentOfferUsageState holds.
     */
    val appliedOfferCode: String?
        get() = appliedOfferUsageState?.code

    // 2: dynamic offers with an applied code, 1: dynamic offers, 0: static offers
    val offerSelectionMode: Int
        get() = when {
            // Example: with both flags true and code "X" applied the mode is 2; with no applied
            // code it is 1; if either flag is false it is 0 even when a code is applied.
            isDynamicOfferEnabled && isDynamicOfferAvailable && appliedOfferCode != null -> 2
            isDynamicOfferEnabled && isDynamicOfferAvailable -> 1
            else -> 0
        }

    val backButtonOffer: PaymentTexts?
        get() = when {
            // Takes the first BACK_BUTTON_OFFER item in the map's iteration order and fills the
            // other two text fields with empty strings. If offerItems is null or has no such item
            // the result is null, with no fallback to the country texts.
            isDynamicOfferAvailable -> offerItems?.values?.firstOrNull { it.type == OfferItem.Type.BACK_BUTTON_OFFER }?.let {
                PaymentTexts("", it.offerCode, it.description, "")
            }

            else -> App.getCountryFeatures().paymentTexts
        }

    /**
     * Subclasses take private constructor parameters under different names and forward them here,
     * so the shared public properties come from this base. sourceForAnalytics defaults to the
     * source enum's name, e.g. "DYNAMIC".
     */
    sealed class OfferUsageState(
        val source: Source,
        val currentState: CurrentState,
        val offerCode: String?,
        val response: BusGetOrderV3Response.OfferResponse?,
        val sourceForAnalytics: String
    ) {

        /**
         * Besides the server response, carries the error message and an optional fallback code.
         */
        data class Invalid(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val errorMessage: String,
            val fallbackOfferCode: String?,
            val offerResponse: BusGetOrderV3Response.OfferResponse
        ) :
            OfferUsageState(
                source = offerSource,
                currentState = currentOfferState,
                offerCode = code,
                response = offerResponse,
                sourceForAnalytics = offerSourceForAnalytics
            )

        data class Applied(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val message: String,
            val additionalMessage: String? = null,
            val offerResponse: BusGetOrderV3Response.OfferResponse
        ) :
            OfferUsageState(
                source = offerSource,
                currentState = currentOfferState,
                offerCode = code,
                response = offerResponse,
                sourceForAnalytics = offerSourceForAnalytics
            )

        /**
         * Like Initial and Removed, passes a null response, so isPaymentInstrumentSpecificOffer is
         * false for this stage.
         */
        data class Applying(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
        ) :
            OfferUsageState(
                source = offerSource,
                currentState = currentOfferState,
                offerCode = code,
                response = null,
                sourceForAnalytics = offerSourceForAnalytics
            )

        /**
         * The only stage whose code may be null.
         */
        data class Initial(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String?
        ) :
            OfferUsageState(
                source = offerSource,
                currentState = currentOfferState,
                offerCode = code,
                response = null,
                sourceForAnalytics = offerSourceForAnalytics
            )

        data class Removed(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String
        ) :
            OfferUsageState(
                source = offerSource,
                currentState = currentOfferState,
                offerCode = code,
                response = null,
                sourceForAnalytics = offerSourceForAnalytics
            )

        /**
         * Records whether sign-in is required and whether the code is tied to payment instruments.
         */
        data class NotApplied(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val message: String,
            val requireSignIn: Boolean,
            val offerResponse: BusGetOrderV3Response.OfferResponse,
            val isCodeAssociatedWithPaymentInstruments: Boolean
        ) :
            OfferUsageState(
                source = offerSource, currentState = currentOfferState, offerCode = code, response = offerResponse,
                sourceForAnalytics = offerSourceForAnalytics
            )

        /**
         * True only when the response lists at least one allowed payment. A null response or null
         * list counts as empty.
         */
        val isPaymentInstrumentSpecificOffer
            get() = response?.pgOfferAllowedPayment.orEmpty().isNotEmpty()

        enum class Source {
            NA,
            PREFERRED,
            DYNAMIC,
            STATIC
        }
    }

    /**
     * Has one value for each OfferUsageState subclass.
     */
    enum class CurrentState {
        INITIAL,
        APPLYING,
        APPLIED,
        INVALID,
        REMOVED,
        NOT_APPLIED
    }

    data class NitroState(
        val isNitroFlow: Boolean = false,
        val isNitroRoute: Boolean = false,
        val isNitroRedDealApplied: Boolean = false,
        val redDealBreakup: HashMap<String, Int>? = null ,
        val isHotDealsExhausted:Boolean  = false,
        val highlightNitroMessage: Triple<HashMap<String, Int>?, Boolean?, Boolean?>? = null
    ) {
        /**
         * Value under "NITRO_DEAL" in the triple's first map. It is null if the triple, the map or
         * the key is absent.
         */
        val hotDealsCount
            get() = highlightNitroMessage?.first?.get("NITRO_DEAL")
        /**
         * Sums every other key. Example: {"NITRO_DEAL": 2, "A": 3, "B": 1} gives hotDealsCount 2
         * and otherNitroDealsCount 4. It is 0 when the map is absent.
         */
        val otherNitroDealsCount
            get() = highlightNitroMessage?.first?.filterKeys { it != "NITRO_DEAL" }?.values?.sum() ?: 0

        fun isHotDealExhaustedBasedOnCount(): Boolean {
            // Requires second to be exactly true, and then either third exactly false or a hot
            // deal count of 0. For example, third null with the count missing gives false.
            return highlightNitroMessage?.second == true && (highlightNitroMessage.third == false || hotDealsCount == 0)
        }
    }

    /**
     * One offer entry: its code, text and type, plus uiState for rendering.
     */
    data class OfferItem(
        val id: String,
        val offerCode: String,
        val description: String,
        val termsAndConditions: String?,
        val discountPer: String?,
        val type: Type,
        val uiState: UiState,
    ) {
        enum class Type {
            CODE_OFFER, PARTNER_OFFER, BACK_BUTTON_OFFER
        }

        data class UiState(
            override val id: Any,
            override val type: Int,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val isButtonEnabled: Boolean,
            val showTermsAndConditions: Boolean,
            @ColorInt val backgroundColor: Int,
            @ColorInt val strokeColor: Int
        ) : ItemState
    }
}
