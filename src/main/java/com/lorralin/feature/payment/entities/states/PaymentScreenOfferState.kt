/*
 * Holds the immutable UI state for the payment screen's offer section. The top-level data class
 * bundles offer-usage progress, fetched offer items, card-based validation results and
 * deal-highlight data. Its derived properties are recomputed from those fields on every read.
 * OfferUsageState is a sealed hierarchy whose subclasses forward their own source, state, code and
 * optional response to shared base properties, so callers can read the code and response without
 * checking which stage they hold.
 */
package com.lorralin.feature.payment.entities.states

import androidx.annotation.DrawableRes
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.entities.payment.reqres.BinBasedOfferValidationResponse
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.flywheelUtils.ItemState

/**
 * currentOfferUsageState may hold any stage, while appliedOfferUsageState accepts only the Applied
 * subtype. They are separate fields, so they can differ.
 */
data class PaymentScreenOfferState(
    val currentState: CurrentState = CurrentState.INITIAL,
    val showProgressBar: Boolean = false,
    val isStaticOfferSectionExpandedByDefault: Boolean = false,
    val offerComponentState: OfferComponentState = OfferComponentState(),
    val paymentOfferResponseDataState:DataState<PaymentOfferResponse> = DataState.Initial,
    val offerItems:Map<String,OfferItem>? = null,
    val currentOfferUsageState:OfferUsageState? = null,
    val appliedOfferUsageState:OfferUsageState.Applied? =  null,
    val highlightMessage: Pair<String, String>? = null,
    val isDynamicOfferEnabled: Boolean = false,
    val isDynamicOfferAvailable: Boolean = false,
    val pgSpecificOfferValidationState : PgSpecificOfferValidationState =  PgSpecificOfferValidationState(),
    val binBasedOfferState: BinBasedOfferState =  BinBasedOfferState(),
    val installmentBasedOfferState: InstallmentBasedOfferState =  InstallmentBasedOfferState(),
    val nitroState:DealHighLightState = DealHighLightState(),
    val isRedDealPromoEnabled: Boolean = false,
    val redDealPromoMessage: String? = null,
    val isBestPrice: Boolean = false,
    val isBPRb: Boolean = false
) {
    /**
     * Read only from appliedOfferUsageState, never from currentOfferUsageState. It is null when no
     * Applied state is stored.
     */
    val appliedOfferCode:String?
        get() = appliedOfferUsageState?.code

    // 2: dynamic offers with an applied code, 1: dynamic offers without one, 0: otherwise
    val offerSelectionMode:Int
        get() {
            // The getter is copied into a local so the null check and the branch below use a
            // single read.
            val appliedOfferCode = appliedOfferCode
            // The applied-code branch must come first because the next condition is a subset of
            // it. For example, both flags true with code "X" gives 2, the same flags with no code
            // give 1, and either flag false gives 0 whatever the code.
            return if (isDynamicOfferEnabled && isDynamicOfferAvailable && appliedOfferCode != null){
                2
            }else if ( isDynamicOfferEnabled && isDynamicOfferAvailable){
                1
            }else{
                0
            }
        }
    val backButtonOffer:PaymentTexts?
        get() {
            // Requires dynamic offers to be available and items to be loaded.
            // isDynamicOfferEnabled is not checked here.
            return if (isDynamicOfferAvailable && offerItems != null){
                // If several items have the BACK_BUTTON_OFFER type, the first in the map's
                // iteration order wins.
                val offer =
                    offerItems.values.firstOrNull { it.type == OfferItem.Type.BACK_BUTTON_OFFER }
                // Only the offer code and description carry over. The other two PaymentTexts
                // arguments are empty strings.
                offer?.let { PaymentTexts("", it.offerCode, it.description, "") }
            }else{
                null
            }
        }
    /**
     * Every field defaults to null, so a default instance carries no card data, no loading flag
     * and no result.
     */
    data class BinBasedOfferState(
        val cardBrandId:Int? = null,
        val cardNumber:String? = null,
        val loading:Boolean? = null,
        val isValid:Boolean? = null,
        val message:String? = null,
        val exception: Exception? = null
    )
    /**
     * Shaped like BinBasedOfferState, but it keeps the whole validation response instead of a
     * validity flag and message.
     */
    data class InstallmentBasedOfferState(
        val cardBrandId:Int? = null,
        val cardNumber:String? = null,
        val loading:Boolean? = null,
        val response: BinBasedOfferValidationResponse? = null,
        val exception: Exception? = null
    )

    /**
     * In highlightNitroMessage, the first element is a map of counts by key, and the two booleans
     * feed isHotDealExhaustedBasedOnCount.
     */
    data class DealHighLightState(
        val isNitroFlow: Boolean = false,
        val isNitroRoute: Boolean = false,
        val isNitroRedDealApplied: Boolean = false,
        val isSpecialCampaign: Boolean = false,
        val nitroType: Int? = null,
        val redDealBreakup: Map<String, Int>? = null,
        val isHotDealsExhausted: Boolean = false,
        val highlightNitroMessage: Triple<Map<String, Int>, Boolean, Boolean>? = null,
        val dealHighLightUIState: DealHighLightUIState = DealHighLightUIState()
    ) {
        data class DealHighLightUIState(
            @DrawableRes val drawable: Int? = null,
            val imageUrl: String? = null,
            val text1: String? = null,
            val text2: String? = null,
            val hotDealUiState: HotDealUiState? = null
        ){
            /**
             * Only drawable, text1 or text2 make this true. A state with only imageUrl or
             * hotDealUiState set returns false.
             */
            fun shouldRender():Boolean{
                return (drawable != null || text1.isNullOrEmpty().not() || text2.isNullOrEmpty().not())
            }
        }
        val hotDealsCount: Int
            get() {
                val hotDealsKey = "NITRO_DEAL"
                // Returns 0 when the triple is null or the map has no "NITRO_DEAL" entry.
                return highlightNitroMessage?.first?.get(hotDealsKey) ?: 0
            }
        val otherNitroDealsCount: Int
            get() {
                val hotDealsKey = "NITRO_DEAL"
                var sum = 0
                // Sums every entry except "NITRO_DEAL". For {NITRO_DEAL=3, A=2, B=1},
                // hotDealsCount is 3 and this returns 3.
                highlightNitroMessage?.first?.forEach { (key, value) ->
                    if (key != hotDealsKey) {
                        sum += value
                    }
                }
                return sum
            }
        /**
         * Computed only from highlightNitroMessage. The isHotDealsExhausted field is not read
         * here.
         */
        fun isHotDealExhaustedBasedOnCount(): Boolean {
            return highlightNitroMessage?.let {
                // True only when the second flag is true and either the third is false or the
                // hot-deal count is zero. With second=true and third=true, a count of 3 gives
                // false and a count of 0 gives true. A null triple gives false.
                it.second && (it.third==false || hotDealsCount == 0)
            } ?: false
        }

        data class HotDealUiState(
            val title: String,
            val subTitle: String?
        )
    }

    sealed class OfferUsageState (
        val source: Source,
        val currentState: CurrentState,
        val offerCode: String?,
        val response: OrderInfoResponse.OfferResponse?,
        val sourceForAnalytics:String
    ){
        /**
         * True when the response lists at least one allowed payment entry. Removed, Initial and
         * Applying pass a null response, so for them it is always false.
         */
        val isPaymentInstrumentSpecificOffer:Boolean
            get() = response?.pgOfferAllowedPayment.isNullOrEmpty().not()

        /**
         * Each subclass takes source and state privately and forwards them to the base. The
         * analytics source defaults to the enum name, for example "DYNAMIC". The caller supplies
         * currentOfferState, and nothing ties it to the subclass.
         */
        data class Removed(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
        ): OfferUsageState(offerSource, currentOfferState,code, null, offerSourceForAnalytics)

        /**
         * Initial is the only subclass whose code may be null.
         */
        data class Initial(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String?,
        ): OfferUsageState(offerSource, currentOfferState,code, null, offerSourceForAnalytics)

        data class Applying(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
        ): OfferUsageState(offerSource, currentOfferState,code, null, offerSourceForAnalytics)

        /**
         * Applied, Invalid and NotApplied require a non-null response, which the base exposes as
         * response.
         */
        data class Applied(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val message: String,
            val additionalMessage: String? = null,
            val offerResponse: OrderInfoResponse.OfferResponse,
        ): OfferUsageState(offerSource, currentOfferState,code, offerResponse, offerSourceForAnalytics)

        /**
         * Besides the error message, Invalid may carry an optional fallbackOfferCode.
         */
        data class Invalid(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val errorMessage: String,
            val fallbackOfferCode: String?,
            val offerResponse: OrderInfoResponse.OfferResponse,
        ): OfferUsageState(offerSource, currentOfferState,code, offerResponse, offerSourceForAnalytics)

        /**
         * requireSignIn and isCodeAssociatedWithPaymentInstruments are stored as given.
         * isCodeAssociatedWithPaymentInstruments is separate from the base's
         * isPaymentInstrumentSpecificOffer, which is derived from the response.
         */
        data class NotApplied(
            private val offerSource: Source,
            private val currentOfferState: CurrentState,
            private val offerSourceForAnalytics: String = offerSource.name,
            val code: String,
            val message:String,
            val requireSignIn: Boolean,
            val offerResponse: OrderInfoResponse.OfferResponse,
            val isCodeAssociatedWithPaymentInstruments: Boolean
        ): OfferUsageState(offerSource, currentOfferState,code, offerResponse, offerSourceForAnalytics)


        enum class Source{
            NA,PREFERRED,DYNAMIC,STATIC
        }
    }
    /**
     * Shared by the screen-level currentState and by every OfferUsageState. It has one value per
     * OfferUsageState subclass name.
     */
    enum class CurrentState {
        INITIAL,APPLYING,APPLIED,INVALID,REMOVED,NOT_APPLIED
    }
    /**
     * backButtonOffer looks up items by type, and the offer code and description feed the
     * PaymentTexts it builds.
     */
    data class OfferItem(
        val id:String,
        val offerCode: String,
        val description: String,
        val termsAndConditions: String?,
        val discountPer: String?,
        val type: Type,
        val uiState: UiState
    ){
        /**
         * Implements ItemState by overriding id and type, so each offer's display data can be
         * passed around as an ItemState.
         */
        data class UiState(
            override val id: Any,
            override val type: Int,
            val title: String,
            val subTitle: String,
            val buttonText: String,
            val isButtonEnabled: Boolean,
            val showTermsAndConditions: Boolean,
            val backgroundColor: RColor,
            val strokeColor: RColor,
            val offerIcon: String?
        ): ItemState
        enum class Type{
            CODE_OFFER,
            PARTNER_OFFER,
            BACK_BUTTON_OFFER
        }
    }

    /**
     * Combines both earlier shapes, with a validity flag and message plus the full validation
     * response.
     */
    data class PgSpecificOfferValidationState(
        val cardBrandId:Int? = null,
        val cardNumber:String? = null,
        val loading:Boolean? = null,
        val isValid:Boolean? = null,
        val message:String? = null,
        val response: BinBasedOfferValidationResponse? = null,
        val exception: Exception? = null
    )
}
