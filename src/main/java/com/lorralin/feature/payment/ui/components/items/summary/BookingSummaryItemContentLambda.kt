/*
 * Renders one booking-summary row in an indexed lazy list. The item at the index is cast to order
 * item details and passed to ComponentItemList, together with flags read from the order details. A
 * divider follows every row except the last one in detailList. A null order details gives false
 * flags and null texts.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.entities.states.OrderInfoState
import com.lorralin.redpay.corev2.ui.components.CustomDivider

// itemContent for the LazyListScope.itemsIndexed block.
internal class BookingSummaryItemContentLambda(
    val items: List<@JvmSuppressWildcards Any?>,
    val orderDetails: OrderInfoState.OrderDetails?,
    val dispatch: (Action) -> Unit,
    val detailList: MutableState<List<OrderInfoState.OrderItemDetails>?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val data = item as OrderInfoState.OrderItemDetails
        // A row counts as round trip exactly when a final fare split is present.
        val hasFinalOrderFareSplitData = orderDetails?.finalOrderFareSplit != null
        val isCustInfoEditEnabled = orderDetails?.isCustInfoEditEnabled ?: false
        val genericMessage: String? = orderDetails?.genericMessage
        val isStageCarriage = orderDetails?.isStageCarriage ?: false
        val seatCount: String? = orderDetails?.seatCount
        ComponentItemList(dispatch = dispatch, orderDetail = data, isCustInfoEditAvailable = isCustInfoEditEnabled, isRoundTrip = hasFinalOrderFareSplitData, genericMessage = genericMessage, isStageCarriage = isStageCarriage, seatCount = seatCount)
        // With three entries, indices 0 and 1 get a divider and index 2 does not; a null list
        // yields -2, so no divider is drawn.
        if (index < (detailList.value?.size ?: -1) - 1) {
            CustomDivider(modifier = Modifier.padding(vertical = 8.dp))
        }
    }
}
