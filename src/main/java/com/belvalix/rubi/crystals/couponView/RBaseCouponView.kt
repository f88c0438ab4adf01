/*
 * Builds coupon-code chips in Compose, each drawn inside a dashed, rounded outline. RCouponView
 * passes its type to RCouponDefaults for row padding, arrangement and title style. It then nests
 * RCouponTextView and ImageViewCopy inside RBaseCouponView. RCouponView1 skips the copy icon and
 * the base wrapper, drawing its own outline with a smaller corner radius around a filled, padded
 * LARGE title.
 */
package com.belvalix.rubi.crystals.couponView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.imageview.LoadImageWithDrawable
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Every coupon text passes through here, so a long code stays on one line and ends in an ellipsis
 * instead of wrapping.
 */
@Composable
fun CouponText(text: String, style: TextStyle) = RText(
    text = text,
    modifier = Modifier,
    color = RColor.PRIMARYTEXT.getColor(),
    style = style,
    maxLines = TextLinePolicy.SINGLE_LINE.value,
    overflow = TextOverflow.Ellipsis,
    textAlign = TextAlign.Center
)

/**
 * The copy icon is only drawn at 24dp in the primary text tint; no action is attached to it in
 * this code.
 */
@Composable
fun ImageViewCopy() = LoadImageWithDrawable(
    resId = R.drawable.content_copy,
    contentDescription = "",
    modifier = Modifier
        .size(24.dp),
    color = RColor.PRIMARYTEXT.getColor()
)

@Composable
fun RBaseCouponView(
    content: @Composable () -> Unit
) {
    // wrapContentSize keeps the dashed outline hugging whatever content is passed, rather than
    // stretching to the parent.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .dashedRoundedCorner(
                RColor.OUTLINE.getColor(),
                100.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
fun RCouponTextView(
    modifier: Modifier,
    type: RCouponViewType,
    title: String,
    subtitle: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the title style depends on the type; RCouponDefaults maps the type to a TextStyle.
        CouponText(
            text = title,
            style = RCouponDefaults.couponTextStyleProvider(type)
        )
        // A null subtitle leaves a single text line; when present it always uses caption_r,
        // whatever the type.
        subtitle?.let {
            CouponText(
                text = it,
                style = MaterialTheme.getLocalTypography().caption_r
            )
        }
    }
}

@Composable
fun RCouponView(
    type: RCouponViewType = RCouponViewType.SMALL,
    couponCode: String,
    subtitle: String? = null
) {
    RBaseCouponView {
        // The with block brings couponViewPaddingModifier, an extension on Modifier, and the
        // arrangement provider into scope.
        with(RCouponDefaults) {
            Row(
                modifier = Modifier.couponViewPaddingModifier(type),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = couponViewArrangementProvider(type)
            ) {
                RCouponTextView(
                    modifier = Modifier,
                    type = type,
                    title = couponCode,
                    subtitle = subtitle
                )
                // The icon sits after the text, and the row arrangement for the type decides the
                // spacing between them.
                ImageViewCopy()
            }
        }
    }
}

@Composable
fun RCouponView1(coupon: String) {
    // This outline uses a 10.dp radius instead of the 100.dp radius used by RBaseCouponView.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .dashedRoundedCorner(
                RColor.OUTLINE.getColor(),
                10.dp
            ),
        contentAlignment = Alignment.Center
    ) {
        // Background comes before padding, so the fill also covers the 8dp by 4dp padded area
        // around the title.
        RCouponTextView(
            modifier = Modifier
                .background(
                    color = RColor.INFOCONTAINER.getColor()
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            type = RCouponViewType.LARGE,
            title = coupon
        )
    }
}
