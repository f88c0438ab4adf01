/*
 * Renders a coupon offer card by handing a column of content, along with the data, design and
 * action callback, to RBaseOfferCouponView, which draws the surrounding card. The column puts a
 * row with the coupon code and an optional trailing icon above two lines of text.
 * CouponAnimationView draws the coupon code and can lay an image over it. That image slides out
 * when the data's sliding flag turns false. CouponCodeAnimatingImage moves the image by changing
 * its start padding from 0 to 16 dp, driven by valueAnimator.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun OfferSrp(
    modifier: Modifier = Modifier,
    data: CouponData,
    design: CouponDesign = CouponDesign(),
    onAction: ((CouponViewActions) -> Unit)? = null,
) {

    // The action callback goes to the base view unchanged, so OfferSrp does not handle any action
    // itself.
    RBaseOfferCouponView(
        modifier = modifier,
        data = data,
        design = design,
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CouponAnimationView(
                        offerCode = data.couponCode,
                        codeColor = design.couponColors.couponCodeColor,
                        animationImage = data.couponCodeAnimationImage,
                        animationVisible = data.isSlidingAnimationVisible
                    )
                    // The icon is drawn at 24 dp only when the data has one, so without it the row
                    // holds just the coupon code.
                    data.trailingIcon?.let {
                        RImageView(modifier = Modifier.size(24.dp), imageModel = it, contentDescription = "")
                    }
                }
                // A null subtitle falls back to an empty string, so this text slot is still
                // composed.
                RText(
                    text = data.subtitle ?: "",
                    style = MaterialTheme.localTypography.subhead_b
                )
                // The alternative text is limited to two lines so it cannot push the card taller
                // than that.
                RText(
                    text = data.altText ?: "",
                    style = MaterialTheme.localTypography.subhead_r,
                    maxLines = 2
                )
            }
        },
        onAction = onAction,
    )
}

/**
 * The preview uses a fixed 298 by 124 dp ticket shape and sets the sliding flag to true, so the
 * overlay image shows. Its callback ignores every action.
 */
@Preview
@Composable
fun OfferSrpPreview() {
    OfferSrp(
        modifier = Modifier
            .ticketShape()
            .width(298.dp)
            .height(124.dp),
        data = CouponData(
            couponCode = "RB20000",
            buttonText = "copy",
            subtitle = AnnotatedString("using SIMPL as mode of payment"),
            couponAppliedText = AnnotatedString("Get flat 10% off"),
            isSlidingAnimationVisible = true,
            leadingIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.rubi_hot_deal_image,
                scaleType = ContentScale.Fit
            ),
            trailingIcon = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.tick,
                scaleType = ContentScale.Fit
            )
        ),
        design = CouponDesign(
            couponColors = CouponColors(
                background = RColor.SUCCESSSURFACE,
                couponCodeColor = CouponCodeColor(
                    strokeColor = RColor.SUCCESS
                )
            ),
            couponButtonColor = RButtonDefaults.whiteTonalButtonDefaultColors(),
        ),
        onAction = {
            when (it) {
                is CouponViewActions.ActionButtonClicked -> {}
                else -> {}
            }
        }
    )
}

@Composable
private fun CouponAnimationView(offerCode: String, codeColor: CouponCodeColor, animationImage: RContent?, animationVisible: Boolean) {
    // The animating image is laid over the coupon code and stretched to its width
    val constraints = ConstraintSet {
        // These reference ids must match the layoutId strings given to the children below. A child
        // whose id does not match gets no constraints.
        val offerCodeRef = createRefFor("offerCode")
        createRefFor("offerCodeAnimation").apply {
            constrain(this) {
                top.linkTo(offerCodeRef.top)
                end.linkTo(offerCodeRef.end)
                start.linkTo(offerCodeRef.start)
                // With both start and end linked, fillToConstraints makes the overlay exactly as
                // wide as the coupon code.
                width = Dimension.fillToConstraints
            }
        }
    }
    // Clipping to the 8 dp shape keeps the sliding image inside the code's rounded bounds while it
    // moves out.
    ConstraintLayout(modifier = Modifier.clip(MaterialTheme.localShapes.shape_8dp), constraintSet = constraints) {
        RCouponViewOffers(modifier = Modifier.layoutId("offerCode"), coupon = offerCode, design = codeColor)

        // The overlay is always 32 dp high. When the flag becomes false it slides out over 1500 ms
        // to a fixed offset of 400 px, whatever its width.
        AnimatedVisibility(
            modifier = Modifier.layoutId("offerCodeAnimation").height(32.dp),
            visible = animationVisible,
            exit = slideOutHorizontally(
                tween(1500)
            ) { 400 },
        ) {
            // If there is no animation image, the animated box stays empty.
            animationImage?.let { CouponCodeAnimatingImage(content = it) }
        }
    }
}

@Composable
private fun CouponCodeAnimatingImage(
    modifier: Modifier = Modifier,
    content: RContent?
) {
    // The animated value is used as a fraction of 16 dp. For example, at 0.5 the start padding is
    // 8 dp.
    val translationPx = valueAnimator(
        startValue = 0f,
        endValue = 1f,
        durationMillis = 200
    )
    // Null content draws nothing, but the animator above is still created.
    if (content != null) {
        // FillBounds stretches the image to fill the overlay box, which is as wide as the code and
        // 32 dp high.
        RImageView(
            modifier = modifier
                .padding(start = (translationPx * 16).dp),
            imageModel = content,
            scale = ContentScale.FillBounds,
            contentDescription = ""
        )
    }
}
