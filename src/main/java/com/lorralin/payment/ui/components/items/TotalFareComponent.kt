/*
 * Shows the total payable fare through an inflated view binding, where tapping the down arrow or
 * the details text calls the same handler.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.lorralin.payment.entities.states.OrderInfoState
import `in`.redbus.android.databinding.ItemPaymentScreenFareBinding

@Composable
fun TotalFareComponent(
    state: OrderInfoState.TotalFare,
    onClick: () -> Unit
) {
    // The update block reruns on recomposition, refreshing the fare text and resetting both
    // listeners so they call the latest onClick.
    AndroidViewBinding(
        factory = ItemPaymentScreenFareBinding::inflate,
        update = {
            textTotalFare.text = state.formattedTotalPayableFareWithCurrencySymbol
            imageDownArrow.setOnClickListener {
                onClick()
            }
            textViewDetails.setOnClickListener {
                onClick()
            }
        }
    )
}
