/*
 * Holds the immutable streaks screen state: loading and count values, data-loading states,
 * per-operator maps, click markers and payment data. Its methods read that state to decide which
 * warnings to show. showRescheduleWarning calls showCancellationWarning, and both rely on
 * getSelectedOperatorItemState to pick the operator's StreakItemState.
 */
package com.lorralin.streaks.entities.states

import com.alrovex.flywheel.State
import com.lorralin.core.base.DataState
import com.lorralin.core.entities.home.StreaksData
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.lorralin.core.entities.streaks.StreaksHowItWorksResponse
import com.lorralin.core.utils.DateTimeUtils
import com.lorralin.streaks.utils.Constants
import java.util.Date
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

/**
 * items and itemStates share Long operator-id keys, so the methods below expect one id to point at
 * matching entries in both maps.
 */
data class StreaksState(
    val loading: Boolean = true,
    val tripCount: Int = Constants.STATIC_TRIP_COUNT,
    val customerRanking: Float = Constants.STATIC_HF_COUNT,
    val perzDataState: DataState<StreaksData> = DataState.Initial,
    val howItWorksDataState: DataState<StreaksHowItWorksResponse> = DataState.Initial,
    val howItWorksDataMap: ImmutableMap<Long, StreaksHowItWorksResponse> = persistentMapOf(),
    val items: ImmutableMap<Long, StreakItemResponse> = persistentMapOf(),
    val itemStates: ImmutableMap<Long, StreakItemState> = persistentMapOf(),
    val selectedOperatorId: Long? = null,
    val unlockCardClicked: Pair<StreakItemState.Qualified?, Boolean>? = null,
    val historyCardClicked: Triple<Long?, Boolean, String?>? = null,
    val howItWorksClicked: Pair<StreakItemState?, Boolean>? = null,
    val consentApiLoading: Boolean = false,
    val updatedConsentList: ImmutableList<String> = persistentListOf(),
    val streakPaymentData: StreakPaymentData? = null,
    val currentActivityClassName: String? = null,
    val homeScreenAnimationLoaded: Boolean = false,
    val howItWorksHomeCardCollapsed: Boolean = false,
    val insuranceRapSelectedId: Int? = null
) : State {

    /**
     * Uses the selected operator's entry only when it exists in itemStates; otherwise falls back
     * to PRIMO if isPrimo, else null. Example: selectedOperatorId 5 missing from itemStates with
     * isPrimo true returns the PRIMO entry.
     */
    fun getSelectedOperatorItemState(isPrimo: Boolean): StreakItemState? {
        return if (selectedOperatorId != null && itemStates.containsKey(selectedOperatorId)) {
            itemStates[selectedOperatorId]
        } else if (isPrimo) {
            // Fall back to the PRIMO operator's state when no selected operator is known
            itemStates[Constants.StreakOpIdCollection.PRIMO.opId]
        } else null
    }

    /**
     * A null state gives false; only these five subtypes give true.
     */
    fun showCancellationWarning(isPrimo: Boolean): Boolean {
        val selectedOperatorItemState = getSelectedOperatorItemState(isPrimo) ?: return false
        return selectedOperatorItemState is StreakItemState.InProgress
                || selectedOperatorItemState is StreakItemState.Completing
                || selectedOperatorItemState is StreakItemState.CompletedNotRedeemable
                || selectedOperatorItemState is StreakItemState.CompletedRedeemable
                || selectedOperatorItemState is StreakItemState.Redeemed

    }

    /**
     * Gives true when the date falls outside the operator's streak window, after several early
     * exits that all give false.
     */
    fun showRescheduleWarning(date: Date, isPrimo: Boolean): Boolean {
        // A null selectedOperatorId stops here, even when the PRIMO fallback could otherwise
        // apply.
        selectedOperatorId ?: return false
        if (!showCancellationWarning(isPrimo)) return false
        val selectedOpItemState = getSelectedOperatorItemState(isPrimo)
        // A redeemed streak warns unless its id maps to PRIMO.
        if (selectedOpItemState is StreakItemState.Redeemed) {
            if (Constants.StreakOpIdCollection.fromOpId(selectedOpItemState.id) == Constants.StreakOpIdCollection.PRIMO) return false
            return true
        }
        // A current count of exactly 1 gives no warning.
        if (selectedOpItemState?.currentCount == 1) return false
        // Mirrors the PRIMO fallback of getSelectedOperatorItemState; with no response found the
        // result is false.
        val itemResponse = items[selectedOperatorId]
            ?: if (isPrimo) items[Constants.StreakOpIdCollection.PRIMO.opId] ?: return false else return false
        // Null or blank dates return false, so the later !! calls only see non-blank strings.
        itemResponse.streakStartDate?.takeIf(String::isNotBlank) ?: return false
        itemResponse.streakEndDate?.takeIf(String::isNotBlank) ?: return false
        val streakStartDate =
            if (selectedOpItemState?.completeStreakBefore != selectedOpItemState?.relevantDate) {
                DateTimeUtils.getDateObject(
                    itemResponse.redemptionStartDate ?: itemResponse.streakStartDate!!
                )
            } else
                DateTimeUtils.getDateObject(itemResponse.streakStartDate!!)
        val streakEndDate = DateTimeUtils.getDateObject(itemResponse.streakEndDate!!)
        val result = DateTimeUtils.isDateWithinRange(date, streakStartDate, streakEndDate)
        // Inverted, so a date inside the window gives false.
        return !result
    }


    data class StreakPaymentData(
        val streakDiscount: Double? = null,
        val totalDiscount: Double? = null,
        val isPrimo: Boolean
    )
}
