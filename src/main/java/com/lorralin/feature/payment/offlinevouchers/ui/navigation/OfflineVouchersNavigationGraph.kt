/*
 * Hosts the offline voucher flow as a NavHost inside a modal bottom sheet layout, with one full
 * screen and three bottom sheet routes. A destination listener turns each route into a Destination
 * enum value and sends it upstream through dispatch. Destinations that need data collect the
 * states flow, seeding it with getState(). Taps inside the sheets also become dispatched actions.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.ui.VoucherDetailsScreen
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.flow.Flow

@OptIn(ExperimentalMaterialNavigationApi::class)
@Composable
internal fun OfflineVouchersNavigationGraph(
    states: Flow<OfflineVoucherScreenState>,
    getState: () -> OfflineVoucherScreenState,
    updateSheetDismissOnTouchOutside: (Boolean) -> Unit,
    dispatch: (Action) -> Unit,
    onDismiss: () -> Unit,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator
) {
    // Keyed on Unit, so the listener is added once while this graph stays in composition, not
    // again on every recomposition, and removed when it leaves.
    DisposableEffect(Unit) {
        // Route strings must equal Destination constant names exactly, since the route is looked
        // up by name.
        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                des: NavDestination,
                bundle: Bundle?
            ) {
                // Only routes that map to a known destination are reported
                des.route?.let {
                    // valueOf throws for a name with no matching constant, and runCatching turns
                    // that into null, so such a route dispatches nothing.
                    runCatching { OfflineVoucherScreenState.Destination.valueOf(it) }.getOrNull()
                }?.let {
                    dispatch(VoucherNavigationAction.SetDestinationAction(it))
                }
            }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }

    // Routes added with bottomSheet are drawn as sheets by this layout through
    // bottomSheetNavigator, while composable routes fill its content.
    ModalBottomSheetLayout(bottomSheetNavigator, Modifier) {
            NavHost(
                navController = navController,
                startDestination = RedPayState.RedPayUiState.Destination.S_HOME.name
            ) {
                composable("S_HOME"){
                    VoucherDetailsScreen(
                        state = states.collectAsStateWithLifecycle(getState()).value,
                        dispatch = dispatch
                    )
                }
                bottomSheet("BS_IN_PROGRESS"){
                    // Close and dismiss requests both dismiss the dialog and unsubscribe, an
                    // action tap opens the trips screen, and any other sheet action is ignored.
                    OfflineVoucherInProgressComponent(dispatch = dispatch, actions = {
                        when(it){
                            is BottomSheetAction.BottomSheetCloseTap,
                            is BottomSheetAction.BottomSheetDismissRequest ->{
                                dispatch.invoke(VoucherNavigationAction.DismissDialogAction)
                                dispatch(RedPayPubSubAction.UnSubscribeAction)
                            }
                            is BottomSheetAction.BottomSheetActionTap -> {
                                dispatch(VoucherNavigationAction.OpenMyTripsScreenAction)
                            }
                            else -> {}

                        }
                    })
                }
                bottomSheet("BS_ORDER_DETAILS"){
                    val state = states.collectAsStateWithLifecycle(getState())
                    OfflineVouchersJourneySummaryDetailsComponent(dispatch, state.value)
                }
                bottomSheet("BS_EXPIRY"){
                    // This runs on every composition of this sheet and turns off dismissal by
                    // outside touch; nothing in this graph sets it back to true.
                    updateSheetDismissOnTouchOutside(false)
                    OfflineVoucherExpiryComponent(dispatch)

                }
            }
    }
}
