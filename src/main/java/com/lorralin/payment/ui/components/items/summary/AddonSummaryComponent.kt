/*
 * Shows an order summary's add-on count as one bold line of text on a tinted, rounded card, plus a
 * preview that passes in a sample AddonSummary.
 */
package com.lorralin.payment.ui.components.items.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.payment.entities.states.OrderInfoState
import com.lorralin.payment.entities.states.OrderInfoState.OrderItem.OrderItemDetail.OrderSummary.AddonSummary
import `in`.redbus.android.R

/**
 * Only addOnState.addOnsCountText is read from the state, so nothing else in AddonSummary changes
 * what is drawn.
 */
@Composable
fun AddonSummaryComponent(state: AddonSummary) {
    // The modifier order sets the layout: the first padding is a margin outside the rounded
    // background and the second insets the text inside it, so the text sits 32dp from each side of
    // the available width.
    Text(
            text = state.addOnState.addOnsCountText,
            modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(
                            color = colorResource(id = R.color.reddish_white),
                            shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            color = colorResource(id = R.color.dusky_blue),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
    )
}

@Preview
@Composable
fun AddonSummaryComponentPreview() {
    // The preview uses an AddOnState with an empty add-on list, and only its count text shows.
    AddonSummaryComponent(
            AddonSummary(OrderInfoState.AddOnState(emptyList(), "2 additional services added"), "Hello World!")
    )
}
