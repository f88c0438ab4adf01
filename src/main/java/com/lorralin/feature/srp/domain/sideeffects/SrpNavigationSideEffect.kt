/*
 * Turns each navigation action from the search results screen into its effect: a Compose route
 * change, a call into the app-level core communicator that opens another activity or dialog,
 * finishing the host activity, or more actions dispatched back to the store. Screen state is read
 * through the state lambda, so each branch sees the state current when its action arrives, not the
 * state from composition time. Several close branches pair a back-stack pop with dispatches that
 * reset group, programme and filter state. Wherever an Activity is needed the context is cast to
 * one, so these branches need the composition's context to be an Activity.
 */
package com.lorralin.feature.srp.domain.sideeffects

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.LegacyMapper
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.states.BookingType
import com.lorralin.feature.srp.entities.states.Group
import com.lorralin.feature.srp.entities.states.NonPersistentFilters
import com.lorralin.feature.srp.entities.states.SrpModifiedDataModel
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters
import com.lorralin.feature.srp.events.NavigationHelper
import com.lorralin.feature.srp.helpers.SrpUtils
import com.lorralin.feature.srp.utils.SrpConstants
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.actions.StreaksAction

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/**
 * Takes state as a getter, not a value, so the long-lived collector below never holds a stale
 * snapshot; dispatch feeds follow-up actions back into the store, and dispatchers supplies the
 * context the incoming flow runs on.
 */
@Composable
fun SrpNavigationSideEffect(
    state: () -> SrpScreenState,
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider,
    navController: NavController,
) {
    // Captured once per composition and shared by every branch; the casts to Activity, the toast
    // and the calendar dialog all rely on it.
    val context = LocalContext.current

    // Read once at composition, so branches that use this local keep that value; the seat layout
    // and calendar branches read AppCommunicatorHelper again at the time of the action instead.
    val coreCommunicatorInstance = AppCommunicatorHelper.coreCommunicatorInstance
    // Keyed on Unit, the effect starts once when the composable enters composition and is
    // cancelled when it leaves; recomposition does not restart it, so it keeps the lambdas and
    // objects captured in the first composition.
    LaunchedEffect(key1 = Unit) {
        // flowOn moves only the upstream emissions onto the default dispatcher; the collect block
        // still runs in the effect's own context, where the navController and UI calls below
        // execute.
        navigateActions.flowOn(dispatchers.default).collect { action ->
            when (action) {
                is SrpNavigateAction.OpenRTCDetailsScreenAction -> {
                    // launchSingleTop keeps a repeated open action from stacking a second RTC
                    // entry on top of an existing one.
                    navController.navigate(route = "RTC_SCREEN") {
                        launchSingleTop = true
                    }
                    dispatch(SrpAnalyticsAction.RTCExpandHideTriggerEventAction(action.rtcName, true))
                    // On a return booking the user also gets a toast with the
                    // select_return_journey_service string.
                    if (state().returnTripData.bookingType == BookingType.RETURN) {
                        showToast(context, R.string.select_return_journey_service, context, 0)
                    }
                }

                is SrpNavigateAction.OpenDepartedBusesScreenAction -> {
                    navController.navigate(route = "DEPARTED_SCREEN") {
                        launchSingleTop = true
                    }
                }

                is SrpNavigateAction.OpenDepartedBusesLiveTrackingScreenAction -> {
                    // Navigation needs both the tracking flag and a non-empty source city id; if
                    // either is missing the action is dropped without any effect.
                    if (action.isSCTracking && !action.sourceCityId.isNullOrEmpty()) {
                        navController.navigate(route = "DEPARTED_LIVE_TRACKING_SCREEN") {
                            launchSingleTop = true
                        }
                    }
                }

                is SrpNavigateAction.NavigateToPackageScreen -> {
                    // When no communicator is registered the old screen is not opened, but the
                    // activity below still finishes, so the user leaves this screen in both cases.
                    if (coreCommunicatorInstance != null) {
                        coreCommunicatorInstance.navigateToOldSrp(
                            context as Activity,
                            action.intent,
                            action.isFilterApplied,
                            action.filterId
                        )
                    }
                    (context as Activity).finish()
                }

                is SrpNavigateAction.CloseDepartedBusesScreenAction -> {
                    // Analytics goes out before the pop, while this screen is still the current
                    // destination.
                    dispatch(SrpAnalyticsAction.DepartedBackClickAction(true))
                    navController.popBackStack()
                }

                is SrpNavigateAction.CloseDepartedBusesLiveTrackingScreenAction -> {
                    // Clears the previous group state, shows the loading state and requests group
                    // search data with departed tuples, then pops. The list is rebuilt for the
                    // screen the user returns to.
                    dispatch(SrpScreenAction.ClearPreGroupStateAction)
                    dispatch(SrpScreenAction.GroupTupleLoadingStateAction)
                    dispatch(SrpScreenAction.GetGroupSearchDataAction(isDepartedTuple = true))
                    dispatch(SrpAnalyticsAction.DepartedLiveTrackingBackClickAction(true))
                    navController.popBackStack()
                }

                is SrpNavigateAction.CloseRTCDetailsScreenAction -> {
                    // Sends the back-button event with the "RTC Screen" label before deciding
                    // whether to finish or go back.
                    dispatch(SrpAnalyticsAction.BackButtonTriggerEventAction("RTC Screen"))
                    // Opened from the home RTC entry for this operator: leave the screen instead of going back
                    val isSrpRtcClicked =
                        state().searchInputState?.operatorId == state().groupDetails.groupId.toString()
                            && action.isFromRTCHomeScreen
                    // Example: operatorId "42" with groupId 42 and isFromRTCHomeScreen true
                    // finishes the activity; the same ids with the flag false take the else branch
                    // unless the booking is a return.
                    if (isSrpRtcClicked || (state().returnTripData.bookingType == BookingType.RETURN)) {
                        if (state().returnTripData.bookingType == BookingType.RETURN) {
                            // Round-trip data is cleared only for a return booking, not when the
                            // finish comes from the home RTC case.
                            coreCommunicatorInstance?.clearRoundTripData(true)
                        }
                        (context as Activity).finish()

                    } else {
                        // The pop happens only inside the group flow; the group value, programme
                        // feature item and group UI list are reset in every case.
                        if (state().isGroupFlow) navController.popBackStack()
                        dispatch(SrpScreenAction.SetGroupValueAction(false, Group.NONE))
                        dispatch(SrpScreenAction.UpdateProgramFeatureItemAction(null))
                        dispatch(SrpScreenAction.ResetGroupUiListAction)

                        // Put the programme filter back into the modified filters if it is missing
                        val programFilter =
                            SrpUtils.getAdditionalFilters(state().routeFilterResponse)
                                .firstOrNull { it.key == "21" }
                        // If the route filter response has no additional filter with key "21",
                        // nothing is restored and no filter update is dispatched.
                        if (programFilter != null) {
                            // contains compares by equality, so a matching filter already in the
                            // list is not added a second time.
                            if (state().srpFilterData.srpModifiedFilter.additionalFilters.contains(
                                    programFilter
                                ).not()
                            ) {
                                state().srpFilterData.srpModifiedFilter.additionalFilters.add(
                                    programFilter
                                )
                                // The new model carries the negated modifiedIdentity flag, so it
                                // differs from the previous model in that flag even though the
                                // same filter object is passed again.
                                dispatch(
                                    FilterScreenAction.UpdateFilterScreenDataAction(
                                        SrpModifiedDataModel(
                                            !state().srpFilterData.modifiedIdentity,
                                            state().srpFilterData.srpModifiedFilter
                                        )
                                    )
                                )
                            }
                        }
                    }
                }

                is SrpNavigateAction.OpenSeatLayoutScreen -> {
                    // The tuple-click flag lets only one seat layout open at a time; it is set
                    // before any work starts, and is still set if an exception is swallowed below.
                    if (state().isTupleClicked.not()) {
                        dispatch(SrpScreenAction.SetTupleClickAction)
                        // Any Throwable raised while gathering the data or navigating is printed
                        // and swallowed, so the collector keeps running for later actions.
                        try {
                            val inventory = action.inventory
                            val pos = action.pos
                            val boardingPointData = action.boardingPointData
                            val droppingPointData = action.droppingPointData
                            val searchInputState = state().searchInputState
                            val sourceLocation = searchInputState?.sourceLocation
                            val destinationLocation = searchInputState?.destinationLocation
                            val journeyDate = searchInputState?.journeyDate
                            // The seat layout is only opened for a complete search
                            if (searchInputState != null && sourceLocation != null && destinationLocation != null && journeyDate != null) {
                                var lastMileBp: String? = null
                                // lastMileBp is the key of the last boarding point in the
                                // last-mile list, and stays null when the filter is not
                                // initialised or the list is empty.
                                if (state().bottomFilterUtil.isFilterInitialised() && state().bottomFilterUtil.srpBusFilters.lmbBoardingPoints.size > 0) {
                                    lastMileBp = state().bottomFilterUtil.srpBusFilters.lmbBoardingPoints
                                        .last().key
                                }
                                // A null routes response throws here; the catch below absorbs it
                                // and the seat layout is not opened.
                                val routesResponse = checkNotNull(state().routesResponse)
                                // Example: with 3 inventories and pos 5 the lookup throws and
                                // runCatching yields ""; a missing stage carriage or next id also
                                // gives "".
                                val navigationBpId = runCatching {
                                    routesResponse.inventories?.get(
                                        action.pos
                                    )?.stageCarriage?.nextBpId ?: ""
                                }.getOrDefault("")

                                // The selected operator id is recorded in the streaks vault before
                                // the seat layout opens.
                                StreaksVault.getInstance(context.applicationContext).dispatch(
                                    StreaksAction.UpdateSelectedOperatorIdAction(
                                        action.inventory.operatorId.toLong()
                                    )
                                )

                                // False when no contextual filter matches the card type's id, or
                                // when the matching filter's flag is null.
                                val isSingleFemaleEnabled =
                                    state().contextualFilters.find { it.key == SrpConstants.FilterCardType.FC.id.toString() }?.isEnabled
                                        ?: false

                                // The arguments are positional, so their order must match the
                                // communicator's seat layout signature exactly; when no
                                // communicator is set, nothing opens.
                                AppCommunicatorHelper.coreCommunicatorInstance?.navigateToSeatLayout(
                                    context as Activity,
                                    inventory,
                                    routesResponse,
                                    pos,
                                    sourceLocation,
                                    destinationLocation,
                                    journeyDate,
                                    boardingPointData,
                                    droppingPointData,
                                    state().returnTripData.selectedReturnTripDate,
                                    state().returnTripData.isRoundFlowEnabled,
                                    state().returnTripData.isUserOptedForReturnTripFlow,
                                    state().returnTripData.isSingleLadySelected,
                                    state().returnTripData.isRoundTripNudgeShown,
                                    lastMileBp,
                                    searchInputState.rescheduleData,
                                    action.isNoSeatLayoutFlow,
                                    if (state().returnTripData.bookingType == BookingType.RETURN) {
                                        // A return booking opens the seat layout as a round trip;
                                        // every other booking type is sent as a normal booking.
                                        Constants.BookingType.ROUND_TRIP
                                    } else {
                                        Constants.BookingType.NORMAL
                                    },
                                    state().lmbFilters.size > 0,
                                    true,
                                    state().metaResponse,
                                    state().srpFilterData.srpModifiedFilter.isBTTFlow,
                                    navigationBpId,
                                    action.isHeaderClicked,
                                    state().bpSelected,
                                    action.isSCTracking,
                                    state().returnTripData.isReturnDateSelectedOnHome,
                                    state().isRedDealFilterPresent,
                                    action.connectingServiceData,
                                    isSingleFemaleEnabled,
                                )
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }

                is SrpNavigateAction.OpenGroupDetailsScreen -> {
                    // The feature item id also becomes the filterId query parameter of the group
                    // route.
                    val featurelid = action.featureItem.id
                    val featureItem = action.featureItem
                    // Red deals need a signed-in user
                    if (featureItem.id == 4
                                && !AuthUtil.isUserSignedIn()
                    ) {
                        // Instead of the group screen, a signed-out user gets the login intent
                        // from the auth communicator.
                        val intent = AppCommunicatorHelper.authCommunicatorInstance
                            .getLoginAsDialogIntent(context)
                        // The featureId extra is added only when the login bottom sheet is enabled
                        // in the cached feature config.
                        if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled) {
                            intent.putExtra("featureId", 11)
                        }
                        // The activity is started for a result, so whatever follows the login is
                        // handled by the host activity, not by this collector.
                        intent.putExtra("IS_FROM_RED_DEALS", true)
                        (context as Activity).startActivityForResult(intent, 2)
                    } else {
                        // Signed-in users, and feature items with other ids, go straight to the
                        // group screen.
                        navController.navigate(
                            route = "GROUP_SCREEN?filterId=$featurelid"
                        ) {
                            launchSingleTop = true
                        }
                    }

                }

                is SrpNavigateAction.OpenRTPromoGroupDetailsScreen -> {
                    val returnPromoData = action.returnPromoData
                    // A null promo payload or operator id falls back to 0 in the route.
                    navController.navigate(
                        route = "GROUP_SCREEN?operatorFilterId=${returnPromoData?.operatorId ?: 0}"
                    ) {
                        launchSingleTop = true
                    }
                    // The red-deal load event is sent only when isRedDeal is true; a null payload
                    // sends the plain promo load event.
                    if (returnPromoData?.isRedDeal == true) {
                        dispatch(SrpAnalyticsAction.SendReturnTripPromoRedDealLoad)
                    } else {
                        dispatch(SrpAnalyticsAction.SendReturnTripPromoLoad)
                    }
                }

                is SrpNavigateAction.CloseGroupDetailsScreen -> {
                    // Unlike the filter screen close, this pops only in the group flow; the resets
                    // below run in either case.
                    if (state().isGroupFlow) navController.popBackStack()
                    try {
                        // Every listed filter tile is set to "No" in one map; an exception from
                        // the communicator is ignored so that the state resets below still run.
                        val filters = HashMap<String, Any>()
                        filters["filter_tile_flexiticket"] = "No"
                        filters["filter_tile_reddeal_return"] = "No"
                        filters["filter_tile_reddeal_toprated"] = "No"
                        filters["filter_tile_reddeal_earlybird"] = "No"
                        filters["filter_tile_reddeal_trial"] = "No"
                        filters["filter_tile_reddeal_lastminute"] = "No"
                        filters["filter_tile_reschedulable"] = "No"
                        filters["filter_tile_reddeal_blockbuster"] = "No"
                        filters["filter_tile_reddeal_women"] = "No"
                        coreCommunicatorInstance?.moengageSetSrpFilterMap(filters)
                    } catch (e: Exception) {
                        // Ignore
                    }
                    // Clears the streak operator ids, the non-persistent filters, the group value,
                    // the programme item and the group UI list.
                    dispatch(SrpScreenAction.SetStreakOperatorIdAction(null, null))
                    dispatch(FilterScreenAction.SetNonPersistentFiltersAction(NonPersistentFilters()))
                    dispatch(SrpScreenAction.SetGroupValueAction(false, Group.NONE))
                    dispatch(SrpScreenAction.UpdateProgramFeatureItemAction(null))
                    dispatch(SrpScreenAction.ResetGroupUiListAction)

                }

                is SrpNavigateAction.CloseFilterScreen -> {
                    // The filter screen is always popped, then the same three group resets as in
                    // the other close branches run.
                    navController.popBackStack()
                    dispatch(SrpScreenAction.SetGroupValueAction(false, Group.NONE))
                    dispatch(SrpScreenAction.UpdateProgramFeatureItemAction(null))
                    dispatch(SrpScreenAction.ResetGroupUiListAction)
                }

                is SrpNavigateAction.OpenCalendarBottomSheetDialog -> {
                    // A single snapshot is taken here, so every value used in this branch comes
                    // from the same state.
                    val screenState = state()
                    val modifiedFilters = screenState.srpFilterModifiesFilters()
                    // A BTT flow has its filters reset before the calendar opens.
                    if (modifiedFilters.isBTTFlow) {
                        dispatch(FilterScreenAction.ResetFiltersAction(true))
                    }
                    var defaultDate: Date? = null
                    // Only a return booking gets a default date: the selected onward date if set,
                    // otherwise the current journey date; any other booking passes null.
                    if (screenState.returnTripData.bookingType == BookingType.RETURN) {
                        defaultDate = screenState.returnTripData.selectedOnwardTripDate?.date
                            ?: screenState.searchInputState?.journeyDate?.date
                    }
                    AppCommunicatorHelper.coreCommunicatorInstance?.openCalendarDialog(
                        context,
                        false,
                        screenState.searchInputState?.journeyDate?.date,
                        defaultDate
                    ) {
                        // Only an Intent result is forwarded to the store, together with the flags
                        // from the triggering action; any other result is ignored.
                        if (it is Intent) {
                            dispatch(
                                SrpScreenAction.GetCalendarValuesAction(
                                    it,
                                    action.isGroupFlow,
                                    action.isFromBOCard,
                                    action.isFromReturnPromoScreen
                                )
                            )
                        }
                    }
                }

                // Matched by equality rather than type, and navigated without launchSingleTop.
                SrpNavigateAction.OpenFilterScreen -> {
                    navController.navigate(route = "FILTER_SCREEN") {
                    }
                }

                is SrpNavigateAction.NavigateToRailsScreen -> {
                    // The helper gets the state getter itself, so it reads state when it runs.
                    NavigationHelper.navigateToRailsScreen(
                        state,
                        context,
                        action.data,
                        action.src,
                        action.dst
                    )
                }

                is SrpNavigateAction.OpenSRPScreen -> {
                    // Refreshing is delegated along with dispatch, so the helper can push its own
                    // actions into the store.
                    NavigationHelper.refreshScreen(
                        dispatch,
                        state,
                        action.doj
                    )
                }

                is SrpNavigateAction.OpenBpDpOnSeatSelected -> {
                    // Source and destination are converted with LegacyMapper when present and
                    // passed as null when the search has no location.
                    coreCommunicatorInstance?.navigateOnSeatSelected(
                        context as Activity,
                        state().lmbFilters.size > 0,
                        action.seatLayoutData,
                        action.selectedSeats,
                        action.inventory,
                        state().routesResponse!!,
                        state().metaResponse,
                        action.pos,
                        state().searchInputState?.sourceLocation?.let { LegacyMapper.getCityData(it) },
                        state().searchInputState?.destinationLocation?.let { LegacyMapper.getCityData(it) }
                    )
                }

                // Dispatches a close of the RTC screen with false, so the branch above cannot take
                // the home-RTC exit and finishes the activity only for a return booking.
                SrpNavigateAction.ExplorePrivateBusAction -> {
                    dispatch(SrpNavigateAction.CloseRTCDetailsScreenAction(false))
                }

                is SrpNavigateAction.SearchAlternateRouteAction -> {
                    // In each pair, first holds the city id and second the display name.
                    val sourceCityData = CityData().apply {
                        cityId = action.source.first
                        name = action.source.second
                    }
                    val destinationCityData = CityData().apply {
                        cityId = action.destination.first
                        name = action.destination.second
                    }
                    val oldSrc = state().searchInputState?.sourceLocation?.name!!
                    val oldDst = state().searchInputState?.destinationLocation?.name!!
                    val date = state().searchInputState?.journeyDate
                    val bundle = Bundle().apply {
                        // Example: alternate names "A" and "B" give "A_B"; org_src_dst is built
                        // the same way from the current search.
                        putString("alt_src_dst", action.source.second + "_" + action.destination.second)
                        putString("org_src_dst", "${oldSrc}_$oldDst")
                        putString(
                            "type", if (state().isAlternateRouteForThinInventoriesDisplayed) "thin"
                            else "oops"
                        )
                        // searchId is added to the bundle only when the state has one.
                        state().searchId?.let {
                            putString("searchId", it)
                        }
                    }
                    // The bundle goes to the search screen as meta alongside the new cities and
                    // the current journey date.
                    coreCommunicatorInstance?.launchSearchScreen(
                        context,
                        sourceCityData,
                        destinationCityData,
                        date,
                        meta = bundle
                    )
                }
            }
        }
    }
}
