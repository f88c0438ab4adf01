/*
 * Wraps a voucher item as a no-argument callback that, when invoked, dispatches a
 * copy-to-clipboard action carrying the context and the item's title.
 */
package com.lorralin.feature.payment.offlinevouchers.ui

import android.content.Context
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState

class VoucherItemCopyToClipboardAction(private val dispatch: (Action) -> Unit,
                                       private val context: Context,
                                       private val item: OrderDetailsUIState.VoucherDetailsUIState.VoucherItems
) : ()-> Unit{
    override fun invoke() {
        // A null title is dispatched as an empty string.
        dispatch.invoke(
            VouchersScreenActions.VoucherOrderDetailsAction.CopyToClipBoardAction(
                context,
                item.title ?: ""
            )
        )
    }

}
