/*
 * Handles navigation side effects for the seat layout screen and provides helpers for toasts, back
 * navigation, bottom sheet dismissal and discount amounts. The composable registers an
 * activity-result launcher whose result becomes dispatched actions. It then collects the navigate
 * action flow, with its upstream on the default dispatcher, through a collector. That collector
 * receives the nav controller, context, state provider, launcher and sheet state. The remaining
 * functions act directly on a Context, NavController or screen state.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.lorralin.core.entities.seat.SeatFareResponse
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutApiRequestActions
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState
import com.lorralin.feature.seatlayout.entities.states.extensions.getPrice
import com.lorralin.feature.seatlayout.entities.states.extensions.toShowRedDealPromo
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils
import com.lorralin.feature.seatlayout.ui.components.getPriceInString
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref

@Composable
fun SeatLayoutNavigationSideEffects(
    state: () -> SeatLayoutScreenState,
    navigateActions: Flow<NavigateAction>,
    dispatch: (Action) -> Unit,
    dispatchers: DispatcherProvider,
    navController: NavController,
    bottomSheetState: ModalBottomSheetState
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on dispatch, so the launcher callback is rebuilt only when a different dispatch
    // function is passed in.
    val onResult = remember(dispatch) {
        { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                dispatch(SeatLayoutApiRequestActions.GetSeatLayoutActions)
                dispatch(SeatLayoutActions.UserLoginAction)
            } else {
                dispatch(SeatLayoutAnalyticsActions.SendLoginSkipEvent)
            }
        }
    }

    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = onResult
    )

    // Not wrapped in remember, so each recomposition creates a new instance. The running effect
    // keeps the one captured when it started.
    val redirectHandled = Ref.BooleanRef()

    // Keyed on Unit, so collection starts once when the composable enters composition and stops
    // when it leaves. Parameters changed in later recompositions don't reach the running
    // collector.
    LaunchedEffect(key1 = Unit) {
        navigateActions.flowOn(dispatchers.default).collect(
            SeatLayoutNavigationSideEffectsCollector(
                controller = navController,
                context = context,
                stateProvider = state,
                onAction = dispatch,
                isBottomSheetOpen = redirectHandled,
                scope = scope,
                launcher = launcher,
                sheetState = bottomSheetState
            )
        )
    }
}

fun showToast(context: Context, textResId: Int, formatArgs: Collection<Any?> = ArrayList(), text: String? = null) {
    // A non-null text takes precedence over textResId. Otherwise the resource string is formatted
    // with formatArgs spread as varargs.
    if (text != null) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    } else {
        Toast.makeText(context, context.getString(textResId, *formatArgs.toTypedArray()), Toast.LENGTH_SHORT).show()
    }
}

// Formatted saving between the original total and the current price, or null when there is none
internal fun getPromoDiscountText(state: SeatLayoutScreenState): String? {
    // Without the red deal promo this returns null. Example: an original total of 500 against a
    // price of 450 formats 50. A total equal to the price, or a null total, also gives null.
    if (state.toShowRedDealPromo()) {
        val discountedPrice = state.getPrice()
        val originalTotalValue = SeatLayoutUtils.getOriginalTotalValue(
            state.selectedSeatList,
            state.seatDataResponse?.services?.map { it.fareList },
            state.getPrice(false),
            state.noSeatLayoutData,
            state.seatSelectInput?.isGFTRebooking ?: false
        )
        originalTotalValue?.let { total ->
            total.takeIf { it > discountedPrice }?.let {
                return getPriceInString(
                    total - discountedPrice,
                    state.seatGeoWiseData.isPriceSymbolSpaceRequired,
                    state.seatGeoWiseData.isPriceDecimalPointRequired
                ).toString()
            }
        }
    }
    return null
}

/**
 * The cast throws ClassCastException when the context is not an Activity.
 */
internal fun handleRedirectToSearchScreenAction(context: Context) {
    (context as Activity).finish()
}

internal fun onBackPressed(navController: NavController, context: Context) {
    // With no previous entry, popping would leave an empty stack, so the host activity is finished
    // instead. If no activity is found, nothing happens.
    if (navController.previousBackStackEntry == null) {
        context.getActivity()?.finish()
    } else {
        navController.popBackStack()
    }
}

internal fun onBottomSheetClose(route: String, navController: NavController) {
    // Pops only while the sheet's route is still current, so an unrelated screen is not popped
    // after the sheet has already left.
    if (navController.currentDestination?.route == route) {
        navController.popBackStack()
    }
}

fun onwardRedDealAmount(
    isRoundTripItem: Boolean,
    fareList: List<Map<String, SeatFareResponse.SeatLevelFare>>? = null
): Float {
    // Gives 0 unless a fare list is supplied and the item is part of a round trip.
    return if (fareList != null && isRoundTripItem)
        SeatLayoutUtils.calculateDiscountedFare(fareList)
    else 0.0f
}
