/*
 * Builds the home-screen search widget in Compose, in a one-way variant with a shrinkable layout
 * (SearchWidget) and a round-trip variant (SearchWidgetV2), and routes taps on it to location
 * pickers, calendars and search. Each variant creates a source and a destination activity-result
 * launcher, wraps them with getSearchWidgetActionClick into one ActionProvider that dispatches on
 * the Action type, and passes that provider to RSearchWidget together with a lambda that fills
 * SearchWidgetDataProperties. Picker results return through the launchers to SearchWidgetHelper,
 * which hands the chosen city to updateLocation; the caller then recomposes this widget with new
 * selectedSrc and selectedDst strings. In SearchWidget one saveable Boolean state for the shrink
 * layout is read by the widget data and the slot lambdas and written by the action handler, which
 * expands the widget on search and content clicks.
 */
package com.lorralin.feature.home.components

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.searchWidgets.types.RSearchWidget
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.commongems.searchWidget.types.SearchWidgetDataProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetFourContentProperties
import com.belvalix.rubi.commongems.searchWidget.types.three.SearchWidgetOneContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.search.widget.ActionType
import com.belvalix.rubi.crystals.search.widget.BasicSearchType
import com.belvalix.rubi.crystals.search.widget.RecentDateType
import com.belvalix.rubi.crystals.search.widget.SearchWidgetActions
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.common.data.ShrinkWidgetData
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import kotlinx.coroutines.delay
import com.lorralin.core.resource.R as RB

/**
 * Renders the one-way widget for a business unit, defaulting to COMMON_HOME when unit is null. It
 * decides the initial shrink state, may run a short collapse demo, builds the click handler and
 * the data lambda, and fills the RSearchWidget slots from headerSlot, topSection and the optional
 * toggle section.
 */
@Composable
fun SearchWidget(
    unit: BusinessUnit? = BusinessUnit.COMMON_HOME,
    updateLocation: (RequestType, CityData?) -> Unit,
    selectedSrc: String,
    selectedDst: String,
    selectedDate: MutableState<DateOfJourneyData?>,
    getLocation: (RequestType) -> CityData?,
    swapLocation: () -> Unit,
    headerSlot: (@Composable (Dp, Boolean) -> Unit)? = null,
    topSection: (@Composable ((isShrinkWidgetVisible: Boolean, integer: Int) -> Unit))? = null,
    eventProvider: BaseEventProvider,
    downtimeBannerData: DowntimeBannerInfo,
    onShrinkChange: ((Boolean) -> Unit)? = null,
    onContextChange: ((Context?) -> Unit)? = null,
    onSearchClick: (() -> Unit)?,
    isFromCommonHome: Boolean = false,
    isHeaderVisible: Boolean = false,
    isHeaderExpanded: Boolean = false,
    headerImageUrl: String? = null,
    onShrinkClick: (() -> Unit)? = null,
    onToggleChange: ((Boolean) -> Unit)? = null,
    onSnackBarShowAction: ((Int,String) -> Unit)? = null,
    trendingPromos :List<RTPromoData>?=null,
    shrinkWidgetData: ShrinkWidgetData?=null,
    isShrinkWidgetEnabled:Boolean=false
) {
    val context = LocalContext.current

 // Saveable flag that holds the last isShrinkWidgetEnabled value seen by the effect below; while
 // it is false and a demo is needed, that effect runs the demo branch.
 val isPerzResponseReceivedState = rememberSaveable {  mutableStateOf(false)}
    // Starts expanded unless shrink data exists and needs no demo, in which case the stored
    // isSearchWidgetExpanded is used. Example: data null gives true; a needed demo also starts at
    // true and switches to the stored value after the delay; no demo with stored false starts
    // shrunk.
    val isShrinkWidgetExpanded = rememberSaveable {  mutableStateOf(if (shrinkWidgetData?.isWidgetDemoNeeded != true && shrinkWidgetData != null) {
        shrinkWidgetData.isSearchWidgetExpanded
    } else true)
    }
    // Runs once when the widget enters composition and restores calendar state into selectedDate
    // through SearchWidgetHelper.
    LaunchedEffect(key1= Unit) {
        eventProvider?.let {

        }
        selectedDate?.let {
            SearchWidgetHelper.setUpCalendarViewAndRestore(it)
        }
    }

    // Keyed on isShrinkWidgetEnabled, so the effect restarts when that flag changes, and a restart
    // cancels a delay that is still pending.
    LaunchedEffect(key1 = isShrinkWidgetEnabled) {
        if(shrinkWidgetData != null && shrinkWidgetData.isWidgetDemoNeeded && !isPerzResponseReceivedState.value){
            // The widget stays expanded for 1.5 s, then switches to the stored state, so the user
            // sees the layout change.
            delay(1500)
            isShrinkWidgetExpanded.value = shrinkWidgetData.isSearchWidgetExpanded
            // The show counter is only updated when a core communicator instance exists; it reads
            // with a default of 1, so the first increment stores 2.
            if(AppCommunicatorHelper.getCoreCommunicatorInstance() != null){
               // increase show count only if demo is needed
                val currentCount = AppUtils.getValue("SHRINK_WIDGET_COUNT", 1)
                AppUtils.setValue("SHRINK_WIDGET_COUNT",currentCount+1)
            }

        // Set after the demo so that a later run of this effect with the flag still true takes the
        // plain branch; the state is saveable, so this survives recreation of the screen.
        isPerzResponseReceivedState.value = isShrinkWidgetEnabled
        }else{
            isPerzResponseReceivedState.value = isShrinkWidgetEnabled
        }
    }

    // Joined with an underscore, e.g. "A" and "B" give "A_B"; sent as the event value when the
    // cities are swapped.
    val srcDestJourneyValue = selectedSrc + '_' + selectedDst

    // Example: isFromCommonHome true gives "Common" for any unit; BUS gives "Bus"; a null unit
    // falls back to COMMON_HOME and gives "Common".
    val lobType = getLOBType(unit ?: BusinessUnit.COMMON_HOME, isFromCommonHome)
    // Read during composition, so a change to the shrink state recomposes this function and
    // rebuilds the data below with the new isWidgetExpanded.
    val shrinkWidgetDataIsWidgetExpanded = isShrinkWidgetExpanded.value
    // Without shrink data the subheading falls back to a default string resource and the city list
    // below to a single "where to go" entry.
    val shrinkWidgetDataShrinkWidgetHeading = shrinkWidgetData?.subHeading ?: AppUtils.getStringResource(R.string.default_shrink_widget_subheading)
    val shrinkWidgetDataTrendingCities = shrinkWidgetData?.trendingCities ?: listOf(AppUtils.getStringResource(R.string.where_to_go))
    // The library's shrinkWidgetHeading receives the trending-city list and shrinkWidgetValue
    // receives the subheading string; the animation length is fixed at 700 ms.
    val updatedShrinkWidgetData = com.belvalix.rubi.commongems.searchWidget.types.ShrinkWidgetData(
        shrinkWidgetAnimationDuration = 700,
        isWidgetExpanded = shrinkWidgetDataIsWidgetExpanded,
        shrinkWidgetHeading = shrinkWidgetDataTrendingCities,
        shrinkWidgetValue = shrinkWidgetDataShrinkWidgetHeading
    )

    // Launchers must be registered during composition through rememberLauncherForActivityResult,
    // and they exist before the action provider below captures them.
    val srcLauncherForActivityResult: ManagedActivityResultLauncher<Intent, ActivityResult> =
        getSrcLauncherForActivityResult(updateLocation)
    val dstLauncherForActivityResult: ManagedActivityResultLauncher<Intent, ActivityResult> =
        getDstLauncherForActivityResult(updateLocation)

    // A new provider is built on every recomposition and captures the current values; with no
    // return date and return mode off, this variant behaves as one-way.
    val source = getSearchWidgetActionClick(
        context,
        srcLauncherForActivityResult,
        dstLauncherForActivityResult,
        getLocation,
        selectedDate,
        swapLocation,
        eventProvider,
        srcDestJourneyValue,
        null,
        false,
        downtimeBannerData,
        onContextChange,
        onShrinkChange,
        lobType,
        onSearchClick,
        trendingPromos,
        shrinkWidgetData,
        isShrinkWidgetExpanded
    )

    // BUS uses the bundled header drawable; any other unit uses headerImageUrl with a placeholder,
    // or no background content when the URL is null.
    val imageBgContent =
        when (unit) {
            BusinessUnit.BUS ->
                RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.home_header_image
                )
            else -> headerImageUrl?.let {
                RContent(
                    type = RContentType.IMAGE_URL,
                    source = it,
                    placeHolderDrawable = R.drawable.women_sw_background
                )
            }
        }
    val properties = SearchWidgetOneContentProperties(imageBgContent)

    // The header composable exists only when isHeaderVisible is true; null leaves the widget's
    // header slot empty.
    val homeContent: (@Composable () -> Unit)? =
        if (isHeaderVisible) {
            {

                // True for every unit other than COMMON_HOME, and on COMMON_HOME only while the
                // header is expanded; it selects the taller header with rotating text.
                val isCommonHomeAndIsHeaderShown =
                    unit != BusinessUnit.COMMON_HOME
                            || isHeaderExpanded

                headerContentAnimation(
                    unit ?: BusinessUnit.COMMON_HOME,
                    isCommonHomeAndIsHeaderShown,
                    context
                )
            }
        } else {
            null
        }

    val isCommonHome = unit == BusinessUnit.COMMON_HOME

    // Example: a unit other than COMMON_HOME always gives true; COMMON_HOME gives true only when
    // the header is expanded and a header URL exists, and false otherwise.
    val showBackgroundImage = (!isCommonHome || (isHeaderExpanded && headerImageUrl != null))

    // The date is read in this composable's pass, as the cities are passed in, so a newly chosen
    // date recomposes the widget; the widget calls the lambda below to fill its mutable properties.
    val dateAndTimeValue = selectedDate?.value?.getLocalisedDateOfJourney()
    // Fills the widget's mutable properties from context strings and the values captured in this
    // pass; headerSubText is set only for BUS and is null for other units.
    val widgetData =
        {
                widgetData: SearchWidgetDataProperties ->

            widgetData.searchButtonText = context.getString(RB.string.search_bus_text)
            widgetData.sourceHint = context.getString(R.string.starting_from)
            widgetData.sourceValue = selectedSrc

            widgetData.destinationHint = context.getString(R.string.to_city)
            widgetData.destinationValue = selectedDst

            widgetData.dateAndTimeValue = dateAndTimeValue
            widgetData.dateAndTimeHint = context.getString(RB.string.date_of_journey)

            widgetData.headerText = context.getString(RB.string.bus_tickets)
            widgetData.headerSubText =
                if (unit == BusinessUnit.BUS) context.getString(RB.string.sub_text) else null
            widgetData.showBgdImg = showBackgroundImage
            widgetData.shrinkWidgetData = updatedShrinkWidgetData
        }

    // Passes the current expanded value and a fixed 0 to topSection; renders nothing when no
    // topSection is given.
    val headerContent: @Composable () -> Unit = {
        if (topSection != null) {
            topSection(isShrinkWidgetExpanded.value, 0)
        }

    }

    // headerSlot receives the Dp chosen by the widget together with the current expanded value.
    val bottomContent: (@Composable (Dp) -> Unit) = { paddingValue ->
        headerSlot?.invoke(paddingValue, isShrinkWidgetExpanded.value)
    }

    // The toggle section appears only when headerImageUrl is non-null; each callback forwards to
    // its optional counterpart, so missing callbacks do nothing.
    val centerContent: @Composable () -> Unit = {
        if (headerImageUrl != null) {
            WomenToggleSection(
                isHeaderExpanded,
                eventProvider,
                { onShrinkClick?.invoke() },
                { onToggleChange?.invoke(it) },
                { snackbarState, message -> onSnackBarShowAction?.invoke(snackbarState, message) }
            )
        }
    }

    // The local names are crossed: bottomContent, which takes the Dp and wraps headerSlot, fills
    // the background slot, and headerContent, which wraps topSection, fills bottomLottie.
    RSearchWidget(
        type = unit ?: BusinessUnit.COMMON_HOME,
        onclick = source,
        dataProperties = widgetData,
        headerContent = homeContent,  //heading and subheading
        background = bottomContent,
        bottomLottie = headerContent, //top section
        contentProperties = properties,
        additionalInfoContent = centerContent,
    )

}

/**
 * Launches a picker with StartActivityForResult and forwards the result to the source handler only
 * on RESULT_OK; a cancelled pick leaves the location unchanged, and the result intent is passed on
 * as received.
 */
@Composable
fun getSrcLauncherForActivityResult(updateLocation: (RequestType, CityData?) -> Unit)
        : ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            SearchWidgetHelper.processSrcSelectedLocation(data, updateLocation)
        }
    }
}

/**
 * Same as the source launcher, but hands the result intent to the destination handler.
 */
@Composable
fun getDstLauncherForActivityResult(updateLocation: (RequestType, CityData?) -> Unit)
        : ManagedActivityResultLauncher<Intent, ActivityResult> {
    return rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            SearchWidgetHelper.processDestSelectedLocation(data, updateLocation)
        }
    }
}

/**
 * Maps a unit to the line-of-business label used by pickers. Example: any unit from the common
 * home page gives "Common"; COMMON_HOME gives "Common", BUS gives "Bus", Ferry gives "Ferry", and
 * any other unit, such as INTL_HOME, gives "Bus".
 */
fun getLOBType(type: BusinessUnit, isFromCommonHomePage: Boolean): String {
    var lobType = "Common"
    if (isFromCommonHomePage)
        return lobType
    when (type) {
        // This branch leaves the initial "Common" in place.
        BusinessUnit.COMMON_HOME -> lobType
        BusinessUnit.BUS -> lobType = "Bus"
        BusinessUnit.Ferry -> lobType = "Ferry"
        else -> lobType = "Bus"
    }
    return lobType
}


/**
 * Builds an anonymous ActionProvider that closes over every argument; it is a plain function, so
 * each call returns a new object that holds the values passed at that time. Basic taps are routed
 * by view, and every other action type goes through the else-if chain.
 */
fun getSearchWidgetActionClick(
    context: Context,
    srcLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    dstLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    getLocation: (RequestType) -> CityData?,
    selectedDate: MutableState<DateOfJourneyData?>,
    swapLocation: () -> Unit,
    eventProvider: BaseEventProvider,
    sourceDestinationValue: String,
    returnDate: MutableState<DateOfJourneyData?>? = null,
    isReturnEnabled: Boolean = false,
    downtimeBannerData: DowntimeBannerInfo,
    onContextChange: ((Context?) -> Unit)? = null,
    onShrinkChange: ((Boolean) -> Unit)? = null,
    lob: String,
    onSearchClick: (() -> Unit)?,
    trendingPromos : List<RTPromoData>? = null,
    shrinkWidgetData:ShrinkWidgetData? = null,
    isShrinkWidgetExpanded : MutableState<Boolean>? = null
): ActionProvider {
    val action = object : ActionProvider {
        override fun performedAction(action: Action) {
            val eventProvider = eventProvider
            // Source, destination and onward-date taps arrive as BasicSearchWidgetAction and are
            // routed by searchView; any other view is ignored.
            if (action is SearchWidgetActions.BasicSearchWidgetAction) {
                when (action.searchView) {

                    BasicSearchType.SOURCE -> {
                        SearchWidgetHelper.openSrcLocationPicker(
                            context,
                            srcLauncher,
                            eventProvider,
                            lob
                        )

                    }

                    BasicSearchType.DESTINATION -> {
                        // The destination picker also receives getLocation, which the source
                        // picker does not.
                        SearchWidgetHelper.openDstLocationPicker(
                            context,
                            dstLauncher,
                            getLocation,
                            eventProvider,
                            lob
                        )
                    }

                    BasicSearchType.DATE_OF_JOURNEY -> {
                        // Opens the onward-date calendar; isReturn follows isReturnEnabled, so it
                        // is false in SearchWidget and true in SearchWidgetV2. The calendar tap is
                        // logged after the calendar is opened.
                        SearchWidgetHelper.showCalendarView(
                            context = context,
                            eventProvider = eventProvider,
                            getLocation = getLocation,
                            searchResult = false,
                            isReturn = isReturnEnabled,
                            validateReturnDateOfJourneyData = onSearchClick,
                            returnPromoDataList = trendingPromos,
                            selectedDate = selectedDate,
                        )
                        eventProvider.calendarTap()

                    }

                    else -> {}
                }
            } else {
                val shrinkedExpandedState =  isShrinkWidgetExpanded
                val shrinkWidgetDataMutable =  shrinkWidgetData
                if (action is SearchWidgetActions.SearchButtonAction) {
                    // The mode is taken before the state is forced to true, so the event reports
                    // the layout at tap time. Example: tapping search on a shrunk widget logs
                    // "shrinked" even though the widget then expands.
                    val mode = if (shrinkedExpandedState?.value == true) "Expanded" else "shrinked"
                    // The search button passes 2 as the second argument, while the today and
                    // tomorrow paths pass 0 and 1; the Boolean result only selects which event
                    // label is logged.
                    val value = SearchWidgetHelper.searchBus(
                        context,
                        2,
                        getLocation,
                        selectedDate,
                        eventProvider,
                        downtimeBannerData,
                        getShortRouteTimeSlot = onContextChange,
                        refreshHomePageOnResume = onShrinkChange,
                        validateReturnDateOfJourneyData = onSearchClick,
                        returnPromoDataList = trendingPromos
                    )
                    // Expands the widget whether or not the search succeeded; the state is null in
                    // SearchWidgetV2, so nothing changes there.
                    shrinkedExpandedState?.value = true
                    if(value) {
                        eventProvider.abExpWidgetShrink("Search clicked", shrinkWidgetDataMutable?.abExpValues, mode, shrinkWidgetDataMutable?.typeGa)
                    }else{
                        eventProvider.abExpWidgetShrink("Search error", shrinkWidgetDataMutable?.abExpValues, mode, shrinkWidgetDataMutable?.typeGa)
                    }
                }  else if (action is SearchWidgetActions.ShrinkWidgetSearchClicked) {
                    // A search tap on the shrunk widget only expands it and logs a click event and
                    // an expand event; it starts no search.
                    val mode = if (shrinkedExpandedState?.value == true) "Expanded" else "shrinked"
                    shrinkedExpandedState?.value = true
                    eventProvider.abExpWidgetShrink("Search clicked", shrinkWidgetDataMutable?.abExpValues, mode, shrinkWidgetDataMutable?.typeGa)
                    eventProvider.abExpWidgetShrink("Search expanded", shrinkWidgetDataMutable?.abExpValues, type = shrinkWidgetDataMutable?.typeGa)
                }
                else if (action is SearchWidgetActions.SelectorAction) {


                } else if (action is SearchWidgetActions.RecentDateAction) {
                    // Today and tomorrow run a search with 0 or 1 and then log their own tap
                    // event; the search result is not checked, and any other type is ignored.
                    when (action.type) {
                        RecentDateType.TODAY -> {
                            SearchWidgetHelper.searchBus(
                                context,
                                0,
                                getLocation,
                                selectedDate,
                                eventProvider,
                                downtimeBannerData,
                                getShortRouteTimeSlot = onContextChange,
                                refreshHomePageOnResume = onShrinkChange,
                                validateReturnDateOfJourneyData = onSearchClick,
                                returnPromoDataList = trendingPromos,
                            )
                            eventProvider.todayClicked()
                        }

                        RecentDateType.TOMORROW -> {
                            SearchWidgetHelper.searchBus(
                                context,
                                1,
                                getLocation,
                                selectedDate,
                                eventProvider,
                                downtimeBannerData,
                                getShortRouteTimeSlot = onContextChange,
                                refreshHomePageOnResume = onShrinkChange,
                                validateReturnDateOfJourneyData = onSearchClick,
                                returnPromoDataList = trendingPromos,

                                )
                            eventProvider.tomorrowClicked()
                        }

                        else -> {}
                    }
                } else if (action is SearchWidgetActions.ToggleButtonAction) {
                    // The logged value is the source and destination pair captured when this
                    // provider was built, so it holds the order from before the swap.
                    swapLocation()
                    eventProvider.toggleTap(sourceDestinationValue)
                } else if (action is SearchWidgetActions.SearchWidgetWithCross) {
                    // A Trailing action clears the return date and resets the return calendar. Any
                    // other action type opens the return calendar with minAllowedDate set to the
                    // onward date, so a return date cannot be picked before the onward date.
                    when (action.actionType) {

                        ActionType.Trailing -> {
                            returnDate?.value = null
                            SearchWidgetHelper.resetReturnCalender()
                        }

                        else -> {
                            SearchWidgetHelper.showCalendarView(
                                context = context,
                                eventProvider = eventProvider,
                                getLocation = getLocation,
                                selectedDate = returnDate!!,
                                searchResult = true,
                                isReturn = true,
                                minAllowedDate = selectedDate.value?.getDate(),
                                validateReturnDateOfJourneyData = onSearchClick,
                                returnPromoDataList = trendingPromos
                            )
                            eventProvider.calendarTap()
                        }
                    }
                }
                else if(action is SearchWidgetActions.ShrinkWidgetContentClicked){
                    // A tap on the shrunk content expands the widget and logs an expand event
                    // without a search mode.
                    shrinkedExpandedState?.value = true
                    eventProvider.abExpWidgetShrink("Search expanded", shrinkWidgetDataMutable?.abExpValues, type = shrinkWidgetDataMutable?.typeGa)
                }
            }


        }
    }
    return action
}

/**
 * Renders the round-trip widget, defaulting to INTL_HOME when unit is null. It has no shrink state
 * and passes the return date with return mode on to the shared click handler. onToggleChange is
 * forwarded as onShrinkChange, which searchBus receives as refreshHomePageOnResume.
 */
@Composable
fun SearchWidgetV2(
    unit: BusinessUnit? = BusinessUnit.INTL_HOME,
    updateLocation: (RequestType, CityData?) -> Unit,
    selectedSrc: String,
    selectedDst: String,
    selectedDate: MutableState<DateOfJourneyData?>,
    returnDate: MutableState<DateOfJourneyData?>?,
    getLocation: (RequestType) -> CityData?,
    swapLocation: () -> Unit,
    eventProvider: BaseEventProvider,
    downtimeBannerData: DowntimeBannerInfo,
    onContextChange: ((Context?) -> Unit)? = null,
    onToggleChange: ((Boolean) -> Unit)? = null,
    isHeaderVisible: Boolean = false,
    headerText: String? = null,
    headerSubText: String? = null,
    onSearchClick: (() -> Unit)?,
    headerSlot: (@Composable (Dp) -> Unit)? = null,
    contentSlot: (@Composable () -> Unit)? = null,
    isFromCommonHome: Boolean,
) {
    val context = LocalContext.current

    // Restores calendar state into the onward date once, when the widget enters composition.
    LaunchedEffect(key1 = Unit) {
        SearchWidgetHelper.setUpCalendarViewAndRestore(
            selectedDate = selectedDate,
        )

    }


    val srcLauncherForActivityResult: ManagedActivityResultLauncher<Intent, ActivityResult> =
        getSrcLauncherForActivityResult(updateLocation)
    val dstLauncherForActivityResult: ManagedActivityResultLauncher<Intent, ActivityResult> =
        getDstLauncherForActivityResult(updateLocation)

    val srcDestJourneyValue = selectedSrc + '_' + selectedDst

    // With the INTL_HOME default this gives "Bus" unless isFromCommonHome is true, which gives
    // "Common".
    val lobType = getLOBType(unit ?: BusinessUnit.INTL_HOME, isFromCommonHome)

    val optionProvider = getSearchWidgetActionClick(
        context,
        srcLauncherForActivityResult,
        dstLauncherForActivityResult,
        getLocation,
        selectedDate,
        swapLocation,
        eventProvider,
        srcDestJourneyValue,
        returnDate,
        true,
        downtimeBannerData,
        onContextChange = onContextChange,
        onShrinkChange = onToggleChange,
        lob = lobType,
        onSearchClick = onSearchClick,
        trendingPromos = null,
        shrinkWidgetData = null,
        isShrinkWidgetExpanded = null
    )

    // The elvis operator binds tighter than equality, so the check is on the resolved unit: the
    // bundled background is used only for INTL_HOME with a visible header, and every other case
    // uses none.
    val imageBgContent = if (unit ?: BusinessUnit.INTL_HOME == BusinessUnit.INTL_HOME && isHeaderVisible) {
        RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.home_header_image
        )
    } else {
        null
    }

    // Uses the round-trip content properties with the optional background chosen above.
    val searchWidgetDataContent =
        SearchWidgetFourContentProperties(
            isRoundTrip = true,
            background = imageBgContent
        )
    // Both dates are formatted when the lambda runs, and a null state value leaves that field
    // null; the header text and subtext come from the caller.
    val widgetData =
        {
                widgetData: SearchWidgetDataProperties ->

            widgetData.searchButtonText = AppUtils.getStringResource(R.string.search_bus_text)
            widgetData.sourceHint = context.getString(R.string.starting_from)
            widgetData.sourceValue = selectedSrc

            widgetData.destinationHint = context.getString(R.string.to_city)
            widgetData.destinationValue = selectedDst
            widgetData.dateAndTimeHint = context.getString(R.string.date_of_onward)

            widgetData.dateAndTimeValue = selectedDate?.value?.getLocalisedDateOfJourney()

            widgetData.returnDateValue = returnDate?.value?.getLocalisedDateOfJourney()
            widgetData.returnDateHint = context.getString(R.string.date_of_return_optional)
            widgetData.headerText = headerText
            widgetData.headerSubText = headerSubText
        }
    // headerSlot receives the Dp chosen by the widget; renders nothing when the slot is null.
    val headerContent: @Composable (Dp) -> Unit = { size ->
        headerSlot?.invoke(size)


    }

    // The wrapped headerSlot fills the background slot and contentSlot fills bottomLottie; neither
    // header content nor additional info content is passed.
    RSearchWidget(
        type = (unit ?: BusinessUnit.INTL_HOME) as BusinessUnit
        , onclick = optionProvider
        , dataProperties = widgetData
        , background = headerContent
        , bottomLottie = contentSlot,
        contentProperties = searchWidgetDataContent,
    )
}

/**
 * Shows a white, rounded, bordered card with the toggle. Each toggle logs an opt-in or opt-out
 * event, shows a snackbar in the FEMALE state, stores a count and then calls onToggleChange; the
 * link logs its own event and opens the bottom sheet.
 */
@Composable
fun WomenToggleSection(
    isHeaderExpanded: Boolean,
    eventProvider: BaseEventProvider,
    openBottomSheet: () -> Unit,
    onToggleChange: (Boolean) -> Unit,
    onSnackBarShowAction: (Int,String) -> Unit,
) {
    val context = LocalContext.current
    val modifier = Modifier.fillMaxWidth()
    Box(
        modifier
            .padding(16.dp)
            .background(RColor.FULLWHITE.getColor())
            .border(1.dp, RColor.OUTLINESUBTLE.getColor(), shape = RoundedCornerShape(16.dp))
        , contentAlignment = Alignment.CenterStart
    ) {
        WomenModeToggleComponent(
            isHeaderExpanded,
            context.getString(R.string.booking_women),
            context.getString(R.string.know_more),
            icon = R.drawable.women_toggle_img,
            onToggleChange = { isHeaderExpanded ->
                val toggleCount =
                    WomenFunnelUtils.getWomenToggleCount()?.toInt() ?: 0
                if (isHeaderExpanded) {
                    eventProvider.womenToggleButtonEvent("Optin")
                    val message = context.getString(R.string.booking_women_enabled)
                    val snackbarState = Constants.SNACKBAR_STATE.FEMALE.ordinal
                    onSnackBarShowAction(snackbarState,message)
                } else {
                    eventProvider.womenToggleButtonEvent("Optout")
                    val message = context.getString(R.string.booking_women_disabled)
                    val snackbarState = Constants.SNACKBAR_STATE.FEMALE.ordinal
                    onSnackBarShowAction(snackbarState,message)

                }
                if (toggleCount == 0 && isHeaderExpanded) {

                    WomenFunnelUtils.setWomenToggleCount("1")
                } else {
                    WomenFunnelUtils.setWomenToggleCount("2")
                }


                onToggleChange(isHeaderExpanded)

            },
            onLinkClick = {
                openBottomSheet()
                eventProvider.womenToggleButtonEvent("knowmore_click")
            },

            )


    }
}

/**
 * Draws the bus ticket title and, when expanded, a line that rotates through texts chosen by unit:
 * two for COMMON_HOME, two others for BUS, and none for other units, so those units show only the
 * title.
 */
@Composable
fun headerContentAnimation(type: BusinessUnit, isCommonHomeAndIsHeaderShown: Boolean = true, context: Context) {
    val textList = ArrayList<String>()
    if (type == BusinessUnit.COMMON_HOME) {
        textList.add(context.getString(RB.string.buses_preferred_women))
        textList.add(context.getString(RB.string.exclusive_deals_women))
    } else if (type == BusinessUnit.BUS) {
        textList.add(context.getString(RB.string.sub_text1))
        textList.add(context.getString(RB.string.sub_text2))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Column height animates over 500 ms, to 56 dp when expanded and 30 dp when collapsed; the
        // title padding below animates between 4 dp and 0 dp.
        Column(
            modifier = Modifier
                .height(
                    animateDpAsState(
                        targetValue = if (isCommonHomeAndIsHeaderShown) 56.dp else 30.dp,
                        animationSpec = tween(durationMillis = 500), label = ""
                    ).value
                )
                .fillMaxHeight()
            ,
            verticalArrangement = Arrangement.SpaceEvenly
        ) {

            val padding: Dp by animateDpAsState(
                targetValue = if (isCommonHomeAndIsHeaderShown) 4.dp else 0.dp,
                label = ""
            )


            RText(
                text = context.getString(RB.string.bus_tickets),
                modifier = Modifier.padding(bottom = padding),
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.getLocalTypography().title2_b
            )


            // The rotating text grows from the top when shown and shrinks back toward the top when
            // hidden.
            AnimatedVisibility(
                visible = isCommonHomeAndIsHeaderShown,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                if (textList.isNotEmpty()) {
                    // Seeded with the first text when this content enters composition; remember
                    // keeps the current text across recompositions.
                    val text = remember {
                        mutableStateOf(textList.first())
                    }
                    val animatedText = text
                    // Cycles through the header texts
                    LaunchedEffect(key1 = Unit) {
                        // Every 2500 ms the text moves to the next entry and wraps around. Example
                        // with two texts: index 0 moves to 1, and index 1 gives 2, which is not
                        // below the size, so it goes back to 0; a text missing from the list gives
                        // index -1 and moves to entry 0.
                        while (true) {
                            delay(2500)
                            val nextIndex = textList.indexOf(animatedText.value) + 1
                            if (nextIndex < textList.size) {
                                animatedText.value = textList[nextIndex]
                            } else {
                                animatedText.value = textList[0]
                            }
                        }
                    }

                    // The new text slides in from below while the old one slides up and fades, 400
                    // ms each, with the fade starting after 100 ms.
                    AnimatedContent(
                        modifier = Modifier.fillMaxSize(),
                        targetState = animatedText.value,
                        transitionSpec = {
                            slideInVertically(
                                initialOffsetY = { it },
                                animationSpec = tween(durationMillis = 400)
                            ) with
                                    slideOutVertically(
                                        targetOffsetY = { -it },
                                        animationSpec = tween(durationMillis = 400)
                                    ) + fadeOut(animationSpec = tween(delayMillis = 100))
                        }, label = ""
                    ) { targetText ->
                        val padding: Dp by animateDpAsState(
                            targetValue = 16.dp,
                            animationSpec = tween(durationMillis = 500), label = ""
                        )

                        BText(
                            text = targetText,
                            modifier = Modifier
                                        then Modifier
                                .padding(top = padding)
                            , textType = BText.BTextType.BODY_MEDIUM_REGULAR
                        )
                    }
                }
            }
        }
    }
}
