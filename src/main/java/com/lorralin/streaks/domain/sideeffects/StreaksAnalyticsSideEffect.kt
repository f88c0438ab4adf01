/*
 * Turns streak analytics actions from the state flow into analytics events, and holds the
 * bookkeeping the event senders share. A coroutine started in init keeps only
 * StreaksAnalyticsAction values. Most of them launch their own coroutine that calls a sender
 * function, passing this instance so it can reach trackEvent, sendEvent, getTrType and the shared
 * fields. trackEvent assembles each payload from common user and operator data, the GA type and
 * the caller's non-null entries, and it drops repeats of once-only events. The fields
 * trackedEvents, lastSelectedId, streakFlag and qualifiedItemIndexes are mutable state that these
 * concurrently launched senders read and write.
 */
package com.lorralin.streaks.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.AnalyticsEngineProvider
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.streaks.entities.actions.StreaksAnalyticsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter

/**
 * analytics is used only by trackEvent, while insuranceDesignABEvent pushes through the
 * AnalyticsEngine singleton instead.
 */
internal class StreaksAnalyticsSideEffect(
    private  val analytics: AnalyticsEngineProvider,
    stateReserve: StateReserve<StreaksState>,
    dispatchers: DispatcherProvider
) : SideEffect<StreaksState>(stateReserve, dispatchers) {
    /**
     * Event names and screen names come in pairs for each screen: BB, SRP, CI, HOME and SL.
     */
    companion object {
        const val EVENT_NAME_BB = "tr_velrenia"
        const val EVENT_NAME_SRP = "tr_srp"
        const val SCREEN_NAME_BB = "Bus buddy"
        const val SCREEN_NAME_CI = "Cust info"
        const val EVENT_NAME_CI = "tr_CI"
        const val EVENT_NAME_HOME = "tr_home"
        const val SCREEN_NAME_SRP = "search screen"
        const val SCREEN_NAME_SL = "Seat layout"
        const val SCREEN_NAME_HOME = "home screen"
        const val EVENT_NAME_SL = "tr_sl"
    }

    /**
     * Each key is an event name paired with its raw payload, so two payload maps with equal
     * entries count as the same event. trackEvent adds every event it pushes, not only once-only
     * ones, so a once-only event is also skipped after an equal non-once push.
     */
    internal val trackedEvents = HashSet<Pair<String, Map<String, Any?>?>>()

    /** Section rank of the last home progress card clicked; cleared on each screen load. */
    internal var lastSelectedId: Int? = null

    /** Whether the SRP offer shown carried a streak; null until the first SRP offer event. */
    internal var streakFlag: Boolean? = null

    init {
        // UNDISPATCHED runs the collector on the constructing thread up to its first suspension,
        // so the subscription starts during construction rather than after a later dispatch.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter lets the cast on the next line always succeed.
            actionStates.filter { it.action is StreaksAnalyticsAction }.collect { actionState ->
                val action = actionState.action as StreaksAnalyticsAction
                // SendEventAction and RAPDesignABEvent run inline in the collector. Every other
                // branch launches a child coroutine, so a slow send does not hold up the next
                // action, but sends may finish out of order and can interleave on the shared
                // fields.
                when (action) {
                    is StreaksAnalyticsAction.SrpAction -> {
                        // This inner when covers the SRP subtypes. An SRP action matching none of
                        // them sends nothing.
                        when (action) {
                            is StreaksAnalyticsAction.SrpAction.SendBoItemClickAction -> {
                                scope.launch {
                                    sendBoItemClickAnalytics(this@StreaksAnalyticsSideEffect, action)
                                }
                            }

                            is StreaksAnalyticsAction.SrpAction.SendOperatorStreaksScreenLoadedAction -> {
                                scope.launch {
                                    sendOperatorStreaksScreenLoadedAnalytics(this@StreaksAnalyticsSideEffect, action)
                                }
                            }
                            is StreaksAnalyticsAction.SrpAction.SendTupleClickAction ->
                                scope.launch {
                                    // actionState.state is the snapshot emitted with this action,
                                    // not state() at send time. Senders given it see the state as
                                    // it was when the action was dispatched.
                                    sendTupleClickAnalytics(actionState.state, action, this@StreaksAnalyticsSideEffect)
                                }
                            is StreaksAnalyticsAction.SrpAction.SendLoadedAction -> scope.launch {
                                sendSrpLoadedAnalytics(action, this@StreaksAnalyticsSideEffect, actionState.state)
                            }
                        }
                    }

                    is StreaksAnalyticsAction.SendEventAction -> trackEvent(
                        action.name,
                        action.payload,
                        once = action.once,
                        type = null
                    )

                    is StreaksAnalyticsAction.ViewAllClicked -> scope.launch {
                        // View-all clicks and story events are handled by effect objects run in
                        // the launched coroutine, not by plain functions.
                        HandleViewAllClickEffect(this@StreaksAnalyticsSideEffect, action).run()
                    }

                    is StreaksAnalyticsAction.HowItWorksClicked -> scope.launch {
                        sendHowItWorksAnalytics(actionState.state, this@StreaksAnalyticsSideEffect, action)
                    }

                    is StreaksAnalyticsAction.SrpOfferEvent -> scope.launch {
                        sendSrpOfferAnalytics(action, this@StreaksAnalyticsSideEffect, actionState.state)
                    }

                    is StreaksAnalyticsAction.SendProgressCardEvent -> scope.launch {
                        sendProgressCardAnalytics(action, actionState.state, this@StreaksAnalyticsSideEffect)
                    }

                    is StreaksAnalyticsAction.UnlockAnalyticsAction -> scope.launch {
                        sendUnlockAnalytics(action, actionState.state, this@StreaksAnalyticsSideEffect)
                    }

                    is StreaksAnalyticsAction.SendScreenLoadedEvent -> scope.launch {
                        sendScreenLoadedEventAnalytics(action, actionState.state, this@StreaksAnalyticsSideEffect)
                    }

                    is StreaksAnalyticsAction.SendFreeBusCardShownAction -> scope.launch {
                        sendFreeBusCardShownAnalytics(action, actionState.state, this@StreaksAnalyticsSideEffect)
                    }

                    is StreaksAnalyticsAction.TrEarnedEvent -> scope.launch {
                        sendTrEarnedAnalytics(actionState.state, action, this@StreaksAnalyticsSideEffect)
                    }

                    is StreaksAnalyticsAction.RAPDesignABEvent -> insuranceDesignABEvent(
                        action.selectedId,
                        actionState.state
                    )

                    is StreaksAnalyticsAction.StoryViewedClosed -> scope.launch {
                        StoryViewedClosedEventEffect(action, actionState.state, this@StreaksAnalyticsSideEffect).run()
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Reads the live state(), not an action snapshot. Returns null when opId has no item. Because
     * the when is an expression with no else, a new StreakItemState subtype will not compile
     * without a label here. Example: both Completing and InProgress give "Ongoing TR".
     */
    fun getTrProgressLabel(opId: Long): String? =
        state().itemStates[opId]?.let { stateItem ->
            when (stateItem) {
                is StreakItemState.CompletedNotRedeemable -> {
                    "TR earned"
                }

                is StreakItemState.CompletedRedeemable -> {
                    "redemption eligible"
                }

                is StreakItemState.Completing, is StreakItemState.InProgress -> {
                    "Ongoing TR"
                }

                is StreakItemState.Inactive -> {
                    "TR not started"
                }

                is StreakItemState.Qualified -> {
                    "Pre consent"
                }

                is StreakItemState.Redeemed -> {
                    "redeemed"
                }

                is StreakItemState.UnKnown -> {
                    "Unknown"
                }
            }
        }

    /**
     * once only skips an event that is already in trackedEvents. Without once, the same event is
     * pushed every time.
     */
    fun trackEvent(
        eventName: String,
        payload: Map<String, Any?>? = null,
        opId: Long? = null,
        once: Boolean = false,
        type: Constants.StreakGAType?
    ) {
        // The key uses the payload before null values are removed, so {a=null} and {} are
        // different keys.
        val key = eventName to payload
        if (once && key in trackedEvents) return
        val tempEventVal = HashMap<String, Any?>()
        val commonData = HashMap<String, Any?>()
        commonData["userType"] = AuthUtil.getUserType()
        // With an opId missing from itemStates, both tr_progress and bus_operator are null and are
        // removed by the filter below.
        opId?.let { id ->
            val trProgress = getTrProgressLabel(id)
            commonData["tr_progress"] = trProgress
            val streak = state().itemStates[id]
            commonData["bus_operator"] = streak?.name
        }
        // Order of writes: common data, then type, then payload. A payload key therefore overrides
        // a common key. Example: payload {userType="x", a=null} gives userType "x" and drops a.
        tempEventVal.putAll(commonData.filterValues { it != null }.mapValues { it.value as String })
        type?.let { tempEventVal["type"] = it.value }
        payload?.let { nonNullParams ->
            val immutableArgs = nonNullParams.filterValues { it != null }.mapValues { it.value }
            tempEventVal.putAll(immutableArgs)
        }
        analytics.pushEvent(eventName, tempEventVal)
        // The key is recorded after the push, whether or not once was set.
        trackedEvents.add(key)
    }

    // PRIMO when the operator is the PRIMO one, or when PRIMO is requested for an unknown operator and PRIMO is tracked
    internal fun getTrType(includePrimo: Boolean, opId: Long, state: StreaksState): Constants.StreakGAType {
        // Example: includePrimo true, opId 5 absent and PRIMO tracked gives PRIMO. If opId 5 is
        // tracked, it gives NONE even with includePrimo.
        val primo = Constants.StreakOpIdCollection.PRIMO
        return when {
            opId == primo.opId -> Constants.StreakGAType.PRIMO
            state.itemStates.containsKey(opId) -> Constants.StreakGAType.NONE
            includePrimo && state.itemStates.containsKey(primo.opId) -> Constants.StreakGAType.PRIMO
            else -> Constants.StreakGAType.NONE
        }
    }

    /** Card index of each qualified item clicked, by item id; cleared on each screen load. */
    internal val qualifiedItemIndexes = HashMap<Any?, Any?>()

    /** trackEvent for the split handlers, which name the GA type gaType. */
    internal fun sendEvent(eventName: String, payload: Map<String, Any?>? = null, opId: Long? = null, gaType: Constants.StreakGAType?) =
        trackEvent(eventName, payload, opId, type = gaType)

    /**
     * Pushes through AnalyticsEngine.getInstance(), not through trackEvent. There is no once check and
     * no tr_progress or bus_operator data.
     */
    fun insuranceDesignABEvent(selectedId: Int, state: StreaksState) {
        val params: MutableMap<String, Any?> = HashMap()
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        // Sends only when a core communicator exists and the RAP_DESIGN_AB_V2 value is non-null.
        // That value becomes variantName.
        coreCommunicator?.getNullablePokusValue("RAP_DESIGN_AB_V2")?.let {
            // Example: selectedId 2 gives "Yes+"; any id outside 0..2 gives "Nothing" and is still
            // sent.
            val eventName = when (selectedId) {
                0 -> {
                    "Yes"
                }
                1 -> {
                    "No"
                }
                2 -> {
                    "Yes+"
                }
                else -> {
                    "Nothing"
                }
            }
            // The current activity name picks the click label. On any other screen, return@let
            // leaves the block before params is filled, so nothing is pushed.
            val eventType = when (state.currentActivityClassName) {
                "CustInfoActivity" -> {
                    "proceed_rap_state"
                }
                "VelreNiaActivity" -> {
                    "ty_rap_state"
                }
                else -> {
                    return@let
                }
            }
            params["variantName"] = it
            params["ab_exp_clicks"] = eventType
            params["ab_exp_values"] = eventName
            params["userType"] = AuthUtil.getUserType()
            // The params map is cast unchecked to non-null values. Only userType could be null
            // here.
            AnalyticsEngine.getInstance().pushEvent("ab_exp_rap_design", params as Map<String, Any>)
        }
    }
}
