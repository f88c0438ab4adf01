/*
 * Builds the state of the exit-confirmation dialog on the payment screen and dispatches it as an
 * UpdatePaymentExitDialogUiStateAction. Two collectors started in init call handle with the latest
 * screen state: one on order-info, offer-load, offer-usage and exit-sheet navigation actions, the
 * other on each change of the payment-collection-in-progress flag. handle picks the back-button
 * offer (the fallback offer when present), derives title, subtitle, image, nudge, offer cards,
 * note and button texts through the open helper methods, and blanks the offer and image parts
 * while collection is in progress. Subclasses change single pieces of the dialog by overriding
 * those helpers.
 */
package com.lorralin.feature.payment.domain.sideeffects.ui

import android.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.common.PaymentTexts
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentOfferResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.URLConfig
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.actions.PaymentUiMetaStateAction
import com.lorralin.feature.payment.entities.states.OfferComponentState
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentSideEffect
import com.lorralin.redpay.foundationv2.base.RedPayServices
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Open so that journey-specific subclasses can override the dialog helpers; actionText is the
 * string resource used for the secondary button.
 */
open class PaymentExitDialogSideEffect(
    private val urlConfig: URLConfig,
    val paymentTexts: PaymentTexts?,
    val resourceRepository: ResourceRepository,
    private val actionText: Int = R.string.payment_exit_dialog_secondary_cta_bus,
    redPayServices: RedPayServices,
    stateReserve: StateReserve<RedPaymentScreenState>,
    dispatchers: DispatcherProvider,
) : BasePaymentSideEffect<RedPaymentScreenState>(redPayServices, stateReserve, dispatchers) {

    override val TAG: String = "PAY_SE_DPA"

    /**
     * Read once at construction and may be null, in which case the lazy flag below also resolves
     * to null.
     */
    private val communicatorHelper: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    /**
     * Lazy, so the communicator is queried at most once, and only if showBackButtonOffer reaches
     * the branch that needs it.
     */
    private val isPaymentBackButtonOfferEnabled: Boolean? by lazy {
        communicatorHelper?.isPaymentBackButtonOfferEnabled(true)?.first
    }

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so collection is already set up when init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only these actions rebuild the dialog; a SetDestinationAction counts only when its
            // destination is the exit-confirm bottom sheet.
            actionStates.filter {
                it.action is PaymentAction.OrderInfoAction.OrderInfoStateAction
                        || it.action is OfferAction.OffersLoadedAction
                        || it.action is OfferAction.UpdateOfferUsageStateAction
                        || (it.action as? PaymentNavigateAction.SetDestinationAction)?.destination == RedPaymentScreenState.Destination.BS_EXIT_CONFIRM
            }.collect {
                this@PaymentExitDialogSideEffect.handle(it.state)
            }
        }
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // distinctUntilChangedBy on the in-progress flag alone re-renders only when that flag
            // flips (for example null to true, or true to false), so the primary button and hidden
            // sections follow the collection status.
            actionStates
                .map { it.state to it.state.redPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress }
                .distinctUntilChangedBy { it.second }
                .collect {
                    this@PaymentExitDialogSideEffect.handle(it.first)
                }
        }
    }


    private fun getDefaultImageId() = R.drawable.ic_payment_exit_dialogue
    /**
     * Each call launches its own coroutine on scope and reads only the passed snapshot, except
     * where helpers call state() for the current state.
     */
    private fun handle(state: RedPaymentScreenState) = scope.launch {
        // Only a Bus journey supplies an item type; every other journey leaves the subtitle helper
        // with null.
        val orderItemType = when (val journey = state.input?.journey) {
            is RedPaymentScreenState.Journey.Bus -> journey.itemType
            else -> null
        }
        // Missing values default to 0.0 so the comparison below always has two numbers.
        val originalOfferValue = state.paymentScreenOfferState.paymentOfferResponseDataState.data?.backBtnDisplay?.offerData?.offerValue ?: 0.0
        val fallbackOfferValue = state.paymentScreenOfferState.currentOfferUsageState?.response?.fallBackOffer?.offerData?.offerValue ?: 0.0
        // Example: original 100.0 and fallback 150.0 make this true, so the offer is reported as
        // shown at "Error Message"; fallback 50.0 makes it false.
        val isErrorMessageType = fallbackOfferValue > originalOfferValue
        // Taken together, the fallback offer is used whenever it is non-null, and the original
        // back-button display otherwise; with fallback 50.0 against 100.0 the fallback is still
        // chosen, but labelled "Back Popup".
        val backBtnDisplay =
            when {
                isErrorMessageType -> state.paymentScreenOfferState.currentOfferUsageState?.response?.fallBackOffer
                state.paymentScreenOfferState.currentOfferUsageState?.response?.fallBackOffer != null -> state.paymentScreenOfferState.currentOfferUsageState?.response?.fallBackOffer
                else -> state.paymentScreenOfferState.paymentOfferResponseDataState.data?.backBtnDisplay
            }
        val bs =
            backBtnDisplay?.offerData?.discount
        val ns = backBtnDisplay?.offerData?.nudge

        // First BACK_BUTTON_OFFER among the offer item values, in the map's iteration order; null
        // when there are none.
        val defaultOffer =
            state.paymentScreenOfferState.offerItems?.values.orEmpty()
                .firstOrNull { offerItem ->
                    offerItem.type == PaymentScreenOfferState.OfferItem.Type.BACK_BUTTON_OFFER
                }
        val isRedDealEnabled =
            state.paymentScreenOfferState.isRedDealPromoEnabled
        val title = resourceRepository.getString(R.string.dont_go_back)
        val subtitleText = getPaymentBackButtonExitDialogSubtitle(
            orderItemType,
            backBtnDisplay,
            originalOfferValue
        )
        val imgUrl = getPaymentBackButtonExitDialogImageUrl(backBtnDisplay)
        // The drawable is only a stand-by for when no image URL could be built.
        val imgDrawable = if (imgUrl.isNullOrBlank()) {
            getPaymentBackButtonExitDialogImageDrawable(backBtnDisplay)
        } else {
            null
        }
        val primaryNudgeUiState =
            ns?.let {
                // Nudge texts and colours come straight from the nudge data; the image URL is
                // built from its imgURL field.
                PaymentExitDialogUiState.NudgeUiState(
                    text = ns.title,
                    imageUrl = "https://st.redbus.in/Images/" + ns.imgURL + ".png",
                    backgroundColor = Color.parseColor(ns.bgColor),
                    accentColor = Color.parseColor(ns.borderColor)
                )
            }
        val isRedDealAndWorkingRoadMapEnabledCaseAppliedOfferCaseDoNot =
            !state.paymentScreenOfferState.appliedOfferCode.isNullOrBlank() && state.paymentScreenOfferState.appliedOfferCode == backBtnDisplay?.offerData?.offerCode
        // var because it is cleared later when the back-button offer is switched off.
        var firstOfferUiState = getBackButtonDialogOfferUiState(
            fallbackOfferValue,
            originalOfferValue,
            backBtnDisplay,
            bs,
            backBtnDisplay?.offerData
        )

        // The default offer item counts only when a dynamic offer is available.
        val secondOfferFirstCC =
            defaultOffer.takeIf {
                state.paymentScreenOfferState.isDynamicOfferAvailable && it != null
            }
        // A default offer card appears only if red-deal promo is off, no back-button offer card
        // was built, and the applied code differs from the back-button code; the offer item is
        // tried first, then paymentTexts when both its code and description are non-blank.
        var secondOfferUiState =
            if (!isRedDealEnabled && firstOfferUiState == null && !isRedDealAndWorkingRoadMapEnabledCaseAppliedOfferCaseDoNot) {
                secondOfferFirstCC?.let {
                    PaymentExitDialogUiState.DefaultOfferUiState(
                        code = it.offerCode,
                        description = it.description,
                        buttonText = resourceRepository.getString(R.string.apply_offer_payment)
                            .uppercase(Locale.ROOT),
                        source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                        sourceForAnalytics = "Back Popup"
                    )
                } ?: paymentTexts?.let {
                    if (!paymentTexts.offerCode.isNullOrBlank() && !paymentTexts.offerDesc.isNullOrBlank()) {
                        PaymentExitDialogUiState.DefaultOfferUiState(
                            code = it.offerCode!!,
                            description = it.offerDesc!!,
                            buttonText = resourceRepository.getString(R.string.apply_offer_payment)
                                .uppercase(Locale.ROOT),
                            source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                            sourceForAnalytics = "Back Popup"
                        )
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        // With the default getIsShowLeadingImage, the leading image shows only when there is no
        // back-button offer card.
        val imageState =
            PaymentExitDialogUiState.ImageState(
                imgUrl, imgDrawable,
                isShowImage = getIsShowLeadingImage(offerUiState = firstOfferUiState)
            )
        val additionalImageContent = getAdditionalImageContent()
        val additionContentNoteText =
            getAdditionalNoteContent(firstOfferUiState, secondOfferUiState)
        // The image visibility and note above were already derived from the offer states, so they
        // are not affected by clearing the offers here.
        if(!showBackButtonOffer()) {
            secondOfferUiState = null
            firstOfferUiState = null
        }
        val primaryText = getPrimaryButtonText(
            appliedOfferCode = state.paymentScreenOfferState.appliedOfferCode,
            backButtonCode = backBtnDisplay?.offerData?.offerCode,
            status = state.paymentScreenOfferState.appliedOfferUsageState?.currentState,
            actionBtnText = backBtnDisplay?.actionBtnText,
            defaultString = resourceRepository.getString(R.string.continue_booking_text),
            isOfferUiStateNotNull = firstOfferUiState != null
        )
        val secondaryButtonText = resourceRepository.getString(actionText)

        // True when the collection state is absent or its flag is false; it drives the enabled
        // primary button and the sections shown below.
        val isPaymentCollectionInProgress =
            state.redPayState.paymentCollectionInProgressState?.isPaymentCollectionInProgress != true

        dispatch(
            PaymentUiMetaStateAction.UpdatePaymentExitDialogUiStateAction(
                PaymentExitDialogUiState(
                    title = title,
                    subTitle = subtitleText,
                    primaryButtonText = primaryText.orEmpty(),
                    secondaryButtonText = secondaryButtonText,
                    isPrimaryButtonEnabled = isPaymentCollectionInProgress,
                    imageState = (if (isPaymentCollectionInProgress) imageState else null),
                    nudgeUiState = primaryNudgeUiState,
                    note = (if (isPaymentCollectionInProgress) additionContentNoteText else null),
                    additionalContentUIState = additionalImageContent,
                    defaultOfferUiState = (if (isPaymentCollectionInProgress) secondOfferUiState else null),
                    offerUiState = (if (isPaymentCollectionInProgress) firstOfferUiState else null),
                    isBestPriceOffer = state.paymentScreenOfferState.isBestPrice,
                    discountPrice = (getOrderInfoData(state) as OrderInfoResponse?)?.orderFareSplitResponse?.totalDiscount
                        ?: 0.0,
                    isRedDealPromoEnabled = isRedDealEnabled,
                    isDifferentOffer = state.paymentScreenOfferState.appliedOfferCode != backBtnDisplay?.offerData?.offerCode
                )
            )
        )

        // Analytics fire only for a back-button offer card that survived the showBackButtonOffer
        // check above.
        if (firstOfferUiState != null) {

            val apiShownAt =
                if (isErrorMessageType) "Error Message" else "Back Popup"

            val shownOfferCode = backBtnDisplay?.offerData?.offerCode
            // Only offers without a discount block and with a non-blank code are reported here.
            if (bs == null && shownOfferCode != null && shownOfferCode.isNotBlank()) {
                dispatch(
                    PaymentAnalyticsAction.OfferShownAction(
                        apiShownAt,
                        shownOfferCode
                    )
                )
            }
        }
    }

    /**
     * The offer is always allowed unless both the discRFM and trxnRFM responses are present; then
     * the cached communicator flag decides, defaulting to true when it is null.
     */
    @Suppress("KotlinConstantConditions")
    fun showBackButtonOffer() : Boolean {
        val isDiscEnabled = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getDfrmResponse()?.discRFM != null
        val isRedDealEnabled =  AppCommunicatorHelper.getCoreCommunicatorInstance()?.getDfrmResponse()?.trxnRFM != null
        return if (isDiscEnabled && isRedDealEnabled) {
            isPaymentBackButtonOfferEnabled ?: true
        } else true
    }

    // To be overriden by child classes
    @Suppress("unused")
    open fun getAdditionalNoteContent(
        offerUiState: PaymentExitDialogUiState.OfferUiState?,
        defaultOfferUiState: PaymentExitDialogUiState.DefaultOfferUiState?
    ): String? {
        // Uses state(), the current store state, rather than the snapshot passed to handle; the
        // note appears only when neither offer card exists and a dynamic offer is available.
        return if (offerUiState == null && defaultOfferUiState == null && state().paymentScreenOfferState.isDynamicOfferAvailable) {
            resourceRepository.getString(R.string.reselect_seat)
        } else {
            null
        }
    }

    /**
     * Returns null unless offerData has both a non-blank title and a non-blank offer code.
     */
    @Suppress("SpellCheckingInspection")
    open fun getBackButtonDialogOfferUiState(
        fallbackOfferValue: Double,
        originalOfferValue: Double,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        discount: PaymentOfferResponse.BackBtnDisplay.OfferData.Discount?,
        offerData: PaymentOfferResponse.BackBtnDisplay.OfferData?
    ): PaymentExitDialogUiState.OfferUiState? {
        if (offerData != null && !offerData.title.isNullOrBlank() && !offerData.offerCode.isNullOrBlank()) {
            // Each Triple is a text span with its weight and decoration; a discount gives three
            // spans: the discount text, the original price op struck through, and the discounted
            // price dp in bold, both formatted with the currency symbol.
            val firstOfferSubtitleSpannableCC =
                if (discount != null) {
                    listOf(
                        Triple(
                            discount.text,
                            FontWeight.Normal,
                            TextDecoration.None
                        ),
                        Triple(
                            CurrencyUtils.getFormattedFareWithCurrencySymbol(
                                discount.op.toDouble()
                            ),
                            FontWeight.Normal,
                            TextDecoration.LineThrough
                        ),
                        Triple(
                            CurrencyUtils.getFormattedFareWithCurrencySymbol(
                                discount.dp.toDouble()
                            ),
                            FontWeight.Bold,
                            TextDecoration.None
                        )
                    )
                } else if (!offerData.message.isNullOrBlank()) {
                    // Without a discount, a non-blank message becomes a single plain span; with
                    // neither, the card has no message.
                    listOf(
                        Triple(
                            offerData.message,
                            FontWeight.Normal,
                            TextDecoration.None
                        )
                    )
                } else {
                    null
                }

            // The preferred offer is checked before the applied dynamic offer, so a code matching
            // both is tagged PREFERRED; anything else is STATIC.
            val source =
                if (state().paymentScreenOfferState.offerComponentState.preferredOfferState.offerCode == offerData.offerCode)
                    PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                else if ((state().paymentScreenOfferState.offerComponentState.dynamicOfferState as? OfferComponentState.DynamicOfferState.Applied)?.code == offerData.offerCode)
                    PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                else PaymentScreenOfferState.OfferUsageState.Source.STATIC
            // Same rule as isErrorMessageType in handle, recomputed from the passed values.
            val apiShownAt =
                if (fallbackOfferValue > originalOfferValue) "Error Message" else "Back Popup"

            // Only the exact type string "redDeal" yields a cashback card; any other or missing
            // type is a code offer.
            val type =
                if (backBtnDisplay?.type == "redDeal") PaymentExitDialogUiState.OfferUiState.OfferType.CASHBACK else PaymentExitDialogUiState.OfferUiState.OfferType.CODE

            // The image URL is the red-deals base URL joined to the image name with an "_SL.png"
            // suffix, or null when there is no image name.
            val firstOfferUiState = PaymentExitDialogUiState.OfferUiState(
                imageUrl = if (!offerData.image.isNullOrBlank())
                    "${urlConfig.redDealsSRPBaseUrl}" + "${offerData.image}_SL.png"
                else null,
                text = offerData.title ?: "",
                message = firstOfferSubtitleSpannableCC,
                code = offerData.offerCode ?: "",
                source = source,
                offerSource = apiShownAt,
                offerType = type
            )
            return firstOfferUiState
        }
        return null
    }

    // To be overriden by child classes
    open fun getIsShowLeadingImage(
        offerUiState: PaymentExitDialogUiState.OfferUiState?
    ): Boolean = offerUiState == null

    // To be overriden by child classes
    @Suppress("unused")
    open fun getPaymentBackButtonExitDialogImageDrawable(
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?
    ): Int? {
        // Always the default exit-dialog drawable, whatever the display data.
        return getDefaultImageId()
    }

    // To be overriden by child classes
    open fun getPaymentBackButtonExitDialogImageUrl(
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?
    ): String? {
        // Builds the image URL from the back-button display type when that type is non-blank;
        // otherwise null, which makes handle use the drawable.
        return if (!backBtnDisplay?.type.isNullOrBlank())
            "https://s3.rdbuz.com/Images/BackBtn/" + backBtnDisplay?.type + ".png"
        else null
    }

    // To be overriden by child classes
    @Suppress("unused")
    open fun getPaymentBackButtonExitDialogSubtitle(
        orderItemType: String?,
        backBtnDisplay: PaymentOfferResponse.BackBtnDisplay?,
        originalOfferValue: Double?,
    ): String? {
        // Only "BUS" and "FERRY" item types get a subtitle; other values and null return null.
        return when (orderItemType) {
            "BUS" ->
                resourceRepository.getString(R.string.go_back_desc)

            "FERRY" ->
                resourceRepository.getString(R.string.ferry_message_onbackpress)

            else -> null
        }
    }

    /**
     * No extra content by default; subclasses can supply some, and handle passes it even while
     * collection is in progress.
     */
    open fun getAdditionalImageContent(): PaymentExitDialogUiState.AdditionalContentUIState? {
        return null
    }
}
