/*
 * Renders the body of the auto-ride booking bottom sheet, choosing between a ride-confirmation
 * screen, an estimates loader, the search-result list and an ongoing-trip view from the loader
 * state held in the screen state. In the result list, each vehicle is a card; a tapped card is
 * selected by comparing its list position with a vehicle index that the caller owns. A selected
 * card reveals a booking-preference section whose radio rows write a provider index that every
 * card shares. User choices leave this code only through dispatch, as analytic and cancellation
 * actions. The rest are drawing helpers: a pickup/destination timeline, shimmer placeholders, an
 * offer banner and a dashed outline.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.ui.bottomsheets.LoaderState
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.ondcAuto.core.utils.CurrencyUtil
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcPrice
import com.lorralin.feature.ondcAuto.entities.data.OndcProvider
import com.lorralin.feature.ondcAuto.ui.home.getProviderLogo
import com.lorralin.feature.ondcAuto.ui.home.getVehicleLogo
import com.lorralin.ondcAuto.R
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.layout.onSizeChanged
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.button.RTextButton
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import com.belvalix.rubi.crystals.loading.LoadingShimmerView
import androidx.compose.ui.text.style.TextAlign
import com.belvalix.rubi.common.gems.bottomsheet.apprating.withRoundedBackground
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Divider
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.zIndex
import com.lorralin.feature.ondcAuto.entities.data.OndcItems

/**
 * Picks the sheet body from state.loaderState and nothing else. The two selection states are only
 * passed through, never reset here, so the caller keeps them across changes of loader state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingFlowBottomSheet(
    context: Context,
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    selectedVehicleIndex: MutableIntState,
    selectedProviderIndex: MutableIntState
) {
    // Only these four loader states produce content; any other value falls to the empty else
    // branch and the sheet body renders nothing.
    when (state.loaderState) {
        LoaderState.CONFIRMINGRIDE -> ConfirmingRideLoader(state, dispatch)
        LoaderState.PRICEESTIMATION -> GetEstimatesLoader()
        LoaderState.AUTO_SRP -> {
            // Only the search-result state receives the scaffold state and the two selection
            // states, because only the result list and its cards read or write them.
            AutoSrpListComponent(
                state = state,
                dispatch = dispatch,
                scaffoldState = scaffoldState,
                selectedVehicleIndex = selectedVehicleIndex,
                selectedProviderIndex = selectedProviderIndex,
                context = context,
            )
        }
        // OnGoingComponent gets the same context, state and dispatch as the other branches, but no
        // selection state.
        LoaderState.ONGOING_TRAVEL -> OnGoingComponent(context, state, dispatch)
        else -> {}
    }
}

/**
 * Lists one card per search item. A card counts as selected when the shared vehicle index equals
 * its position in the list. Every card compares against the same MutableIntState, so a change to
 * that value recomposes the rows that read it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AutoSrpListComponent(
    state: OndcAutoBookingFlowScreenState,
    dispatch: (Action) -> Unit,
    scaffoldState: BottomSheetScaffoldState,
    selectedVehicleIndex: MutableIntState,
    selectedProviderIndex: MutableIntState,
    context: Context
) {
    // items stays null until a search response is present. An empty list still builds the
    // LazyColumn, which then holds only the trailing spacer.
    val items = state.ondcAutoSearchListResponse?.items
    // Nothing is shown until the search list has been loaded
    if (items != null) {
        Box {
            // Cards are spaced 12dp apart. Each card also adds its own 2dp vertical padding.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // No explicit key is given, so state remembered inside a card, such as whether its
                // booking section is open, belongs to the list position rather than to the item.
                itemsIndexed(items) { index, item ->
                    // A tap selects the vehicle, resets the provider choice to "book any" and sends the analytic.
                    VehicleDetailsComponent(
                        index = index,
                        isSelected = selectedVehicleIndex.intValue == index,
                        items = item,
                        scaffoldState = scaffoldState,
                        selectedProviderIndex = selectedProviderIndex,
                        dispatch = dispatch,
                        context = context,
                        onCardItemClicked = AutoSrpTupleClick(selectedProviderIndex, selectedVehicleIndex, dispatch, item),
                    )
                }
                // Leaves 16dp of empty room below the last card so it is not flush with the sheet
                // edge.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

// Expandable booking preference section: a header row that toggles the list of providers,
// preceded by a "book any" option when more than one provider is available.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookingPreferenceDataComponent(
    scaffoldState: BottomSheetScaffoldState,
    providers: List<OndcProvider>,
    categoryDisplayName: String,
    vehicleLogoPath: String?,
    selectedProviderIndex: MutableIntState,
    price: OndcPrice?,
    actionText: String?,
    dispatch: (Action) -> Unit,
    context: Context
) {
    // Plain remember, not a saved state. Inside VehicleDetailsComponent this composable sits
    // within AnimatedVisibility(isSelected), so once a card is deselected and its exit animation
    // ends, the flag is lost, and selecting the card again starts with the section collapsed.
    var isExpanded by remember { mutableStateOf(false) }

    //price elaboration
    val maximumValue = price?.maximumValue
    val minimumValue = price?.minimumValue
    // The default text is the currency code followed by the single price value. With a null price
    // this is the code followed by whatever truncateTrailingZeroes returns for null.
    var priceText = CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(price?.value)
    // When min and max are both present and differ, a range is shown instead of the single value, e.g. min 120 and max
    // 150 give "<code>120 - <code>150". When both are null they are equal, and the single value is
    // used.
    if (maximumValue != minimumValue && !minimumValue.isNullOrBlank() && !maximumValue.isNullOrBlank()) {
        // Mixed cases keep the single value. Min "120" with max null, or min "" with max "150",
        // both fail this test and leave price.value in place.
        priceText = CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(minimumValue) +
                " - " + CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(maximumValue)
    }

    // providerCount controls three things: whether the "book any" row appears, the count sent with
    // each analytic, and the getItemPos mapping for the provider rows.
    val providerCount = providers.size
    // Provider names, each followed by "_", e.g. "A_B_"
    val providerNames = providers.joinToString("") { it.providerName + "_" }

    // Runs again each time isExpanded changes. Opening the section also pulls the sheet up to
    // Expanded so the provider rows are reachable. Closing it leaves the sheet where it is. A
    // toggle during the expand animation cancels the running coroutine before the new one starts.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            // The currentValue check skips an expand call when the sheet is already fully open.
            if (scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
                scaffoldState.bottomSheetState.expand()
            }
        }
    }

    Column {
        // The whole header row toggles the section. The analytic is sent only on the tap that
        // opens it, carrying the provider count, all provider names joined, the category name and
        // the category price value, or "" when that value is null.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    isExpanded = !isExpanded
                    if (isExpanded) {
                        dispatch(
                            OndcAutoBookingFlowActions.OnBookingPrefClickedAnalyticAction(
                                providerCount,
                                providerNames,
                                categoryDisplayName,
                                price?.value ?: ""
                            )
                        )
                    }
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                text = stringResource(R.string.booking_pref),
                modifier = Modifier.padding(end = 10.dp),
                style = MaterialTheme.getLocalTypography().subhead_m
            )
            // The chevron drawable follows isExpanded: the "less" icon while open, the "more" icon
            // while closed. Its own clickable takes taps that land on it, so such a tap toggles
            // once, not once for the icon and once for the row.
            RImageView(
                RContent(
                    RContentType.LOCAL_ID,
                    if (isExpanded) R.drawable.ic_expand_less_ondc else R.drawable.ic_expand_more_ondc
                ),
                Modifier
                    .clickable {
                        // This repeats the row's toggle-and-analytic logic. Change both blocks
                        // together or the chevron and the row will behave differently.
                        isExpanded = !isExpanded
                        if (isExpanded) {
                            dispatch(
                                OndcAutoBookingFlowActions.OnBookingPrefClickedAnalyticAction(
                                    providerCount,
                                    providerNames,
                                    categoryDisplayName,
                                    price?.value ?: ""
                                )
                            )
                        }
                    }
                    .size(20.dp)
            )
        }

        // The section's rows are composed only while it is open, entering with a vertical expand
        // and leaving with a vertical shrink.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                //Booking preference
                if (providerCount > 1) {
                    // The "book any" row stands for selection value 0. It is shown checked when
                    // the shared index is 0, and a tap on it sets 0. It exists only when there are
                    // two or more providers; with a single provider, that provider's row is the
                    // only choice. Unlike the provider rows, tapping it sends no analytic. It uses
                    // the category name, the category price text, the vehicle logo and the tag as
                    // its action text.
                    RListItem(
                        properties = RowContentProperties(
                            titleMaxLine = TextLinePolicy.TWO_LINES,
                            titleOverFlow = TextOverflow.Ellipsis,
                            actionType = ActionType.RADIO_ACTION,
                            rowImageType = RowImageType.ROUNDED_EDGES_WITH_BG_COLOR,
                            rowImageBackground = RColor.YELLOWSURFACE,
                            isActionSelected = selectedProviderIndex.intValue == 0,
                            isDividerEnable = false,
                            descTextStyle = RTextDesignProperties(
                                textMaxLine = TextLinePolicy.TWO_LINES,
                                textType = RLocalTypography.body_r,
                                textColor = RColor.SECONDARYTEXT
                            ),
                            actionTextStyle = RTextDesignProperties(
                                textColor = RColor.SUCCESS
                            )
                        ),
                        rowType = RowType.TWO_LINE_INFO,
                        onAction = remember(selectedProviderIndex) {
                            { selectedProviderIndex.intValue = 0 }
                        },
                        dataProperties = ListItemDataProperties(
                            title = stringResource(R.string.book_any, categoryDisplayName),
                            description = priceText,
                            iconType = RContentType.IMAGE_URL,
                            iconSource = getVehicleLogo(vehicleLogoPath),
                            actionText = actionText
                        )
                    )
                }

                // One radio row per provider, in list order. An empty providers list leaves only
                // the 16dp spacer under the header.
                for (index in 0 until providerCount) {
                    // Each provider's price text follows the same rule as the category price
                    // above. Min and max are used only when both are non-blank and differ;
                    // otherwise the provider's single value is used.
                    val providerMaximumValue = providers[index].price?.maximumValue
                    val providerMinimumValue = providers[index].price?.minimumValue
                    var providerPriceText = CurrencyUtil.getCurrencyCode(context) +
                            CurrencyUtil.truncateTrailingZeroes(providers[index].price?.value)
                    if (providerMaximumValue != providerMinimumValue && !providerMinimumValue.isNullOrBlank() && !providerMaximumValue.isNullOrBlank()) {
                        providerPriceText = CurrencyUtil.getCurrencyCode(context) +
                                CurrencyUtil.truncateTrailingZeroes(providerMinimumValue) + " - " +
                                CurrencyUtil.getCurrencyCode(context) +
                                CurrencyUtil.truncateTrailingZeroes(providerMaximumValue)
                    }
                    // The stored selection is getItemPos(index, providerCount), not the raw loop
                    // index, and the checked test calls the same function, so the two always agree
                    // on which row is selected. A tap also sends the analytic with this provider's
                    // name and its price value, or "" when the value is null.
                    RListItem(
                        properties = RowContentProperties(
                            titleMaxLine = TextLinePolicy.TWO_LINES,
                            titleOverFlow = TextOverflow.Ellipsis,
                            actionType = ActionType.RADIO_ACTION,
                            rowImageType = RowImageType.ROUNDED_EDGES,
                            isActionSelected = selectedProviderIndex.intValue == getItemPos(index, providerCount),
                            isDividerEnable = false,
                            descTextStyle = RTextDesignProperties(
                                textMaxLine = TextLinePolicy.TWO_LINES,
                                textType = RLocalTypography.body_r,
                                textColor = RColor.SECONDARYTEXT
                            )
                        ),
                        rowType = RowType.TWO_LINE_INFO,
                        onAction = {
                            selectedProviderIndex.intValue = getItemPos(index, providerCount)
                            dispatch(
                                OndcAutoBookingFlowActions.OnBookingPrefClickedAnalyticAction(
                                    providerCount,
                                    providers[index].providerName,
                                    categoryDisplayName,
                                    providers[index].price?.value ?: ""
                                )
                            )
                        },
                        dataProperties = ListItemDataProperties(
                            title = providers[index].providerName,
                            description = providerPriceText,
                            iconType = RContentType.IMAGE_URL,
                            iconSource = getProviderLogo(providers[index].logoPath)
                        )
                    )
                }
            }
        }
    }
}

// Draws the pickup and destination rows of the booking flow, joined by a timeline.
@Composable
fun BorderedSourceDestinationComponent(source: String?, destination:String?) {
    // Null addresses become empty strings, so both rows still render, with an empty value line.
    val sourceValue = source ?: ""
    val destinationValue = destination ?: ""
    // OUTLINE colours the indicator dots; DIVIDER colours both the outer border and the timeline
    // strips.
    val color = RColor.OUTLINE

    val iconTint = RColor.DIVIDER

    // Measured row heights, used to size the timeline beside each row.
    val sourceItemHeight = remember { mutableStateOf(0) }
    // Both heights start at 0 until the first layout pass reports a size. The destination row's
    // timeline is compact, so only the source height actually sizes a strip.
    val destinationItemHeight = remember { mutableStateOf(0) }


    // Modifier order matters here: offset comes after border, so the two rows are drawn 10dp lower
    // inside the border, while the border and the space the column takes in layout stay where they
    // are.
    Column(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = iconTint.color,
                shape = MaterialTheme.localShapes.shape_16dp
            )
            .offset(y = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Pickup row: index 0 and not compact, so its strip follows the measured row height and
        // starts with a rounded top.
        SourceDestinationRow(stringResource(id = R.string.pickup), sourceValue, sourceItemHeight, 0, false, color, iconTint)
        // Destination row: index 1 and compact, so its strip is a fixed 16dp piece with rounded
        // bottom corners, ending the line the pickup row started.
        SourceDestinationRow(stringResource(id = R.string.destination), destinationValue, destinationItemHeight, 1, true, color, iconTint)
    }
}

// One row of BorderedSourceDestinationComponent: its timeline segment beside the label and the address.
@Composable
private fun SourceDestinationRow(
    label: String,
    value: String,
    itemHeight: MutableState<Int>,
    index: Int,
    isCompact: Boolean,
    color: RColor,
    iconTint: RColor
) {
    // onSizeChanged comes after padding that is only horizontal, so the height it reports is the
    // full row height in pixels. That height includes the text column's 24dp trailing spacer,
    // which is the gap the pickup strip spans to reach the next row.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp).onSizeChanged {
            // Writing the state recomposes the timeline one frame after layout. The strip's height
            // then equals the row height, so the row does not grow again and the measurement
            // settles after one pass.
            itemHeight.value = it.height
        }.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The height is passed as a lambda, so the timeline reads the current state value itself
        // when it composes.
        VariableWidthTimeline(
            height = { itemHeight.value },
            timelineColor = iconTint,
            indicatorColor = color,
            index = index,
            stripWidth = 4.dp, isCompact = isCompact
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = label,
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.caption_r,
            )
            // The address is capped at three lines, which also caps how tall the row and its strip
            // can grow.
            RText(
                text = value,
                color = MaterialTheme.localColors.primaryText,
                style = MaterialTheme.localTypography.subhead_m,
                maxLines = 3,
            )
            // This 24dp spacer sits inside the measured row, so it is part of the height the strip
            // covers.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Shown while a ride request is being confirmed: a looping animation, the pickup and destination
 * addresses, and a cancel link. The outer column scrolls vertically, so the addresses and the
 * button can still be reached when the sheet is short.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ConfirmingRideLoader(state: OndcAutoBookingFlowScreenState,dispatch: (entity: Action) -> Unit) {
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val rContent = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.no_rides_found,
                scaleType = ContentScale.Fit,
                alignment = Alignment.Center
            )
            // With iterations set to Int.MAX_VALUE, the animation keeps repeating for as long as
            // this view is shown.
            RImageView(
                imageModel = rContent,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(width = 160.dp, height = 100.dp),
                scale = ContentScale.Fit,
                iterations = Int.MAX_VALUE
            )
            // Shows the addresses held in the screen state's source and destination entries.
            BorderedSourceDestinationComponent(state.sourceText.address, state.destinationText.address)
            // A tap sends the cancel analytic first, then a soft-cancellation request built from
            // fixed type, name and state strings plus the session and transaction ids from the
            // screen state.
            RTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 24.dp),
                buttonText = stringResource(R.string.cancel_request),
                color = RColor.DESTRUCTIVE,
                style = MaterialTheme.localTypography.subhead_b.copy(
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 20.sp
                ),
                enabled = true,
                onClick = {
                    dispatch(OndcAutoBookingFlowActions.OnCancelRequestClickedAnalyticAction)
                    dispatch(OndcAutoBookingFlowActions.getSoftCancellationDataAction(
                        cancellationRequest =
                        OndcAutoCancellationRequest(
                            cancellationType = "SOFT_CANCEL",
                            name = "Ride Cancellation",
                            cancellationState = "SEARCH_CANCELLED_BY_USER",
                            sessionId = state.sessionId,
                            txnId = state.txnId
                        )
                    ))                }
            )
        }
    }
}

/**
 * Strokes a dashed rectangle around the whole canvas area. drawRoundRect with no corner radius
 * draws square corners. Canvas has no size of its own, so the caller's modifier must give a width
 * and height or nothing is drawn. With the defaults, dashes are 10px on and 10px off with a 10px
 * phase, and the stroke is 1dp wide, converted to pixels.
 */
@Composable
fun DashedDivider(
    width: Dp = 1.dp,
    color: Color = RColor.DIVIDER.getColor(),
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier
) {
    Canvas(
        modifier = modifier
    ) {
        drawRoundRect(
            color = color,
            style =
                Stroke(
                    width = width.toPx(),
                    pathEffect = PathEffect.dashPathEffect(intervals, phase)
                )
        )
    }
}

// Shimmer placeholder shown while the home page content is loading.
@Composable
fun HomePageLoader() {

    // Placeholder layout, top to bottom: a header row, a full-width card, a short caption bar, a
    // title row, then four list rows. Every block is a LoadingShimmerView with a fixed size, shape
    // and surface colour, so the loader matches one page layout and does not adapt to the real
    // content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // Header placeholder: two stacked bars on the left (57 by 28dp and 223 by 20dp) and a 52dp
        // square on the right, pushed apart by SpaceBetween.
        Row(modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween){
            Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(4.dp)){
                LoadingShimmerView(
                    modifier = Modifier
                        .width(57.dp)
                        .height(28.dp),
                    shape = MaterialTheme.localShapes.shape_4dp,
                    color = RColor.BACKGROUND
                )

                LoadingShimmerView(
                    modifier = Modifier
                        .width(223.dp)
                        .height(20.dp),
                    shape = MaterialTheme.localShapes.shape_4dp,
                    color = RColor.BACKGROUND
                )
            }
            LoadingShimmerView(
                modifier = Modifier.size(52.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.ALERTSURFACE
            )

        }
        // A full-width 112dp block with 16dp corners, the largest element on the page.
        LoadingShimmerView(
            modifier = Modifier
                .fillMaxWidth()
                .height(112.dp),
            shape = MaterialTheme.localShapes.shape_16dp,
            color = RColor.COMPONENT2
        )

        Box(modifier = Modifier.padding(top = 20.dp, bottom = 24.dp)){
            LoadingShimmerView(
                modifier = Modifier
                    .width(180.dp)
                    .height(16.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT3
            )
        }

        // Title row: a 231dp bar on the left and a 65dp bar on the right.
        Row(modifier = Modifier.padding(vertical = 24.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically){
            LoadingShimmerView(
                modifier = Modifier
                    .width(231.dp)
                    .height(24.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT2
            )
            LoadingShimmerView(
                modifier = Modifier
                    .width(65.dp)
                    .height(20.dp),
                shape = MaterialTheme.localShapes.shape_4dp,
                color = RColor.COMPONENT2
            )
        }


        // Four identical rows. Each has a 24dp icon, two text bars and a 48 by 40dp pill on the
        // right that uses the full (fully rounded) shape.
        repeat(4) {
            Row(modifier = Modifier.padding(vertical = 14.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically){
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    LoadingShimmerView(
                        modifier = Modifier
                            .size(24.dp),
                        shape = MaterialTheme.localShapes.shape_4dp,
                        color = RColor.INFOSURFACE
                    )

                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        LoadingShimmerView(
                            modifier = Modifier
                                .width(105.dp)
                                .height(20.dp),
                            shape = MaterialTheme.localShapes.shape_4dp,
                            color = RColor.COMPONENT2
                        )

                        LoadingShimmerView(
                            modifier = Modifier
                                .width(216.dp)
                                .height(16.dp),
                            shape = MaterialTheme.localShapes.shape_4dp,
                            color = RColor.COMPONENT2
                        )
                    }
                }

                LoadingShimmerView(
                    modifier = Modifier
                        .width(48.dp)
                        .height(40.dp),
                    shape = MaterialTheme.localShapes.full,
                    color = RColor.PRIMARYSURFACE
                )
            }
        }

    }

}

/**
 * A one-line banner centred in a 35dp-tall rounded strip. The start, top, end and bottom arguments
 * come before the background in the chain, so they act as outer margins. The fixed 8dp padding
 * comes after the background and acts as inner padding. The 35dp height includes that inner
 * padding, which leaves 19dp for the text.
 */
@Composable
fun OfferTextComponent(offerText: String, top: Dp = 0.dp, bottom: Dp = 12.dp, start : Dp = 16.dp, end : Dp = 16.dp) {
    Box(
        Modifier
            .padding(start = start, top = top, end = end, bottom = bottom)
            .fillMaxWidth()
            .height(35.dp)
            .withRoundedBackground(12, color =  RColor.SUCCESSCONTAINER.color)
            .padding(8.dp)
        ,
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps any offer on a single centred line inside the fixed-height strip.
        RText(
            text = offerText,
            style = MaterialTheme.localTypography.subhead_r,
            maxLines = 1,
            textAlign = TextAlign.Center
        )

    }
}

// Draws a timeline strip whose height follows the given content height, with an indicator dot on top.
@Composable
fun VariableWidthTimeline(
    height: () -> Int,
    timelineColor: RColor,
    indicatorColor: RColor,
    index: Int,
    stripWidth: Dp,
    isCompact: Boolean = false
) {
    // The outer Box stacks the strip and the dot at the same origin. With the default 4dp strip,
    // both layers are 24dp wide: the strip is 10dp + 4dp + 10dp and the dot is 8dp + 8dp + 8dp.
    // The strip (x 10 to 14dp) and the dot (x 8 to 16dp) therefore share a 12dp centre line.
    Box {
        val density = LocalDensity.current

        // Height comes first in the chain, so it sets the outer height; padding then trims the top
        // for index 0, and width sizes the strip itself. Compact rows use a fixed 16dp. Other rows
        // convert the measured pixel height to dp, which is 0dp until the first measurement
        // arrives.
        Box(
            modifier = Modifier
                .then(
                    if (isCompact) Modifier
                        .height(16.dp)
                    else Modifier.height(with(density) { height().toDp() })
                )
                .padding(
                    start = (stripWidth / 2 + 8.dp),
                    top = if (index == 0) 8.dp else 0.dp,
                    end = (stripWidth / 2 + 8.dp)
                )
                .width(stripWidth)
                .background(
                    color = timelineColor.color,
                    shape = if (index == 0) RoundedCornerShape(
                        8.dp,
                        8.dp,
                        if (isCompact) 8.dp else 0.dp,
                        if (isCompact) 8.dp else 0.dp
                    ) else {
                        // Past the first row, a compact strip rounds only its bottom corners,
                        // ending the line. A non-compact strip is square so it joins strips above
                        // and below. Index 0 always rounds its top, and also its bottom when
                        // compact.
                        if (isCompact) RoundedCornerShape(
                            bottomStart = 8.dp,
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 8.dp
                        )
                        else
                            MaterialTheme.localShapes.shape_0dp
                    },
                )
        )
        // The dot sits 8dp from the top for every index. For index 0 it covers the strip's rounded
        // start at 8 to 16dp; for a compact row it covers the lower half, 8 to 16dp, of the 16dp
        // strip.
        Box(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 8.dp,
                    end = 8.dp
                )
                .size(8.dp)
                .background(
                    color = indicatorColor.color,
                    shape = MaterialTheme.localShapes.full
                )
        )
    }
}

// All Auto Details
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleDetailsComponent(index:Int, isSelected:Boolean, items : OndcItems, scaffoldState: BottomSheetScaffoldState, selectedProviderIndex: MutableIntState, dispatch: (Action) -> Unit, context: Context, onCardItemClicked:(Int)->Unit) {


                // Each card shows the vehicle image, the category name, the passenger count and
                // the price. When isSelected is true, it swaps to a larger image above the row and
                // reveals the booking section for its providers. The provider selection state
                // passed in is the same object for every card, so a choice made in one card
                // carries over when another card is selected.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 2.dp)
                        .composed {
                            // Lifts the selected card above its neighbours
                            if (isSelected) {
                                Modifier.zIndex(1f)
                            } else {
                                Modifier
                            }
                        }
                        .shadow(
                            12.dp,
                            RoundedCornerShape(20.dp),
                            clip = true,
                            spotColor = Color(0x1A1D1D1D)
                        )
                        .clickable {
                            // Reports only this card's list position; the handler passed in
                            // decides how the selection changes. The clickable comes after the
                            // shadow, whose clip is true, so the tap ripple is clipped to the 20dp
                            // rounded card.
                            onCardItemClicked(index)
                        }
                        .background(RColor.ALWAYSWHITE.color)


                ) {
                    Column() {
                        Column(modifier = Modifier.padding(vertical = 16.dp)) {
                            // Selected layout: a 60dp image centred above the info row, animated
                            // in with a vertical expand and a fade.
                            AnimatedVisibility(
                                isSelected, modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterHorizontally),
                                enter = expandVertically().plus(fadeIn()),
                                exit = shrinkVertically().plus(fadeOut())
                            ) {
                                val vehicleUrl = getVehicleLogo(items.logoPath)
                                RImageView(
                                    imageModel = RContent(
                                        source = vehicleUrl,
                                        type = RContentType.IMAGE_URL,
                                        errorDrawable = R.drawable.icon_auto_illustration,
                                        placeHolderDrawable = R.drawable.icon_auto_illustration,
                                    ),
                                    scale = ContentScale.Fit,
                                    modifier = Modifier.size(60.dp)
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .heightIn(min = 47.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Unselected layout: a 47dp image at the start of the row that
                                // collapses sideways when the card is selected, so once the
                                // animations end, only one of the two images shows. Both images
                                // fall back to the local auto illustration while loading and on
                                // error.
                                AnimatedVisibility(
                                    !isSelected,
                                    enter = expandHorizontally().plus(fadeIn()),
                                    exit = shrinkHorizontally().plus(fadeOut())
                                ) {
                                    val vehicleUrl = getVehicleLogo(items.logoPath)
                                    RImageView(
                                        imageModel = RContent(
                                            source = vehicleUrl,
                                            type = RContentType.IMAGE_URL,
                                            errorDrawable = R.drawable.icon_auto_illustration,
                                            placeHolderDrawable = R.drawable.icon_auto_illustration,
                                        ),
                                        scale = ContentScale.Fit,
                                        modifier = Modifier.size(47.dp)
                                    )
                                }

                                Column(modifier = Modifier.padding(start = 8.dp).weight(1f)) {
                                    RText(
                                        text = items.categoryDisplayName ?: "",
                                        style = MaterialTheme.localTypography.body_b,
                                        modifier = Modifier.padding(end = 8.dp)
                                    )
                                    // The passenger line appears only when maxNoOfPassengers is
                                    // non-null. Its integer value both picks the plural form and
                                    // fills the count in the text.
                                    items.maxNoOfPassengers?.let {
                                        RText(
                                            text = pluralStringResource(
                                                id = R.plurals.passenger_count,
                                                it.toInt(),
                                                it.toInt()
                                            ),
                                            style = MaterialTheme.localTypography.footnote_r,
                                            color = RColor.SECONDARYTEXT.color,
                                            modifier = Modifier.padding(end = 8.dp)
                                        )
                                    }
                                }
                                // The card price uses a looser rule than the booking section. Any
                                // non-blank min and max produce a range with one currency code in
                                // front, even when the two are equal: min "100" and max "100" show
                                // "<code>100 - 100". The booking section shows the single value in
                                // that case and repeats the code on both ends of a real range.
                                RText(text = (CurrencyUtil.getCurrencyCode(
                                    context
                                ) + if (!items.categoryPrice?.minimumValue.isNullOrBlank()
                                    && !items.categoryPrice?.maximumValue.isNullOrBlank()
                                ) CurrencyUtil.truncateTrailingZeroes(items.categoryPrice?.minimumValue) + " - " + CurrencyUtil.truncateTrailingZeroes(
                                    items.categoryPrice?.maximumValue
                                )
                                else CurrencyUtil.truncateTrailingZeroes(items.categoryPrice?.value)),
                                    style = MaterialTheme.localTypography.body_b,
                                    modifier = Modifier.padding(end = 8.dp)
                                )
                            }
                            // The provider section exists only when providers is non-null and the
                            // card is selected. It uses the column scope's default expand-and-fade
                            // animation.
                            items.providers?.let {
                                AnimatedVisibility(isSelected) {
                                    Column {
                                        Divider(
                                            modifier = Modifier.padding(16.dp),
                                            color = (RColor.DIVIDER.color)
                                        )
                                        // Passes the category price and the tag for the "book any"
                                        // row, plus the shared provider selection state and this
                                        // card's category name and logo path.
                                        BookingPreferenceDataComponent(
                                            scaffoldState,
                                            providers = it,
                                            categoryDisplayName = items.categoryDisplayName ?: "",
                                            vehicleLogoPath = items.logoPath,
                                            selectedProviderIndex,
                                            price = items.categoryPrice,
                                            actionText = items.tag,
                                            dispatch = dispatch,
                                            context
                                        )
                                    }
                                }
                            }
                        }
                    }
                }


}
