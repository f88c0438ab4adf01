/*
 * Renders a bus-service promo card, optionally followed by a trip video. PrimoBusUiComponent
 * stacks FeatureListItem above PrimoVideoComponent, and shows the video only for an active trip.
 * FeatureListItem holds the expanded flag in remembered local state. Tapping the header flips the
 * flag, which rotates the chevron in BusFeatureCollapseView, hides the tagline, and appends
 * BusFeatureExpandedView. The expanded view lists three fixed feature rows built from string and
 * drawable resources. Size changes caused by the toggle are animated on the outer card.
 */
package com.lorralin.feature.velrenia.ui.components.primo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.extensions.animateRotation
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.velrenia.PrimoData
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState.VelreNiaPrimoItemUIState
import com.lorralin.feature.velrenia.ui.getBaseBackGround
import com.lorralin.feature.velrenia.ui.lazyColumnCardPadding

@Composable
fun PrimoBusUiComponent(
    modifier: Modifier = Modifier,
    velreNiaItemState: VelreNiaPrimoItemUIState,
) {

    Column {
        // The caller's modifier goes only to the card, while the video gets its own list padding.
        FeatureListItem(modifier = modifier, velreNiaItemState)

        // A null trip and an inactive trip both leave only the card on screen.
        velreNiaItemState.primoTrip?.let {
            if (it.isActive) {
                PrimoVideoComponent(
                    modifier = Modifier.lazyColumnCardPadding(),
                    primoVideo = velreNiaItemState.primoTrip
                )
            }
        }
    }

}

@Composable
@Preview
fun ShowPrimoCard() {
}

/**
 * Emits its rows straight into the caller's Column content, so the header, tagline, title and
 * message stack vertically there.
 */
@Preview
@Composable
private fun BusFeatureCollapseView(
    icon: RContent? = null,
    expanded: Boolean = false,
    title: String?
) {
    Row(
        horizontalArrangement = Arrangement.Start,
    ) {
        if (icon != null) {
            RImageView(
                imageModel = icon
            )
        }

        // The weighted spacer takes the leftover row width, pushing the chevron to the end edge.
        Spacer(modifier = Modifier.weight(1f))

        // The chevron is rotated 180 degrees while expanded and sits at 0 degrees while collapsed.
        RIcon(
            painter = painterResource(id = com.lorralin.core.ui.R.drawable.rubi_expand_more),
            contentDescription = "",
            modifier = Modifier.animateRotation(rotationAngle = if (expanded) 180f else 0f),
            color = RColor.ALWAYSWHITE
        )
    }
    Spacer(modifier = Modifier.height(12.dp))

    // The tagline joins three resource strings with a spaced middle dot and appears only while
    // collapsed.
    if (!expanded) {
        RText(
            text = AppUtils.getStringResource(R.string.safe_travel) +
                    "  ·  " + AppUtils.getStringResource(R.string.primo_ontime) +
                    "  ·  " + AppUtils.getStringResource(R.string.comfortable),
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.body_b
        )
        // This gap exists only together with the tagline, so the expanded layout closes up.
        Spacer(modifier = Modifier.size(8.dp))
    }

    // When travelsName is null, the title line is skipped entirely.
    title?.let {
        RText(
            text = it,
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.body_b
        )
    }


    // This message is shown in both states.
    RText(
        text = AppUtils.getStringResource(R.string.primo_msg_1),
        color = RColor.ALWAYSWHITE.getColor(),
        style = MaterialTheme.localTypography.body_r
    )
}

/**
 * The Box overlays the feature list on the image, anchored at the bottom-start. The image is full
 * width with height = width / 2.3, so 230dp wide gives 100dp tall. The list's height grows with
 * the item count.
 */
@Composable
private fun BusFeatureExpandedView(
    items: List<PrimoData>,
) {
    Box(
        modifier = Modifier.padding(top = 26.dp, end = 40.dp, bottom = 22.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // FillBounds stretches the image to the 2.3 aspect box, ignoring its own proportions.
        RImageView(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.3f),
            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = "https://cdn.example/Images/operatorImages/operatorFallbackImage.webp"
            ),
            scale = ContentScale.FillBounds
        )

        // The background is applied before the padding, so the yellow fill covers the 16dp/12dp
        // inset. Rows are 12dp apart, plus each row's own 8dp top and bottom padding.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .background(RColor.PRIMOYELLOW.getColor())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
            content = {
                items.forEach {
                    FeatureItemExpanded(it)
                }
            }
        )
    }
}

/**
 * Each row shows a 40dp icon from a drawable id, a 16dp gap, then the title above the description.
 */
@Composable
private fun FeatureItemExpanded(
    data: PrimoData
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = data.iconSource
            ),
            modifier = Modifier.size(40.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            RText(
                text = data.title,
                style = MaterialTheme.localTypography.body_b,
                color = RColor.ALWAYSPRIMO.getColor()
            )

            RText(
                text = data.desc,
                style = MaterialTheme.localTypography.subhead_r,
                color = RColor.ALWAYSPRIMO.getColor()
            )
        }
    }
}

@Composable
private fun FeatureListItem(
    modifier: Modifier = Modifier,
    status: VelreNiaPrimoItemUIState
) {
    // Starts collapsed. Because plain remember is used, the flag resets when this item leaves
    // composition.
    var expanded by remember {
        mutableStateOf(false)
    }

    // The list is rebuilt on each recomposition, with ids "0" to "2" and text read through
    // AppUtils.
    val data = listOf(
        PrimoData(
            title = AppUtils.getStringResource(R.string.primo_msg_4),
            desc = AppUtils.getStringResource(R.string.primo_msg_8),
            id = "0",
            iconSource = R.drawable.bb_ic_on_time
        ),
        PrimoData(
            title = AppUtils.getStringResource(R.string.primo_msg_9),
            desc = AppUtils.getStringResource(R.string.primo_msg_10),
            id = "1",
            iconSource = R.drawable.bb_ic_friendly_staff
        ),
        PrimoData(
            title = AppUtils.getStringResource(R.string.primo_msg_11),
            desc = AppUtils.getStringResource(R.string.primo_msg_12),
            id = "2",
            iconSource = R.drawable.bb_ic_top_rated
        )
    )

    // animateContentSize is placed last so the height change when toggling expanded is animated
    // rather than jumping.
    Column(
        modifier = modifier
            .getBaseBackGround(MaterialTheme.colorScheme.background)
            .background(RColor.ALWAYSPRIMO.getColor())
            .cardBaseContainer(
                interactionSource = remember { MutableInteractionSource() },
                shadowProperties = MaterialTheme.localShadow.level_2,
            )
            .animateContentSize()
    ) {
        // Padding comes before clickable, so only the content inside the 16dp inset toggles.
        // Setting indication to null suppresses the press ripple.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        expanded = !expanded
                    }),
            content = {
                BusFeatureCollapseView(
                    icon = RContent(
                        type = RContentType.LOCAL_ID,
                        source = R.drawable.ic_primo_logo_white
                    ),
                    expanded, title = status.travelsName
                )

            })

        // The expanded list is added below the header, inside the same animated card.
        if (expanded) {
            BusFeatureExpandedView(data)
        }
    }
}
