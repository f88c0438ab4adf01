/*
 * Defines the closed set of search-screen UI actions: four popup requests that each pair the
 * anchoring checkbox with its BottomFilter, plus data-free objects for the coach mark, the popup
 * highlight clicks and a touch outside the balloon.
 */
package `in`.redbus.android.busBooking.searchv3.model

import androidx.appcompat.widget.AppCompatCheckBox
import com.alrovex.flywheel.Action
import `in`.redbus.android.data.objects.searchv3model.BottomFilter

sealed class SearchScreenAction : Action {
    object ShowCoachMarkAction : SearchScreenAction()
    data class ShowPopupForBottomFilterAction(val anchorView: AppCompatCheckBox, val bottomFilter: BottomFilter) : SearchScreenAction()
    data class ShowSingleSeatPopupForBottomFilterAction(val anchorView: AppCompatCheckBox, val bottomFilter: BottomFilter) : SearchScreenAction()
    data class ShowBestPrice(val anchorView: AppCompatCheckBox, val bottomFilter: BottomFilter) : SearchScreenAction()
    data class ShowPayAtBus(val anchorView: AppCompatCheckBox, val bottomFilter: BottomFilter) : SearchScreenAction()
    /**
     * These carry no data, and being objects, every dispatch of one is the same instance.
     */
    object PopupHighlightClickedAction : SearchScreenAction()
    object PopupHighlightRbProgramClickedAction : SearchScreenAction()
    object PopupHighlightSingleSeatClickedAction : SearchScreenAction()
    object BalloonOutSideTouchListener : SearchScreenAction()
}
