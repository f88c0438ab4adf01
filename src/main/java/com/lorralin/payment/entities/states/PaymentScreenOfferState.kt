/*
 * Holds the immutable state of the payment screen's offer section: the offer being applied or
 * rejected, the offer list, the card-based validation results and the deal highlighting. Getters
 * on the outer class work out the selection mode and the back-button offer from the stored fields,
 * so they stay consistent with every copy. Nested sealed and data classes carry each offer's
 * progress and the UI details, and each one is changed by building a new copy.
 */
package com.lorralin.payment.entities.states

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.font.FontWeight
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.utils.flywheelUtils.ItemState
import com.lorralin.payment.entities.reqres.BinBasedOfferValidationResponse
import com.lorralin.payment.entities.reqres.OrderInfoResponse.OfferResponse
import com.lorralin.payment.entities.reqres.PaymentOfferResponse
import `in`.redbus.android.base.DataState

/**
 * Every field has a default, so `PaymentScreenOfferState()` is a usable empty state in which
 * nothing is applied or loaded.
 */
data class PaymentScreenOfferState(
    val currentState: CurrentState = CurrentState.INITIAL,
    val showProgressBar: Boolean = false,
    val isStaticOfferSectionExpandedByDefault: Boolean = false,
    val offerComponentState: OfferComponentState = OfferComponentState(),
    val paymentOfferResponseDataState: DataState<PaymentOfferResponse> = DataState.Initial,
    val offerItems: Map<String, OfferItem>? = null,
    val currentOfferUsageState: OfferUsageState? = null,
    val appliedOfferUsageState: OfferUsageState.Applied? = null,
    val highlightMessage: String? = null,
    val isDynamicOfferEnabled: Boolean = false,
    val isDynamicOfferAvailable: Boolean = false,
    val isRedDealPromoEnabled: Boolean = false,
    val redDealPromoMessage: String? = null,
    val totalDiscount: String? = null,
    val pgSpecificOfferValidationState: PgSpecificOfferValidationState = PgSpecificOfferValidationState(),
    val binBasedOfferState : BinBasedOfferState = BinBasedOfferState(),
    val installmentBasedOfferState : InstallmentBasedOfferState = InstallmentBasedOfferState(),
    val nitroState: PaymentScreenOfferState.NitroState = PaymentScreenOfferState.NitroState()
) {

    /**
     * Null whenever `appliedOfferUsageState` is null, which drops `offerSelectionMode` from 2 to
     * 1.
     */
    val appliedOfferCode: String? get() = appliedOfferUsageState?.code

    // 0: dynamic offers off or unavailable, 1: available, 2: available with an applied code
    val offerSelectionMode
        get() = if (isDynamicOfferEnabled && isDynamicOfferAvailable) { if (appliedOfferCode != null) 2 else 1 } else 0

    /**
     * Checks only `isDynamicOfferAvailable`, not `isDynamicOfferEnabled`. It returns null when
     * offers are unavailable, `offerItems` is null, or no item has type BACK_BUTTON_OFFER.
     */
    val backButtonOffer: PaymentTexts? get() =
        if (isDynamicOfferAvailable) offerItems?.run {
            // If several items are back-button offers, the first in the map's iteration order
            // wins.
            entries.firstOrNull { it.value.type == OfferItem.Type.BACK_BUTTON_OFFER }?.value?.run {
                // Only the item's `offerCode` and `description` are carried into the texts. The
                // first and last arguments are left empty.
                PaymentTexts(
                    "",
                    offerCode,
                    this.description,
                    ""
                )
            }
        } else null


    /**
     * The same enum is also stored on each `OfferUsageState`, apart from the screen-level
     * `currentState`.
     */
    enum class CurrentState {
        INITIAL, APPLYING, APPLIED, INVALID, REMOVED, NOT_APPLIED
    }

    /**
     * All fields default to null. `loading` and `isValid` are nullable Booleans, so null is a
     * third value that differs from false.
     */
    data class PgSpecificOfferValidationState(
        val cardBrandId: Int? = null,
        val cardNumber: String? = null,
        val loading: Boolean? = null,
        val isValid: Boolean? = null,
        val message: String? = null,
        val response: BinBasedOfferValidationResponse? = null,
        val exception: Exception? = null
    )

    /**
     * Has the same fields as `PgSpecificOfferValidationState` but keeps no response object.
     */
    data class BinBasedOfferState(
        val cardBrandId: Int? = null,
        val cardNumber: String? = null,
        val loading: Boolean? = null,
        val isValid: Boolean? = null,
        val message: String? = null,
        val exception: Exception? = null
    )

    /**
     * Keeps the validation response but has no `isValid` or message field.
     */
    data class InstallmentBasedOfferState(
        val cardBrandId: Int? = null,
        val cardNumber: String? = null,
        val loading: Boolean? = null,
        val response: BinBasedOfferValidationResponse? = null,
        val exception: Exception? = null
    )

    /**
     * Each subclass passes its own constructor values up into these shared fields. `response` is
     * null for Applying, Initial and Removed, and `offerCode` can be null only for Initial.
     */
    sealed class OfferUsageState(
        val source: Source,
        val currentState: CurrentState,
        val offerCode: String?,
        val response: OfferResponse?,
        val sourceForAnalytics: String,
    ) {

        enum class Source{
            NA, PREFERRED, DYNAMIC, STATIC
        }

        /**
         * `offerSourceForAnalytics` defaults to the enum's name, so `Source.DYNAMIC` gives
         * "DYNAMIC". The private parameters still count in the generated `equals` and `copy`.
         */
        data class Applying(private val offerSource: Source, private val currentOfferState: CurrentState,private val offerSourceForAnalytics: String = offerSource.name,val code: String) : OfferUsageState(offerSource,currentOfferState, code, null,offerSourceForAnalytics)
        /**
         * `offerResponse` is required, so an `appliedOfferUsageState` always carries a non-null
         * response into the base class.
         */
        data class Applied(private val offerSource: Source, private val currentOfferState: CurrentState,private val offerSourceForAnalytics: String = offerSource.name,val code: String, val message: String, val additionalMessage: String? = null,
                           val offerResponse: OfferResponse) : OfferUsageState(offerSource,currentOfferState, code  , offerResponse,offerSourceForAnalytics)
        /**
         * `requireSignIn` and `isCodeAssociatedWithPaymentInstruments` say why the code was not
         * applied, and the response is kept.
         */
        data class NotApplied(private val offerSource: Source, private val currentOfferState: CurrentState, private val offerSourceForAnalytics: String = offerSource.name,val code: String, val message: String, val requireSignIn: Boolean, val offerResponse: OfferResponse, val isCodeAssociatedWithPaymentInstruments: Boolean) : OfferUsageState(offerSource,currentOfferState, code  , offerResponse,offerSourceForAnalytics)
        /**
         * Carries an optional `fallbackOfferCode` next to the error text, and the response is
         * still required.
         */
        data class Invalid(private val offerSource: Source, private val currentOfferState: CurrentState,  private val offerSourceForAnalytics: String = offerSource.name,val code: String, val errorMessage: String, val fallbackOfferCode: String?, val offerResponse: OfferResponse) : OfferUsageState(offerSource,currentOfferState, code  , offerResponse,offerSourceForAnalytics)
        /**
         * This is the only state that allows a null code.
         */
        data class Initial(private val offerSource: Source, private val currentOfferState: CurrentState,  private val offerSourceForAnalytics: String = offerSource.name,val code: String?) : OfferUsageState(offerSource,currentOfferState, code  , null,offerSourceForAnalytics)
        data class Removed(private val offerSource: Source, private val currentOfferState: CurrentState,  private val offerSourceForAnalytics: String = offerSource.name,val code: String) : OfferUsageState(offerSource,currentOfferState, code  , null,offerSourceForAnalytics)

        /**
         * True only when a response exists and its `pgOfferAllowedPayment` is neither null nor
         * empty. States without a response always give false.
         */
        val isPaymentInstrumentSpecificOffer: Boolean get() = !response?.pgOfferAllowedPayment.isNullOrEmpty()

    }

    /**
     * Stored as the values of `offerItems`. `type` is what `backButtonOffer` filters on.
     */
    data class OfferItem(
        val id: String,
        val offerCode: String,
        val description: String,
        val termsAndConditions: String?,
        val discountPer: String?,
        val type: OfferItem.Type,
        val uiState: PaymentScreenOfferState.OfferItem.UiState
    ) {
        enum class Type {
            CODE_OFFER, PARTNER_OFFER, BACK_BUTTON_OFFER
        }

        /**
         * Implements `ItemState` through `id` and `type`. The two colour fields hold resource ids,
         * not colour values.
         */
        data class UiState(
            override val id: Any,
            override val type: Int,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val isButtonEnabled: Boolean,
            val showTermsAndConditions: Boolean,
            @ColorRes val backgroundColor: Int,
            @ColorRes val strokeColor: Int,
        ) : ItemState
    }

    /**
     * The counts and the exhaustion check below read only `highlightNitroMessage`, not
     * `redDealBreakup` or `isHotDealsExhausted`.
     */
    data class NitroState(
        val isNitroFlow: Boolean = false,
        val isNitroRoute: Boolean = false,
        val isNitroRedDealApplied: Boolean = false,
        val isSpecialCampaign : Boolean = false,
        val nitroType : Int? = null,
        val redDealBreakup : Map<String, Int>? = null,
        val isHotDealsExhausted: Boolean = false,
        val highlightNitroMessage : Triple<Map<String, Int>?, Boolean?, Boolean?>? = null,
        val nitroUiState: PaymentScreenOfferState.NitroState.NitroUiState = PaymentScreenOfferState.NitroState.NitroUiState()
    ) {
        data class NitroUiState(
            @DrawableRes
            val drawable: Int? = null,
            val text1: List<Pair<String, FontWeight>>? = null,
            val text2: List<Pair<String, FontWeight>>? = null,
            val hotDealUiState: HotDealUiState? = null
        ) {
            /**
             * `hotDealUiState` is not checked, so a state holding only a hot deal does not render.
             */
            fun shouldRender(): Boolean =
                drawable != null || !text1.isNullOrEmpty() || !text2.isNullOrEmpty()
        }

        data class HotDealUiState(
            @DrawableRes val drawable: Int,
            val title: String,
            val subTitle: String?
        )

        /**
         * Reads the "NITRO_DEAL" key of the Triple's map. It gives 0 when the Triple, the map or
         * the key is missing. For {"NITRO_DEAL"=3, "X"=2} this is 3.
         */
        val hotDealsCount
            get() = highlightNitroMessage?.first?.get("NITRO_DEAL") ?: 0

        /**
         * Sums every entry except "NITRO_DEAL", so the same map gives 2. It gives 0 for a null or
         * empty map.
         */
        val otherNitroDealsCount
            get() = highlightNitroMessage?.first?.entries?.fold(0) { acc, en->
                if (en.key != "NITRO_DEAL")
                acc + en.value else acc
            } ?: 0

        /**
         * Requires `second` to be true, so null gives false. Then either `third` must be false or
         * the hot-deal count must be 0. For example, second=true, third=true and {"NITRO_DEAL"=0}
         * gives true, while third=null with a count of 2 gives false.
         */
        fun isHotDealExhaustedBasedOnCount() =
            highlightNitroMessage?.second == true &&
                    (highlightNitroMessage.third == false || hotDealsCount == 0)
    }

}
