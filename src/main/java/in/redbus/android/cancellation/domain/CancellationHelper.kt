/*
 * Reads item states out of the nested screen states of a cancellation screen model and answers
 * whether the current cancellation-policy slot is still open. The generic inline lookup picks one
 * screen state by its reified class, then returns the first item state of the requested reified
 * type from that screen's itemStates map; the passenger and add-on getters use it on the home
 * screen. The slot check does the same lookup by hand for the ticket policy item, takes the policy
 * flagged as the current slot and compares its end time with the system clock.
 */
package `in`.redbus.android.cancellation.domain

import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ItemState.TicketPolicyItemState
import `in`.redbus.android.cancellation.entities.CancellationScreenState.ScreenState

object CancellationHelper {
    /**
     * Check if a user is still in the current slot of cancellation policy
     * @param cancellationScreenState is used to check if cancellation policy item state is available in any screen state
     * @return true if the end time of the current policy slot is before the current time, else false
     */
    fun checkIfUserIsStillInCurrentCancellationPolicySlot(cancellationScreenState: CancellationScreenState?): Boolean {
        // The when matches the fixed policy screen class, so the branch taken reads policyState; a
        // null cancellationScreenState yields null in every branch.
        val screenState: ScreenState? =
            when (ScreenState.CancellationPolicyScreenState::class) {
                ScreenState.CancellationHomeScreenState::class -> {
                    cancellationScreenState?.homeState
                }
                ScreenState.CancellationConfirmationScreenState::class -> {
                    cancellationScreenState?.confirmationState
                }
                ScreenState.CancellationPolicyScreenState::class -> {
                    cancellationScreenState?.policyState
                }
                ScreenState.CancellationEndScreenState::class -> {
                    cancellationScreenState?.endScreenState
                }
                ScreenState.RefundStatusScreenState::class -> {
                    cancellationScreenState?.refundStatusState
                }
                else -> {
                    null
                }
            }
        // Takes the first value in itemStates that is a TicketPolicyItemState; the safe cast
        // leaves the result null when none exists or itemStates is null.
        val cancellationPolicyItemState =
            screenState?.itemStates?.values?.firstOrNull { itemState ->
                itemState is TicketPolicyItemState
            } as? TicketPolicyItemState
        // Only the first policy with isCurrentSlot set is used; later policies flagged the same
        // way are ignored.
        val cancellationPolicy =
            cancellationPolicyItemState?.policies?.firstOrNull { policy -> policy.isCurrentSlot }
        val cancellationPolicyLatestEndTimeInMills = cancellationPolicy?.endDateTimeInMills
        val currentTime = System.currentTimeMillis()

        // True only while the slot's end time is still ahead of now, e.g. end 1500 and now
        // 1000 gives true. A missing state, item, policy or end time gives false.
        return cancellationPolicyLatestEndTimeInMills?.let { policyTime ->
            return policyTime > currentTime
        } ?: false
    }

    inline fun <reified S : ScreenState, reified I : ItemState> getCancellationScreenItemState(
        cancellationScreenState: CancellationScreenState?
    ): I? {
        // S::class is compared by equality, so only these five exact screen classes resolve; any
        // other ScreenState class gives null.
        val screenState: ScreenState? =
            when (S::class) {
                ScreenState.CancellationHomeScreenState::class -> {
                    cancellationScreenState?.homeState
                }
                ScreenState.CancellationConfirmationScreenState::class -> {
                    cancellationScreenState?.confirmationState
                }
                ScreenState.CancellationPolicyScreenState::class -> {
                    cancellationScreenState?.policyState
                }
                ScreenState.CancellationEndScreenState::class -> {
                    cancellationScreenState?.endScreenState
                }
                ScreenState.RefundStatusScreenState::class -> {
                    cancellationScreenState?.refundStatusState
                }
                else -> null
            }
        // If several items share type I, the map's iteration order decides which one is returned.
        return screenState?.itemStates?.values?.firstOrNull { itemState ->
            itemState is I
        } as? I
    }

    /**
     * Reads homeState directly instead of going through the generic lookup.
     */
    fun getHomeScreenState(cancellationScreenState: CancellationScreenState?): ScreenState.CancellationHomeScreenState? =
        cancellationScreenState?.homeState

    fun getPassengersItemState(cancellationScreenState: CancellationScreenState?): ItemState.PassengersItemState? =
        getCancellationScreenItemState<ScreenState.CancellationHomeScreenState, ItemState.PassengersItemState>(cancellationScreenState)

    fun getAddonsItemState(cancellationScreenState: CancellationScreenState?): ItemState.AddonsItemState? =
        getCancellationScreenItemState<ScreenState.CancellationHomeScreenState, ItemState.AddonsItemState>(cancellationScreenState)
}
