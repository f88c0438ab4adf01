/*
 * Renders one search-result card in Compose: SrpTypeIdn reads an SRPDataProperties and stacks
 * price, timings, operator details, tags, offers, message, gallery, a bottom CTA and a
 * repeat-personalisation strip inside RBaseSrpCard. One flag pair drives the disabled look:
 * isDisabled greys the main section through isGreyView and hides the CTA, while isDisabled
 * together with a non-empty disabledText also makes the card non-clickable and overlays a
 * SoldOutView. GalleryView and RepeatPersonalisationView are helper sections, and the latter keeps
 * its on-screen bounds in Compose state to decide whether its icon is drawn. Two previews render
 * the CTA button and the cheaper-than-counter tag on their own.
 */
package com.belvalix.rubi.bus.gems.srp.types

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect

import com.belvalix.rubi.bus.gems.srp.RBaseSrpCard
import com.belvalix.rubi.bus.gems.srp.SrpCardActions
import com.belvalix.rubi.bus.gems.srp.common.BoLogoPriceView
import com.belvalix.rubi.bus.gems.srp.common.BoOperatorInfoView
import com.belvalix.rubi.bus.gems.srp.common.BpDpIntlComponent
import com.belvalix.rubi.bus.gems.srp.common.CheaperThanCounterComponent
import com.belvalix.rubi.bus.gems.srp.common.CheaperThanCounterSRPComponent
import com.belvalix.rubi.bus.gems.srp.common.DurationContentType1
import com.belvalix.rubi.bus.gems.srp.common.HorizontalGalleryComponent
import com.belvalix.rubi.bus.gems.srp.common.SoldOutView
import com.belvalix.rubi.bus.gems.srp.one.ImportantMessage
import com.belvalix.rubi.bus.gems.srp.one.OfferStripView
import com.belvalix.rubi.bus.gems.srp.one.PreviouslyBookedTag
import com.belvalix.rubi.bus.gems.srp.one.RedDealProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPCardDesign
import com.belvalix.rubi.bus.gems.srp.one.SRPDataProperties
import com.belvalix.rubi.bus.gems.srp.one.SRPHeaderData
import com.belvalix.rubi.bus.gems.srp.one.VehicleTags
import com.belvalix.rubi.bus.gems.srp.one.inBetweenPadding
import com.belvalix.rubi.common.gems.gallery.GalleryData
import com.belvalix.rubi.crystals.button.RBottomCta
import com.belvalix.rubi.crystals.extensions.dashedLine
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.greyScale
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Draws nothing when imageList is null or empty; otherwise it emits an inBetweenPadding spacer
 * followed by the horizontal gallery, forwarding callBack as the gallery's click handler.
 */
@Composable
fun GalleryView(
    imageList: List<GalleryData.GalleryItem>?,
    maxImgCount: Int,
    totalImageCount: Int,
    viewText: String? = null, callBack: () -> Unit
) {
    // Null and empty lists both skip the spacer as well, so a card without images gets no stray
    // gap.
    imageList?.let { list ->
        if(list.isNotEmpty()) {
            Spacer(modifier = Modifier.height(inBetweenPadding))
            HorizontalGalleryComponent(
                imageList = list,
                maxImgCount,
                totalImageCount,
                viewText,
                { callBack() }
            )
        }
    }
}


/**
 * Shows a caption strip with rounded bottom corners and an optional icon at its end; the icon is
 * drawn only while the strip is measured to lie fully inside the screen's height.
 */
@Composable
fun RepeatPersonalisationView(
    modifier: Modifier,
    text: CharSequence,
    content: RContent? = null,
    backgroundColor: RColor
) {
    // visible starts false and is set in onGloballyPositioned after layout, so the icon is absent
    // on the first frame and appears on the recomposition that the state change triggers.
    var visible by remember { mutableStateOf(false) }
    var bounds by remember { mutableStateOf(Rect.Zero) }
    val density = LocalDensity.current
    // screenHeightDp is in dp while boundsInWindow is in pixels, so the check converts with
    // density; for example, at density 2 an 800dp screen gives 1600px, and a strip spanning 1550
    // to 1620px fails the bottom test and hides the icon.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    Row(
        modifier
            .onGloballyPositioned { coordinates ->
                bounds = coordinates.boundsInWindow()
                // The icon is shown only while the strip lies fully within the screen height
                visible =
                    bounds.roundToIntRect().top >= 0 && bounds.roundToIntRect().bottom <= with(
                        density
                    ) { screenHeight.toPx() }
            }
            .background(backgroundColor.color, RoundedCornerShape(2.dp, 2.dp, 16.dp, 16.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives the text all remaining width, leaving the icon its fixed 24 by 30 dp
        // slot at the end of the row.
        RText(text = text, modifier = Modifier.weight(1f), style = MaterialTheme.localTypography.caption_r)

        if (content != null && visible) {
            RImageView(imageModel = content, modifier = Modifier.size(24.dp, 30.dp), scale = ContentScale.Fit)
        }
    }
}

/**
 * Builds the whole card; onAction is passed to RBaseSrpCard for card clicks and is also used to
 * report gallery taps, and a null design falls back to a default SRPCardDesign.
 */
@Composable
fun SrpTypeIdn(
    modifier: Modifier = Modifier,
    dataProperties: SRPDataProperties,
    onAction: ((SrpCardActions) -> Unit)? = null,
    design: SRPCardDesign? = SRPCardDesign()
) {

    RBaseSrpCard(modifier = modifier,
        srpHeaderData = SRPHeaderData(
            dataProperties.srpHeaderProperties?.headerTitle,
            dataProperties.srpHeaderProperties?.isAutoScrollable,
            dataProperties.srpHeaderProperties?.isHeaderCLickable
        ),
        design = design ?: SRPCardDesign(),
        onClick = onAction,
        enabled = dataProperties.run {
            // The card is disabled for clicks only when isDisabled is true and disabledText is
            // non-empty; with isDisabled true but disabledText null or empty it stays clickable,
            // though it is still greyed and loses its CTA.
            !(isDisabled && !disabledText.isNullOrEmpty())
        },
        cardId = dataProperties.cardId) {
        Box(Modifier) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The greyscale applies to this inner column alone, so the CTA, the
                // personalisation strip and the sold-out overlay are never greyed by it.
                Column(modifier = Modifier.then(Modifier.isGreyView(dataProperties.isDisabled)).padding(16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    CheaperThanCounterSRPComponent(
                        Modifier.align(
                            Alignment.End
                        ), dataProperties.redDealProperties
                    )
                    BoLogoPriceView(
                        dataProperties.operatorData.operatorLogo,
                        dataProperties.cardData.priceData?.price,
                        dataProperties.cardData.priceData?.originalPrice,
                        dataProperties.cardData.priceData?.priceLeadingText
                    )
                    BpDpIntlComponent(
                        dataProperties.cardData.boardingTime,
                        dataProperties.cardData.droppingTime,
                        dataProperties.cardData.boardingName,
                        dataProperties.cardData.droppingName,
                        itemBottomView = {
                            DurationContentType1(dataProperties.cardData.journeyDuration )
                        })
                    BoOperatorInfoView(dataProperties.operatorData)
                    VehicleTags(dataProperties.vehicleTags)
                    // The same tag composable serves both the recently-viewed and the
                    // previously-booked flags, so when both are true two tags are shown.
                    PreviouslyBookedTag(isPreviouslyBooked = dataProperties.isRecentlyViewed)
                    PreviouslyBookedTag(isPreviouslyBooked = dataProperties.isPreviouslyBooked)
                    OfferStripView(dataProperties.offerInfo)
                    ImportantMessage(dataProperties.message)
                    dataProperties.operatorData.galleryData?.let { galleryData ->
                        GalleryView(
                            imageList = galleryData.imageList,
                            galleryData.maxImgCount,
                            galleryData.totalImageCount,
                            galleryData.viewText
                        ) {
                            // Gallery taps are reported with this card's cardId; when onAction is
                            // null a tap does nothing.
                            onAction?.invoke(SrpCardActions.GalleryImageClick(cardId = dataProperties.cardId))
                        }
                    }
                }


                val ctaText = dataProperties.cardData.ctaText
                // The CTA and its dashed separator need a non-null ctaText and a card that is not
                // disabled; disabledText plays no part here.
                if (ctaText != null && dataProperties.isDisabled.not()) {
                    Spacer(modifier = Modifier.dashedLine())
                    RBottomCta(
                        text = ctaText
                    )
                }

                // The strip is shown only when both the personalisation data and its text are
                // non-null; icon may still be null, in which case only the text is drawn.
                dataProperties.repeatPersonalizationData?.let { repeatPersonalizationData ->
                    repeatPersonalizationData.text?.let { text ->
                        RepeatPersonalisationView(
                            Modifier
                                .padding(horizontal = 4.dp)
                                .padding(bottom = 4.dp),
                            text,
                            repeatPersonalizationData.icon,
                            repeatPersonalizationData.backgroundColor
                        )
                    }

                }
            }
            // Same condition that disables clicks at the card level; placed after the Column
            // inside the Box, the sold-out label is drawn on top of the content, centred.
            if (dataProperties.run { isDisabled && !disabledText.isNullOrEmpty() }) {
                Box(modifier = Modifier.align(Alignment.Center)) {
                    SoldOutView(text = dataProperties.disabledText.orEmpty())
                }
            }
        }
    }


}

/**
 * Preview of the bottom CTA button with fixed text.
 */
@Preview
@Composable
private fun CTAPreview() {
    RBottomCta(
        text = "View Seats"
    )
}

@Preview
@Composable
private fun HotDealTagPreview() {
    val cheaperText = buildAnnotatedString {
        append("Cheaper than counter")
    }
    // Preview of the cheaper-than-counter tag using a local drawable icon and plain annotated
    // text.
    CheaperThanCounterComponent(RedDealProperties(redDealIcon = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_red_deal), redDealText = cheaperText))
}

/**
 * Adds the greyScale modifier when isDisabled is true and adds nothing otherwise; the choice is
 * made inside composed, so it is resolved during composition for each element the modifier is
 * applied to.
 */
@Stable
fun Modifier.isGreyView(isDisabled: Boolean): Modifier {
    return composed {
        if(isDisabled){
            this.then(Modifier.greyScale())
        } else {
            this
        }
    }
}
