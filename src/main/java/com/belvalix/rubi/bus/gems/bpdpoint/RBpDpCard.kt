/*
 * Renders a boarding or dropping point card in Compose, plus two previews. RBpDpCard does no
 * layout itself: it hands RBpDpItem the caller's modifier extended by cardBaseContainer, with a
 * level-2 shadow and 20.dp. One remembered interaction source goes to both that container modifier
 * and the item, so both see the same interaction events. The design is always
 * BpDpCardDesign(RColor.SUCCESS), whatever the data holds.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow

@Preview
@Composable
fun BpDpCardPreview() {
    // Sample lounge details; tags stays null, so only the icon, tag, distance and info text are
    // set.
    val details = LoungeDetails(
        icon = RContent(
            type = RContentType.ICON,
            source = R.drawable.rubi_arrow_front
        ),
        tag = "Free access",
        distance = "Partner Lounge nearby",
        info = "JP Cordial Hotel, Anand Rao Circle Within 300 mtr from boarding point"
    )

    // Full variant: the header is on, the divider is off and the lounge details are attached.
    val data = BpDpCardData(
        id = 1,
        time = "18:09",
        date = "15 Jan",
        name = "Lal Bagh",
        details = "Kh Circle Towards Hosur Main Road. Double road main gate",
        isSelected = true,
        distance = "2.3 km away",
        subDetails = details,
        headerTitle = "Your preferred boarding point",
        headerEnable = true,
        position = 0,
        enableDivider = false,
        message = "Might required you to change vehicle"
    )
    Box(
        Modifier.padding(16.dp)
    ) {
        // onAction is omitted, so RBpDpItem receives a null action.
        RBpDpCard(data = data)
    }
}

@Preview
@Composable
fun BpDpCardPreviewMini() {
    // Compact variant: no subDetails, the header is off, and distance and enableDivider keep their
    // defaults.
    val data = BpDpCardData(
        id = 1,
        time = "18:09",
        date = "15 Jan",
        name = "Lal Bagh",
        details = "Kh Circle Towards ",
        isSelected = true,
        subDetails = null,
        headerTitle = "Your preferred boarding point",
        headerEnable = false,
        position = 0,
        message = "Might required you to change vehicle"
    )
    Box(
        Modifier.padding(16.dp)
    ) {
        // The empty trailing lambda makes the action non-null but a no-op, unlike the full
        // preview.
        RBpDpCard(data = data) {}
    }
}

@Composable
fun RBpDpCard(
    modifier: Modifier = Modifier,
    data: BpDpCardData,
    onAction: ((BpDpCardAction) -> Unit)? = null
) {
    // remember keeps one source across recompositions; a new instance on each pass would drop any
    // interaction state already in flight.
    val indicationInteractionSource = remember { MutableInteractionSource() }
    RBpDpItem(
        modifier = modifier.cardBaseContainer(
            indicationInteractionSource,
            MaterialTheme.localShadow.level_2,
            20.dp
        ),
        data = data,
        design = BpDpCardDesign(RColor.SUCCESS),
        interactionSource = indicationInteractionSource,
        action = onAction
    )
}
