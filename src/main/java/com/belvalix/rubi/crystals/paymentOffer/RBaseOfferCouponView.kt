/*
 * Renders a tappable coupon row in Jetpack Compose. RBaseOfferCouponView places caller-supplied
 * content in a weighted column, with an optional tonal button beside it, and sends both card taps
 * and button taps to onAction as ActionButtonClicked carrying the coupon code. Three state
 * composables wrap that base view, each with its own content: a login prompt, a dashed coupon chip
 * with an optional subtitle link, or a success check mark with applied text. Two Modifier
 * extensions clip content to rounded or ticket outlines through graphicsLayer.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.couponView.RCouponTextView
import com.belvalix.rubi.crystals.couponView.RCouponViewType
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.TicketShape
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RBaseOfferCouponView(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)? = null,
    content : @Composable () -> Unit,
) {

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(design.couponColors.background.getColor())
            .clickable(design.isCardClickable) {
                // A card tap emits the same action as the button, so the handler cannot tell the
                // two apart. When design.isCardClickable is false the clickable is disabled and
                // this lambda never runs; when onAction is null, taps do nothing.
                onAction?.invoke(CouponViewActions.ActionButtonClicked(data.couponCode))
            }
            .padding(horizontal = 24.dp, vertical = 12.dp)
        ,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the content all the width left after the spacer and button, so long
        // text wraps instead of pushing the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            content()
        }

        // The spacer and button appear only when buttonEnable is true and buttonText is neither
        // null nor empty. For example, buttonEnable true with buttonText "" shows no button, and
        // the content spans the whole row.
        if(data.buttonEnable && !data.buttonText.isNullOrEmpty()){
            Spacer(Modifier.width(16.dp))
            RTonalButton(
                modifier = Modifier.align(Alignment.CenterVertically),
                style = MaterialTheme.localTypography.subhead_b,
                elevations = RButtonDefaults.Elevations(1.dp),
                colors = design.couponButtonColor ?: RButtonDefaults.tonalButtonDefaultColors(),
                buttonText = data.buttonText,
                onClick = {
                    onAction?.invoke(CouponViewActions.ActionButtonClicked(data.couponCode))
                },
                isLoading = data.isLoading
            )
        }

    }
}

@Composable
fun OfferLoginState(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)? = null,
) {
    RBaseOfferCouponView(
        modifier = modifier,
        data = data,
        design = design.copy(couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors()),
        onAction = onAction
    ) {
        // A null altText becomes an empty string, so the text slot is always composed, possibly
        // blank.
        RLoginView(data.leadingIcon, data.altText ?: "")
    }
}

@Composable
fun OfferDisplayState(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)? = null,
) {
    RBaseOfferCouponView(
        modifier = modifier,
        data = data,
        design = design,
        onAction = onAction
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The chip takes its fill and dash colors from design.couponColors.couponCodeColor
            // rather than from the row's own background.
            RCouponViewOffers(
                coupon = data.couponCode,
                design = design.couponColors.couponCodeColor
            )
            if (data.subtitle != null) {
                RText(
                    data.subtitle,
                    Modifier.then(
                        if (data.isSubTitleClickEnabled) {
                            Modifier.clickable { onAction?.invoke(CouponViewActions.LinkClicked) }
                        } else {
                            Modifier
                        }
                    ),
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    }
}

@Composable
fun OfferAppliedState(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)? = null,
) {
    RBaseOfferCouponView(
        modifier = modifier,
        data = data,
        design = design,
        onAction = onAction
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                RIcon(
                    painterResource(R.drawable.check_circle),
                    "",
                    Modifier.size(18.dp),
                    RColor.SUCCESS
                )
                // This spacer is composed even when couponAppliedText is null, leaving 4dp of
                // empty space after the icon.
                Spacer(Modifier.size(4.dp))
                if (data.couponAppliedText != null) {
                    RText(data.couponAppliedText)
                }
            }
            // Unlike the display state, the subtitle here is clickable whenever it is shown, with
            // no enable flag.
            if (data.subtitle != null) {
                RText(
                    data.subtitle,
                    Modifier.clickable { onAction?.invoke(CouponViewActions.LinkClicked) }
                )
            }
        }
    }
}

@Composable
fun RCouponViewOffers(
    modifier: Modifier = Modifier,
    coupon: String,
    design: CouponCodeColor,
){
    val dashColor = design.strokeColor.getColor()

    // The clip comes before the background so that the fill follows the small shape's corners, and
    // the dashed border is then drawn on top, with 8.dp passed to dashedRoundedCorner.
    Box(
        modifier =
            modifier
            .clip(MaterialTheme.shapes.small)
            .background(design.background.getColor())
                .dashedRoundedCorner(
                    color = dashColor,
                    8.dp
                )
            ,
        contentAlignment = Alignment.Center
    ){
        RCouponTextView(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            title = coupon,
            type = RCouponViewType.SMALL
        )
    }

}

@Composable
fun RLoginView(
    icon: RContent?,
    text: String,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            RImageView(icon)
        }
        // The spacer is kept when there is no icon, so the text always starts 16dp in from the
        // row's edge.
        Spacer(Modifier.width(16.dp))
        Text(
            text = text,
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}

fun Modifier.roundShape(): Modifier {
    // toPx runs inside the layer block with the layer's density, so the radius is 16dp on any
    // screen. Setting clip to true stops anything outside the rounded shape from being drawn.
    return this.then(Modifier.graphicsLayer {
        val roundCorner = 16.dp.toPx()
        shape = RoundedCornerShape(roundCorner)
        clip = true
    })
}

fun Modifier.ticketShape(
    elevation: Dp = 2.dp,
    cornerRadius: Dp = 16.dp,
    notchOffset: Dp = 30.dp,
): Modifier {

    return this.then(Modifier.graphicsLayer {
        // When a shape is set, the shadow follows that outline, so it traces the ticket's notches
        // rather than a plain rectangle.
        shadowElevation = elevation.toPx()
        // The notch is the ticket's scallop, both sizes passed to TicketShape as Dp.
        shape = TicketShape(
            cornerRadius = cornerRadius,
            scallopRadius = notchOffset
        )
        // Clipping makes the content follow the same notched outline that the shadow uses.
        clip = true
    })
}
