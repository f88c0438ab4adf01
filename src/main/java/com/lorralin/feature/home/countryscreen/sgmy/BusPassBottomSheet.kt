/*
 * Shows a modal bottom sheet for confirming trip details when redeeming a bus pass, and routes the
 * search widget's actions to navigation, location swapping and date picking. BusPassBottomSheet
 * composes only when the model carries order details. It prefills source, destination and date
 * from the caller's values, falling back to the first trip's cities. getBottomSheetActionClick
 * builds the widget's action handler. Search and recent-date taps hand the order, both resolved
 * locations and the keys of the pass's supportedBP and supportedDP maps to the shared communicator
 * to start the results screen. getDateOfJourney turns a Calendar into the journey date record used
 * by the today and tomorrow shortcuts.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import android.app.Activity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.bus.gems.bottomsheets.buspass.BusPassBottomSheetDataProperties
import com.belvalix.rubi.bus.gems.bottomsheets.buspass.RBusPassBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.search.widget.RecentDateType
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.resource.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.home.model.BusPassBottomSheetModel
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * Read once from AppCommunicatorHelper when the file loads; if it is null, every date-store and
 * navigation call below is skipped through its safe call, with no feedback to the user.
 */
private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

@Composable
fun BusPassBottomSheet(
    data: BusPassBottomSheetModel,
    updateBusPassBottomSheet: (Boolean, OrderDetails?) -> Unit,
    getLocation: (RequestType) -> CityData?,
    sourceCity: String?,
    destinationCity: String?,
    selectedDate: MutableState<DateOfJourneyData?>,
    swapLocation: () -> Unit,
    eventProvider: BaseEventProvider,
) {
    val context = LocalContext.current
    // Remembered across recompositions, so the sheet and the close handler's hide call act on the
    // same state object.
    val searchWidgetBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A composition-bound scope is needed because hide is launched as a coroutine from a plain
    // callback, and it is cancelled when this composable leaves the tree.
    val coroutineScope = rememberCoroutineScope()
    // Nothing is composed while orderDetails is null, and the order must hold at least one trip,
    // because the subtitle reads trips.first() and the fallbacks read trips[0].
    data.orderDetails?.let { orderDetails ->
        RModalBottomSheet(
            sheetState = searchWidgetBottomSheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(id = R.string.confirm_trip_detail),
                subTitle = stringResource(
                    id = R.string.bus_pass_redemption_for_s,
                    orderDetails.trips.first().travelsname,
                ).sentenceCase(),
            ),
            design = BottomSheetDesign(
                titleStyle = TitleStyle.STANDARD,
                isCloseEnabled = true,
                contentPadding = false,
                disableHeaderDivider = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // The title action, the close tap and the dismiss request all close the sheet
                    // the same way; any other action reaching this provider is ignored.
                    if (action is TitleActionProvider.ActionClicked ||
                        action is BottomSheetAction.BottomSheetCloseTap ||
                        action is BottomSheetAction.BottomSheetDismissRequest
                    ) {
                        // The caller is told first with false and no order, so its own state stops
                        // requesting the sheet; then the sheet is animated out.
                        updateBusPassBottomSheet(false, null)
                        coroutineScope.launch {
                            searchWidgetBottomSheetState.hide()
                        }
                    }
                }
            },
            content = {
                RBusPassBottomSheet(
                    data = BusPassBottomSheetDataProperties(
                        sourceHint = context.getString(R.string.from_search),
                        sourceValue = sourceCity ?: data.orderDetails!!.trips[0].sourcecity,
                        destinationHint = context.getString(R.string.to),
                        destinationValue = destinationCity ?: data.orderDetails!!.trips[0].destinationcity,
                        dateAndTimeHint = context.getString(R.string.date_of_journey),
                        dateAndTimeValue = selectedDate.value?.getDateOfJourney(4) ?: "",
                        searchButtonText = context.getString(R.string.search_bus_text),
                        leadingIcon = Icons.Sharp.Search,
                    ),
                    provider = getBottomSheetActionClick(
                        activity = context.getActivity(),
                        orderDetails = data.orderDetails!!,
                        getLocation =  getLocation,
                        swapLocation = swapLocation,
                        selectedDate = selectedDate,
                        eventProvider = eventProvider,
                    ),
                )
            },
        )
    }
}

/**
 * Locations are fetched through getLocation at tap time rather than captured here, so a swap made
 * before searching is reflected in the request. A null activity is still passed to the
 * communicator on search, but it blocks the calendar view.
 */
fun getBottomSheetActionClick(
    activity: Activity?,
    orderDetails: OrderDetails,
    getLocation: (RequestType) -> CityData?,
    swapLocation: () -> Unit,
    selectedDate: MutableState<DateOfJourneyData?>,
    eventProvider: BaseEventProvider,
) = object : ActionProvider {
    override fun performedAction(action: Action) {
        when (action) {
            is SearchWidgetActions.SearchButtonAction -> {
                // The return calendar is reset before each search, so a previously chosen return
                // date does not carry into this pass search.
                SearchWidgetHelper.resetReturnCalender()
                coreCommunicator?.startBusPassSrpActivity(orderDetails, getLocation(RequestType.SOURCE), getLocation(RequestType.DESTINATION), orderDetails.passDetails.supportedBP?.keys?.toList(), orderDetails.passDetails.supportedDP?.keys?.toList(), activity)
            }

            is SearchWidgetActions.ToggleButtonAction -> {
                // Only the caller's lambda changes the cities; the sheet shows the swap once the
                // caller passes new sourceCity and destinationCity values.
                swapLocation()
            }

            is SearchWidgetActions.BasicSearchWidgetAction -> {
                activity?.let {
                    SearchWidgetHelper.showCalendarView(it, eventProvider, getLocation, selectedDate)
                }
            }

            is SearchWidgetActions.RecentDateAction -> {
                // Only TODAY and TOMORROW trigger a search; any other recent-date type does
                // nothing.
                when (action.type) {
                    RecentDateType.TODAY -> {
                        // The date is built from the device clock at tap time and stored through
                        // the communicator before the search screen is started.
                        val dateOfJourneyData = getDateOfJourney(Calendar.getInstance())
                        coreCommunicator?.setDateValueBookingStore(dateOfJourneyData)
                        coreCommunicator?.startBusPassSrpActivity(orderDetails, getLocation(RequestType.SOURCE), getLocation(RequestType.DESTINATION), orderDetails.passDetails.supportedBP?.keys?.toList(), orderDetails.passDetails.supportedDP?.keys?.toList(), activity)
                    }

                    RecentDateType.TOMORROW -> {
                        val calendar = Calendar.getInstance()
                        // Calendar.add rolls the month and year over, so tapping on the last day
                        // of a month yields day 1 of the following month.
                        calendar.add(Calendar.DATE, 1)
                        val dateOfJourneyData = getDateOfJourney(calendar)
                        coreCommunicator?.setDateValueBookingStore(dateOfJourneyData)
                        coreCommunicator?.startBusPassSrpActivity(orderDetails, getLocation(RequestType.SOURCE), getLocation(RequestType.DESTINATION), orderDetails.passDetails.supportedBP?.keys?.toList(), orderDetails.passDetails.supportedDP?.keys?.toList(), activity)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}

/**
 * Fields are passed positionally as day of month, month, year and day of week. Calendar.MONTH is
 * zero-based and passes through unchanged, so a calendar on the 5th of March gives 5, 2 and the
 * year. DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7.
 */
fun getDateOfJourney(calendar: Calendar) = DateOfJourneyData(
    calendar.get(Calendar.DATE),
    calendar.get(Calendar.MONTH) + 0,
    calendar.get(Calendar.YEAR),
    calendar.get(Calendar.DAY_OF_WEEK),
)
