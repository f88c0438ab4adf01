/*
 * Turns streak data actions into UpdateStreakItemsAction dispatches. A collector started in init
 * passes each SetStreaksDataAction, with the state captured alongside it, to handleActions.
 * handleActions launches a coroutine per action, merges or filters response items, and hands them
 * to getStreakItems. getStreakItems classifies each item into a StreakItemState and returns both
 * maps keyed by operatorId. The raw map is also kept in latestItems so that single item updates
 * can build on what was last dispatched, even before the reducer has applied it. customerRanking
 * is replaced by section data and copied into Qualified and Inactive items.
 */
package com.lorralin.streaks.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.streaks.entities.actions.StreaksAction.SetStreaksDataAction
import com.lorralin.streaks.entities.actions.StreaksAction.UpdateStreakItemsAction
import com.lorralin.streaks.entities.states.StreakItemState
import com.lorralin.streaks.entities.states.StreakItemState.CompletedNotRedeemable
import com.lorralin.streaks.entities.states.StreakItemState.CompletedRedeemable
import com.lorralin.streaks.entities.states.StreakItemState.Completing
import com.lorralin.streaks.entities.states.StreakItemState.InProgress
import com.lorralin.streaks.entities.states.StreakItemState.Inactive
import com.lorralin.streaks.entities.states.StreakItemState.Qualified
import com.lorralin.streaks.entities.states.StreakItemState.Redeemed
import com.lorralin.streaks.entities.states.StreakItemState.UnKnown
import com.lorralin.streaks.entities.states.StreaksState
import com.lorralin.streaks.utils.Constants
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class StreaksDataSideEffect(stateReserve: StateReserve<StreaksState>, dispatchers: DispatcherProvider) :
    SideEffect<StreaksState>(stateReserve, dispatchers) {

    private var tripCount: Int = Constants.STATIC_TRIP_COUNT
    /**
     * Starts at Constants.STATIC_HF_COUNT until section data brings a ranking. Items classified
     * before that update keep the value they were built with.
     */
    private var customerRanking: Float = Constants.STATIC_HF_COUNT

    /**
     * Items most recently dispatched from here, which may not yet be reduced into state.
     */
    @Volatile
    private var latestItems: Map<Long, StreakItemResponse>? = null
    /**
     * Taken only by single item updates, so two of them read and replace latestItems one after the
     * other. The other branches write latestItems without it.
     */
    private val itemsMutex = Mutex()

    init {
        // UNDISPATCHED runs the collector at once in the calling thread up to its first
        // suspension, instead of waiting for the dispatcher to schedule it.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The filter ensures the cast below holds for every collected action.
            actionStates.filter { it.action is SetStreaksDataAction }
                .collect { handleActions(it.action as SetStreaksDataAction, it.state) }
        }
    }

    /**
     * A null list returns null, and callers then dispatch nothing. A list whose items all have
     * statuses outside statusItems returns two empty maps, which are still dispatched and so clear
     * the items. associateBy keeps the last item for a repeated operatorId.
     */
    private fun getStreakItems(streakItems: List<StreakItemResponse>?): Pair<Map<Long, StreakItemResponse>, Map<Long, StreakItemState>>? {
        if (streakItems == null) return null
        val items = streakItems.filter { it.status in StreakItemResponse.statusItems }.associateBy { it.operatorId }
        return if (items.isEmpty()) Pair(mapOf(), mapOf())
        else Pair(items, items.mapValues { (operatorId, item) ->
            val operatorName = item.serviceName
            val tripCount = item.tripBookingCount
            val targetTripCount = item.totalTransactionCount
            // The first matching branch wins, so order matters. With ACTIVE and target 5: 5 or
            // more trips gives CompletedNotRedeemable, 4 gives Completing, 2 gives InProgress. 0
            // trips matches no ACTIVE branch and falls to UnKnown.
            when {

                item.status == StreakItemResponse.Status.REDEEMED -> {
                    Redeemed(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.redemptionDate),
                        formatTime(item.redemptionDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount),
                        formatDate(item.streakEndDate)
                    )
                }

                item.status == StreakItemResponse.Status.COMPLETE -> {
                    CompletedRedeemable(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.redemptionDate),
                        formatTime(item.redemptionDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount),
                        formatDate(item.streakEndDate)
                    )
                }

                // Using >= also counts trips above the target as complete. The redemption start
                // falls back to streakEndDate when it is missing.
                item.status == StreakItemResponse.Status.ACTIVE && tripCount >= targetTripCount -> {
                    CompletedNotRedeemable(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.redemptionStartDate ?: item.streakEndDate),
                        formatTime(item.redemptionStartDate ?: item.streakEndDate),
                        formatDate(item.redemptionDate),
                        formatTime(item.redemptionDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount),
                        formatDate(item.streakEndDate)
                    )
                }

                // Checked before InProgress because being one trip short also satisfies the < test
                // below.
                item.status == StreakItemResponse.Status.ACTIVE && tripCount > 0 && tripCount == targetTripCount - 1 -> {
                    Completing(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.streakStartDate),
                        formatDate(item.streakEndDate),
                        formatTime(item.streakEndDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount)
                    )
                }

                item.status == StreakItemResponse.Status.ACTIVE && tripCount > 0 && tripCount < targetTripCount -> {
                    InProgress(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.streakStartDate),
                        formatDate(item.streakEndDate),
                        formatTime(item.streakEndDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount)
                    )
                }

                // Uses the first transaction's uuId in place of consentUuId. consentDate is passed
                // unformatted, as "" when missing.
                item.status == StreakItemResponse.Status.CONSENT_PENDING -> {
                    Qualified(
                        operatorId,
                        operatorName,
                        customerRanking,
                        item.transactions?.firstOrNull()?.uuId,
                        targetTripCount,
                        item.consentDate ?: "",
                        formatDate(item.streakEndDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount)
                    )
                }

                item.status == StreakItemResponse.Status.INVALID -> {
                    Inactive(
                        operatorId,
                        operatorName,
                        customerRanking,
                        item.consentUuId,
                        targetTripCount,
                        item.consentDate ?: "",
                        formatDate(item.streakEndDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount)
                    )
                }

                else -> {
                    // Reached for statuses in statusItems that no branch above handles, and for
                    // ACTIVE items with no trips.
                    UnKnown(
                        operatorId,
                        item.consentUuId,
                        operatorName,
                        tripCount,
                        targetTripCount,
                        formatDate(item.redemptionDate),
                        formatTime(item.redemptionDate),
                        item.serviceCount,
                        formatFare(item.maxOfferAmount)
                    )
                }
            }
        })
    }

    /**
     * Except for single item updates, which build on the items last dispatched from here, each
     * branch works on the state captured with this action, not the latest state. Launches can
     * overlap, and the last one to dispatch replaces the items.
     */
    private fun handleActions(action: SetStreaksDataAction, state: StreaksState) {
        when (action) {
            is SetStreaksDataAction.SetStreakItemsResponseAction -> {
                // With append, the result starts from the captured state's items and the action's
                // items overwrite them. Example: state holds operators 1 and 2 and the action
                // brings 2 and 3. Append gives 1, 2 (new) and 3; without append only 2 and 3
                // remain.
                scope.launch {
                    // Items arriving without transactions keep the ones already known for that operator
                    val noteMap = state.items.mapValues { it.value.transactions }
                    val newDataMap = action.streakItems.mapValues {
                        val transactions = it.value?.transactions
                        // An operator absent from the state gets null transactions here. A null
                        // entry in the action stays null and is skipped below.
                        if (transactions.isNullOrEmpty()) it.value?.copy(transactions = noteMap[it.key])
                        else it.value
                    }
                    val streakItems: HashMap<Long, StreakItemResponse> = HashMap()
                    if (action.append) streakItems.putAll(state.items)
                    newDataMap.forEach { (id, item) -> item?.let { streakItems[id] = it } }
                    val streakItemsList = streakItems.values.toList()
                    val streakItemsMap = getStreakItems(streakItemsList)
                    if (streakItemsMap != null) {
                        // Set before dispatch so that a single item update following right after
                        // builds on these items, even if the reducer has not run yet.
                        latestItems = streakItemsMap.first
                        dispatch(
                            UpdateStreakItemsAction(
                                streakItemsMap.first,
                                streakItemsMap.second
                            )
                        )
                    }
                }
            }

            is SetStreaksDataAction.SetStreaksSectionDataAction -> {
                scope.launch {
                    // Both fields change even when streakItems is null and nothing is dispatched.
                    // They are set before classification so items built in this launch use the new
                    // ranking.
                    action.streaksData.tripCount?.let { tripCount = it.toInt() }
                    action.streaksData.customerRanking?.let { customerRanking = it.toFloat() }
                    val streakItemsMap = getStreakItems(action.streaksData.streakItems)
                    if (streakItemsMap != null) {
                        latestItems = streakItemsMap.first
                        dispatch(
                            UpdateStreakItemsAction(
                                streakItemsMap.first,
                                streakItemsMap.second
                            )
                        )
                    }
                }

            }

            is SetStreaksDataAction.SetStreakItemResponseAction -> {
                scope.launch {
                    itemsMutex.withLock {
                        // latestItems is preferred because the captured state may predate the last
                        // dispatch from here. state.items is used only until something has been
                        // dispatched.
                        val currentItems = latestItems ?: state.items
                        val noteMap = currentItems.mapValues { it.value.transactions }
                        val streakItems = currentItems.toMutableMap()
                        // Replaces the operator's previous item or adds a new entry.
                        streakItems[action.item.operatorId] = action.item
                        val streakItemsList = streakItems.values.toList()
                            .map {
                                val transactions = it.transactions
                                if (transactions.isNullOrEmpty()) it.copy(transactions = noteMap[it.operatorId])
                                else it
                            }
                        val streakItemsMap = getStreakItems(streakItemsList)
                        if (streakItemsMap != null) {
                            latestItems = streakItemsMap.first
                            dispatch(
                                UpdateStreakItemsAction(
                                    streakItemsMap.first,
                                    streakItemsMap.second
                                )
                            )
                        }
                    }
                }
            }

            is SetStreaksDataAction.RemoveStreakDataByOperatorAction -> {
                scope.launch {
                    // Works from the captured state rather than latestItems. If no item matches
                    // operatorId, the same items are classified and dispatched again. Removing the
                    // last item dispatches empty maps.
                    val streakItemsList = state.items.values.toList()
                        .filter { it.operatorId != action.operatorId }
                        .toList()
                    val streakItemsMap = getStreakItems(streakItemsList)
                    if (streakItemsMap != null) {
                        latestItems = streakItemsMap.first
                        dispatch(
                            UpdateStreakItemsAction(
                                streakItemsMap.first,
                                streakItemsMap.second
                            )
                        )
                    }
                }
            }
        }
    }


    private fun formatTime(date: String?): String {
        // Null or empty input gives "". Otherwise the "yyyy-MM-dd HH:mm:ss" text is re-rendered as
        // a 12-hour time with marker, such as "9:30 PM".
        return if (date.isNullOrEmpty()) "" else DateTimeUtils.getDate(
            date,
            "yyyy-MM-dd HH:mm:ss",
            "h:mm a"
        )
    }

    private fun formatDate(date: String?): String {
        // Same input pattern as formatTime, rendered as day, short month name and year.
        return if (date.isNullOrEmpty()) "" else DateTimeUtils.getDate(
            date,
            "yyyy-MM-dd HH:mm:ss",
            "dd MMM yyyy"
        )
    }

    private fun formatFare(amount: Float): String {
        // Commas the formatter adds are stripped, so a grouped "1,250" comes out as "1250" with
        // the rest of the formatting kept.
        return CurrencyUtils.getFormattedFare(amount.toDouble(), true).replace(",", "")
    }
}
