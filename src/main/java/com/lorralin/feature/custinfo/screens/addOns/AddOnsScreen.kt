/*
 * Renders the add-ons step of the customer-info flow as a Compose screen that reads
 * CustInfoScreenState from a Flow and reports user actions back as Action values through dispatch.
 * AddOnsScreenView puts together three parts: a top bar with back and skip, a scrolling list of
 * add-on cards built by AddOnsList, and a fare breakdown. The screen keeps no data of its own
 * apart from a snackbar host. Counts, prices and loading flags all come from the collected state,
 * so a tap only shows once the state holder emits a new value. A preview composable lays out the
 * list and the fare view with fixed sample data.
 */
package com.lorralin.feature.custinfo.screens.addOns

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAddonsAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.FareData
import com.lorralin.feature.custinfo.ui.components.BottomFareBreakUpView
import com.lorralin.feature.custinfo.ui.components.addons.AddOnsHorizontalComponent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow

/**
 * getState() seeds the collected value so the first frame has data before the flow emits.
 * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
 */
@Composable
fun AddOnsScreenView(
    dispatch: (Action) -> Unit,
    getState: () -> CustInfoScreenState,
    states: Flow<CustInfoScreenState>,
    title: String
) {
    val state = states.collectAsStateWithLifecycle(getState())
    val snackbarHostState = remember { SnackbarHostState() }
    // Because the key is Unit, the analytics event fires once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        dispatch(CustInfoAnalyticsEventAction.AdditionalServicesDisplayed)
    }
    // The system back gesture and the top bar's navigation icon dispatch the same action, so both
    // exits follow one path.
    BackHandler {
        dispatch(CustInfoAddonsAction.NavigateBackToCustInfoPageFromAdOns)
    }
    RBaseScaffoldTheme(toolBar = {
        ActivitiesAddOnTopAppBar(
            title,
            { dispatch(CustInfoAddonsAction.NavigateBackToCustInfoPageFromAdOns) })
        { dispatch(CustInfoAddonsAction.OnSkipToPaymentPage) }
    }, snackbarHostState = snackbarHostState, content = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(RColor.BACKGROUND.getColor()),
            verticalArrangement = Arrangement.Top
        ) {
            // When addOnsUiItemState is null the list is null, and AddOnsList then draws an empty
            // column.
            val list = state.value.addOnsUiItemState?.listOfUiItems
            // weight(1f) gives the list only the height the fare view leaves free, so the fare
            // view stays at the bottom while the list scrolls.
            AddOnsList(Modifier.weight(1f), list, dispatch)
            // The fare breakdown is shown only for a positive extra amount. For example, 0.0 hides
            // it and 150.0 animates it in.
            AnimatedVisibility(visible = state.value.fareData.extraAddOnsAmount > 0) {
                BottomFareBreakUpView(
                    fareData = state.value.fareData,
                    taxType = state.value.taxType,
                    isExpanded = true,
                    showDetails = state.value.isLoading,
                    isEnabled = state.value.isProceedLoading,
                    dispatch = dispatch
                )
            }
        }
    })
}

@Composable
private fun AddOnsList(
    modifier: Modifier = Modifier,
    list: ImmutableList<CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage>? = null,
    dispatch: (Action) -> Unit
) {
    // The horizontal padding is applied before verticalScroll, so it stays a fixed inset. The
    // vertical padding is applied after it, so it sits inside the scrolled content and scrolls
    // away with the first and last cards.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        list?.forEach {
            // Only the first image URL is passed on, and a null list gives null. A card tap opens
            // the details bottom sheet through a route string that carries the item id. A counter
            // change sends the new count and the added flag along with the item's id, title,
            // original price and display price. Inside that lambda, the count parameter shadows
            // the item's own count.
            AddOnsHorizontalComponent(
                imageUrl = it.imageUrl?.firstOrNull(),
                title = it.title,
                description = it.subTitle,
                price = it.displayPrice,
                count = it.count,
                maxCount = it.maxCount,
                onCardClicked = {
                    dispatch(
                        BottomSheetNavigationAction.OpenBottomSheet(
                            "ADD_ONS_DETAILS_BOTTOM_SHEET?uuid=${it.id}"
                        )
                    )
                },
                onCounterChanged = { count, added ->
                    dispatch(
                        CustInfoAddonsAction.AddOnsItemAddedInList(
                            id = it.id,
                            price = it.originalPrice,
                            displayFare = it.displayPrice,
                            name = it.title,
                            count = count,
                            isAdded = added
                        )
                    )
                }
            )
        }

    }
}

@Composable
private fun ActivitiesAddOnTopAppBar(
    title: String,
    onNavigationClick: () -> Unit,
    onSkip: () -> Unit
) {
    val context: Context = LocalContext.current
    // The skip button calls onSkip directly. The callback below handles only NavigationItemClicked
    // and ignores every other top bar action.
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(title = title),
        designProperties = RTopAppBarDesignProperties(isNavigationAvailable = true, showActionView = true),
        actions = {
            val skip = AppUtils.getStringResource(R.string.skip)

            RTextButton(
                buttonText = skip,
                onClick = onSkip
            )
        }) {
        when (it) {
            is RTopAppBarActions.NavigationItemClicked -> {
                onNavigationClick()
            }

            else -> {}
        }
    }
}

/**
 * Supplies an empty list, fixed sample fare values and no-op dispatch lambdas, so the layout
 * renders without a state holder or flow.
 */
@Composable
private fun ActivitiesAddOnsScreenPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(RColor.BACKGROUND.getColor()),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        AddOnsList(
            modifier = Modifier.weight(1f),
            emptyList<CustInfoScreenState.AddOnsUiListState.AddOnsUiItemStage>().toImmutableList()
        ) { }
        BottomFareBreakUpView(
            fareData = FareData(2323.0, 0.0, "RS 2323.0", "RS 111", null, emptyMap()),
            taxType = 1,
            isExpanded = true,
            showDetails = false,
            isEnabled = false,
            dispatch = { }
        )
    }
}
