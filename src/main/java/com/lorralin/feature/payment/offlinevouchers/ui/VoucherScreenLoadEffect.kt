/*
 * Logs a screen-load analytics event by dispatching an action tagged "VoucherScreenLoad" with the
 * voucher's payment display name.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState

class VoucherScreenLoadEffect(
    private val dispatch: (com.alrovex.flywheel.Action)-> Unit,
    private val voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?) {

    operator fun invoke(){

        // A null UI state and a null display name both fall back to an empty string.
        dispatch(
            VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherScreenLogEventAction(
                "VoucherScreenLoad",
                voucherDetailsUIState?.paymentDisplayName ?: ""
            )
        )
    }
}
