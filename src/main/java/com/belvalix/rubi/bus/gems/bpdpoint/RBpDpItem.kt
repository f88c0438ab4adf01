/*
 * Renders a selectable boarding or drop point card in Compose, along with two previews and a
 * sample tag list. RBpDpItem stacks an optional header, a gradient-backed body and an optional
 * divider. It delegates the text, tags, map link and radio button to BpDpDetails, and the lounge
 * block to SubDetails. Every user interaction comes back through the caller's action callback as a
 * BpDpCardAction that carries the card's id and position. The only exception is the pick-up
 * address CTA, which goes to the separate onCtaClick callback.
 */
package com.belvalix.rubi.bus.gems.bpdpoint

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.seatlayout.reststop.PickUpDropAddress
import com.belvalix.rubi.bus.gems.seatlayout.reststop.RedDealCheaperThanCounter
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.common.gems.tags.FloatingTagDesign
import com.belvalix.rubi.common.gems.tags.FloatingTagProperties
import com.belvalix.rubi.common.gems.tags.RFloatingTags
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.radiobutton.RRadioButton
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Stacks two cards from one data object, so the header, success-coloured distance, map row and
 * pick-up address can be compared with a card that has the header and divider turned off.
 */
@Preview
@Composable
fun BpDpItemListPreview() {
    val loungeDetails = LoungeDetails(
        icon = RContent(
            type = RContentType.ICON,
            source = R.drawable.rubi_arrow_front
        ),
        tag = "Free access",
        distance = "Partner Lounge nearby",
        info = "Sample Hotel, Anand Rao Circle Within 300 mtr from boarding point",
        tags = getDummyTags()
    )

    // Supplying map data is what makes BpDpDetails add the spaced, clickable map row under the
    // tags.
    val mapData = MapData(
        icon = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_arrow_front
        ),
        text = "View on map"
    )

    // Unlike the single-item preview, this card sets pickUpDropAddressData, so RBpDpItem also
    // renders a PickUpDropAddress block with an empty input below the details.
    val cardData = BpDpCardData(
        id = 1,
        time = "18:09",
        date = "15 Jan",
        name = "Lal Bagh",
        details = "Kh Circle Towards Hosur Main Road. Double road main gate",
        isSelected = true,
        distance = "2.3 km away",
        subDetails = loungeDetails,
        headerTitle = "Your preferred boarding point",
        headerEnable = true,
        headerGradientRequire = true,
        position = 0,
        message = "Might required you to change vehicle",
        tags = listOf(
            Tags("Popular boarding point"), Tags(
                "Popular"
            ), Tags("Popular boarding point")
        ),
        mapData = mapData,
        pickUpDropAddressData = PickUpDropAddressData(
            tag = "+40.000đ pickup",
            addressData = InputData(
                hintText = "Enter pickup address within 5 km of the boarding point",
                inputText = "",
                labelText = "Pickup Address",
                headerText = "Pickup Address",
            )
        )
    )

    // The padding comes first, so the rounded component background and its clip sit inside a 16 dp
    // margin, and the scroll lets both cards be seen when they overflow.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .verticalScroll(rememberScrollState())
            .background(MaterialTheme.localColors.component, MaterialTheme.localShapes.shape_20dp)
            .clip(MaterialTheme.localShapes.shape_20dp),
        verticalArrangement = Arrangement.Top
    ) {
        RBpDpItem(
            data = cardData,
            design = BpDpCardDesign(distanceColor = RColor.SUCCESS),
        )
        // The copy keeps every other field, including isSelected, so the two cards differ only in
        // header, divider and distance colour.
        RBpDpItem(
            data = cardData.copy(headerEnable = false, enableDivider = false),
            design = BpDpCardDesign()
        )
    }
}

@Preview
@Composable
fun BpDpItemPreview() {
    val loungeDetails = LoungeDetails(
        icon = RContent(
            type = RContentType.ICON,
            source = R.drawable.rubi_arrow_front
        ),
        tag = "Free access",
        distance = "Partner Lounge nearby",
        info = "Sample Hotel, Anand Rao Circle Within 300 mtr from boarding point",
        tags = getDummyTags()
    )

    // This card sets no map data and no pick-up address, so neither block is drawn, and its middle
    // tag passes an explicit pink surface colour.
    val cardData = BpDpCardData(
        id = 1,
        time = "18:09",
        date = "15 Jan",
        name = "Lal Bagh",
        details = "Kh Circle Towards Hosur Main Road. Double road main gate",
        isSelected = true,
        distance = "2.3 km away",
        subDetails = loungeDetails,
        headerTitle = "Your preferred boarding point",
        headerEnable = true,
        headerGradientRequire = true,
        position = 0,
        enableDivider = false,
        message = "Might required you to change vehicle",
        tags = listOf(
            Tags("Popular boarding point"),
            Tags("Popular boarding", RColor.PINKSURFACE),
            Tags("Popular boarding point")
        )
    )

    RBpDpItem(
        data = cardData,
        design = BpDpCardDesign(distanceColor = RColor.SUCCESS),
    )
}

/**
 * Builds one card from data and design. Tapping the card or its radio button emits OnCardClicked,
 * tapping the map row emits OnMapViewClicked, and onCtaClick is handed only to the pick-up address
 * block.
 */
@Composable
fun RBpDpItem(
    modifier: Modifier = Modifier,
    data: BpDpCardData,
    design: BpDpCardDesign = BpDpCardDesign(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    action: ((action: BpDpCardAction) -> Unit)? = null,
    onCtaClick: ((action: BpDpCardAction) -> Unit)? = null
) {

    // The clickable sits on the outer column, so the header area also triggers OnCardClicked; a
    // null action makes the tap show only the ripple.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(),
            onClick = {
                action?.invoke(
                    BpDpCardAction.OnCardClicked(
                        id = data.id,
                        position = data.position
                    )
                )
            }
        ),
        verticalArrangement = Arrangement.Top
    ) {

        // CardHeader makes its own visibility decision, so this call always runs and draws nothing
        // when the header is off.
        CardHeader(
            data.headerEnable,
            data.headerTitle,
            data.headerGradientRequire
        )

        // A selected card fades into the primary surface colour on its right edge.
        val brush = if (data.isSelected) {
            Brush.horizontalGradient(
                0.7f to RColor.FULLWHITE.getColor(),
                1.0f to RColor.PRIMARYSURFACE.getColor(),
            )
        } else {
            // Both stops are white at the same position, so an unselected card gets a uniform
            // white body through the same background call.
            Brush.horizontalGradient(
                0.5f to RColor.FULLWHITE.getColor(),
                0.5f to RColor.FULLWHITE.getColor(),
            )
        }

        // The brush covers only the body and divider, not the header above it.
        Column(
            modifier = Modifier.background(
                brush
            )
        ) {

            // The row has no end padding, so the radio button inside BpDpDetails reaches the right
            // edge.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Column {
                    RText(data.time, style = MaterialTheme.localTypography.body_m)

                    // The date line appears only when a date is supplied; time is always shown.
                    data.date?.let {
                        RText(
                            it, color = RColor.SECONDARYTEXT.getColor(),
                            style = MaterialTheme.localTypography.footnote_r
                        )
                    }
                }

                // This column holds the details, then the optional pick-up address, then the
                // lounge block, in that vertical order.
                Column {

                    // The card's action goes down here unchanged, so the map link and radio button
                    // report through the same callback as the card tap.
                    BpDpDetails(
                        id = data.id,
                        position = data.position,
                        name = data.name,
                        details = data.details,
                        distance = data.distance,
                        color = design.distanceColor,
                        message = data.message,
                        list = data.tags,
                        isSelected = data.isSelected,
                        data = data.mapData,
                        properties = data.redDealCheaperThanCounter,
                        action = action
                    )

                    // A null address skips the block entirely, and onCtaClick is never invoked in
                    // that case.
                    data.pickUpDropAddressData?.let {
                        PickUpDropAddress(it, onCtaClick)
                    }

                    // SubDetails accepts null and renders nothing, so no check is needed here.
                    SubDetails(data.subDetails)
                }

            }

            // The 1 dp divider is drawn inside the gradient column, below the row, so it spans the
            // full card width.
            if (data.enableDivider) {
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = RColor.DIVIDER.getColor())
                )
            }
        }
    }

}

/**
 * Lays out name, optional text lines, deal badge, tags and map link in a weighted column beside a
 * radio button. id and position are only forwarded into the actions it emits.
 */
@Composable
fun BpDpDetails(
    id: Any?,
    position: Int,
    name: String,
    details: String?,
    distance: String?,
    color: RColor,
    message: String?,
    list: List<Tags>?,
    isSelected: Boolean,
    data: MapData?,
    properties: RedDealProperties? = null,
    action: ((action: BpDpCardAction) -> Unit)? = null,
) {
    Row(
        modifier = Modifier,
    ) {

        // The weight, with fill set to true, gives the text column all the width the radio button
        // does not take, so long names wrap instead of pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f, true)
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {

            RText(name, Modifier, style = MaterialTheme.localTypography.body_b)

            // details, distance and message are each skipped when null or empty, so a card with
            // only a name shows a single bold line.
            if (!details.isNullOrEmpty()) {
                RText(
                    details, Modifier, color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r
                )
            }

            if (!distance.isNullOrEmpty()) {
                // Only the distance line takes its colour from the design; the message line is
                // always drawn in the alert colour.
                RText(
                    distance, Modifier.padding(top = 4.dp), color = color.getColor(),
                    style = MaterialTheme.localTypography.subhead_m
                )
            }

            if (!message.isNullOrEmpty()) {
                RText(
                    message, Modifier.padding(top = 4.dp), color = RColor.ALERT.getColor(),
                    style = MaterialTheme.localTypography.footnote_r
                )
            }

            // The deal badge is drawn only when properties are passed, which RBpDpItem does from
            // redDealCheaperThanCounter.
            properties?.let {
                RedDealCheaperThanCounter(
                    Modifier.padding(top = 4.dp), it
                )
            }

            if (!list.isNullOrEmpty()) {
                // Tags wrap onto new lines with 4 dp spacing in both directions, starting from the
                // left.
                RFlowLayout(
                    Modifier.padding(top = 4.dp),
                    4.dp,
                    4.dp,
                    RFlowAlignment.START
                ) {
                    // map is used here only to emit one RTag per item; the list it returns is
                    // discarded, and each tag's background comes from the item's colour.
                    list.map { item ->
                        RTag(
                            dataProperties = RTagDataProperties(
                                tag = item.text
                            ),
                            rTagColors = RTagDefaults.tagColors(
                                backgroundColor = item.color
                            )
                        )
                    }
                }
            }

            data?.let {
                // The spacer is inside the let, so the 4 dp gap exists only when a map row is
                // shown.
                Spacer(modifier = Modifier.height(4.dp))
                // The map row is wrapped to its content width so only the link itself is
                // clickable. It emits OnMapViewClicked and also passes action on to RViewOnMap.
                RViewOnMap(
                    Modifier
                        .wrapContentWidth()
                        .clickable(onClick = { action?.invoke(BpDpCardAction.OnMapViewClicked(id, position)) }),
                    it,
                    action
                )
            }
        }

        // The radio button reflects isSelected but does not change it; it only emits the same
        // OnCardClicked as a tap on the card.
        RRadioButton(
            modifier = Modifier.align(Alignment.CenterVertically),
            selected = isSelected,
            onClick = { action?.invoke(BpDpCardAction.OnCardClicked(id = id, position = position)) })
    }
}

/**
 * Draws a 44 dp title strip with a bottom divider above the card body.
 */
@Composable
fun CardHeader(headerEnable: Boolean, headerTitle: String?, headerGradientRequire: Boolean) {
    // The header is drawn only when it is enabled and has a title.
    if (headerEnable && !headerTitle.isNullOrEmpty()) {

        // The gradient runs diagonally from the success container colour at the top-left to fully
        // transparent at 250 by 250 pixels. Because of this, the header fades into the component
        // colour beneath it.
        val brush = if (headerGradientRequire) {
            Brush.linearGradient(
                listOf(
                    RColor.SUCCESSCONTAINER.getColor(),
                    RColor.SUCCESSCONTAINER.getColor().copy(0f)
                ),
                start = Offset(0f, 0f),
                end = Offset(250f, 250f)
            )
        } else {
            // Without a gradient, two equal colour stops give a plain component-coloured strip.
            Brush.linearGradient(
                listOf(
                    RColor.COMPONENT.getColor(),
                    RColor.COMPONENT.getColor()
                )
            )
        }

        // The solid component background is painted first and the brush over it, which is what
        // lets the transparent end of the gradient show the component colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(RColor.COMPONENT.getColor())
                .background(brush)
        ) {

            RText(
                headerTitle,
                Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterStart), style = MaterialTheme.localTypography.subhead_m
            )

            // Aligned to the bottom of the Box, the divider overlays the strip's last pixel row
            // instead of adding height.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(color = RColor.DIVIDER.getColor())
                    .align(Alignment.BottomStart)
            )
        }

    }
}

/**
 * Draws the lounge block as a rounded, inset panel, or nothing when details is null.
 */
@Composable
fun SubDetails(details: LoungeDetails?) {
    details?.let {
        // The outer padding calls act as a margin, the background then fills the remaining area
        // with 12 dp corners, and the final padding insets the content 12 dp inside that panel.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .padding(bottom = 16.dp)
                .background(RColor.BACKGROUND.getColor(), MaterialTheme.localShapes.shape_12dp)
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // SpaceBetween pushes the icon to the left and the tag to the right; if only one is
            // present, it sits on the left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The icon uses its own tint when it has one and falls back to the primary text
                // colour.
                it.icon?.let { icon ->
                    RImageView(
                        imageModel = icon,
                        contentDescription = "",
                        color = icon.tint?.getColor()
                            ?: RColor.PRIMARYTEXT.getColor()
                    )
                }

                // A null or empty tag leaves the row with the icon only.
                if (!it.tag.isNullOrEmpty()) {
                    RTag(
                        modifier = Modifier,
                        dataProperties = RTagDataProperties(tag = it.tag),
                        rTagColors = RTagDefaults.tagColors(backgroundColor = RColor.SUCCESSCONTAINER)
                    )
                }
            }
            // distance and info are non-null strings here, so an empty string is the only way to
            // hide either line.
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                if (it.distance.isNotEmpty()) {
                    RText(
                        it.distance,
                        Modifier,
                        color = RColor.PRIMARY.getColor(),
                        style = MaterialTheme.localTypography.footnote_b
                    )
                }
                if (it.info.isNotEmpty()) {
                    RText(
                        it.info,
                        Modifier,
                        style = MaterialTheme.localTypography.caption_r
                    )
                }
            }

            // Floating tags use the component colour with 5 dp padding on each axis, which keeps
            // them readable on the background-coloured panel.
            if (!it.tags.isNullOrEmpty()) {
                RFloatingTags(
                    list = it.tags,
                    design = FloatingTagDesign(
                        tagColor = RColor.COMPONENT,
                        horizontalPadding = 5.dp,
                        verticalPadding = 5.dp
                    )
                )
            }
        }
    }
}

/**
 * Returns a new mutable list of eight floating tags on each call, which the previews use as lounge
 * tags. Most of them load their leading icon from a URL.
 */
internal fun getDummyTags(): MutableList<FloatingTagProperties> {
    return mutableListOf<FloatingTagProperties>().apply {
        add(
            FloatingTagProperties(
                tag = "Pink Color",
        leadingContent = RContent(
            type = RContentType.ICON_URL,
            source = "https://assets.example/Amenties/89.png"
        )
        )
        )
        add(
            FloatingTagProperties(
                tag = "Restaurant",
                leadingContent = RContent(
                    type = RContentType.ICON_URL,
                    source = "https://assets.example/Amenties/89.png"
                )
            )
        )

        add(
            FloatingTagProperties(
                tag = "Restaukhfgkgfkrfgerrant",
                leadingContent = RContent(
                    type = RContentType.ICON_URL,
                    source = "https://assets.example/Amenties/89.png"
                )
            )
        )

        add(FloatingTagProperties(tag = "Restaurant", leadingContent = RContent(
            type = RContentType.ICON_URL,
            source = "https://assets.example/Amenties/89.png"
        )))

        add(FloatingTagProperties(tag = "Restaurant", leadingContent = RContent(
            type = RContentType.ICON_URL,
            source = "https://assets.example/Amenties/89.png"
        )))

        // These two entries use the positional constructor with a drawable resource instead of a
        // URL content.
        add(FloatingTagProperties("Rest", com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon))

        add(FloatingTagProperties("Rurant", com.belvalix.rubi.crystals.R.drawable.rubi_ic_cross_icon))

        add(FloatingTagProperties(tag = "Restaurant", leadingContent = RContent(
            type = RContentType.ICON_URL,
            source = "https://assets.example/Amenties/89.png"
        )))
    }
}
