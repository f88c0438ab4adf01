/*
 * Draws a promo overlay for search-result images: a horizontal gradient from the primary text
 * colour to transparent, carrying an operator name, an "up to" discount line and a black tag with
 * a discount icon and a "cheaper than counter" text. There are two parallel chains. The card chain
 * is PromoCardOverlay, then DealDetailsCardComponent with CheaperThanCounterCardTag below it. The
 * header chain is PromoHeaderOverlay, then DealDetailsHeaderComponent, which ends with
 * CheaperThanCounterHeaderTag. TopBOCardGroupHeaderUIItems is the header entry point: it draws the
 * header image through GroupHeaderUiItems and stacks PromoHeaderOverlay on it only when the item
 * state has both an operator name and a discount.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.GroupHeaderUiItems
import com.lorralin.feature.srp.entities.states.SearchUiItemState

/**
 * Card variant of the tag: a full-width black strip with no shape and its content centred, using a
 * 13dp icon and caption-size text so it fits the bottom of a card.
 */
@Composable
fun CheaperThanCounterCardTag(cheaperThanCounterText: String) {
    // Background comes before padding, so the black fill also covers the 4dp vertical padding.
    Row(
        modifier = Modifier
            .background(RColor.ALWAYSBLACK.getColor())
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a fixed height and FillHeight scaling, the icon keeps its aspect ratio, and its
        // width follows from the 13dp height.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.promo_discount,
                scaleType = ContentScale.FillHeight,
            ),
            modifier = Modifier.height(13.dp),
            scale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.width(4.dp))
        RText(
            text = cheaperThanCounterText,
            color = RColor.INVERSETEXT.getColor(),
            style = MaterialTheme.localTypography.caption_r,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Header variant of the tag: it wraps its content inside a fully rounded pill instead of spanning
 * the width, with a larger 16dp icon and footnote text.
 */
@Composable
fun CheaperThanCounterHeaderTag(cheaperThanCounterText: String) {
    Row(
        modifier = Modifier
            .background(RColor.ALWAYSBLACK.getColor(), MaterialTheme.localShapes.full)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.promo_discount,
                scaleType = ContentScale.FillHeight,
            ),
            modifier = Modifier.height(16.dp),
            scale = ContentScale.FillHeight
        )
        Spacer(modifier = Modifier.width(4.dp))
        RText(
            text = cheaperThanCounterText,
            color = RColor.INVERSETEXT.getColor(),
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The operator name is held to one ellipsized line. With SpaceBetween, the name sits at the top
 * and the discount block at the bottom whenever the caller gives this column extra height, as
 * PromoCardOverlay does through weight(1f).
 */
@Composable
fun DealDetailsCardComponent(modifier: Modifier = Modifier, operatorName: String, discount: String) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = operatorName,
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.footnote_b,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Two lines: a fixed "up to" label, then the discount string formatted into the
            // discount_off resource as given, with no parsing.
            RText(
                text = stringResource(R.string.up_to),
                color = RColor.ALWAYSWHITE.getColor(),
                style = MaterialTheme.localTypography.footnote_r,
            )
            RText(
                text = stringResource(id = R.string.discount_off, discount),
                color = RColor.ALWAYSWHITE.getColor(),
                style = MaterialTheme.localTypography.body_b,
            )
        }
    }
}

/**
 * Stacks the operator name, one combined "up to" discount line in the larger title style, an 8dp
 * gap and the pill tag from top to bottom. The name here has no line limit.
 */
@Composable
fun DealDetailsHeaderComponent(
    modifier: Modifier = Modifier,
    operatorName: String,
    discount: String,
    cheaperThanCounterText: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = operatorName,
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.body_m,
        )
        RText(
            text = stringResource(R.string.up_to_discount_off, discount),
            color = RColor.ALWAYSWHITE.getColor(),
            style = MaterialTheme.localTypography.title2_b
        )
        Spacer(modifier = Modifier.height(8.dp))
        CheaperThanCounterHeaderTag(cheaperThanCounterText = cheaperThanCounterText)
    }
}

/**
 * The gradient starts opaque at x = 0 and ends at an infinite x, which Compose resolves to the
 * right edge of the drawn area. The text side is therefore darkest and the overlay fades to fully
 * transparent (alpha 0) across its whole width.
 */
@Composable
fun PromoCardOverlay(
    modifier: Modifier = Modifier,
    operatorName: String,
    discount: String,
    cheaperThanCounterText: String
) {
    Column(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(RColor.PRIMARYTEXT.getColor(), RColor.PRIMARYTEXT.getColor().copy(0F)),
                    start = Offset(0F, 0F),
                    end = Offset(Float.POSITIVE_INFINITY, 0F)
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the details all the height left above the tag, which pins the tag to
        // the bottom. The 12dp padding applies only to the details, so the tag runs edge to edge.
        DealDetailsCardComponent(
            modifier = Modifier
                .padding(12.dp)
                .weight(1f),
            operatorName = operatorName,
            discount = discount
        )
        CheaperThanCounterCardTag(cheaperThanCounterText = cheaperThanCounterText)
    }
}

/**
 * Uses the same left-to-right fade as the card overlay. Its only child carries 16dp padding, and
 * SpaceBetween has no visible effect with a single child.
 */
@Composable
fun PromoHeaderOverlay(
    modifier: Modifier = Modifier,
    operatorName: String,
    discount: String,
    cheaperThanCounterText: String
) {
    Column(
        modifier = modifier
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(RColor.PRIMARYTEXT.getColor(), RColor.PRIMARYTEXT.getColor().copy(0F)),
                    start = Offset(0F, 0F),
                    end = Offset(Float.POSITIVE_INFINITY, 0F)
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        DealDetailsHeaderComponent(
            modifier = Modifier
                .padding(16.dp),
            operatorName = operatorName,
            discount = discount,
            cheaperThanCounterText = cheaperThanCounterText
        )
    }
}

/**
 * index, image, placeholder, params and updateCount are passed straight on to GroupHeaderUiItems.
 * The overlay takes its texts from the same item state.
 */
@Composable
fun TopBOCardGroupHeaderUIItems(
    index: Int = 0,
    itemState: SearchUiItemState.GroupHeaderItemState,
    updateCount: () -> Unit,
) {
    val operatorName: String? = itemState.operatorName
    val discount: String? = itemState.discount
    // Selects the image scale: FillWidth when an overlay will be drawn, and Fit otherwise, for
    // example when the discount is null.
    val hasDiscount = operatorName != null && discount != null
    Box {
        // The header image fills the width when the promo overlay is drawn over it
        GroupHeaderUiItems(index, itemState.headerImage, itemState.placeholderDrawable, itemState.params, if (hasDiscount) ContentScale.FillWidth else ContentScale.Fit, updateCount)
        // The null checks are repeated because a Boolean such as hasDiscount does not smart-cast
        // the two locals to non-null for the call below.
        if (operatorName != null && discount != null) {
            // matchParentSize sizes the overlay to exactly the image drawn by GroupHeaderUiItems
            // without changing the Box's own measured size. A null cheaperThanCounterText falls
            // back to the cheaper_than_loket_text resource.
            PromoHeaderOverlay(
                modifier = Modifier.matchParentSize(),
                operatorName = operatorName,
                discount = discount,
                cheaperThanCounterText = itemState.cheaperThanCounterText ?: stringResource(R.string.cheaper_than_loket_text)
            )
        }
    }
}
