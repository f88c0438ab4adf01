/*
 * Intercepts payment actions as they pass through the middleware chain, then enriches, filters or
 * drops them using the current RedPaymentScreenState and the injected config. handle picks a
 * branch by action type. Most branches build extra data from order info (getOrderInfoData on
 * state()) and forward a copy through next. Some forward only when sign-in or feature flags allow,
 * and any action type that is not matched is forwarded unchanged. dispatch is used only in the
 * save-card branch, where it raises new actions around the forwarded one. The class keeps no
 * mutable fields; every value comes from a constructor argument or a fresh state read.
 */
package com.lorralin.feature.payment.domain.middlewares

import android.os.Build
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.belvalix.rubi.common.gems.bottomsheet.apprating.getOrderInfoData
import com.lorralin.core.base.ResourceRepository
import com.lorralin.core.entities.payment.reqres.OrderInfoResponse
import com.lorralin.core.entities.payment.reqres.PaymentInstrumentsRequest
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.corev2.base.BasePaymentMiddleware
import com.lorralin.redpay.foundationv2.entities.actions.KredivoActions
import com.lorralin.redpay.foundationv2.entities.actions.NoOtpAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import org.json.JSONObject

/**
 * Constructor values stay fixed for each instance. nitroOfferEnabledAndType pairs an enable flag
 * with an offer type that isNitroSortForOfferRequired compares to 1. isActivityBooking gates the
 * zero-payable skip in handle.
 */
class PaymentInstrumentMiddleware(
    private val gson: Gson,
    private val countryIsoCode: String,
    private val currencyCode: String,
    private val featureConfig: FeatureConfig,
    private val nitroOfferEnabledAndType: Pair<Boolean, Int?>?,
    private val resourceRepository: ResourceRepository,
    private val isActivityBooking: Boolean,
    private val isMetroBooking: Boolean,
    stateReserve: StateReserve<RedPaymentScreenState>,
): BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    /**
     * Log tag, exposed through the TAG override further down.
     */
    private                                                                                                                                            val tag = "PAY_MW_PI"

    /**
     * Returns a request object for getting payment instruments.
     */
    private fun getPaymentInstrumentsRequest(
        pgOfferAllowedPayment: List<OrderInfoResponse.OfferResponse.PgOfferAllowedPayment>?,
        isUserAllowedToSaveCard: Boolean,
        journeyState: RedPaymentScreenState.Journey?,
        isRBWalletUsed: Boolean,
        payment: String,
        subItemType: String,
        uuId: String,
        isNitroSortForOfferRequired: Boolean,
        isNitroApplied: Boolean,
    ): PaymentInstrumentsRequest =
        PaymentInstrumentsRequest(
            isNitroApplied,
            isNitroSortForOfferRequired,
            pgOfferAllowedPayment?.map { offer ->
                PaymentInstrumentsRequest.InstrumentDetailRequest(
                    offer.instrumentId,
                    offer.sectionId,
                )
            }
                ?: emptyList(),
            isUserAllowedToSaveCard,
            PaymentInstrumentsRequest.TripDetails(
                (journeyState as? RedPaymentScreenState.Journey.Bus)?.onwardSelectedBusData?.operatorId?.toString()
                    ?: 0.toString(),
                (journeyState as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData?.getDateOfJourney(11) ?: "",
                "",
                "",
                if (subItemType == "BUSPASS")
                    "${
                        (journeyState as? RedPaymentScreenState.Journey.Bus)?.onwardDateOfJourneyData?.getDateOfJourney(
                            11
                        )
                    }T00:00:00"
                else if (featureConfig.isFirstBpTimeEnabled &&
                    (journeyState as? RedPaymentScreenState.Journey.Bus)?.firstBpTime.isNullOrEmpty()
                        .not()
                ) {
                    // Reached only when the item is not a bus pass and first-boarding-point time
                    // is enabled and present. The value is split on single spaces into a date part
                    // and a time part. Elsewhere in this builder, a non-bus journey gets operator
                    // id "0" and blank date and city ids. The journey type is ADDON_POSTBOOKING
                    // unless a bus journey is an in-funnel add-on or an open ticket.
                    val parts =
                        (journeyState as? RedPaymentScreenState.Journey.Bus)?.firstBpTime?.split(
                            " ",
                        )
                    // Joins the first two parts with a T into an ISO-style timestamp, so a value
                    // "D H" becomes "DTH". Any further parts are dropped, and a value with no
                    // space gives an empty string.
                    if ((parts?.size ?: 0) > 1)
                        "${parts!![0]}T${parts[1]}"
                    else
                        ""
                } else
                    "",
                payment.toDouble(),
                (journeyState as? RedPaymentScreenState.Journey.Bus)?.onwardSourceCityData?.cityIdStr
                    ?: "",
                (journeyState as? RedPaymentScreenState.Journey.Bus)?.onwardDestinationCityData?.cityIdStr
                    ?: "",
            ),
            isRBWalletUsed,
            if (journeyState is RedPaymentScreenState.Journey.Bus && journeyState.addonInFunnel) journeyState.journeyType else if (journeyState is RedPaymentScreenState.Journey.Bus && journeyState.isOpenTicket) journeyState.journeyType else "ADDON_POSTBOOKING",
            subItemType,
            uuId,
            getOrderInfoData(state())?.customerInfo?.email,
            getOrderInfoData(state())?.customerInfo?.phone,
        )

    /**
     * Handles the CheckUserEligibilityAction action for the payment instrument screen.
     */
    private fun handleCheckUserEligibilityAction(
        action: RedPayPaymentInstrumentAction.CheckUserEligibilityAction,
        next: (Action) -> Unit,
    ) {
        // When the action carries additionalData, that same JSONObject is filled in place;
        // otherwise a fresh one is used. Either way, the object is forwarded in the copy at the
        // end.
        val additionalData = action.additionalData ?: JSONObject()
        // Only the first passenger of the first item is used. The whole name goes into firstName,
        // and lastName is always sent blank.
        getOrderInfoData(state())?.itemInfo?.firstOrNull()?.passengers?.firstOrNull()?.let { passenger ->
            additionalData.apply {
                put("firstName", passenger.name)
                put("lastName", "")
            }
        }
        getOrderInfoData(state())?.customerInfo?.let { customerInfo ->
            additionalData.apply {
                // When countryIsoCode is "IND" and the phone is not blank, only the last 10
                // characters are kept, so a 12-digit value keeps its final 10 digits. Any other
                // country, or a blank phone, sends the value as stored.
                put(
                    "mobileNumber",
                    if (countryIsoCode == "IND" && customerInfo.phone.isNotBlank()) {
                        customerInfo.phone.takeLast(10)
                    } else {
                        customerInfo.phone
                    }
                )
                put("email", customerInfo.email)
            }
        }
        // Device make and model from android.os.Build are nested under DeviceInfo, so the request
        // carries them even when there is no order info.
        val deviceInfo = JSONObject().apply {
            put(
                "DeviceManufacturer",
                Build.MANUFACTURER,
            )
            put(
                "DeviceModel",
                Build.MODEL,
            )
        }

        additionalData.put("DeviceInfo", deviceInfo)
        next(
            action.copy(
                additionalData = additionalData
            )
        )
    }

    /**
     * Handles the GetPaymentInstruments action for the payment instrument screen.
     */
    private fun handleGetPaymentInstrumentsAction(
        action: RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction,
        next: (Action) -> Unit,
    ) {
        // The item uuid is resolved once and used both inside the serialized request and as
        // itemUuid on the forwarded action, so the two always agree.
        val uuId = getOrderInfoData(state())?.itemInfo?.firstOrNull()?.uuId ?: "064a50c703f5f0067bf1fe8601010200"
        val instrumentIdSectionIdList = state().orderInfoState.instrumentIdSectionIdList
        val isRedBusWalletUsed =
            state().orderInfoState.redBusWalletState?.isSelected ?: false
        // Falls back to a fixed amount when the fare split is missing.
        val amountToPay = getOrderInfoData(state())?.orderFareSplitResponse?.totalPayable?.toString() ?: "28.0"
        // BUSPASS makes the request builder use a midnight departure time built from the journey
        // date.
        val subItemType = if((state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass == true) "BUSPASS" else ""
        val getPaymentInstrumentsRequest =
            getPaymentInstrumentsRequest(
                pgOfferAllowedPayment = getOrderInfoData(state())?.offerResponse?.pgOfferAllowedPayment,
                isUserAllowedToSaveCard = state().redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.isUserAllowedToSaveCard
                    ?: false,
                journeyState = state().input?.journey,
                isRBWalletUsed = isRedBusWalletUsed,
                payment = amountToPay,
                subItemType = subItemType,
                uuId = uuId,
                isNitroSortForOfferRequired = isNitroSortForOfferRequired(state()),
                isNitroApplied = getOrderInfoData(state())?.isNitroRedDealApplied ?: false
            )
        // The request goes through Gson and is then wrapped in a JSONObject, so its keys follow
        // Gson's mapping of PaymentInstrumentsRequest fields.
        val paymentInstrumentsRequest =
            JSONObject(gson.toJson(getPaymentInstrumentsRequest))
        next(
            action.copy(
                instrumentIdSectionIdList = instrumentIdSectionIdList,
                itemUuid = uuId,
                additionalData = paymentInstrumentsRequest
            )
        )
    }

    /**
     * Handles the LinkWallet action for the payment instrument screen.
     */
    private fun handleLinkWalletAction(
        action: RedPayWalletAction.LinkWalletAction, next: (Action) -> Unit
    ) {
        // apply mutates the action's own additionalData object before it is forwarded in a copy.
        val additionalData = action.additionalData.apply {
            if (action.isEmailRequired) {
                put(
                    "EmailId",
                    AppCommunicatorHelper.coreCommunicatorInstance?.getUserEmailId()
                )
            }
            // PhoneNo is filled from the profile only when the action has no phone number. A
            // non-empty phoneNumber on the action is not written here.
            val phoneNumber = action.phoneNumber
            if (phoneNumber.isNullOrEmpty()) {
                put(
                    "PhoneNo",
                    AppCommunicatorHelper.coreCommunicatorInstance?.getMobileNumber()
                )
            }
            // The name falls back to an empty string when there is no first passenger.
            if (action.isNameRequired) {
                val passengerName = getOrderInfoData(state())?.itemInfo?.firstOrNull()
                    ?.passengers?.firstOrNull()?.name ?: ""
                put("Name", passengerName)
            }
        }
        next(
            action.copy(
                additionalData = additionalData
            )
        )
    }

    /**
     * Handles the ShowPayAtBusConfirmationDialog action for the payment instrument screen.
     */
    private fun handleShowPayAtBusConfirmationDialogAction(
        action: RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction,
        next: (Action) -> Unit,
    ) {
        // State is read once, so every value in the dialog comes from the same snapshot.
        val stateValue = state()
        val offerCode = getOrderInfoData(stateValue)?.offerResponse?.offerData?.code
        val isUsedRedBusWallet =
            (getOrderInfoData(stateValue)?.orderFareSplitResponse?.totalWalletUsed
                ?: 0.0) > 0.0
        // Selected fare items other than the bus fare count as add-on services, and any of them
        // rules out the plain pay-at-bus wording.
        val selectedFareBreakUpItemList =
            getOrderInfoData(stateValue)?.fareBreakUp?.filter { it.isSelected && it.itemType != "BUS" }
                ?.mapNotNull { it.name }
        // Throws IllegalStateException if the given section or instrument is not present in state.
        val selectedInstrumentData = checkNotNull(
            stateValue.redPayState.paymentInstrumentsState.paymentItems?.get(action.sectionId)
                ?.paymentInstrumentStates?.get(action.instrumentId)?.paymentInstrumentData
        )

        // The plain case needs no offer code, no selected add-ons and no wallet use. Any one of
        // these switches the title to the can't-combine text; for example, an offer code alone
        // gives txt_can_not_combine with the instrument name.
        val payAtBusText =
            if ((offerCode.isNullOrBlank()) && selectedFareBreakUpItemList.isNullOrEmpty() && isUsedRedBusWallet.not()) {
                resourceRepository.getString(R.string.payment_with) + " " + selectedInstrumentData.name
            } else {
                resourceRepository.getString(
                    R.string.txt_can_not_combine, selectedInstrumentData.name
                )
            }
        // The amount shown is the basic fare of the first selected fare item, formatted without
        // decimals and prefixed with currencyCode. It throws when that item has no BASIC_FARE
        // entry.
        val basicFare = checkNotNull(
            getOrderInfoData(stateValue)?.fareBreakUp?.firstOrNull { it.isSelected }
                ?.itemFareBreakUp?.firstOrNull { it.type == "BASIC_FARE" }?.amount
        )
        val amountText =
            currencyCode + " " + AppCommunicatorHelper.coreCommunicatorInstance?.getFormattedFare(
                basicFare, withDecimalPoint = false
            )
        // Uses the same three-part condition as the title, so the button and the title always
        // switch together.
        val buttonText =
            if ((offerCode.isNullOrBlank()) && selectedFareBreakUpItemList.isNullOrEmpty() && !isUsedRedBusWallet) resourceRepository.getString(R.string.pay_now)
            else resourceRepository.getString(
                R.string.proceed_with, selectedInstrumentData.name
            )
        // Lists each element that blocks plain pay-at-bus. For example, offer code SAVE plus
        // wallet use gives two lines: the offer-code label with SAVE, and the wallet text. The
        // plain case gives an empty list.
        val offerDetails = listOfNotNull(
            offerCode?.takeIf { it.isNotBlank() }?.let { "${resourceRepository.getString(R.string.offer_code)} - $it" },
            if (isUsedRedBusWallet) resourceRepository.getString(R.string.redbus_wallet_view_text) else null,
            if (!selectedFareBreakUpItemList.isNullOrEmpty()) "${resourceRepository.getString(R.string.additional_services)} - ${
                selectedFareBreakUpItemList.joinToString()
            }"
            else null
        )
        next(
            action.copy(
                title = payAtBusText,
                amount = amountText,
                buttonText = buttonText,
                items = offerDetails
            )
        )
    }

    /**
     * Checks if NITRO sort for the offer is required based on the following conditions:
     * 1. If a flag indicating NITRO applicability is set.
     * 2. If the type of NITRO offer is set to type 1.
     * 3. If the NITRO deal amount is not greater than zero.
     *
     * @return A boolean indicating whether NITRO sort for the offer is required.
     */
    private fun isNitroSortForOfferRequired(state: RedPaymentScreenState): Boolean {
        // A null pair or a false flag gives false. When enabled, any type other than 1 gives true.
        // Type 1 gives false only when redDealBreakupV2 has a NITRO_DEAL above 0; for example, a
        // deal of 50 yields false, while 0 or a missing key yields true. An enabled pair must
        // carry a non-null type, or the !! throws.
        return if (nitroOfferEnabledAndType?.first == true) {
            if (nitroOfferEnabledAndType.second!! == 1) {
                if (getOrderInfoData(state)?.redDealBreakupV2 != null) {
                    if (getOrderInfoData(state)!!.redDealBreakupV2!!.containsKey(
                            "NITRO_DEAL"
                        )
                    ) {
                        // No nitro sort when the nitro deal amount is greater than 0.
                        (getOrderInfoData(state)!!.redDealBreakupV2!!["NITRO_DEAL"]!! > 0).not()
                    } else true
                } else true
            } else true
        } else false
    }

    override val TAG: String
        get() = tag

    override fun handle(
        action: Action,
        next: (Action) -> Unit,
        dispatch: (Action) -> Unit,
        getState: () -> RedPayState,
    ) {
        // A branch that ends without calling next drops the action for the rest of the chain. This
        // happens in the user-specific instruments, no-OTP, save-card and wallet-balance branches
        // when their conditions fail.
        when (action) {
            is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                handleGetPaymentInstrumentsAction(action, next)
            }

            is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                handleCheckUserEligibilityAction(action, next)
            }

            is RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction -> {
                // For a user who is not signed in, user-specific instruments are never forwarded.
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {
                    // Skip for activity bookings with nothing to pay.
                    if (isActivityBooking && getState().orderState?.totalPayableValue == 0.0) {
                        return
                    }
                    next(action)
                }
            }

            is NoOtpAction.CheckEligibilityAction -> {
                // With both flags off, the eligibility check is dropped. Otherwise each check flag
                // in the request mirrors its config flag, so the request asks only for the enabled
                // checks.
                if (featureConfig.isNativeOtpFlowEnabled || featureConfig.isVisaNoOtpFlowEnabled) {
                    next(action.copy(cardEligibilityCheckRequest = action.cardEligibilityCheckRequest.copy(checkIsEligibleForNativeOtp = featureConfig.isNativeOtpFlowEnabled , checkIsEligibleForVies = featureConfig.isVisaNoOtpFlowEnabled)))
                }
            }

            is RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction -> {
                handleShowPayAtBusConfirmationDialogAction(action, next)
            }

            is KredivoActions.FetchKredivoInstallmentResponse -> {
                val kredivoRequest = action.kredivoData
                // Seat numbers come from the bus passengers of the first passenger group and are
                // joined with a comma and a space. The !! and first() throw when there are no
                // passengers, no order items or no travels name.
                val passengerSeats: String =
                    state().input?.journey?.journeyPassengers?.firstOrNull()
                        ?.filterIsInstance<RedPaymentScreenState.Journey.Passenger.Bus>()
                        ?.joinToString { it.onwardSelectedSeatNumbers }!!
                val travelName: String =
                    getOrderInfoData(state())?.itemInfo?.first()?.travelsName!!
                next(action.copy(kredivoData = kredivoRequest.copy(seatNumber = passengerSeats,travelName=travelName)))
            }

            is RedPayNavigateAction.InternationalWalletAction.OpenBoostWalletIntent -> {
                // The Boost flags are read from MemCache's feature config at handling time, not
                // from the injected featureConfig.
                next(action.copy(isBoostAppFlowEnabled = MemCache.getFeatureConfig().isBoostAppOnlyFlowEnabled, isBoostOnlyWebViewEnabled = MemCache.getFeatureConfig().isBoostWebOnlyFlowEnabled))
            }

            is RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction -> {
                if (action.isOptedToSaveCard) {
                    // User Added New card and wants to save it.
                    if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {
                        // Case - LoggedIn User.
                        next(action)
                    } else {
                        // Case - Non-LoggedIn User.
                        // Check for Non-LoggedIn User feature flag status.
                        if (featureConfig.isSaveCardsNonLoggedInEnabled) {
                            // Prompt sign-in, pass the action on, then reset the save-card opt-in.
                            dispatch(
                                PaymentNavigateAction.ShowSignInDialogAction(
                                    1003
                                )
                            )
                            // The action is forwarded between the two dispatches, so the opt-in is
                            // handled before it is reset. The reset carries isOptedToSaveCard
                            // false, which comes back through the else branch and is simply
                            // forwarded, so it does not loop. With the flag off, a guest's opt-in
                            // is dropped.
                            next(action)
                            dispatch(
                                RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(
                                    isOptedToSaveCard = false
                                )
                            )
                        }
                    }
                } else {
                    next(action)
                }
            }

            is RedPayWalletAction.GetWalletBalancesAction -> {
                if (AppCommunicatorHelper.coreCommunicatorInstance?.isUserSignedIn() == true) {


                    // At most one of 128, 215 and 252 is kept, the first found in that order. 226
                    // and 201 are added when present, and any other id is dropped. For example,
                    // [252, 215, 201, 7] becomes [215, 201]. For users who are not signed in, the
                    // balance request is dropped.
                    val idsList = mutableListOf<Int>()

                    if (action.walletIds.contains(128)) {
                        idsList.add(128)
                    } else if (action.walletIds.contains(215)) {
                        idsList.add(215)
                    } else if (action.walletIds.contains(252)) {
                        idsList.add(252)
                    }

                    if (action.walletIds.contains(226)) {
                        idsList.add(226)
                    }
                    if (action.walletIds.contains(201)) {
                        idsList.add(201)
                    }

                    next(action.copy(walletIds = idsList))
                }
            }

            is RedPayWalletAction.LinkWalletAction -> {
                handleLinkWalletAction(action, next)
            }

            else -> {
                // Actions not matched above pass through unchanged.
                next(action)
            }
        }
    }
}
