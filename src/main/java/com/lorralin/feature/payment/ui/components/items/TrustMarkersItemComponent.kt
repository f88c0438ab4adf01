/*
 * Draws a full-width row of trust markers from a TrustMarkersState, each marker being an icon
 * followed by a caption. TrustMarkersComponent reads only the state's items, a list of pairs of
 * local drawable id and text. It hands each pair to TrustMarkerItemComponent with an equal weight,
 * and the preview feeds it three sample pairs.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.TrustMarkersState

@Composable
fun TrustMarkerItemComponent(
    modifier: Modifier = Modifier,
    id: RContent,
    text: String? = null
) {
    // A null caption returns before anything is emitted, so the icon is dropped too and the marker
    // takes no space in the parent row.
    if (text == null) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With wrapContentSize and ContentScale.Inside the icon keeps its own size and is never
        // scaled up, and the end padding leaves an 8dp gap before the caption.
        RImageView(
            imageModel = id,
            modifier = Modifier
                .wrapContentSize()
                .padding(end = 8.dp),
            scale = ContentScale.Inside
        )
        RText(
            text = text,
            style = MaterialTheme.getLocalTypography().caption_r
        )
    }
}

@Composable
fun TrustMarkersComponent(
    modifier: Modifier = Modifier,
    trustMarkersState: TrustMarkersState
) {
    // With items the row gets 8dp vertical and 16dp horizontal padding; an empty list gets 0dp
    // vertical and 8dp horizontal.
    val verticalPadding = if (trustMarkersState.items.isNotEmpty()) {
        8.dp
    } else {
        0.dp
    }
    val horizontalPadding = if (trustMarkersState.items.isNotEmpty()) {
        16.dp
    } else {
        8.dp
    }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = verticalPadding, horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) splits the width equally among the markers actually drawn, so three captioned
        // items each get a third of the padded width.
        trustMarkersState.items.onEach {
            TrustMarkerItemComponent(
                modifier = Modifier.weight(1f),
                id = RContent(RContentType.LOCAL_ID, it.first),
                text = it.second
            )
        }
    }
}

@Preview
@Composable
fun TrustMarkersComponentPreview0() {
    // Every sample uses the same drawable, and the position passed below is not read by
    // TrustMarkersComponent.
    val trustMarkerItems = arrayListOf(
        Pair(R.drawable.ic_trust_marker_1, "Secure\npayment"),
        Pair(R.drawable.ic_trust_marker_1, "Trusted by 4Cr+ people"),
        Pair(R.drawable.ic_trust_marker_1, "Superfast Refunds"),
    )
    TrustMarkersComponent(
        modifier = Modifier.background(Color.White),
        trustMarkersState = TrustMarkersState(
            items = trustMarkerItems,
            position = TrustMarkersState.Position.BELOW_OFFER
        )
    )
}
