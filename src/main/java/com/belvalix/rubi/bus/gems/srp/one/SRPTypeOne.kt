/*
 * Builds the body of a type-one search result card in Compose. SRPCardTypeOne passes the card id,
 * the enabled flag, the header data and the click actions to RBaseSrpCard, then fills its content
 * slot with a column of optional sections drawn top to bottom. Almost every section takes a
 * nullable value and composes nothing when that value is absent, so a card shows only the parts
 * its data carries. Most sections add the shared 12.dp spacer on one side of themselves, so the
 * gaps between sections come from the sections, not from the column. The previews at the end
 * render single sections with sample data.
 */
package com.belvalix.rubi.bus.gems.srp.one

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.offerstrips.OfferStripDataProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripDesignProperties
import com.belvalix.rubi.crystals.offerstrips.OfferStripType
import com.belvalix.rubi.crystals.offerstrips.ROfferStrips
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDefaults
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.tags.vehicletag.VehicleNumberTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * Shared vertical gap between sections. ImportantMessage, OfferStripView, VehicleTags and
 * PreviouslyBookedTag place it above themselves, while HotDealTag and ViaRoutes place it below.
 */
val inBetweenPadding = 12.dp

@Composable
fun ImportantMessage(
    message: String?
) {
    // A null message composes nothing, not even the spacer, so an absent message leaves no extra
    // gap at the bottom of the card.
    message?.let {
        Spacer(modifier = Modifier.height(inBetweenPadding))
        // Clip comes before background so the 8dp rounded shape bounds the fill. Padding comes
        // after background, so the text sits 8dp inside the filled area.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(RColor.BACKGROUND.getColor())
                .padding(8.dp)
        ) {
            RText(
                text = message,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}

@Composable
fun HotDealTag(data: HotDealDataProperties?) {
    // The spacer follows the strip because the hot deal is the first section in the padded column,
    // where a leading gap would add to the 16dp column padding.
    data?.let {
        // Only the LARGE strip type is set here; every other design value keeps the ROfferStrips
        // defaults.
        ROfferStrips(
            dataProperties = OfferStripDataProperties(
                icon = data.hotDealImage,
                offerTitle = data.hotDealText
            ),
            properties = OfferStripDesignProperties(
                offerStripType = OfferStripType.LARGE,
                )
        )
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

@Composable
fun OfferStripView(properties: OfferInfoDataProperties? = null) {
    // Unlike HotDealTag, this strip keeps the default design properties and puts its gap above
    // itself.
    properties?.let {
        Spacer(modifier = Modifier.height(inBetweenPadding))
        ROfferStrips(
            dataProperties = OfferStripDataProperties(
                icon = properties.icon,
                offerTitle = properties.title
            )
        )
    }
}

@Composable
fun SRPCardTypeOne(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    actions: (SrpCardActions.() -> Unit)? = null,
    design: SRPCardDesign = SRPCardDesign(),
) {
    // False only for a disabled card that carries a disabled text
    val isCardEnabled = !(dataProperties.isDisabled && dataProperties.disabledText.isNullOrEmpty().not())
    RBaseSrpCard(
        modifier = modifier,
        cardId = dataProperties.cardId,
        enabled = isCardEnabled,
        onClick = actions,
        design = design,
        srpHeaderData = SRPHeaderData(
            headerTitle = dataProperties.srpHeaderProperties?.headerTitle,
            isAutoScrollable = dataProperties.srpHeaderProperties?.isAutoScrollable,
            isHeaderCLickable = dataProperties.srpHeaderProperties?.isHeaderCLickable,
            leadingIcon = dataProperties.srpHeaderProperties?.leadingIcon,
            busProgressBarData = dataProperties.srpHeaderProperties?.busProgressBardata,
            isSCTracking = dataProperties.srpHeaderProperties?.isSCTracking ?: false,
        ),
        content = {
            Column(
                modifier = Modifier.srpGradientTag(dataProperties.isPreviouslyViewed),
                verticalArrangement = Arrangement.Top
            ) {
                Column(
                    Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    HotDealTag(dataProperties.hotDealProperties)
                    // Each callback wrapper is remembered with actions as the key. The same
                    // wrapper instances survive recomposition until a different actions lambda
                    // arrives, and then new wrappers are built.
                    PrimoAndRedDeal(
                        dataProperties.primoDataProperties, dataProperties.redDealProperties,
                        redDealBackGroundColor = design.redDealTagColor,
                        onPrimoClicked = remember(actions) { SrpCardTypeOnePrimoIconClicked(actions) },
                        onPrimoImageCoachMarkDismissed = remember(actions) { SrpCardTypeOneCoachMarkDismissed(actions) },
                        onEnhancedRedDealInteract = remember(actions) { SrpCardTypeOneInteraction(actions) },
                        onPrimoImageClicked = remember(actions) { SrpCardTypeOneCoachMarkShown(actions) }
                    )
                    // The order of these calls sets the visual order of the sections from top to
                    // bottom inside the padded column.
                    VehicleNumberAndStatusTagItem(dataProperties.vehicleNumber, dataProperties.currentStatus)
                    BoardingDroppingListItem(
                        dataProperties.listOfBoardingPoints,
                        dataProperties.boardingPointListTitle,
                    )
                    ViaRoutes(dataProperties.viaRoutes)
                    BoardingDroppingTime(dataProperties.cardData)
                    OperatorDetailItem(dataProperties.operatorData)
                    VehicleTags(dataProperties.vehicleTags, design.persuasionTagColor)
                    PreviouslyBookedTag(dataProperties.isPreviouslyBooked)
                    OfferStripView(dataProperties.offerInfo)
                    ImportantMessage(dataProperties.message)
                }
                // The footer is a composable supplied by the caller and drawn outside the 16dp
                // padding. A null footer draws nothing.
                FooterComponent(dataProperties.footerComponent)
            }
        }
    )
}

@Composable
private fun FooterComponent(footer: (@Composable () -> Unit)? = null) {
    footer?.invoke()
}

@Composable
fun ViaRoutes(viaRoutes: String?) {
    viaRoutes?.let {
        // Long route text ends in an ellipsis. The pill background fades from INFOCONTAINER to
        // fully transparent along the default linear gradient direction across the clipped bounds.
        RText(
            text = viaRoutes,
            style = MaterialTheme.localTypography.footnote_m,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(
                    Brush.linearGradient(
                        listOf(
                            RColor.INFOCONTAINER.getColor(),
                            RColor.INFOCONTAINER.getColor().copy(alpha = 0f)
                        )
                    )
                )
                .padding(horizontal = 6.dp, vertical = 2.dp)
        )
        Spacer(modifier = Modifier.height(inBetweenPadding))
    }
}

@Composable
fun PreviouslyBookedTag(isPreviouslyBooked: PersonalizedTags?) {
    // The tag shows only when its tag text is non-null and non-empty. A PersonalizedTags with a
    // null tag draws nothing, even if its annotatedString is set.
    if (!isPreviouslyBooked?.tag.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(inBetweenPadding))
        // When the data gives no icon, the trailing icon falls back to the closed star drawable.
        // The background is always SUCCESSSURFACE.
        RTag(
            dataProperties = RTagDataProperties(
                tag = isPreviouslyBooked?.tag ?: "",
                annotatedString = isPreviouslyBooked?.annotatedString,
                trailingIcon = isPreviouslyBooked?.icon
                    ?: R.drawable.rubi_closed_star_icon
            ),
            rTagColors = RTagDefaults.tagColors(backgroundColor = RColor.SUCCESSSURFACE)
        )
    }
}

@Composable
fun VehicleTags(
    data: List<VehicleTagDataProperties>?,
    baseTagColor: RColor? = null
) {
    // Only null skips this section. A non-null empty list still adds the spacer and an empty flow
    // layout.
    data?.let {
        Spacer(modifier = Modifier.height(inBetweenPadding))
        // Tags wrap onto new rows, with 6dp between neighbours in both directions and each row
        // aligned to the start.
        RFlowLayout(
            modifier = Modifier,
            horizontalSpacing = 6.dp,
            verticalSpacing = 6.dp,
            alignment = RFlowAlignment.START,
            content = {
                data.forEach { tagObj ->
                    RTag(
                        dataProperties = RTagDataProperties(
                            tag = tagObj.tag,
                            trailingIcon = tagObj.icon
                        ),
                        rTagColors = RTagDefaults.tagColors(
                            backgroundColor = baseTagColor ?: RColor.INFOSURFACE
                        ),
                        tagDesignProperties = RTagDesignProperties(
                            borderBrush = tagObj.borderBrush
                        )
                    )
                }
            })
    }
}

@Composable
fun VehicleNumberAndStatusTagItem(
    vehicleNumber: String?,
    currentStatus: String?
) {
    // The vehicle number and the status share one row. The 2dp horizontal gap follows the number
    // only when a number is present.
    Row {
        vehicleNumber?.let {
            VehicleNumberTag(vehicleNumber = it)
            Spacer(modifier = Modifier.width(2.dp))
        }
        if (currentStatus != null) {
            StatusTag(label = currentStatus)
        }
    }
    // The 2dp bottom spacer is added only when at least one of the two values drew something. When
    // both are null, the empty row adds no height.
    if (vehicleNumber != null || currentStatus != null) {
        Spacer(modifier = Modifier.height(2.dp))
    }
}

@Composable
private fun StatusTag(label: String) {
    // Status pill with 4dp rounded corners and horizontal padding only, so its height follows the
    // caption text.
    Box(
        modifier = Modifier
            .clip(MaterialTheme.localShapes.shape_4dp)
            .background(RColor.INFOCONTAINER.getColor())
            .padding(horizontal = 4.dp)
    ) {
        RText(
            text = label,
            style = MaterialTheme.localTypography.caption_m,
        )
    }
}

// Diagonal gradient background, applied only when the flag is set
fun Modifier.srpGradientTag(isPreviouslyViewed: Boolean): Modifier = composed {
    if (isPreviouslyViewed) {
        // The background is appended to the receiver chain with then. The end Offset(160f, 160f)
        // is in pixels, so the fade covers a fixed square from the top-left corner whatever the
        // card size or screen density. Past that square the default clamp mode keeps the gradient
        // transparent.
        then(
            Modifier.background(
                Brush.linearGradient(
                    listOf(
                        RColor.SUCCESSCONTAINER.getColor(),
                        RColor.SUCCESSCONTAINER.getColor().copy(alpha = 0f)
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(160f, 160f)
                )
            )
        )
    } else {
        // Returns the receiver unchanged, so cards that were not previously viewed get no extra
        // background.
        this
    }
}

@Preview
@Composable
private fun VehicleNumberPreview() {
    // Passing both values shows the number tag, the 2dp gap, the status pill and the trailing
    // spacer together.
    VehicleNumberAndStatusTagItem("DL 8SCG 3327", "On the Route")
}

@Preview
@Composable
private fun HotDealTagPreview() {
    HotDealTag(
        HotDealDataProperties(
            RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal),
            "Only 4 seats at 20% off"
        )
    )
}

@Preview
@Composable
private fun BoardingPointListPreview() {
    // Renders the boarding point list alone, with two points and the "Next" title.
    BoardingDroppingListItem(listOf("Electronic City", "Marathalli"), "Next")
}

@Preview
@Composable
private fun ViaRoutesPreview() {
    ViaRoutes("Via Chittor, Rajasthan")
}

@Preview
@Composable
private fun RedDealPreview() {
    PrimoAndRedDeal(
        SRPPrimoDataProperties(RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal)),
        RedDealProperties(
            RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal),
            buildAnnotatedString {
                append("redDeal 20% off")
            }
        ),
        onPrimoImageClicked = {}
    )
}

@Preview
@Composable
private fun EnhancedRedDealPreview() {
    PrimoAndRedDeal(
        SRPPrimoDataProperties(RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal)),
        RedDealProperties(
            enhancedRedDealProperties = RedDealProperties.EnhancedRedDealProperties(
                "Last min.",
                "20% OFF",
                animateVisibility = true
            ),
            type = RedDealProperties.Type.ENHANCED
        ),
        onPrimoImageClicked = {}
    )
}

@Preview
@Composable
private fun ReturnTripDealPreview() {
    OfferStripView(
        OfferInfoDataProperties(
            RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal),
            "redDeal 20% off"
        )
    )
}

@Preview
@Composable
private fun VehicleTagsPreview() {
    VehicleTags(
        listOf(
            VehicleTagDataProperties(tag = "Clean Bus"),
            VehicleTagDataProperties(tag = "Safety +"),
            VehicleTagDataProperties(tag = "Something"),
            VehicleTagDataProperties(tag = "Clean Bus"),
            VehicleTagDataProperties(tag = "Safety +"),
            VehicleTagDataProperties(tag = "Something"),
        ),
        null
    )
}

@Preview
@Composable
private fun PreviouslyBookedTagPreview() {
    PreviouslyBookedTag(
        PersonalizedTags(
            icon = R.drawable.rubi_closed_star_icon,
            tag = stringResource(com.lorralin.core.resource.R.string.rubi_previously_booked_by_you)
        )
    )
}

@Preview
@Composable
private fun ImportantMessagePreview() {
    // The long message shows how the text wraps inside the padded rounded box.
    ImportantMessage("Passengers above 65yrs and children below 10yrs are not allowed to travel on this bus by the operator.")
}
