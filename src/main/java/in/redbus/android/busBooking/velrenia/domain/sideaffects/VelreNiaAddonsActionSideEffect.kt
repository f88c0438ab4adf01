/*
 * Reacts to add-on actions on the VelreNia screen. It reads the current VelreNiaScreenState from
 * the store, builds an updated add-on state and dispatches it back as UpdateAddonsStateAction,
 * sending analytics events along the way. Post-funnel add-on items are kept in a map keyed by id,
 * and insurance is kept as a separate AddOnsData. Every change is passed through
 * VelreNiaViewModelHelper to recompute the fare breakup and total add-on amount before the
 * dispatch. Load and load-error actions only emit render analytics, and the tracking helpers run
 * after the new quantity is written, so events report post-change values.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.oneway.BaseSideEffect
import `in`.redbus.android.busBooking.velrenia.VelreNiaViewModelHelper
import `in`.redbus.android.busBooking.velrenia.domain.VelreNiaStore
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.RemoveAddonFromFareBreakupAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.UpdateAddonInsuranceAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.VelreNiaPostFunnelAddonsItemState.PostFunnelAddonItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

/**
 * Runs as a BaseSideEffect on the given store and executor and holds no fields of its own, so
 * every decision comes from a state snapshot read inside handle.
 */
class VelreNiaAddonsActionSideEffect(
    store: VelreNiaStore,
    threadExecutorService: ThreadExecutorService
) : BaseSideEffect(store, threadExecutorService) {

    /**
     * Actions that match none of the branches below are ignored.
     */
    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.AddonAction.PostFunnelAddonsLoadedAction -> {
                // Falls back to an empty AddonState, so a missing state reports a render count of
                // 0 instead of failing.
                val currentState = state<VelreNiaScreenState>().addonState
                    ?: VelreNiaScreenState.AddonState()
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                    .addonsRenderedVelreNia(
                        currentState.postFunnelAddonState?.response?.data
                    )
                // Reports how many add-ons the response carried: a list of 4 items sends 4, and a
                // null response sends 0.
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                    .sendAddonCountRenderEvent(
                        "velrenia post funnel display",
                        currentState.postFunnelAddonState?.response?.data?.size ?: 0
                    )
            }
            is VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction -> {
                var postFunnelAddonState = state<VelreNiaScreenState>().addonState
                val postFunnelItemStates =
                    postFunnelAddonState?.postFunnelAddonState?.postFunnelAddonItemStates
                // The item is looked up by the action's id. An unknown id yields null, so the
                // whole branch below is skipped and nothing is dispatched.
                val postFunnelAddonItemState = postFunnelItemStates?.get(action.id)
                // The fare breakup must already be present, because this !! runs before the null
                // check on the item.
                val fareBreakupItemState =
                    postFunnelAddonState?.postFunnelAddonState?.fareBreakupItemState!!
                val currentState = state<VelreNiaScreenState>()
                if (postFunnelAddonItemState != null && postFunnelItemStates != null) {
                    when (action) {
                        is UpdatePostFunnelAddonAction.AddPostFunnelAddonAction -> {
                            // The first add jumps straight to the minimum unit, with a floor of 1.
                            // With minUnit 3 the quantity goes from 0 to 3 and a later add goes
                            // from 3 to 4; with minUnit 0 it goes from 0 to 1.
                            val updatedState =
                                if (postFunnelAddonItemState.selectedQuantity == 0) {
                                    postFunnelAddonItemState.copy(
                                        selectedQuantity = postFunnelAddonItemState.selectedQuantity
                                                + maxOf(postFunnelAddonItemState.minUnit, 1)
                                    )
                                } else {
                                    postFunnelAddonItemState.copy(
                                        selectedQuantity = postFunnelAddonItemState.selectedQuantity + 1
                                    )
                                }
                            // Writes into the same map instance the current state holds, so that
                            // state already contains the new item before the dispatch below.
                            postFunnelItemStates[action.id] = updatedState
                            // Called after the write, so the increase event carries the new
                            // quantity, which is 3 in the example above.
                            trackAddonQuantityChange(true, postFunnelItemStates = postFunnelItemStates, updatePostFunnelAddonAction = action)
                        }
                        is UpdatePostFunnelAddonAction.RemovePostFunnelAddonAction -> {
                            // Removing at the minimum unit clears the item instead of going below
                            // it: with minUnit 3, a quantity of 4 goes to 3, and then 3 goes to 0.
                            postFunnelItemStates[action.id] = if (postFunnelAddonItemState.selectedQuantity == postFunnelAddonItemState.minUnit) {
                                postFunnelAddonItemState.copy(
                                    selectedQuantity = 0
                                )
                            } else {
                                postFunnelAddonItemState.copy(
                                    selectedQuantity = postFunnelAddonItemState.selectedQuantity - 1
                                )
                            }
                            // The decrease event also reports the quantity after removal, so
                            // clearing from the minimum reports 0.
                            trackAddonQuantityChange(false, postFunnelItemStates = postFunnelItemStates, updatePostFunnelAddonAction = action)
                        }
                        is UpdatePostFunnelAddonAction.ShowAddonDetailPostFunnelAction -> {

                            // This branch only opens the detail view and leaves quantities as they
                            // are, though the shared recompute and dispatch after the when still
                            // run.
                            val state = state() as VelreNiaScreenState
                            val addonsData =
                                state.addonState?.postFunnelAddonState?.response?.data

                            var addonData: AddOnsData? = null

                            // Walks the whole response list and keeps the last entry whose uuid
                            // matches the action id. No match leaves addonData null, and nothing
                            // is opened.
                            addonsData?.map { data ->
                                if (data.uuid == action.id) {
                                    addonData = data
                                }
                            }
                            // Copies the selected quantity of the item whose id equals the
                            // add-on's uuid into unitAdded. If no item matches, unitAdded keeps
                            // the value the object already had.
                            state.addonState?.postFunnelAddonState?.postFunnelAddonItemStates?.keys?.forEach { key ->
                                if (state.addonState?.postFunnelAddonState?.postFunnelAddonItemStates?.get(
                                        key
                                    )?.id == addonData?.uuid
                                )
                                    // Assigns to the AddOnsData object taken from the response
                                    // list, so the change is also visible through that list.
                                    addonData?.unitAdded =
                                        state.addonState?.postFunnelAddonState?.postFunnelAddonItemStates?.get(
                                            key
                                        )?.selectedQuantity ?: 0
                            }
                            // Attaches the current total add-on amount, which may be null when no
                            // total has been computed yet.
                            addonData?.totalFareLocal =
                                state.addonState?.postFunnelAddonState?.totalAddonAmount
                            addonData?.let {
                                // Opens the detail view with the enriched add-on object, then
                                // sends a view-details event with its uuid, title and type.
                                dispatch(
                                    VelreNiaAction.AddonAction.OpenAddonDetailAction(
                                        addon = it
                                    )
                                )
                                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                                    .addonViewDetailsVelreNia(it.uuid,
                                        it.title,
                                        it.type.toString())
                            }


                            // Show addon detail modal
                        }
                    }
                    // Recomputes from the item under the action's id. The helper returns a pair:
                    // its first element becomes the new fare breakup and its second the new total
                    // add-on amount.
                    val selectedAddons =
                        VelreNiaViewModelHelper.getSelectedAddons(
                            postFunnelItemStates[action.id],
                            fareBreakupItemState
                        )
                    // Rebuilds the state by copying. The !! requires both addonState and its
                    // postFunnelAddonState, which had to be non-null in the earlier read for the
                    // item lookup to succeed.
                    val addonsatate = currentState.addonState!!.postFunnelAddonState!!.copy(
                        postFunnelAddonItemStates = postFunnelItemStates,
                        fareBreakupItemState = selectedAddons.first,
                        totalAddonAmount = selectedAddons.second
                    )
                    postFunnelAddonState = currentState.addonState!!.copy(
                        postFunnelAddonState = addonsatate
                    )
                    // The rebuilt AddonState reaches the store only through this dispatch.
                    dispatch(VelreNiaAction.AddonAction.UpdateAddonsStateAction(postFunnelAddonState))
                }
            }
            is VelreNiaAction.AddonAction.UpdateAddonInsuranceAction -> {
                // Insurance is held apart from the item map. If there is no insurance entry, the
                // branch is skipped and nothing is dispatched.
                var updatedAddonData =
                    state<VelreNiaScreenState>().addonState?.postFunnelAddonState?.addonInsurance
                // As in the item branch, the fare breakup must exist, since this !! runs before
                // the insurance null check.
                val fareBreakupItemState =
                    state<VelreNiaScreenState>().addonState?.postFunnelAddonState?.fareBreakupItemState!!
                val state = state() as VelreNiaScreenState
                if (updatedAddonData != null) {
                    when (action) {
                        is UpdateAddonInsuranceAction.AddonInsuranceAddedAction -> {
                            // Opting in covers one unit per passenger on the ticket: 3 passengers
                            // give unitAdded 3, and a missing ticket or passenger list gives 0.
                            val updatedData =
                                updatedAddonData.copy(
                                    optIn = true,
                                    unitAdded = state.ticketDetailState?.ticket?.passengerDetails?.size ?: 0
                                )
                            updatedAddonData = updatedData
                            // Tracked with the updated copy, so the event carries the new
                            // unitAdded.
                            trackAddonQuantityChange(true, updatedData)
                        }
                        is UpdateAddonInsuranceAction.AddonInsuranceRemovedAction -> {
                            // Opting out always resets units to 0, whatever was selected before.
                            val updatedData =
                                updatedAddonData.copy(
                                    optIn = false,
                                    unitAdded = 0
                                )
                            updatedAddonData = updatedData
                            trackAddonQuantityChange(false, updatedData)
                        }
                        is UpdateAddonInsuranceAction.ShowTermsAndConditionAction -> {
                            // Only opens the terms link and leaves insurance data unchanged, but
                            // the recompute and dispatch below still run.
                            dispatch(VelreNiaAction.OpenInsuranceTncAction(action.tncLink))
                        }
                    }
                    // The helper returns a pair: the first element replaces the fare breakup and
                    // the second the total add-on amount.
                    val selectedInsurance =
                        VelreNiaViewModelHelper.getSelectedInsurance(
                            updatedAddonData,
                            fareBreakupItemState
                        )
                    // Copies with the new insurance and carries the item map over unchanged. The
                    // !! relies on the add-on and post-funnel states that the insurance read above
                    // already needed.
                    val addonState = state.addonState!!.postFunnelAddonState!!.copy(
                        addonInsurance = updatedAddonData,
                        fareBreakupItemState = selectedInsurance.first,
                        totalAddonAmount = selectedInsurance.second
                    )
                    val postFunnelAddonState = state.addonState!!.copy(
                        postFunnelAddonState = addonState
                    )
                    dispatch(VelreNiaAction.AddonAction.UpdateAddonsStateAction(postFunnelAddonState))
                }
            }
            is VelreNiaAction.AddonAction.RemoveAddonFromFareBreakupAction -> {
                // Removal from the fare breakup checks insurance first. If insurance is opted in,
                // it is removed, and the addonId on the action is not consulted.
                val state = state() as VelreNiaScreenState
                var updatedAddonData =
                    state.addonState?.postFunnelAddonState?.addonInsurance
                val fareBreakupItemState =
                    state.addonState?.postFunnelAddonState?.fareBreakupItemState!!
                if (updatedAddonData != null && updatedAddonData.optIn) {
                    val updatedData =
                        updatedAddonData.copy(
                            optIn = false,
                            unitAdded = 0
                        )
                    updatedAddonData = updatedData
                    // Reports the cleared copy, so the removal event carries unitAdded 0.
                    trackAddonRemoval(updatedData, null, action)
                    val selectedInsurance =
                        VelreNiaViewModelHelper.getSelectedInsurance(
                            updatedAddonData,
                            fareBreakupItemState
                        )
                    // Same rebuild as the insurance toggle path, here with insurance always opted
                    // out.
                    val addonState = state.addonState!!.postFunnelAddonState!!.copy(
                        addonInsurance = updatedAddonData,
                        fareBreakupItemState = selectedInsurance.first,
                        totalAddonAmount = selectedInsurance.second
                    )
                    val postFunnelAddonState = state.addonState!!.copy(
                        postFunnelAddonState = addonState
                    )
                    dispatch(VelreNiaAction.AddonAction.UpdateAddonsStateAction(postFunnelAddonState))
                } else {
                    // Otherwise, the item under the action's addonId is cleared. The !! throws if
                    // the add-on state or its post-funnel part is absent.
                    val postFunnelItemStates =
                        state.addonState!!.postFunnelAddonState!!.postFunnelAddonItemStates
                    val postFunnelAddonItemState = postFunnelItemStates[action.addonId]
                    // An unknown addonId skips the reset and the event, but the recompute and
                    // dispatch below still run with a null item.
                    if (postFunnelAddonItemState != null) {
                        val updatedState =
                            postFunnelAddonItemState.copy(
                                selectedQuantity = 0
                            )
                        // Writes in place into the state's own map, as in the add and remove
                        // paths.
                        postFunnelItemStates[action.addonId] = updatedState
                        // Called after the reset, so the removal event reports selectedQuantity 0.
                        trackAddonRemoval(null, postFunnelItemStates, action)
                    }
                    val selectedAddons =
                        VelreNiaViewModelHelper.getSelectedAddons(
                            postFunnelItemStates[action.addonId],
                            fareBreakupItemState
                        )
                    val addonState = state.addonState!!.postFunnelAddonState!!.copy(
                        postFunnelAddonItemStates = postFunnelItemStates,
                        fareBreakupItemState = selectedAddons.first,
                        totalAddonAmount = selectedAddons.second
                    )
                    val postFunnelAddonState = state.addonState!!.copy(
                        postFunnelAddonState = addonState
                    )
                    dispatch(VelreNiaAction.AddonAction.UpdateAddonsStateAction(postFunnelAddonState))
                }
            }
            is VelreNiaAction.AddonAction.ErrorLoadingPostFunnelAddonsAction -> {
                // A load failure is reported as a render of 0 add-ons under a separate label.
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                    .sendAddonCountRenderEvent("velrenia post funnel error", 0)
            }
        }


    }

    /**
     * Emits an increase or decrease event for an insurance AddOnsData, a post-funnel item, or
     * both; passing both sends two events. Callers pass values after the change, so the reported
     * counts are post-change quantities.
     */
    fun trackAddonQuantityChange(
        isIncrement: Boolean,
        addonData: AddOnsData? = null,
        postFunnelItemStates: LinkedHashMap<String, PostFunnelAddonItemState>? = null,
        updatePostFunnelAddonAction: UpdatePostFunnelAddonAction? = null
    ) {
        addonData?.let { data ->
            if (isIncrement) RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                .addonQuantityIncreasedVelreNia(
                    data.uuid, data.title, data.unitAdded, data.type.toString()
                )
            else RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                .addonQuantityDecreasedVelreNia(
                    data.uuid, data.title, data.unitAdded, data.type.toString()
                )
        }
        // The item path needs both the map and the action. The item is re-read from the map by the
        // action id, so this must be called after the new item has been written.
        if (postFunnelItemStates != null && updatePostFunnelAddonAction != null) {
            postFunnelItemStates[updatePostFunnelAddonAction.id]?.let {
                if (isIncrement) RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                    .addonQuantityIncreasedVelreNia(
                        it.addonId, it.title, it.selectedQuantity, it.type.toString()
                    )
                else RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                    .addonQuantityDecreasedVelreNia(
                        it.addonId, it.title, it.selectedQuantity, it.type.toString()
                    )
            }
        }
    }

    /**
     * Emits a removal event for insurance data, a post-funnel item, or both. The action supplies
     * the id used to find the item in the map.
     */
    fun trackAddonRemoval(addonData: AddOnsData? = null, postFunnelItemStates: LinkedHashMap<String, PostFunnelAddonItemState>?, action: RemoveAddonFromFareBreakupAction) {
        addonData?.let { data ->
            RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent()
                .addonRemovedVelreNia(
                    data.uuid, data.title, data.unitAdded, data.type.toString()
                )
        }
        if (postFunnelItemStates != null) {
            // An id that is missing from the map sends no item event.
            postFunnelItemStates[action.addonId]?.let {
                RBAnalyticsEventDispatcher.getInstance().getAdditionalServicesEvent().addonRemovedVelreNia(it.addonId, it.title, it.selectedQuantity, it.type.toString())
            }

        }
    }
}
