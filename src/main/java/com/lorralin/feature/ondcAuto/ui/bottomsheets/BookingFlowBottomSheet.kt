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
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.ondcAuto.entities.states.LoaderState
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

/**
 * The opt-in is required because BottomSheetScaffoldState is an experimental Material3 API.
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
    // The sheet's content depends only on loaderState; any value not listed here leaves the sheet
    // empty.
    when (state.loaderState) {
        LoaderState.CONFIRMINGRIDE -> ConfirmingRideLoader(state, dispatch)
        LoaderState.PRICEESTIMATION -> GetEstimatesLoader()
        LoaderState.AUTO_SRP -> {
            AutoSrpListComponent(
                state = state,
                dispatch = dispatch,
                scaffoldState = scaffoldState,
                selectedVehicleIndex = selectedVehicleIndex,
                selectedProviderIndex = selectedProviderIndex,
                context = context,
            )
        }
        LoaderState.ONGOING_TRAVEL -> OnGoingComponent(context, state, dispatch)
        else -> {}
    }
}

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
    val items = state.ondcAutoSearchListResponse?.items
    // Nothing is shown until the search list has been loaded
    if (items != null) {
        Box {
            // spacedBy also inserts 12dp before the trailing spacer, so the gap below the last
            // card is 12 + 16 = 28dp.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                itemsIndexed(items) { index, item ->
                    AutoSrpListItem(
                        index = index,
                        item = item,
                        selectedVehicleIndex = selectedVehicleIndex,
                        scaffoldState = scaffoldState,
                        selectedProviderIndex = selectedProviderIndex,
                        dispatch = dispatch,
                        context = context,
                    )
                }
                // Added once after all cards. An empty item list therefore still renders this 16dp
                // spacer.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}

// Expandable booking preference section: a header row that toggles the list of providers,
// preceded by a "book any" option when more than one provider is available.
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
    // Starts collapsed. The state lives only while this composable stays in composition.
    var isExpanded by remember { mutableStateOf(false) }

    //price elaboration
    val maximumValue = price?.maximumValue
    val minimumValue = price?.minimumValue
    var priceText = CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(price?.value)
    // When min and max differ, a range is shown instead of the single value, e.g. min 120 and max
    // 150 give "<code>120 - <code>150". When both are null they are equal, and the single value is
    // used.
    if (maximumValue != minimumValue) {
        priceText = CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(minimumValue) +
                " - " + CurrencyUtil.getCurrencyCode(context) + CurrencyUtil.truncateTrailingZeroes(maximumValue)
    }

    val providerCount = providers.size
    // Provider names joined with "_", collected while the list is composed
    var providerNames = ""

    // Keyed on isExpanded so it runs on each toggle. Opening the section also opens the sheet so
    // the revealed list has room; collapsing the section leaves the sheet as it is.
    LaunchedEffect(isExpanded) {
        if (isExpanded) {
            if (scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded) {
                scaffoldState.bottomSheetState.expand()
            }
        }
    }

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The header row and the arrow below share this toggle. Analytics is sent only
                    // when the section opens, not when it closes.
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
            RImageView(
                RContent(
                    RContentType.LOCAL_ID,
                    if (isExpanded) R.drawable.ic_expand_less_ondc else R.drawable.ic_expand_more_ondc
                ),
                Modifier
                    .clickable {
                        // The arrow has its own clickable, which takes the tap before the row's
                        // handler does, so one tap toggles once. It repeats the row's logic so
                        // both targets behave the same.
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

        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Column {
                Spacer(modifier = Modifier.height(16.dp))
                //Booking preference
                if (providerCount > 1) {
                    RListItem(
                        rowContentProperties = RowContentProperties(
                            textLinePolicy = TextLinePolicy.TWO_LINES,
                            textOverflow = TextOverflow.Ellipsis,
                            actionType = ActionType.RADIO_ACTION,
                            imageType = RowImageType.ROUNDED_EDGES_WITH_BG_COLOR,
                            imageBackgroundColor = RColor.YELLOWSURFACE,
                            selected = selectedProviderIndex.intValue == 0,
                            showDivider = false,
                            subTitleDesignProperties = RTextDesignProperties(
                                textLinePolicy = TextLinePolicy.TWO_LINES,
                                textStyle = RLocalTypography.body_r,
                                color = RColor.SECONDARYTEXT
                            ),
                            extraInfoDesignProperties = RTextDesignProperties(
                                color = RColor.SUCCESS
                            )
                        ),
                        rowType = RowType.TWO_LINE_INFO,
                        action = remember(selectedProviderIndex) {
                            { selectedProviderIndex.intValue = 0 }
                        },
                        dataProperties = ListItemDataProperties(
                            title = stringResource(R.string.book_any, categoryDisplayName),
                            subTitle = priceText,
                            imageType = RContentType.IMAGE_URL,
                            imageUrl = getVehicleLogo(vehicleLogoPath),
                            actionText = actionText
                        )
                    )
                }

                for (index in 0 until providerCount) {
                    val providerMaximumValue = providers[index].price?.maximumValue
                    val providerMinimumValue = providers[index].price?.minimumValue
                    var providerPriceText = CurrencyUtil.getCurrencyCode(context) +
                            CurrencyUtil.truncateTrailingZeroes(providers[index].price?.value)
                    // Same range rule as the summary price, applied to this provider's own price.
                    if (providerMaximumValue != providerMinimumValue) {
                        providerPriceText = CurrencyUtil.getCurrencyCode(context) +
                                CurrencyUtil.truncateTrailingZeroes(providerMinimumValue) + " - " +
                                CurrencyUtil.getCurrencyCode(context) +
                                CurrencyUtil.truncateTrailingZeroes(providerMaximumValue)
                    }
                    RListItem(
                        rowContentProperties = RowContentProperties(
                            textLinePolicy = TextLinePolicy.TWO_LINES,
                            textOverflow = TextOverflow.Ellipsis,
                            actionType = ActionType.RADIO_ACTION,
                            imageType = RowImageType.ROUNDED_EDGES,
                            selected = selectedProviderIndex.intValue == getItemPos(index, providerCount),
                            showDivider = false,
                            subTitleDesignProperties = RTextDesignProperties(
                                textLinePolicy = TextLinePolicy.TWO_LINES,
                                textStyle = RLocalTypography.body_r,
                                color = RColor.SECONDARYTEXT
                            )
                        ),
                        rowType = RowType.TWO_LINE_INFO,
                        action = {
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
                            subTitle = providerPriceText,
                            imageType = RContentType.IMAGE_URL,
                            imageUrl = getProviderLogo(providers[index].logoPath)
                        )
                    )
                    // Only filled while the expanded list is composed, and each name gets a
                    // trailing "_", e.g. "A_B_". It is a plain local, so it starts again at "" on
                    // every recomposition, and stays "" while the section is collapsed.
                    providerNames = providerNames + providers[index].providerName + "_"
                }
            }
        }
    }
}
