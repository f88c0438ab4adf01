/*
 * Defines the closed set of actions for the cancellation screens as a sealed hierarchy, so a
 * `when` over CancellationScreenAction can be exhaustive. Actions without data are singleton
 * objects, and actions with data are data classes that compare by value. Each action implements
 * Action, and most also implement one or more of NavigateAction, UserAction and AnalyticsAction,
 * so one action can belong to several categories.
 */
package `in`.redbus.android.cancellation.entities

import `in`.redbus.android.base.Action
import `in`.redbus.android.base.AnalyticsAction
import `in`.redbus.android.base.NavigateAction
import `in`.redbus.android.base.UserAction

sealed class CancellationScreenAction : Action {

    //Navigations
    object OpenCancellationHomeScreen : CancellationScreenAction(), NavigateAction
    object ReviewSelectedCancellationItemsAction : CancellationScreenAction(), UserAction, AnalyticsAction
    object OpenCancellationConfirmationScreen : CancellationScreenAction(),
        NavigateAction
    object OpenCancellationEndScreen : CancellationScreenAction(), NavigateAction
    object OpenCancellationPolicyScreen :
        CancellationScreenAction(), UserAction, NavigateAction, AnalyticsAction
    /**
     * shouldClearBackStack defaults to false, so OpenRefundStatusScreen() equals
     * OpenRefundStatusScreen(false).
     */
    data class OpenRefundStatusScreen(val shouldClearBackStack: Boolean = false) : CancellationScreenAction(),
        NavigateAction

    /**
     * Every field except resultCode is nullable. cancelledPassengers is a mutable HashMap held by
     * reference, so changes made to that map after construction show up in this action and in its
     * equality.
     */
    data class CloseCancellationScreen(val resultCode: Int,
                                       val refundAmount: String?,
                                       val currentTicketId: String?,
                                       val currentOrderId: String?,
                                       val currentUuid: String?,
                                       val newTicketId : String?,
                                       val newOrderId : String?,
                                       val currentOrderUuid: String?,
                                       val cancelledPassengers: HashMap<String, String>?) :
        CancellationScreenAction(), NavigateAction

    data class UpdatePassengerAction(val seatId: String, val isSelected: Boolean) : CancellationScreenAction(), UserAction
    data class UpdateAddonAction(val id: String, val isSelected: Boolean) : CancellationScreenAction(), UserAction

    /**
     * Implements only Action, with none of the navigation, user or analytics markers.
     */
    data class SetCurrentScreenAction(val screen: CancellationScreenState.Screen) : CancellationScreenAction()
    data class ExpandOrCollapseItemAction(val id: String) : CancellationScreenAction(), UserAction, AnalyticsAction

    /**
     * Implements only Action, with no marker interfaces, like SelectAllAddonsAction below.
     */
    object GetCancellationConfirmationScreenItemsAction : CancellationScreenAction()
    object SelectAllAddonsAction : CancellationScreenAction()
    object CancelSelectedItemsAction : CancellationScreenAction(), UserAction

    object ConfirmCancellingSelectedItemsAction : CancellationScreenAction(), UserAction, AnalyticsAction

    /**
     * Cancellation home screen values of passengers & addons
     */
    data class UpdateCancellationHomeScreenPassengersAction(val passengers: LinkedHashMap<String, CancellationScreenState.Passenger>) : CancellationScreenAction()
    data class UpdateCancellationHomeScreenAddonsAction(val addons: LinkedHashMap<String, CancellationScreenState.Addon>) : CancellationScreenAction()

}
