/*
 * Sends each navigation action to one of two handlers. International wallet actions go to
 * handleWalletNavigationAction, along with the country, order and selected instrument read from
 * the current payment state. Every other action goes to handleRedPayNavigateAction with all the
 * navigation, activity and UI handles this class holds. The collector keeps no state of its own
 * and only forwards its constructor values, so every emission uses the same instances.
 */
package com.lorralin.redpay.corev2.domain.sideeffects

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the screen's navigation, back-press, bottom sheet, coroutine scope and activity objects,
 * and passes them unchanged to the general handler; launcher may be null and is passed on as it
 * is.
 */
internal class NavigateActionCollector(
    private val context: Context,
    private val onResult: (Data) -> Unit,
    private val params: Map<String, String>,
    private val redPayState: State<RedPayState>,
    private val navController: NavController,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val onComplete: (RedPayOnCompleteListenerData) -> Unit,
    private val scope: CoroutineScope,
    private val activity: AppCompatActivity,
    private val launcher: ManagedActivityResultLauncher<ZaloPayParams, ZPWrapper<ZaloPayResponse>>?,
    private val backHandlerEnabled: MutableState<Pair<Boolean, Boolean>>,
    private val bottomSheetState: ModalBottomSheetState
) : FlowCollector<RedPayNavigateAction> {

    override suspend fun emit(action: RedPayNavigateAction) {
        when(action) {
            is RedPayNavigateAction.InternationalWalletAction -> {
                // redPayState is read at the moment of emission, so each wallet action uses the
                // latest order and selected instrument. A missing input or country code becomes an
                // empty string, while a missing order id or instrument name is passed as null.
                handleWalletNavigationAction(
                    action = action,
                    context = context,
                    countryIsoCode = redPayState.value.input?.countryIsoCode.orEmpty(),
                    onResult = onResult,
                    orderUuid = redPayState.value.orderState?.orderId,
                    selectedInstrumentName = redPayState.value.selectedPaymentInstrumentData?.name,
                    params = params
                )
            }
            else -> {
                handleRedPayNavigateAction(
                    onResult = onResult,
                    navController = navController,
                    onBackPressedDispatcher = onBackPressedDispatcher,
                    onComplete = onComplete,
                    scope = scope,
                    params = params,
                    activity = activity,
                    context = context,
                    launcher = launcher,
                    backHandlerEnabled = backHandlerEnabled,
                    redPayState = redPayState,
                    bottomSheetState = bottomSheetState,
                    action = action
                )
            }
        }
    }
}
