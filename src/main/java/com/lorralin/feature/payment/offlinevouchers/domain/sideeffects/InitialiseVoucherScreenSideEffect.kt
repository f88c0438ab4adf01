/*
 * Turns the launching Intent into screen input. It watches the action stream for SetIntentAction
 * and reads the Intent extras into an IntentData. It then dispatches two actions in order: first
 * it stores that input data, then it requests the order details for the extracted order id.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.base.ResourceRepository
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.IntentAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions.VoucherOrderDetailsAction
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.IntentData
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class InitialiseVoucherScreenSideEffect(
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<OfflineVoucherScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<OfflineVoucherScreenState>(stateReserve, dispatchers) {
    val TAG = "OFFLINE_VOUCHER_SE_INIT"

    init {
        // UNDISPATCHED runs the coroutine on the constructing thread until its first suspension,
        // so collection begins before init returns rather than after a dispatcher hop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates
                .filter { it.action is IntentAction.SetIntentAction }
                .collect {
                    // The cast holds because the filter above passes only SetIntentAction.
                    handle(it.action as IntentAction.SetIntentAction, it.state)
                }
        }
    }

    internal fun handle(action: IntentAction.SetIntentAction, state: OfflineVoucherScreenState) {
        val intent = action.intent
        // An Intent without extras throws here, inside the collecting coroutine.
        val bundle = intent.extras ?: throw (IllegalStateException("Required value was null."))
        // "order_id" is tried first, then "OrderId". The result is "" when neither key is present.
        val orderId =
            bundle.getString("order_id")
                ?: bundle.getString("OrderId", "") ?: ""

        val paymentMethod = bundle.getString("PaymentMethod", "")
        // "voucherID" is preferred over "VoucherId", with "" when both are absent.
        val voucherId = bundle.getString("voucherID") ?: bundle.getString("VoucherId") ?: ""
        val bankCode = bundle.getString("BankCode", "")
        val instrumentName = bundle.getString("instrumentName", "")
        // Bundle.getInt yields 0 when "blockDuration" is missing.
        val validityInMins = bundle.getInt("blockDuration")
        val pgTypeId = bundle.getString("pgTypeId", "")
        val dbtId = bundle.getString("dbtId", "")
        val paymentToken =
            bundle.getString("payment_token", "")

        val voucherDisplayName = action.voucherDisplayName

        val intentData =
            IntentData(
                orderId,
                paymentMethod,
                voucherId,
                instrumentName,
                validityInMins,
                pgTypeId,
                bankCode,
                voucherDisplayName,
                dbtId,
                paymentToken,
            )

        // The input data is dispatched before the order-details request. The state parameter of
        // handle is not read anywhere.
        dispatch(
            action = IntentAction.UpdateInputDataAction(intentData)
        )


        dispatch(
            VoucherOrderDetailsAction.GetVoucherOrderDetailsAction(
                orderId = orderId
            )
        )
    }
}
