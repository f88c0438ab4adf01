package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.velrenia.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.uistate.busdetails.entitites.actions.SeatLayoutDetailActions
import com.lorralin.core.uistate.busdetails.entitites.general.BusDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.general.SeatLayoutDetailsInputData
import com.lorralin.core.uistate.busdetails.entitites.states.SeatLayoutDetailsUiItems
import com.lorralin.core.uistate.busdetails.entitites.states.TabLayoutItem
import com.lorralin.core.uistate.busdetails.ui.SeatLayoutDetailsScreen
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.velrenia.domain.sideeffects.SeatDetailsNavigationSideEffect
import com.lorralin.feature.velrenia.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.velrenia.entities.states.SeatLayoutDetailsScreenState
import com.lorralin.feature.velrenia.helpers.SeatLayoutDetailsDependencyProvider
import com.lorralin.feature.velrenia.navigationGraphs.SeatLayoutDetailsNavigationGraph
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

// Back-arrow icon content shown inside the RTopAppBar.
internal val lambda1: @Composable BoxScope.() -> Unit = {
    RIcon(
        painterResource(R.drawable.arrow_back),
        "Go back to previous page",
        color = RColor.ALWAYSBLACK
    )
}

@Composable
fun SeatLayoutDetailsComponent(
    ticket: TicketDetailPoko,
    model: BaseFlywheelViewModel<SeatLayoutDetailsScreenState> = viewModel<BaseFlywheelViewModel<SeatLayoutDetailsScreenState>>(
        factory = BaseViewModelFactory(creator = {
            SeatLayoutDetailsDependencyProvider.getSeatLayoutDetailsDependencyProvider(ticket.routeId.toInt())
        })
    ),
    onBackPress: () -> Unit
) {
    val seatLayoutViewModel = model
    seatLayoutViewModel.states.collectAsState(initial = SeatLayoutDetailsScreenState())


    // Keyed on Unit, so the requests fire once when this enters composition; a new ticket passed
    // on recomposition does not refire them.
    LaunchedEffect(Unit) {
        getSeatDetails(seatLayoutViewModel::dispatch, ticket)
    }

    // One controller is shared by the graph and the side effect, so navigation actions move the
    // same back stack the graph renders.
    val controller = rememberNavController()
    SeatLayoutDetailsNavigationGraph(
        getState = { seatLayoutViewModel.state() },
        states = seatLayoutViewModel.states,
        ticket = ticket,
        dispatch = seatLayoutViewModel::dispatch,
        navController = controller,
        travelsName = ticket.travelsName,
        onBackPress = { onBackPress() }
    )

    SeatDetailsNavigationSideEffect(
        getState = { seatLayoutViewModel.state() },
        states = seatLayoutViewModel.states,
        navigateActions = seatLayoutViewModel.navigateActions,
        dispatchers = DispatcherProviderImpl,
        navController = controller
    )
}

/**
 * Sets the leg count before any request goes out, then adds the loading item only after every
 * request has been dispatched.
 */
private fun getSeatDetails(
    dispatcher: (Action) -> Unit,
    ticket: TicketDetailPoko,
) {

    // A ticket without ticketsInfo counts as one leg here, while the seat request below passes 0
    // as its subroute value in the same case.
    val subRouteCount = ticket.ticketsInfo?.size ?: 1

    dispatcher(
        SeatLayoutDetailActions.UpdateLegCountAction(
            subRouteCount
        )
    )

    dispatcher(
        SeatLayoutApiRequestActions.GetSeatDetailActions(
            sourceId = ticket.sourceId.toInt(),
            desId = ticket.destinationId.toInt(),
            routeId = ticket.routeId.toInt(),
            doj = DateOfJourneyData.parseDate(ticket.journeyDate),
            bookingType = "1",
            legCount = ticket.ticketsInfo?.size?:0
        )
    )
    dispatcher(
        SeatLayoutApiRequestActions.GetCustomerFeedbackMeta
    )

    dispatcher(
        SeatLayoutApiRequestActions.GetBpDpData(
            sourceId = ticket.sourceId.toInt(),
            desId = ticket.destinationId.toInt(),
            routeId = ticket.routeId.toInt(),
            doj = DateOfJourneyData.parseDate(ticket.journeyDate)
        )
    )

    dispatcher(
        SeatLayoutApiRequestActions.GetAmenitiesData(amenities = ticket.amenities)
    )

    dispatcher(
        SeatLayoutApiRequestActions.GetCancellationPolicy(
            tin = ticket.ticketNo,
            email = ticket.emailId,
        )
    )

    dispatcher(SeatLayoutDetailActions.AddLoadingItemInTheDetailPage)
}




@Composable
fun SeatDetailsScreen(
    dispatch: (Action) -> Unit,
    ticket: TicketDetailPoko,
    searchUiItems: ImmutableList<ImmutableList<SeatLayoutDetailsUiItems>>,
    tabList: ImmutableList<ImmutableList<TabLayoutItem>>,
    selectedIndex: Int,
    onBackPress: () -> Unit
) {
    // Remembered, so snackbars queued on it survive recomposition.
    val snackBarHostState = remember { SnackbarHostState() }

    RBaseScaffoldTheme(
        snackbarHostState = snackBarHostState,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.padding(bottom = 10.dp)
            ) {
                // Only the navigation icon click is handled; any other top bar action is ignored.
                RTopAppBar(
                    dataProperties = (
                            RTopAppBarDataProperties(
                                title = AppUtils.getStringResource(R.string.bus_details_text),
                            )
                            ), designProperties = RTopAppBarDesignProperties(true, isDividerEnabled = false),
                    actions = {},
                    actionProvider = {
                        when (it) {
                            is RTopAppBarActions.NavigationItemClicked -> {
                                onBackPress.invoke()
                            }
                            else -> {}
                        }
                    })
            }

            // selectedIndex must be within tabList when the list is non-empty, or indexing throws
            // IndexOutOfBoundsException.
            val tabData = if (tabList.isEmpty()) emptyList<TabLayoutItem>() else tabList[selectedIndex]

            // Null when ticketsInfo is null; otherwise one "source -> destination" label per leg,
            // in ticketsInfo order.
            val loadingItems = ticket.ticketsInfo?.map { "${it.source} -> ${it.destination}" }

            SeatLayoutDetailsScreen(
                dispatch = dispatch,
                inputData = SeatLayoutDetailsInputData(
                    tabList = tabData,
                    tabListItemIndex = 0,
                    busDetailsData = BusDetailsInputData(
                        isBottomSheetExpanded = { true }
                    ),
                    connectingServiceTabs = loadingItems,
                    selectedConnectedServiceIndex = selectedIndex
                ),
                searchUiItems = if (searchUiItems.isEmpty()) persistentListOf() else searchUiItems[selectedIndex],
            )
        }
    }
}
