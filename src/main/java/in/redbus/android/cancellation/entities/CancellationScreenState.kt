/*
 * Describes the whole cancellation flow's UI as one immutable tree of data classes.
 * `currentScreen` selects which of five per-screen states applies, and each of those states holds
 * its own ordered map of list items. Every list item is an `ItemState` carrying an id and a fixed
 * integer type. Passenger, addon, fare, policy and refund-step records sit inside those items.
 * State can change by building new instances, for example through the data-class `copy`, since
 * every property is a `val`.
 */
package `in`.redbus.android.cancellation.entities

import `in`.redbus.android.base.Action
import `in`.redbus.android.base.ViewState
import `in`.redbus.android.cancellation.entities.poko.CancellationBreakUpPolicyResponse
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.payment.paymentv3.data.OrderItem
import java.util.LinkedHashMap

/**
 * Every per-screen state defaults to a fresh instance rather than null, so a new
 * `CancellationScreenState()` already carries a loading state for each screen; `screenInputData`
 * and `bottomSheetDialogState` stay null until set.
 */
data class CancellationScreenState(
    val currentScreen: Screen = Screen.HOME,
    val screenInputData: CancellationScreenInputData? = null,
    val homeState: ScreenState.CancellationHomeScreenState? = ScreenState.CancellationHomeScreenState(),
    val confirmationState: ScreenState.CancellationConfirmationScreenState? = ScreenState.CancellationConfirmationScreenState(),
    val policyState: ScreenState.CancellationPolicyScreenState? = ScreenState.CancellationPolicyScreenState(),
    val endScreenState: ScreenState.CancellationEndScreenState? = ScreenState.CancellationEndScreenState(),
    val refundStatusState: ScreenState.RefundStatusScreenState? = ScreenState.RefundStatusScreenState(),
    val bottomSheetDialogState: BottomSheetDialogState? = null
) : ViewState {
    /**
     * There are five values, one for each `ScreenState` subclass below, in flow order from HOME to
     * REFUND_STATUS.
     */
    enum class Screen {
        HOME, CONFIRMATION, POLICY, END, REFUND_STATUS
    }

    /**
     * The base constructor receives each subclass's `items` map, so code holding any `ScreenState`
     * can read `itemStates` without checking the concrete type. A `LinkedHashMap` keeps insertion
     * order, so items appear in the order they were put. Putting an existing key again replaces
     * the value but keeps its first position.
     */
    sealed class ScreenState(val itemStates: LinkedHashMap<String, ItemState>?) : ViewState {
        /**
         * `loading` starts as true here and in the confirmation, policy and refund-status states,
         * so a screen built with defaults reads as still loading until a new state sets it to
         * false.
         */
        data class CancellationHomeScreenState(
            val loading: Boolean = true,
            val items: LinkedHashMap<String, ItemState>? = null,
            val isPartialCancellationAllowed: Boolean = false,
            val error: Exception? = null
        ) : ScreenState(items)

        data class CancellationConfirmationScreenState(
            val loading: Boolean = true,
            val items: LinkedHashMap<String, ItemState>? = null,
            val sourceDestinationDateOfJourney: Triple<String?, String?, String?>? = null,
            val totalRefundableAmount: String? = null,
            val totalPassengersCount: Int? = null,
            val cancellationBreakUpPolicyResponse: CancellationBreakUpPolicyResponse? = null,
            val error: Exception? = null
        ) : ScreenState(items)

        data class CancellationPolicyScreenState(
            val loading: Boolean = true,
            val items: LinkedHashMap<String, ItemState>? = null,
            val error: Exception? = null
        ) : ScreenState(items)

        /**
         * This is the only screen state with no `loading` or `error` field, so it holds only its
         * items.
         */
        data class CancellationEndScreenState(val items: LinkedHashMap<String, ItemState>? = null) : ScreenState(items)

        data class RefundStatusScreenState(
            val loading: Boolean = true,
            val items: LinkedHashMap<String, ItemState>? = null,
            val error: Exception? = null
        ) : ScreenState(items)
    }

    /**
     * `buttonText` and `action` are both nullable, so a dialog may be built with only a title and
     * a message.
     */
    data class BottomSheetDialogState(
        val title: String,
        val message: String,
        val buttonText: String?,
        val action: Action?
    ) : ViewState


    /**
     * Each subclass passes its own constant `type`, from 0 through 14 with none repeated, so
     * `type` alone can identify the subclass. Subclasses that build `id` from `{}.CLASS_NAME` give
     * every instance of that subclass the same id. The subclasses that take `itemId` from the
     * caller can hold several distinct entries in one map.
     */
    sealed class ItemState(val id: String, val type: Int) : ViewState {
        /**
         * By default this item shows only a progress bar. The message, colour, drawable, error and
         * button fields are all optional.
         */
        data class IntermediateItemState(
            val showProgressBar: Boolean = true,
            val message: String? = null,
            val messageTextColor: Int? = null,
            val drawableId: Int? = null,
            val error: Exception? = null,
            val buttonData: Pair<String, Action>? = null // button text and event
        ) : ItemState({}.CLASS_NAME, 0)

        data class MessageItemState(val message: String) : ItemState({}.CLASS_NAME, 1)

        data class HeaderItemState(
            val orderSummary: OrderItem.OrderItemDetail.OrderSummary,
            val travelsName: String
        ) : ItemState({}.CLASS_NAME, 2)

        data class JourneyDetailsItemState(
            val title: String,
            val ticketNumber: Pair<String, String>,
            val pnr: Pair<String, String>
        ) : ItemState({}.CLASS_NAME, 3)

        data class PassengersItemState(
            val title: String,
            val message: String?,
            val passengers: LinkedHashMap<String, Passenger>,
            val shouldShowCheckBoxes: Boolean,
            val tcpPromotionalText: String
        ) : ItemState({}.CLASS_NAME, 4)

        data class AddonsItemState(
            val title: String,
            val message: String?,
            val addons: LinkedHashMap<String, Addon>,
            val shouldShowCheckBoxes: Boolean
        ) : ItemState({}.CLASS_NAME, 5)

        data class OpenTicketItemState(
            val title: String,
            val fareBreakup: List<Pair<String, String>>,
            val totalRefund: Pair<String, String>
        ) : ItemState({}.CLASS_NAME, 6)

        data class TotalRefundItemState(
            val name: String,
            val refundAmount: String,
            val buttonText: String,
            val hidePolicyView: Boolean = false
        ) : ItemState({}.CLASS_NAME, 7)

        data class OverviewItemState(
            val passengerTitle: String?,
            val passengers: List<Pair<String, String>>?,
            val addonTitle: String?,
            val addons: List<Pair<String, String>>?
        ) : ItemState({}.CLASS_NAME, 8)

        /**
         * Unlike the other items, this one takes `itemId` from the caller. Several fare-breakup
         * items can therefore sit in one screen map without replacing each other.
         */
        data class TicketFareBreakUpItemState(
            val itemId: String,
            val title: String,
            val message: String?,
            val paid: Pair<String, String>,
            val refund: Pair<String, String>,
            val fareBreakUpColumnTitles: Triple<String, String, String>,
            val fareBreakUps: List<FareBreakUp>,
            val totalBreakUp: Triple<String?, String?, String?>,
            val isExpandCollapseEnabled: Boolean = false,
            val isExpanded: Boolean = false,
            val buttonText: String,
            val tcpPromotionalText: String
        ) : ItemState(itemId, 9)

        /**
         * `itemId` defaults to the `{}.CLASS_NAME` value, like the fixed-id items, but a caller
         * may pass a different id to keep several of these items in one map.
         */
        data class AddonsFareBreakUpItemState(
            val itemId: String = {}.CLASS_NAME,
            val title: String,
            val message: String?,
            val paid: Pair<String, String>,
            val refund: Pair<String, String>,
            val fareBreakUpColumnTitles: Triple<String, String, String>,
            val items: List<FareBreakUp>,
            val isExpanded: Boolean = false,
            val buttonText: String
        ) : ItemState(itemId, 10)

        data class PolicyHeaderItemState(
            val itemId: String,
            val title: String,
            val message: String?,
            val tcpPromotionalText: String?
        ) : ItemState(itemId, 11)

        data class TicketPolicyItemState(
            val itemId: String,
            val columnTitles: Pair<String, String>,
            val policies: List<Policy>,
            val otherMessages: List<String>?
        ) : ItemState(itemId, 12)

        data class AddonsPolicyItemState(
            val itemId: String,
            val name: String,
            val columnTitles: Pair<String, String>,
            val policies: List<Policy>,
            val otherMessages: List<String>?
        ) : ItemState(itemId, 13)

        data class RefundStatusItemState(
            val title: String,
            val refundStatusSteps: List<RefundStatusStep>
        ) : ItemState({}.CLASS_NAME, 14)
    }

    /**
     * `isEnabled` defaults to true and `isSelected` to false, so a new passenger starts out
     * unchecked but selectable, whatever `isCancellable` says.
     */
    data class Passenger(
        val title: String,
        val name: String,
        val seatId: String,
        val gender: String,
        val age: String,
        val isCancellable: Boolean,
        val isEnabled: Boolean = true,
        val isSelected: Boolean = false
    ) : ViewState

    /**
     * `quantity` pairs an `Int` with a `String`. The selection defaults match `Passenger`, so a
     * new addon also starts unchecked and enabled.
     */
    data class Addon(
        val id: String,
        val title: String,
        val description: String?,
        val quantity: Pair<Int, String>,
        val isCancellable: Boolean,
        val isEnabled: Boolean = true,
        val isSelected: Boolean = false
    ) : ViewState

    /**
     * `quantity` defaults to 1, so a row built without it counts as a single unit. `paid` and
     * `refund` are kept as display strings, not numbers.
     */
    data class FareBreakUp(
        val name: String,
        val paid: String,
        val refund: String,
        val quantity: Int = 1
    ) : ViewState

    /**
     * `endDateTimeInMills` is a `Long`, so it can hold millisecond time values. `isCurrentSlot`
     * flags one slot apart from the others.
     */
    data class Policy(
        val name: String,
        val amount: String?,
        val percentage: String?,
        val isCurrentSlot: Boolean,
        val endDateTimeInMills: Long
    ) : ViewState

    /**
     * Unlike the other records here, this class does not implement `ViewState`. It is used only
     * inside `RefundStatusItemState`.
     */
    data class RefundStatusStep(
        val name: String,
        val date: String,
        val isCompleted: Boolean
    )
}
