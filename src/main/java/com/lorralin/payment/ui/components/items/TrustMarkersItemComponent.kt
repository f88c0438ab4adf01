/*
 * Renders a horizontal strip of trust markers from a TrustMarkersState, where each item is a pair
 * of a drawable resource id and an optional label. TrustMarkersComponent lays the items out in a
 * single row and hands each pair to TrustMarkerItemComponent. That component draws either an icon
 * alone or an icon followed by a small text label. The three previews build sample states that mix
 * labelled and unlabelled items to show both item layouts.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.payment.entities.states.TrustMarkersState

@Composable
fun TrustMarkersComponent(modifier: Modifier = Modifier, trustMarkersState: TrustMarkersState) {
    // Only a non-empty list gets vertical padding. With no items the row keeps just its horizontal
    // padding, so it collapses to zero height instead of leaving a 16dp tall blank band (8dp top
    // plus 8dp bottom).
    val rowModifier = if (trustMarkersState.items.isNotEmpty()) {
        modifier
            .fillMaxWidth()
            .padding(8.dp)
    } else {
        modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)
    }
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every item gets weight 1f, so the row width is split evenly: with three markers each
        // takes a third, whatever its label length. first is used as the drawable id and second as
        // the optional label.
        trustMarkersState.items.forEach {
            TrustMarkerItemComponent(
                modifier = Modifier.weight(1f),
                index = it.first,
                text = it.second,
            )
        }
    }
}

@Composable
fun TrustMarkerItemComponent(modifier: Modifier = Modifier, index: Int, text: String?) {
    // A null label selects the icon-only layout; any non-null label takes the icon-and-text
    // branch.
    when (text) {
        null -> {
            // Without a label only the icon is shown
            Icon(
                modifier = modifier
                    .padding(horizontal = 8.dp)
                    .height(IntrinsicSize.Max)
                ,
                painter = painterResource(id = index),
                contentDescription = null,
                tint = Color.Unspecified
            )
        }
        else -> {
            // The caller's modifier, which carries the row weight, goes on this inner Row so the
            // icon and text share the weighted slot and start at its left edge.
            Row(
                modifier = modifier.padding(horizontal = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The fixed 24dp height keeps labelled icons uniform. Color.Unspecified leaves the
                // drawable's own colours untinted, and the null description marks the icon as
                // decorative for accessibility.
                Icon(
                    painter = painterResource(id = index),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp),
                    tint = Color.Unspecified
                )
                // The label sits 8dp right of the icon in the small label style, with its weight
                // forced to Normal.
                Text(
                    modifier = Modifier.padding(start = 8.dp),
                    text = text,
                    style = MaterialTheme.typography.labelSmall,
                    fontWeight = FontWeight.Normal
                )
            }
        }
    }
}

@Preview
@Composable
fun TrustMarkersComponentPreview0() {
    // The list type allows null labels even though every entry in this preview has one.
    val trustMarkers = mutableListOf<Pair<Int, String?>>().apply {
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_payment_trust_marker_0,
                stringResource(com.caldroid.R.string.payment_trust_marker_0)
            )
        )
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_payment_trust_marker_1,
                stringResource(com.caldroid.R.string.payment_trust_marker_1)
            )
        )
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_payment_trust_marker_2,
                stringResource(com.caldroid.R.string.payment_trust_marker_2)
            )
        )
    }
    // TrustMarkersComponent does not read the position value; only items affects the layout.
    val trustMarkersState = TrustMarkersState(
        items = trustMarkers,
        position = TrustMarkersState.Position.BELOW_OFFER
    )
    TrustMarkersComponent(
        modifier = Modifier.background(Color.White),
        trustMarkersState = trustMarkersState
    )
}

@Preview
@Composable
fun TrustMarkersComponentPreview1() {
    val trustMarkers = mutableListOf<Pair<Int, String?>>().apply {
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_safe_secure,
                stringResource(com.caldroid.R.string.safe_amp_secure_payments)
            )
        )
        // The null label sends this entry through the icon-only branch, so the preview shows both
        // layouts side by side.
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_trustmarkers,
                null
            )
        )
    }
    val trustMarkersState = TrustMarkersState(
        items = trustMarkers,
        position = TrustMarkersState.Position.BELOW_OFFER
    )
    TrustMarkersComponent(
        modifier = Modifier.background(Color.White),
        trustMarkersState = trustMarkersState
    )
}

@Preview
@Composable
fun TrustMarkersComponentPreview2() {
    // Two labelled entries, so each takes half of the row width.
    val trustMarkers = mutableListOf<Pair<Int, String?>>().apply {
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_safe_secure,
                stringResource(com.caldroid.R.string.safe_amp_secure_payments)
            )
        )
        add(
            Pair(
                `in`.redbus.android.R.drawable.ic_payment_seat_assurance,
                stringResource(com.caldroid.R.string.seat_assurance_text)
            )
        )
    }
    val trustMarkersState = TrustMarkersState(
        items = trustMarkers,
        position = TrustMarkersState.Position.BELOW_OFFER
    )
    TrustMarkersComponent(
        modifier = Modifier.background(Color.White),
        trustMarkersState = trustMarkersState
    )
}
