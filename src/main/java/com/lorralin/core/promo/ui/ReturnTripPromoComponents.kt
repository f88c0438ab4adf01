/*
 * Builds the Compose UI for a return-trip promotion: a collapsed tray, an expanded tray, and the
 * sheet content the expanded tray wraps. PromoTrayExpandedComponent draws a gradient header, then
 * passes all promo data to ReturnTripBottomSheetContent. That content shows a coupon card when
 * offerCode is non-empty or an operator deal card otherwise, followed by an expiry row and a
 * booking button. Callbacks pass down unchanged: onCouponClick reaches the coupon chip,
 * onButtonClick reaches the button, and onClick is attached only to the header. The one piece of
 * remembered state is the per-URL flag in OperatorLogoComponent that hides the logo after a load
 * error.
 */
package com.lorralin.core.promo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.extension.ticketShape

/**
 * Draws a coupon chip holding the code and a copy icon; a tap only invokes onclick, so whatever
 * happens to the code is up to the caller.
 */
@Composable
fun CouponCodeComponent(
    offerCode: String,
    onclick: () -> Unit = {}
) {
    // Modifier order matters here: clip comes before background so the white fill takes the 8dp
    // rounded shape, and clickable comes before padding so the whole chip, padding included, takes
    // taps.
    Row(
        modifier = Modifier
            .clip(MaterialTheme.localShapes.shape_8dp)
            .background(color = RColor.ALWAYSWHITE.getColor())
            .dashedRoundedCorner(
                color = RColor.ALERT.getColor(),
                8.dp
            )
            .clickable(onClick = onclick)
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        RText(
            text = offerCode,
            style = MaterialTheme.localTypography.body_b
        )
        Spacer(
            modifier = Modifier.width(
                width = 8.dp
            )
        )
        // The icon is purely visual, so an empty contentDescription is given; the code text beside
        // it carries the meaning.
        RIcon(
            modifier = Modifier.size(
                24.dp
            ),
            painter = painterResource(
                id = com.belvalix.rubi.ions.R.drawable.rubi_ic_content_copy_icon
            ),
            contentDescription = "",
            color = RColor.PRIMARYTEXT
        )
    }
}

/**
 * Lays out a clock icon, a 4dp gap and the expiry text in one row; the caller's modifier applies
 * to the row, not to its children.
 */
@Composable
fun ExpiryTextComponent(
    modifier: Modifier = Modifier,
    expiryText: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RIcon(
            painter = painterResource(R.drawable.access_time),
            contentDescription = "",
            modifier = Modifier
                .size(
                    24.dp
                ),
            color = RColor.PRIMARYTEXT
        )
        Spacer(
            modifier = Modifier.width(
                width = 4.dp
            )
        )
        RText(
            text = expiryText,
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}

@Composable
fun OperatorLogoComponent(
    logoUrl: String
) {
    // The logo is hidden once loading the image fails
    var showLogo by remember(logoUrl) { mutableStateOf(true) }

    // When the flag is false nothing is emitted, so the caller's layout loses the 36dp logo slot
    // entirely rather than showing an empty box.
    if (showLogo) {
        // Background is applied before size so the white 6dp-rounded box always covers the full
        // 100x36dp. The 2.5dp padding comes after size, so the image itself gets 95x31dp.
        RImageView(
            modifier = Modifier
                .background(
                    color = RColor.ALWAYSWHITE.getColor(),
                    shape = RoundedCornerShape(
                        6.dp
                    )
                )
                .size(
                    width = 100.dp,
                    height = 36.dp
                )
                .padding(
                    all = 2.5.dp,
                ),

            imageModel = RContent(
                type = RContentType.IMAGE_URL,
                source = logoUrl,
                scaleType = ContentScale.Fit
            ),
            scale = ContentScale.FillWidth,
            onImageAction = {
                if (it is ImageViewActions.OnError) {
                    // The flag is remembered with logoUrl as its key, so a later logoUrl passed to
                    // the same composition is shown again after an earlier failure.
                    showLogo = false
                }
            }
        )
    }

}

/**
 * Shared body of the expanded tray: a fixed 148dp-wide promo logo, then one of two promo cards,
 * the expiry row and a full-width booking button, all centred horizontally.
 */
@Composable
fun ReturnTripBottomSheetContent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    offerCode: String? = null,
    expiryText: String,
    logoUrl: String,
    onButtonClick: () -> Unit = {},
    onCouponClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        RImageView(
            modifier = Modifier
                .width(
                    width = 148.dp
                ),
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.return_promo_logo
            ),
            scale = ContentScale.FillWidth
        )
        Spacer(
            modifier = Modifier.height(
                height = 16.dp
            )
        )
        // With an offer code the coupon is shown, otherwise the operator deal
        if (!offerCode.isNullOrEmpty()) {
            // isNullOrEmpty lets the compiler smart-cast offerCode to String here. A value of ""
            // therefore falls to the deal branch just as null does. logoUrl is used only by the
            // deal branch and onCouponClick only by this one.
            ReturnTripPromoComponent(
                title = title,
                subtitle = subtitle,
                offerCode = offerCode,
                onCouponClick = onCouponClick
            )
        } else {
            ReturnTripRedDealComponent(
                title = title,
                subtitle = subtitle,
                logoUrl = logoUrl
            )
        }
        Spacer(
            modifier = Modifier.height(
                height = 12.dp
            )
        )
        ExpiryTextComponent(
            expiryText = expiryText
        )
        Spacer(
            modifier = Modifier.height(
                height = 8.dp
            )
        )
        // Padding sits after fillMaxWidth, so the 16dp is added above and below the button rather
        // than narrowing it.
        RButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = 16.dp
                ),
            buttonText = stringResource(
                R.string.book_now_pay
            ),
            onClick = onButtonClick,
        )
    }
}

/**
 * Renders the sheet content alone in its coupon branch, using a non-empty offer code.
 */
@Preview
@Composable
fun ReturnTripPromoBottomSheetContentPreview() {
    ReturnTripBottomSheetContent(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations)  → Jakarta semarangi (All Locations) with Example Coach",
        offerCode = "IDT4Z87858220",
        expiryText = "Promo expires in 14d : 11hr",
        logoUrl = "https://logos.example/buslogos/country/idn/logo/18890.png",
        onButtonClick = {}
    )
}

/**
 * Renders the sheet content alone with a null offer code, which selects the operator deal card.
 */
@Preview
@Composable
fun ReturnTripReddealBottomSheetContentPreview() {
    ReturnTripBottomSheetContent(
        modifier = Modifier.padding(
            horizontal = 16.dp
        ),
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations)  → Jakarta semarangi (All Locations) with Example Coach",
        offerCode = null,
        expiryText = "Promo expires in 14d : 11hr",
        logoUrl = "https://logos.example/buslogos/country/idn/logo/18890.png",
        onButtonClick = {}
    )
}

/**
 * Renders the full expanded tray, header included, in its deal branch.
 */
@Preview
@Composable
fun ReturnTripReddealBottomSheetPreview() {
    PromoTrayExpandedComponent(
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations)  → Jakarta semarangi (All Locations) with Example Coach",
        offerCode = null,
        expiryText = "Promo expires in 14d : 11hr",
        logoUrl = "https://logos.example/buslogos/country/idn/logo/18890.png",
        onButtonClick = {},
    )
}

/**
 * Renders the full expanded tray in its coupon branch.
 */
@Preview
@Composable
fun ReturnTripPromoBottomSheetPreview() {
    PromoTrayExpandedComponent(
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations) → Jakarta semarangi (All Locations) with Example Coach",
        offerCode = "IDT4Z87858220",
        expiryText = "Promo expires in 14d : 11hr",
        logoUrl = "https://logos.example/buslogos/country/idn/logo/18890.png",
        onButtonClick = {},
    )
}

@Preview
@Composable
fun PromoTrayCollapsedComponent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // Clickable is placed before background, so the tap area is the full-width box. The gradient
    // is painted only inside the shape with 24dp top corners. The start Offset of (0, infinity) is
    // resolved by Compose to the bottom edge, so the colour runs from white at the bottom to
    // PRIMARYSURFACE at the top.
    Column(
        modifier = modifier
            .advancedShadow(
                elevation = 24.dp,
                shadowProperties = MaterialTheme.localShadow.level_3
            )
            .fillMaxWidth()
            .clickable{onClick()}
            .background(
                Brush.linearGradient(
                    colors = listOf(
                        RColor.ALWAYSWHITE.getColor(),
                        RColor.PRIMARYSURFACE.getColor(),
                    ),
                    start = Offset(
                        0f,
                        Float.POSITIVE_INFINITY
                    ),
                    end = Offset(
                        0f,
                        0f
                    )
                ),
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Padding precedes size, so the handle image is 32x10dp inside a 32x22dp slot (8dp above,
        // 4dp below).
        RImageView(
            modifier = Modifier.padding(
                top = 8.dp,
                bottom = 4.dp
            ).size(32.dp,10.dp),
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.ic_drag_handle
            )
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(
                vertical = 6.dp,
                horizontal = 16.dp
            ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // iterations is passed as Int.MAX_VALUE so the Lottie animation repeats rather than
            // stopping after a single run.
            RImageView(
                modifier = Modifier.size(
                    40.dp
                ),
                imageModel = RContent(
                    type = RContentType.LOTTIE_RAW,
                    source = R.raw.promo_logo,
                    scaleType = ContentScale.Fit
                ),
                scale = ContentScale.Fit,
                iterations = Int.MAX_VALUE
            )
            Spacer(
                modifier = Modifier.width(
                    width = 4.dp
                )
            )
            RText(
                text = stringResource(R.string.exclusive_promo_text),
                style = MaterialTheme.localTypography.body_b
            )
        }

    }
}

/**
 * Stacks a tappable gradient header over ReturnTripBottomSheetContent inside one shadowed column.
 * Only the header invokes onClick; taps on the coupon and button go to their own callbacks.
 */
@Composable
fun PromoTrayExpandedComponent(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    offerCode: String? = null,
    expiryText: String,
    logoUrl: String,
    onClick: () -> Unit = {},
    onCouponClick: () -> Unit = {},
    onButtonClick: () -> Unit = {},

    ) {


    // The shadow is placed on the outer column, so it outlines the header and the sheet body as
    // one block.
    Column(
        modifier = modifier
            .advancedShadow(
                elevation = 24.dp,
                shadowProperties = MaterialTheme.localShadow.level_3
            )
            .background(
                color = RColor.TRANSPARENT.getColor(),
                shape = RoundedCornerShape(
                    topStart = 24.dp,
                    topEnd = 24.dp,
                )
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Same gradient and rounded top as the collapsed tray, so the header lines up visually
        // with the tray it replaces.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            RColor.ALWAYSWHITE.getColor(),
                            RColor.PRIMARYSURFACE.getColor(),
                        ),
                        start = Offset(
                            0f,
                            Float.POSITIVE_INFINITY
                        ),
                        end = Offset(
                            0f,
                            0f
                        )
                    ),
                    shape = RoundedCornerShape(
                        topStart = 24.dp,
                        topEnd = 24.dp,
                    )
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The handle is rotated 180 degrees, the reverse of the collapsed tray's handle. With
            // 8dp vertical padding it occupies 32x26dp.
            RImageView(
                modifier = Modifier.padding(
                    vertical = 8.dp,
                ).size(32.dp,10.dp).rotate(180f),
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.ic_drag_handle
                )
            )
            Spacer(
                modifier = Modifier.height(
                    height = 16.dp
                )
            )
            RText(
                text = stringResource(R.string.exclusive_return_trip_promo),
                modifier = Modifier.padding(
                    horizontal = 16.dp
                ),
                style = MaterialTheme.localTypography.body_b
            )
        }
        // Background comes before both paddings, so the white fill also covers the 32dp top gap
        // and the 16dp sides. Chained paddings add up, giving 32dp top and 16dp start and end.
        ReturnTripBottomSheetContent(
            modifier = Modifier
                .background(
                    color = RColor.ALWAYSWHITE.getColor(),
                )
                .padding(
                    top = 32.dp
                )
                .padding(
                    horizontal = 16.dp
                ),
            title = title,
            subtitle = subtitle,
            offerCode = offerCode,
            expiryText = expiryText,
            logoUrl = logoUrl,
            onButtonClick = onButtonClick,
            onCouponClick = onCouponClick
        )

    }
}

/**
 * Wraps the deal content in a PRIMARYSURFACE card with 16dp rounded corners. The background is
 * applied before the 16dp padding, so the colour extends under it.
 */
@Composable
fun ReturnTripRedDealComponent(
    title: String,
    subtitle: String,
    logoUrl: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Row(
        modifier = modifier
        .background(
            color = RColor.PRIMARYSURFACE.getColor(),
            shape = RoundedCornerShape(16.dp)
        )
        .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // fillMaxWidth lets the centred title, subtitle and logo centre across the full card width
        // instead of shrinking to the longest line.
        ReturnTripRedDealContent(
            title = title,
            subtitle = subtitle,
            logoUrl = logoUrl,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Preview
@Composable
fun ReturnTripRedDealComponentPreview() {
    ReturnTripRedDealComponent(
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations)  → Jakarta semarangi (All Locations) with Example Coach",
        logoUrl = "https://logos.example/buslogos/country/idn/logo/18890.png",
    )
}

/**
 * Coupon card with two separate tap targets. onRowClick covers the whole card, and only when it is
 * non-null; onCouponClick covers the chip alone. A tap on the chip goes to the chip's own
 * clickable.
 */
@Composable
fun ReturnTripPromoComponent(
    title: String,
    subtitle: String,
    offerCode: String,
    modifier: Modifier = Modifier,
    ticketCornerRadius: Dp = 0.dp,
    onCouponClick: () -> Unit = {},
    onRowClick: (() -> Unit)? = null
) {
    // ticketShape is applied first, with a 0dp default radius, and is followed by the background.
    // The conditional then() adds a click handler and its ripple only when onRowClick is supplied,
    // and leaves the modifier unchanged otherwise.
    Row(
        modifier = modifier.ticketShape(ticketCornerRadius).background(RColor.PRIMARYSURFACE.getColor())
            .then(
                if (onRowClick != null) {
                    Modifier.clickable(onClick = onRowClick)
                } else {
                    Modifier
                }
            )
            .padding(
                start = 20.dp,
                end = 20.dp,
                top = 16.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ReturnTripPromoContent(
            title = title,
            subtitle = subtitle,
            offerCode = offerCode,
            modifier = Modifier.fillMaxWidth(),
            onClick = onCouponClick
        )
    }
}

@Preview
@Composable
fun ReturnTripPromoComponentPreview() {
    ReturnTripPromoComponent(
        title = "Get 20% off",
        subtitle = "Surabaya (All Locations)  → Jakarta (All Locations) with Example Coach",
        offerCode = "IDT4Z87858220",
    )
}

/**
 * Left-aligned title and subtitle, a 16dp gap, then the coupon chip; onClick is forwarded to the
 * chip only.
 */
@Composable
fun ReturnTripPromoContent(
    title: String,
    subtitle: String,
    offerCode: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        RText(
            text = title,
            style = MaterialTheme.localTypography.title2_b
            )
        RText(
            text = subtitle,
            style = MaterialTheme.localTypography.subhead_m
            )
        Spacer(
            modifier = Modifier.height(
                height = 16.dp
            )
        )
        // With only one child, SpaceBetween places the chip at the start of the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CouponCodeComponent(
                offerCode = offerCode,
                onclick = onClick
            )
        }
    }
}

/**
 * Centred variant used when there is no offer code: title, subtitle and the operator logo below
 * them. If the logo fails to load, the column ends with the 16dp spacer.
 */
@Composable
fun ReturnTripRedDealContent(
    title: String,
    subtitle: String,
    logoUrl: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // textAlign centres each wrapped line, while the column's horizontal alignment only
        // centres the text block itself.
        RText(
            text = title,
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = subtitle,
            style = MaterialTheme.localTypography.subhead_m,
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = Modifier.height(
                height = 16.dp
            )
        )
        OperatorLogoComponent(logoUrl)
    }
}
