/*
 * Enriches payment actions as they pass through a middleware chain, forwarding each through next.
 * Values are read from the order info in state(), the journey input, booking data and sign-in
 * status, then written into a copy of the action as request JSON, headers, dialog text or a
 * filtered wallet-id list. Most branches forward a modified copy. Some forward only when the user
 * is signed in or a feature flag is on, and otherwise drop the action. Unmatched actions pass
 * through unchanged. The save-card branch also dispatches actions before and after forwarding.
 */
package com.lorralin.payment.domain.middlewares

import android.os.Build
import com.caldroid.R
import com.google.gson.Gson
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.lorralin.core.utils.data.FeatureConfig
import com.lorralin.payment.entities.actions.PaymentNavigateAction
import com.lorralin.payment.entities.reqres.PaymentInstrumentsRequest
import com.lorralin.payment.entities.reqres.PaymentInstrumentsRequest.InstrumentDetailRequest
import com.lorralin.payment.entities.reqres.PaymentInstrumentsRequest.TripDetails
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.base.BasePaymentMiddleware
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayWalletAction
import com.lorralin.redpay.foundation.entities.states.RedPayState
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.PriceFormatter
import org.json.JSONObject

/**
 * countryIsoCode controls phone-number trimming for eligibility checks, and currencyCode prefixes
 * the formatted pay-at-bus amount. The other helpers supply JSON conversion, price formatting,
 * booking flags and localized strings.
 */
class PaymentInstrumentMiddleware(
    private val gson: Gson,
    private val countryIsoCode: String,
    private val currencyCode: String,
    private val priceFormatter: PriceFormatter,
    private val featureConfig: FeatureConfig,
    private val bookingDataStore: BookingDataStore,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<RedPaymentScreenState>
) : BasePaymentMiddleware<RedPaymentScreenState>(stateReserve) {

    override val TAG = "PAY_MW_PI"

    /**
     * Each branch does one of three things: calls next with a modified copy, calls next with the
     * original, or returns without calling next, which stops the action here. Results leave only
     * through next and dispatch.
     */
    override fun handle(
        action: Action, next: (Action) -> Unit, dispatch: (Action) -> Unit,
        getState: () -> RedPayState
    ) {
        // Puts featureConfig in scope as a receiver, so its members can be used unqualified in
        // every branch below.
        with(featureConfig) {
            when (action) {
                is RedPayPaymentInstrumentAction.GetPaymentInstrumentsAction -> {
                    val orderInfoResponse = state().orderInfoState.orderInfoResponseState.data
                    // Requires order info with at least one item that has a uuId; if any link is
                    // missing, the !! throws before a request is built.
                    val orderUuId = orderInfoResponse?.itemInfo?.firstOrNull()?.uuId!!

                    val sectionIdList = state().orderInfoState.instrumentIdSectionIdList

                    // This is an empty string unless the journey is a bus journey marked as a bus
                    // pass. It also decides how the first boarding time is built below.
                    val subItemInfoType =
                        if ((state().input?.journey as? RedPaymentScreenState.Journey.Bus)?.isBusPass == true)
                            "BUSPASS" else ""

                    val tripDetails =
                        state().input?.journey as? RedPaymentScreenState.Journey.Bus
                    // Defaults to false when no wallet state exists yet.
                    val isRBWalletUsed = state().orderInfoState.redBusWalletState?.isSelected ?: false

                    val paymentAmount =
                        orderInfoResponse?.orderFareSplitResponse?.totalPayable!!.toString()

                    val offerEnabledInstruments =
                        orderInfoResponse?.offerResponse?.pgOfferAllowedPayment

                    val isUserAllowedToSaveCard =
                        state().redPayState.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse?.isUserAllowedToSaveCard
                            ?: false

                    val isNitroRedDealApplied = orderInfoResponse?.isNitroRedDealApplied ?: false

                    // Set only in the nitro flow, unless a positive nitro deal was applied to a type 1 nitro order
                    val isNoNitroFlow =
                        bookingDataStore.run {
                            // Example: with isNitroFlow true and nitroType 1, a NITRO_DEAL of 50
                            // gives false and a NITRO_DEAL of 0 gives true. With isNitroFlow
                            // false, the result is always false.
                            isNitroFlow && !(nitroType == 1 &&
                                    orderInfoResponse?.redDealBreakupV2?.containsKey("NITRO_DEAL") == true &&
                                    orderInfoResponse.redDealBreakupV2!!["NITRO_DEAL"]!! > 0)
                        }

                    // Offer-eligible instruments become instrumentId/sectionId pairs. A missing
                    // offer response yields an empty list rather than null, so the request always
                    // carries a list.
                    val instrumentList = offerEnabledInstruments?.map {
                        InstrumentDetailRequest(it.instrumentId, it.sectionId)
                    } ?: emptyList()

                    val operatorId = tripDetails?.onwardSelectedBusData?.operatorId ?: 0
                    // journeyDate is null when the journey has no date data; TripDetails then
                    // receives an empty string.
                    val journeyDate = tripDetails?.onwardDateOfJourneyData?.getDateOfJourney(11)

                    // Bus passes use the journey date at midnight, so a date J becomes
                    // "JT00:00:00". Otherwise, only when the flag is on, a time such as "a b"
                    // becomes "aTb". A value with no space, or one that is empty or absent, gives
                    // "".
                    val firstbpTime =
                        if (subItemInfoType == "BUSPASS") "${journeyDate}T00:00:00"
                        else
                            if (isFirstBpTimeEnabled)
                                if (!tripDetails?.firstBpTime.isNullOrEmpty()) {
                                    val timeSplit = tripDetails?.firstBpTime?.split(" ")
                                    if (timeSplit?.size ?: 0 > 1) "${timeSplit?.get(0)}T${timeSplit?.get(1)}" else ""
                                } else ""
                            else ""

                    val tripDetailsRequest =
                        TripDetails(
                            operatorId.toString(),
                            journeyDate ?: "",
                            "",
                            "",
                            firstbpTime,
                            paymentAmount.toDouble(),
                            tripDetails?.onwardSourceCityData?.cityIdStr ?: "",
                            tripDetails?.onwardDestinationCityData?.cityIdStr ?: ""
                        )
                    val email: String? = orderInfoResponse?.customerInfo?.email
                    val phone: String? = orderInfoResponse?.customerInfo?.phone
                    // The trip's own journeyType is used only for add-on-in-funnel or open-ticket
                    // journeys. Every other case, including a non-bus journey, sends
                    // "ADDON_POSTBOOKING".
                    val journeyType =
                        when {
                            tripDetails?.addonInFunnel == true ->
                                tripDetails.journeyType

                            tripDetails?.isOpenTicket == true ->
                                tripDetails.journeyType

                            else -> "ADDON_POSTBOOKING"
                        }

                    // Arguments are positional, so their order must match the
                    // PaymentInstrumentsRequest constructor. The object is serialized with Gson
                    // and then wrapped as a JSONObject for the action.
                    val paymentInstrumentsRequest = PaymentInstrumentsRequest(
                        isNitroRedDealApplied,
                        isNoNitroFlow,
                        instrumentList,
                        isUserAllowedToSaveCard,
                        tripDetailsRequest,
                        isRBWalletUsed,
                        journeyType,
                        subItemInfoType,
                        orderUuId,
                        email,
                        phone
                    )
                    val requestJson =
                        JSONObject(gson.toJson(paymentInstrumentsRequest))

                    // Forwards the section list, item uuid and request body. A BucketType header
                    // is attached only when the experiment returns a bucket name; otherwise
                    // extraHeader is null.
                    next(
                        action.copy(
                            instrumentIdSectionIdList = sectionIdList,
                            itemUuid = orderUuId,
                            additionalData = requestJson,
                            extraHeader = Pokus.isManualTransferInstrumentRemovalEnabled().second
                                ?.let {
                                    hashMapOf("BucketType" to it)
                                }
                        )
                    )
                }

                is RedPayPaymentInstrumentAction.CheckUserEligibilityAction -> {
                    // When the action already carries JSON, that same object is filled in place,
                    // so the caller's copy changes too. Otherwise a fresh object is used.
                    val requestJson = action.additionalData ?: JSONObject()
                    val orderInfoResponse = state().orderInfoState.orderInfoResponseState.data
                    orderInfoResponse?.let {
                        it.itemInfo?.firstOrNull()?.let { item ->

                            item.passengers?.firstOrNull()?.run {
                                // The first passenger's full name goes into firstName, and
                                // lastName is always sent empty.
                                requestJson.put("firstName", name)
                                requestJson.put("lastName", "")
                            }
                        }
                    }

                    // For "IND", a non-blank phone keeps only its last 10 characters: a
                    // 12-character number drops its first two, and shorter numbers stay whole.
                    // Other countries send the phone as stored. Putting a null value with org.json
                    // removes the key instead of storing null.
                    orderInfoResponse?.customerInfo?.let {
                        requestJson.put(
                            "mobileNumber",
                            if (countryIsoCode == "IND" && !it.phone.isNullOrBlank())
                                it.phone?.takeLast(10)
                            else it.phone
                        )
                        requestJson.put("email", it.email)
                    }

                    // Device manufacturer and model are nested under DeviceInfo rather than added
                    // at the top level.
                    JSONObject().apply {
                        put("DeviceManufacturer", Build.MANUFACTURER)
                        put("DeviceModel", Build.MODEL)
                    }.let {
                        requestJson.put("DeviceInfo", it)
                    }

                    next(action.copy(additionalData = requestJson))
                }


                is RedPayPaymentInstrumentAction.GetUserSpecificPaymentInstrumentsAction -> {
                    // Signed-out users never get this request, because the action is dropped. A
                    // null or empty bucket name forwards the action unchanged, with no header.
                    if (AuthUtils.isUserSignedIn()) {
                        val bucketName = Pokus.isManualTransferInstrumentRemovalEnabled().second
                        if (!bucketName.isNullOrEmpty()) {
                            next(
                                action.copy(
                                    extraHeader = Pokus.isManualTransferInstrumentRemovalEnabled().second
                                        ?.let {
                                            hashMapOf("BucketType" to it)
                                        }
                                )
                            )
                        } else {
                            next(action)
                        }
                    }
                }

                is NoOtpAction.CheckEligibilityAction -> {
                    // Forwarded only when at least one OTP flow flag is on. Each eligibility check
                    // in the request mirrors its own flag, so with only the native flag on, the
                    // other check is sent as false.
                    if (isNativeOtpFlowEnabled || isVisaNoOtpFlowEnabled) {
                        val updatedCardEligibilityCheckRequest =
                            action.cardEligibilityCheckRequest.copy(
                                checkIsEligibleForNativeOtp = isNativeOtpFlowEnabled,
                                checkIsEligibleForVies = isVisaNoOtpFlowEnabled
                            )
                        next(action.copy(cardEligibilityCheckRequest = updatedCardEligibilityCheckRequest))
                    }
                }

                is RedPayNavigateAction.ShowPayAtBusConfirmationDialogAction -> {
                    val orderInfoResponse = state().orderInfoState.orderInfoResponseState.data
                    val offerCode = orderInfoResponse?.offerResponse?.offerData?.code
                    // A missing total wallet amount counts as 0.0, so no wallet is treated as
                    // applied.
                    val walletApplied =
                        (orderInfoResponse?.orderFareSplitResponse?.totalWalletUsed
                            ?: 0.0) > 0.0
                    // Collects the names of selected fare items whose itemType is not "BUS",
                    // skipping null names. An absent fare breakup gives null, which the checks
                    // below treat the same as an empty list.
                    val addOns =
                        orderInfoResponse?.fareBreakUp?.filter { seats -> seats.isSelected && seats.itemType != "BUS" }
                            ?.mapNotNull { seat -> seat.name }
                    // Throws IllegalStateException if the section or instrument ids from the
                    // action are not found in the current payment items.
                    val instrument = checkNotNull(
                        state().redPayState.paymentInstrumentsState.paymentItems?.get(action.sectionId)?.paymentInstrumentStates?.get(
                            action.instrumentId
                        )?.paymentInstrumentData
                    )
                    // When no offer, add-ons or wallet are present, the title reads as payment
                    // with the instrument. Any one of them switches the title to the can't-combine
                    // text instead; the button below uses the same condition.
                    val type =
                        if (offerCode.isNullOrBlank() && addOns.isNullOrEmpty() && !walletApplied)
                            "${resourceRepository.getString(R.string.payment_with)} ${instrument.name}"
                        else resourceRepository.getString(
                            R.string.txt_can_not_combine,
                            instrument.name
                        )

                    // Uses the BASIC_FARE amount of the first selected fare item and throws if
                    // none exists. The shown amount is therefore that fare alone, formatted with
                    // the currency code in front.
                    val payAtBusAmount = checkNotNull(
                        orderInfoResponse?.fareBreakUp?.firstOrNull { fare -> fare.isSelected }?.itemFareBreakUp?.firstOrNull { fare -> fare.type == "BASIC_FARE" }?.amount
                    )
                    val proceedWithAmount =
                        "$currencyCode ${priceFormatter.getFormattedFare(payAtBusAmount, false)}"
                    val button =
                        if (offerCode.isNullOrBlank() && addOns.isNullOrEmpty() && !walletApplied)
                            resourceRepository.getString(R.string.pay_now)
                        else resourceRepository.getString(
                            R.string.proceed_with,
                            instrument.name
                        )
                    val offer =
                        if (!offerCode.isNullOrBlank()) "${resourceRepository.getString(R.string.offer_code)} - $offerCode" else null
                    val walletAmount =
                        if (walletApplied) resourceRepository.getString(R.string.redbus_wallet_view_text) else null
                    val addOn =
                        if (!addOns.isNullOrEmpty()) "${resourceRepository.getString(R.string.additional_services)} - ${addOns.joinToString()}" else null
                    // Lists lines in the order offer, wallet, add-ons, dropping the absent ones.
                    // With nothing applied, items is an empty list. Add-on names are joined with
                    // ", ".
                    val finalItems = listOfNotNull(offer, walletAmount, addOn)

                    next(
                        action.copy(
                            title = type,
                            amount = proceedWithAmount,
                            buttonText = button,
                            items = finalItems
                        )
                    )
                }

                is RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction -> {
                    // An opt-out is always forwarded. An opt-in is forwarded directly when the
                    // user is signed in. If the user is signed out and the flag is off, the action
                    // is dropped.
                    if (action.isOptedToSaveCard) {
                        if (AuthUtils.isUserSignedIn()) {
                            next(action)
                        } else if (isSaveCardsNonLoggedInEnabled) {
                            // Shows the sign-in dialog, forwards the opt-in, and then dispatches
                            // an opt-out. The opt-out carries false, so if it reaches this handler
                            // again it takes the forwarding branch rather than looping.
                            dispatch(PaymentNavigateAction.ShowSignInDialogAction(1003))
                            next(action)
                            dispatch(
                                RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction(
                                    false
                                )
                            )
                        }
                    } else
                        next(action)
                }

                is RedPayWalletAction.GetWalletBalancesAction -> {
                    // Signed-out users get no balance request, because the action is dropped.
                    if (AuthUtils.isUserSignedIn()) {
                        val walletIds = arrayListOf<Int>()
                        // Only the first available of 128, 215 and 252 is requested
                        if (action.walletIds.contains(128)) {
                            walletIds.add(128)
                        } else if (action.walletIds.contains(215)) {
                            walletIds.add(215)
                        } else if (action.walletIds.contains(252)) {
                            walletIds.add(252)
                        }
                        if (action.walletIds.contains(226)) walletIds.add(226)
                        if (action.walletIds.contains(201)) walletIds.add(201)
                        next(action.copy(walletIds = walletIds))
                    }
                }

                is RedPayWalletAction.LinkWalletAction -> {
                    // additionalData is changed in place, and the same object is placed in the
                    // forwarded copy.
                    val data = action.additionalData
                    // EmailId is added only on request. PhoneNo is filled from the signed-in
                    // account only when the action has no phone number, or an empty one.
                    if (action.isEmailRequired) data.put("EmailId", AuthUtils.getEmail())
                    if (action.phoneNumber.isNullOrEmpty()) data.put(
                        "PhoneNo",
                        AuthUtils.getMobileNumber()
                    )
                    // Name falls back to an empty string when the order has no item or passenger,
                    // so the key is still present.
                    if (action.isNameRequired) {
                        val orderInfoResponse = state().orderInfoState.orderInfoResponseState.data
                        val name = orderInfoResponse?.itemInfo?.firstOrNull()?.passengers?.firstOrNull()?.name
                            ?: ""
                        data.put("Name", name)
                    }
                    next(action.copy(additionalData = data))
                }

                else -> next(action)
            }
        }
    }

}
