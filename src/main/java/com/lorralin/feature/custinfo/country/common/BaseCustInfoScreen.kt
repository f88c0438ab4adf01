/*
 * Builds the passenger information screen in Compose. GetScreenContent turns the state flow into a
 * State and wraps the page in a scaffold with a top bar, an error banner and back handling.
 * BaseScreenContent then stacks a fixed top area, a weighted scrolling list and a bottom fare
 * view. The list sorts the map of item states by priority and passes each one to BaseUIItems,
 * which picks a component from the item's numeric id. Every part reads the same State and sends
 * user actions through the one dispatch lambda.
 */
package com.lorralin.feature.custinfo.country.common

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.base.RBaseScaffoldTheme
import com.belvalix.rubi.common.gems.custInfoLoading.CustInfoLoadingScreen
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.crystals.alerts.AlertsCallBack
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.snackbar.ErrorStateDataModel
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.Constants
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoMpaxAttributesAction
import com.lorralin.feature.custinfo.entities.states.CustInfoErrorDataModel
import com.lorralin.feature.custinfo.entities.states.CustInfoItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.BoardingPassItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.GenericCardDetailsItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.LoyaltyPassItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.PromoSubscriptionItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.RefundGuaranteeItemState
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState.StreakItemState
import com.lorralin.feature.custinfo.ui.components.BottomFareBreakUpView
import com.lorralin.feature.custinfo.ui.components.CustListUiItem
import com.lorralin.feature.custinfo.ui.components.PrimoTagComponent
import com.lorralin.feature.custinfo.ui.components.PromoSubscriptionComponent
import com.lorralin.feature.custinfo.ui.components.RefundGuaranteeComponent
import com.lorralin.feature.custinfo.ui.components.StreakBannerComponentWrapper
import com.lorralin.feature.custinfo.ui.components.StreakComponentCustInfoWrapper
import com.lorralin.feature.custinfo.ui.components.loyalityUi.LoyalityPassComponent
import kotlinx.coroutines.flow.Flow

/**
 * Open so that subclasses can override the open composables (BaseUIItems, TopBarView,
 * TopFixedComponents) and reuse the rest of the layout.
 */
open class BaseCustInfoScreen : CustInfoView {

    @Composable
    internal fun BaseScreenContent(
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit
    ) {

        // The scrolling list gets weight(1f), so it takes only the height left between the top
        // components and the bottom fare view, which keeps both of those visible.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
            // Fixed components at the top
            LaunchedEffect(Unit) {
            }
            TopFixedComponents(state, dispatch)

            // Scrollable list of item components
            ScrollableContent(
                modifier = Modifier.weight(1f),
                state = state,
                dispatch = dispatch
            )

            // The proceed text shows only when the add-on list is non-null and non-empty and the
            // add-on bottom sheet is closed. A null addOnsUiItemState makes the safe call return
            // null, and isNullOrEmpty treats that null as empty.
            BottomFareBreakUpView(
                taxType = state.value.taxType,
                fareData = state.value.fareData,
                isEnabled = state.value.isProceedLoading,
                showDetails = state.value.isLoading,
                dispatch = dispatch,
                showProceedTxt =
                !state.value.addOnsUiItemState?.listOfUiItems.isNullOrEmpty()
                        && !state.value.isAddonBottomSheetShown
            )
        }

    }

    @Composable
    open fun BaseUIItems(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
        itemState: CustInfoItemState
    ) {
        // Each id that needs data casts itemState to one concrete subtype, so an item must carry
        // the type that matches its id or the cast throws. Ids with no branch render nothing, and
        // -1 shows the loading placeholder.
        when (itemState.id) {
            -1 -> CustInfoLoadingScreen()
            0 -> CustListUiItem(
                paddingStart = 0.dp,
                paddingEnd = 0.dp,
                content = {
                }
            )

            2 -> CustListUiItem(
                content = {
                }
            )

            4 -> {
                // When addonData is null, this entry keeps its slot in the list but draws nothing.
                if ((itemState as BoardingPassItemState).addonData != null) {
                    CustListUiItem(
                        content = {
                        }
                    )
                }
            }

            9 -> CustListUiItem(
                content = {
                }
            )

            11 -> CustListUiItem(
                paddingBottom = 24.dp,
                content = {
                }
            )

            // This is an inline, already-expanded copy of the fare view with 8dp of bottom
            // padding. Unlike the fixed one in BaseScreenContent, it does not pass showProceedTxt.
            99999 -> {
                BottomFareBreakUpView(
                    modifier = Modifier.padding(bottom = 8.dp),
                    taxType = state.value.taxType,
                    fareData = state.value.fareData,
                    isEnabled = state.value.isProceedLoading,
                    showDetails = state.value.isLoading,
                    dispatch = dispatch,
                    isExpanded = true
                )
            }

            14 -> CustListUiItem(
                content = {
                }
            )

            15 -> CustListUiItem(
                content = {
                }
            )

            16 -> CustListUiItem(
                content = {
                }
            )

            19 -> CustListUiItem(
                content = {
                }
            )

            20 -> LoyalityPassComponent(
                data = itemState as LoyaltyPassItemState,
                dispatch = dispatch
            )

            21 -> {
                // The guarantee component is drawn only when add-on data exists, the same rule as
                // id 4.
                if ((itemState as RefundGuaranteeItemState).addonData != null) {
                    RefundGuaranteeComponent(itemState,dispatch)
                }
            }

            22 -> {
                // Only the first entry of rgbProgram is checked. For an empty or null list,
                // getOrNull(0) or the safe call gives null, so isPrimo is false.
                val isPrimo =
                    state.value.custInfoIntentData?.rgbProgram?.getOrNull(0) == Constants.RgbProgram.PRIMO.id
                // A null streakUnlockClicked counts as not clicked.
                StreakComponentCustInfoWrapper(
                    (itemState as StreakItemState),
                    dispatch,
                    state.value.streakUnlockClicked ?: false,
                    isPrimo
                )
            }

            6 -> PromoSubscriptionComponent(
                data = itemState as PromoSubscriptionItemState,
                dispatch = dispatch
            )

            7 -> PrimoTagComponent(
                Modifier,
                data = itemState as GenericCardDetailsItemState,
                dispatch = dispatch
            )

        }
    }

    @Composable
    override fun GetScreenContent(
        getState: () -> CustInfoScreenState,
        states: Flow<CustInfoScreenState>,
        dispatch: (Action) -> Unit
    ) {
        val context = LocalContext.current
        // getState() is the initial value, so the first frame shows the current state before the
        // flow emits anything.
        val state = states.collectAsState(getState())

        // Back closes the host activity. If the context is not an Activity, the back press is
        // still consumed and nothing happens.
        BackHandler {
            (context as? Activity)?.finish()
        }
        // The snackbar host is remembered so that it survives recomposition. When
        // getErrorStateModal returns null, no error banner is passed.
        RBaseScaffoldTheme(
            toolBar = { TopBarView(state, dispatch) },
            snackbarHostState = remember { SnackbarHostState() },
            errorState = getErrorStateModal(
                state.value.errorState, AppUtils.getStringResource(R.string.refresh_text)
            ),
            errorStateActions = { handleErrorStateAction(it, dispatch, context) },
            content = {
                BaseScreenContent(
                    state = state,
                    dispatch = dispatch
                )
            }
        )
    }

    @Composable
    open fun TopBarView(
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit,
    ) {
        // This context is captured for the navigation click, which finishes the activity when the
        // context is an Activity.
        val context = LocalContext.current
        RTopAppBar(
            dataProperties =
            RTopAppBarDataProperties(
                title = AppUtils.getStringResource(R.string.passenger_information),
                subTitle = state.value.custInfoIntentData?.onwardTripData?.selectedBus?.src?.let { src ->
                    state.value.custInfoIntentData?.onwardTripData?.selectedBus?.dst?.let { dst ->
                        val parts = listOf(src, dst)
                        // The separator depends only on whether return trip data exists, so a
                        // round trip and a one-way trip get different separators.
                        val separator =
                            if (state.value.custInfoIntentData?.returnTripData != null) " \u2194 " else " \u2192 "
                        // Starts with the source only and completes the route once composed
                        val subtitle = remember { mutableStateOf(parts[0] + separator) }
                        // With source "A" and destination "B", the first frame shows "A" plus the
                        // separator, and this effect then sets "A", separator, "B". It runs once
                        // because its key is Unit.
                        LaunchedEffect(Unit) {
                            subtitle.value = parts.joinToString(separator)
                        }
                        subtitle.value
                    }
                }
            ),
            designProperties = RTopAppBarDesignProperties(true),
            {},
            actionProvider = {
                if (it is com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions.NavigationItemClicked) (context as? Activity)?.finish()
            },
        )
    }

    /**
     * The base version shows only the streak banner. Subclasses override this to add more content
     * above the list.
     */
    @Composable
    open fun TopFixedComponents(
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // Top fixed components
        StreakBannerComponentWrapper(
            state = state
        )
    }

    @Composable
    fun ScrollableContent(
        modifier: Modifier,
        state: State<CustInfoScreenState>,
        dispatch: (Action) -> Unit
    ) {
        // The scroll position is remembered across recompositions, even though the item list is
        // rebuilt on each one.
        val listState = rememberLazyListState()
        // The values are re-sorted on every recomposition. sortedBy is stable, so items with equal
        // priority keep the map's iteration order. For example, priorities 3, 1, 3 come out as 1,
        // 3, 3, and the two 3s keep their relative order.
        val systemData =
            ArrayList(state.value.custInfoScreenItemStates.values.toMutableList().sortedBy { it.priority })
        val scrollState = state.value.toAnimateScroll
        LaunchedEffect(scrollState) {
        }
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            LazyColumn(state = listState) {
                // LazyColumn keys must be unique, so two item states with the same id in the map
                // would fail here. Keying by id lets Compose keep each item's own state when the
                // order changes.
                itemsIndexed(items = systemData, key = { _, item -> item.id }) { _, item ->
                    key(item) {
                        BaseUIItems(modifier, state, dispatch, item)
                    }
                }
            }
        }
    }

    /**
     * Returns null when errorState or its title is null, which hides the banner. The title becomes
     * the message, the refresh text appears only when showRefreshButton is set, and a non-null
     * icon is loaded as a local resource id.
     */
    fun getErrorStateModal(
        errorState: CustInfoErrorDataModel?,
        refreshString: String
    ): ErrorStateDataModel? {
        return errorState?.title?.let {
            ErrorStateDataModel(
                message = it,
                backgroundColor = errorState.backgroundColor,
                actionText = if (errorState.showRefreshButton) refreshString else null,
                leadingIcon = errorState.icon?.let { icon ->
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = errorState.icon
                    )
                }
            )
        }
    }

    /**
     * Only a press on the banner's action button does anything: it dispatches a new attributes
     * request with the given context. Every other alert callback returns Unit and has no effect.
     */
    fun handleErrorStateAction(action: AlertsCallBack, dispatch: (Action) -> Unit,context: Context) =
        if (action is AlertsCallBack.OnActionButtonClicked)
            dispatch(CustInfoMpaxAttributesAction.GetCustInfoMPaxAttributesAction(context)) else Unit
}
