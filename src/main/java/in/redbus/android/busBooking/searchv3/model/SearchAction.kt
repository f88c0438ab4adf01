/*
 * Lists the search actions; only the two ticket-screen objects also carry the NavigateAction
 * marker.
 */
package `in`.redbus.android.busBooking.searchv3.model

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction

sealed class SearchAction : Action {
    object OpenTicketDetailScreenAction : SearchAction(), NavigateAction
    object OpenTicketCustomerInfoScreenAction : SearchAction(), NavigateAction
    /**
     * Carries the operator id of the clicked filter tag.
     */
    data class FilterTagItemClickAction(val operatorId: Int): SearchAction()
}
