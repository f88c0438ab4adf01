/*
 * Turns vehicle-detail screen actions into the deal banner's state and dispatches the result back
 * to the store. Every action/state pair from the store is read, and three actions are handled. A
 * try-and-apply request first marks the deal state as loading. A later offer response or input
 * update then rebuilds the state from the screen input, the sign-in status, the latest offer
 * response and a stored "unlock shown" flag. That state becomes a campaign coupon banner, a
 * signed-in offer banner, a guest unlock nudge or a cleared deal state, and the offer banners are
 * followed by an analytics event.
 */
package com.lorralin.vehicledetail.domain.sideffects

import android.text.SpannedString
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.vehicledetail.data.VehicleDetailRepository
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.reqres.TryAndApplyOfferResponse
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState.DealState
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState.DealState.NitroDealOfferState
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState.DealState.UnlockNitroDealState
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.util.Utils
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class VehicleDetailDealSideEffect(
    private val vehicleDetailRepository: VehicleDetailRepository,
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VehicleDetailScreenState>,
    dispatchers: DispatcherProvider,
) : SideEffect<VehicleDetailScreenState>(stateReserve, dispatchers) {

    private val tag = "VD_SE_DEAL"

    init {
        // UNDISPATCHED runs the collector at once on the constructing thread, up to its first
        // suspension, so the collector subscribes before init returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { actionState ->
                handleActionStates(actionState.action, actionState.state)
            }
        }
    }

    private fun handleActionStates(
        action: Action,
        state: VehicleDetailScreenState,
    ) {

        when (action) {
            is VehicleDetailScreenAction.UpdateVehicleDetailInputAction -> {
                scope.launch {
                    // updateDealState starts its own coroutine, so this one only starts it and
                    // never waits for it. A null response makes it reuse the response already
                    // stored in the deal state.
                    updateDealState(state, null)
                }
            }

            is VehicleDetailScreenAction.TryAndApplyOfferAction -> {
                scope.launch {
                    // Keeps any stored response while setting loading and clearing the last
                    // exception. If there is no deal state yet, a fresh one is built.
                    dispatch(
                        VehicleDetailScreenAction.UpdateDealStateAction(
                            dealState = state.dealState?.copy(
                                loading = true,
                                exception = null
                            ) ?: DealState(
                                loading = true, exception = null, response = null
                            )
                        )
                    )
                }
            }

            is VehicleDetailScreenAction.UpdateTryAndApplyOfferResponseAction -> {
                scope.launch {
                    // If a response arrives before any vehicle input, this throws inside the
                    // coroutine and the deal state is not rebuilt.
                    checkNotNull(state.vehicleDetailInput)
                    updateDealState(state, action.tryAndApplyOfferResponse)
                }
            }


            else -> {} // Do nothing for other actions
        }

    }


    /**
     * Shows the deep-link campaign coupon as the offer banner. It removes any unlock nudge and
     * sets showCampaignOfferDetails, which the Nitro branch leaves false.
     */
    private fun showDeeplinkCampaignOffer(
        discount: String,
        couponCode: String,
        initialDealState: DealState,
    ) {
        // trimEnd plus one space leaves exactly one space between the label and the discount,
        // whatever trailing whitespace the resource has.
        var offerText =
            resourceRepository.getString(R.string.nitro_offers_nudge_valid_offer)
                .trimEnd() + " "
        val offerStartIndex = offerText.length
        offerText = offerText + discount
        val offerEndIndex = offerText.length

        // Two ranges are bolded: from 0 to the first colon, and the discount. For example, with a
        // six-character label whose colon is at index 5 and a discount of "10%", the text is 10
        // characters long and the ranges are 0..5 and 7..10.
        val boldFormattedString =
            Utils.getMultiFormattedText(
                resourceRepository.context,
                offerText,
                mapOf(
                    0 to offerText.indexOf(":"),
                    offerStartIndex to offerEndIndex
                )
            )

        // The !! throws if the offer icon drawable cannot be loaded.
        val nitroDealOfferState = NitroDealOfferState(
            drawable = resourceRepository.getDrawable(R.drawable.ic_offer_icons)!!,
            title = SpannedString.valueOf(boldFormattedString),
            offerCode = couponCode
        )

        dispatch(
            VehicleDetailScreenAction.UpdateDealStateAction(
                initialDealState.copy(
                    unlockNitroDealState = null,
                    nitroDealOfferState = nitroDealOfferState,
                    showCampaignOfferDetails = true
                )
            )
        )
    }

    /**
     * Chooses one of four outcomes, checked in order: campaign banner, signed-in offer banner,
     * guest unlock nudge, or clearing the deal state.
     */
    private fun updateDealState(
        state: VehicleDetailScreenState,
        tryAndApplyOfferResponse: TryAndApplyOfferResponse?
    ): Job = scope.launch {
        // Because the stored response is the fallback, a plain input update keeps showing the
        // result of an offer that was already applied.
        val tryAndApplyOfferResponse: TryAndApplyOfferResponse? =
            tryAndApplyOfferResponse
                ?: state.dealState?.response

        val initialDealState = state.dealState ?: DealState(
            loading = false,
        )
        if (state.vehicleDetailInput?.showNitro == null || !state.vehicleDetailInput.showNitro) {
            // Both the coupon code and its discount must be non-empty. If either is missing, the
            // method returns without dispatching, so any loading flag stays set.
            if (state.vehicleDetailInput?.campaignCouponCode.isNullOrEmpty()) return@launch
            if (state.vehicleDetailInput?.campaignCouponCodeDiscount.isNullOrEmpty()) return@launch

            // Any response other than "SUCCESS", including none, also ends here with no dispatch.
            if (tryAndApplyOfferResponse?.offerData?.response == "SUCCESS") {
                showDeeplinkCampaignOffer(
                    discount = state.vehicleDetailInput?.campaignCouponCodeDiscount ?: "",
                    couponCode = state.vehicleDetailInput?.campaignCouponCode ?: "",
                    initialDealState = initialDealState
                )
            }

            return@launch
        }

        val isOfferAppliedSuccessfully =
            tryAndApplyOfferResponse?.offerData?.response == "SUCCESS"
        // Elvis binds tighter than ||, so this is (unlock != null) || (stored flag ?: false). A
        // failed read of the stored flag counts as not shown.
        val isDealShownOnce = state.dealState?.unlockNitroDealState != null
                || vehicleDetailRepository.getNitroUnlockShownState().getOrNull() ?: false

        val vehicle = state.vehicleDetailInput.vehicle
        var offerCodeDiscount = vehicle.offerCodeDiscount
        // On success, the code from the response wins, with the primary offer code as a fallback.
        var code = tryAndApplyOfferResponse?.offerData?.code ?: offerCodeDiscount?.first
        // Without success, only the fallback code is used. If the vehicle has no fallback, code
        // becomes null and the signed-in branch is skipped.
        code = if (isOfferAppliedSuccessfully) code else vehicle.offerCodeDiscountFallback?.first

        // A signed-in user gets the offer banner only if a code exists and the offer was applied
        // or the unlock nudge was shown before.
        if (vehicleDetailRepository.isUserSignedIn() && code != null && (isOfferAppliedSuccessfully || isDealShownOnce)) {  // user signed in & offer avl
            // Throws if the primary discount text is needed and the vehicle has no
            // offerCodeDiscount.
            var offerText =
                resourceRepository.getString(R.string.nitro_offers_nudge_valid_offer)
                    .trimEnd() + " "
            val offerStartIndex = offerText.length
            // When the offer was not applied, code is non-null only if the fallback exists, so the
            // fallback discount text is always chosen here. The primary discount text is used only
            // on success.
            offerText = offerText + (if (!isOfferAppliedSuccessfully && vehicle.offerCodeDiscountFallback != null) vehicle.offerCodeDiscountFallback.second else checkNotNull(offerCodeDiscount).second)
            val offerEndIndex = offerText.length

            val boldFormattedString =
                Utils.getMultiFormattedText(
                    resourceRepository.context,
                    offerText,
                    mapOf(
                        0 to offerText.indexOf(":"),
                        offerStartIndex to offerEndIndex
                    )
                )
            val nitroDealOfferState = NitroDealOfferState(
                drawable = resourceRepository.getDrawable(R.drawable.ic_offer_icons)!!,
                title = SpannedString.valueOf(boldFormattedString),
                offerCode = code
            )


            dispatch(
                VehicleDetailScreenAction.UpdateDealStateAction(
                    initialDealState.copy(
                        unlockNitroDealState = null,
                        nitroDealOfferState = nitroDealOfferState,
                        showCampaignOfferDetails = false
                    )
                )
            )

            // The event label carries the code shown, for example "logged_in_" followed by that
            // code.
            dispatch(
                VehicleDetailScreenAction.SendNitroEventsAction(
                    name = "SL load offer shown",
                    label = "logged_in_${nitroDealOfferState.offerCode}"
                )
            )
        } else if (!vehicleDetailRepository.isUserSignedIn() && vehicle.offerCodeDiscount != null) {  // guest user, show unlock offer
            // The discount sits between two resource texts, and only the discount is bolded.
            var offerText =
                resourceRepository.getString(R.string.nitro_offers_nudge_unlock_offer_1)
                    .trimEnd() + " "
            val offerStartIndex = offerText.length
            offerText = offerText + vehicle.offerCodeDiscount.second
            val offerEndIndex = offerText.length
            offerText =
                offerText + resourceRepository.getString(R.string.nitro_offers_nudge_unlock_offer_2)
            val boldFormattedString =
                Utils.getMultiFormattedText(
                    resourceRepository.context,
                    offerText,
                    mapOf(offerStartIndex to offerEndIndex),
                )
            // copy leaves any earlier nitroDealOfferState in place beside the new unlock nudge.
            dispatch(
                VehicleDetailScreenAction.UpdateDealStateAction(
                    dealState = initialDealState.copy(
                        unlockNitroDealState = UnlockNitroDealState(
                            drawable = resourceRepository.getDrawable(R.drawable.ic_offer_icons)!!,
                            text = SpannedString.valueOf(boldFormattedString)
                        ),
                        showCampaignOfferDetails = false
                    )
                )
            )

            dispatch(
                VehicleDetailScreenAction.SendNitroEventsAction(
                    name = "SL load offer shown",
                    label = "guest_NA"
                )
            )

            // Saving the flag makes isDealShownOnce true on later runs, which lets a user who
            // signs in see the fallback offer.
            vehicleDetailRepository.updateNitroUnlockShownState(true)

        } else {
            // Covers signed-in users with no usable code, and guests whose vehicle has no primary
            // discount. The whole deal state is dropped, including its loading flag and stored
            // response.
            dispatch(VehicleDetailScreenAction.UpdateDealStateAction(dealState = null))
        }
    }

}
