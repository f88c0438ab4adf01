/*
 * Compose building blocks for a return-trip promotion, each driven by an RTPromoData or a plain
 * title or text. The pieces are a gradient header with a copyable coupon, a titled offer card, an
 * animated stack card for red deals, a "more promos" prompt and a headline with a moving shimmer.
 * Three of the composables derive the discount label the same way. They use the data's own
 * discount string when it is non-empty, otherwise getDiscountText on offerAbsolute when that is
 * positive, else on offerPercent. The expiry helpers at the end turn an epoch value into label
 * text and give an empty string for zero. Clicks go to caller lambdas, except in the header, which
 * copies the coupon code to the clipboard itself.
 */
package com.lorralin.feature.srp.country.indonesia.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.anim.valueAnimator
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.stackview.RStackCard
import com.belvalix.rubi.crystals.tags.RTagColors
import com.belvalix.rubi.crystals.tags.RTagDataProperties
import com.belvalix.rubi.crystals.tags.RTagDesignProperties
import com.belvalix.rubi.crystals.tags.RTag
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor.ALERT
import com.belvalix.rubi.ions.ui.theme.color.RColor.ALWAYSWHITE
import com.belvalix.rubi.ions.ui.theme.color.RColor.BACKGROUND
import com.belvalix.rubi.ions.ui.theme.color.RColor.INFO
import com.belvalix.rubi.ions.ui.theme.color.RColor.INVERSETEXT
import com.belvalix.rubi.ions.ui.theme.color.RColor.PRIMARYCONTAINER
import com.belvalix.rubi.ions.ui.theme.color.RColor.PRIMARYSURFACE
import com.belvalix.rubi.ions.ui.theme.color.RColor.PRIMARYTEXT
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.promo.ui.ReturnTripPromoComponent
import com.lorralin.core.promo.ui.getExpiryTime
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.helpers.TupleItemHelper
import kotlinx.coroutines.delay

/**
 * Header block: a gradient panel with logo, expiry tag, discount line and subtitle, followed by a
 * coupon for non-red deals.
 */
@Composable
fun ReturnPromoGroupHeader(
    modifier: Modifier = Modifier,
    returnPromoData: RTPromoData,
) {
    val context = LocalContext.current
    // A null offerAbsolute counts as 0.0, so only a strictly positive absolute amount makes the
    // offer flat; offerAbsolute = 0.0 with offerPercent = 15.0 is treated as a percent offer.
    val isFlatOffer = (returnPromoData.offerAbsolute ?: 0.0) > 0.0
    // In the percent branch this can still be null when offerPercent is null; the `?: 0.0` below
    // then formats it as zero.
    val offerValue = if (isFlatOffer) returnPromoData.offerAbsolute else returnPromoData.offerPercent

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {

        // The gradient runs from PRIMARYSURFACE at the top to BACKGROUND, and an infinite end y
        // stretches it over the full height of the drawn area.
        Column(
            modifier = Modifier.fillMaxWidth().background(
                brush = Brush.linearGradient(
                    colors = listOf(PRIMARYSURFACE.getColor(), BACKGROUND.getColor()),
                    start = Offset.Zero,
                    end = Offset(0f, Float.POSITIVE_INFINITY)
                )
            ).padding(horizontal = 16.dp).padding(top = 16.dp).let {
                // Red deals get 16dp bottom padding and others 12dp; for non-red deals the coupon
                // below follows this panel directly.
                if (returnPromoData.isRedDeal) it.padding(bottom = 16.dp)
                else it.padding(bottom = 12.dp)
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RImageView(
                    imageModel = RContent(RContentType.LOCAL_ID, R.drawable.promo_filter_logo, ContentScale.FillWidth),
                    modifier = Modifier.width(72.dp),
                    scale = ContentScale.FillWidth
                )
                // With expiry 0, getExpiryText returns an empty string, so the tag gets empty
                // text.
                PromoExpiryTag(getExpiryText(returnPromoData.expiry))
            }
            Spacer(modifier = Modifier.height(12.dp))
            // takeIf treats null and "" alike; for example, discount null, offerAbsolute null and
            // offerPercent 10.0 give getDiscountText(10.0, false), which is the decimal-formatted
            // 10 followed by "%".
            val discountText = returnPromoData.discount.takeIf { !it.isNullOrEmpty() }
                ?: getDiscountText(offerValue ?: 0.0, isFlatOffer)
            // The string resource takes two format arguments: the discount text and the operator
            // name.
            RText(
                text = stringResource(
                    R.string.return_promo_discount_text,
                    discountText,
                    returnPromoData.operatorName
                ),
                style = MaterialTheme.localTypography.title2_b
            )
            Spacer(modifier = Modifier.height(2.dp))
            RText(
                text = stringResource(R.string.exclusive_return_trip_promo),
                style = MaterialTheme.localTypography.subhead_r
            )
        }
        // The coupon is shown only when the deal is not a red deal.
        if (returnPromoData.isRedDeal.not())
            // The coupon shows and copies the same value: onwardTin, or "" when it is null.
            PromoCouponComponent(
                modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)
                    .fillMaxWidth(),
                offerCode = returnPromoData.onwardTin ?: "",
            ) {
                AppUtils.copyToClipboard(context, returnPromoData.onwardTin ?: "", false)
            }
    }
}
/**
 * Offer card: a large title with trailing "view buses" text, then the promo ticket, then the
 * expiry line. Title and row clicks both call onTitleClick, and only the ticket's coupon click
 * calls onViewBusesClick.
 */
@Composable
fun ReturnPromoOfferFilterComponent(
    modifier: Modifier = Modifier,
    returnTripOfferData: RTPromoData,
    onTitleClick: () -> Unit = {},
    onViewBusesClick: () -> Unit = {}
) {
    val isFlatOffer = (returnTripOfferData.offerAbsolute ?: 0.0) > 0.0
    val offerValue = if (isFlatOffer) returnTripOfferData.offerAbsolute else returnTripOfferData.offerPercent
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RTitle(
            modifier = Modifier.padding(start = 1.dp),
            dataProperties = RTitleDataProperties(
                title = stringResource(R.string.return_trip_promo_text).sentenceCase(),
            ),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE,
                ),
                trailingText = stringResource(R.string.view_buses_text),
                isClickable = true
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: Action) {
                    // The when has no else, so title actions other than ActionClicked are ignored.
                    when (action) {
                        is TitleActionProvider.ActionClicked -> onTitleClick()
                    }
                }
            },
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val discountText = returnTripOfferData.discount.takeIf { !it.isNullOrEmpty() }
                ?: getDiscountText(offerValue ?: 0.0, isFlatOffer)
            // The subtitle is formatted from a core UI string with source, destination and
            // operator name, in that order.
            ReturnTripPromoComponent(
                title = stringResource(R.string.get_off_text, discountText),
                subtitle = stringResource(com.lorralin.core.ui.R.string.return_promo_title_text, returnTripOfferData.source, returnTripOfferData.destination, returnTripOfferData.operatorName),
                offerCode = returnTripOfferData.onwardTin ?: "",
                ticketCornerRadius = 0.5.dp,
                onCouponClick = onViewBusesClick,
                onRowClick = onTitleClick
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The expiry text here comes from getExpiryTime in the core promo package, not from
            // this file's getExpiryText.
            RText(
                text = getExpiryTime(returnTripOfferData.expiry),
                style = MaterialTheme.localTypography.subhead_r
            )
        }
    }

}

/**
 * Red-deal card: a caller-supplied title row plus the discount line inside an RStackCard, revealed
 * with a vertical expand shortly after it first appears.
 */
@Composable
fun ReturnPromoRedDealFilterComponent(
    modifier: Modifier = Modifier,
    title: String,
    returnPromoData: RTPromoData,
    onClick: (() -> Unit)? = null
) {
    val isFlatOffer = (returnPromoData.offerAbsolute ?: 0.0) > 0.0
    val offerValue = if (isFlatOffer) returnPromoData.offerAbsolute else returnPromoData.offerPercent
    // Because the flag is remembered and starts false, AnimatedVisibility first composes hidden,
    // and the later change to true is what plays the enter transition.
    val isVisible = remember { mutableStateOf(false) }
    // Show the card shortly after first composition so the expand animation runs
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time the composable enters composition; leaving and
        // re-entering recreates the flag as false and replays the expand.
        delay(100)
        isVisible.value = true
    }
    // The card expands over 500ms. The exit transition is None because nothing here sets the flag
    // back to false.
    AnimatedVisibility(
        visible = isVisible.value,
        enter = expandVertically(animationSpec = androidx.compose.animation.core.tween(500)),
        exit = ExitTransition.None,
    ) {
        RStackCard(
            modifier = modifier,
            onClick = onClick
        ) {
            val discountText = returnPromoData.discount.takeIf { !it.isNullOrEmpty() }
                ?: getDiscountText(offerValue ?: 0.0, isFlatOffer)
            Column {
                ReturnPromoFilterContent(title = title)
                RText(
                    text = stringResource(R.string.get_off_text, discountText),
                    style = MaterialTheme.localTypography.subhead_r
                )
            }
        }
    }

}

/**
 * Row with a 44dp logo, the title and a trailing arrow icon. The icon has an empty content
 * description.
 */
@Composable
fun ReturnPromoFilterContent(
    modifier: Modifier = Modifier,
    title: String,
) {
    Row(
        modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.promo_filter_logo, ContentScale.FillWidth),
            modifier = Modifier.width(44.dp),
            scale = ContentScale.FillWidth
        )
        // weight(1f) lets the title take all width left over by the logo and icon, which keeps the
        // arrow at the row's end.
        RText(
            text = title,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.localTypography.body_b
        )
        RIcon(
            painter = painterResource(R.drawable.ic_trailing_arrow),
            contentDescription = ""
        )
    }
}
/**
 * Display-only coupon showing offerCode with a copy button and a fixed "apply code in payment"
 * subtitle, using white and alert coupon colours and a primary-container button.
 */
@Composable
fun PromoCouponComponent(
    modifier: Modifier = Modifier,
    offerCode: String,
    onClick: () -> Unit = {}
) {
    // The annotated string holds a single plain span from the resource and has no styling.
    val couponDescription = buildAnnotatedString {
        append(stringResource(R.string.apply_code_in_payment))
    }
    val couponData = CouponData(
        couponCode = offerCode,
        buttonText = stringResource(R.string.voucher_copy),
        subtitle = couponDescription
    )
    val couponDesign = CouponDesign(
        couponColors = CouponColors(
            ALWAYSWHITE,
            // GUESS: the code's colour goes to the chip's dashed border (CouponCodeColor has no text colour)
            CouponCodeColor(strokeColor = ALERT),

            ), couponButtonColor = RButtonDefaults.buttonDefaultColors(
            backgroundColor = PRIMARYCONTAINER,
            contentColor = PRIMARYTEXT
        )
    )
    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {
        // Only ActionButtonClicked reaches onClick; every other coupon action falls into the empty
        // else branch.
        ROfferCouponView(
            modifier = Modifier,
            type = OfferCouponType.DisplayOffer,
            data = couponData,
            onAction = { action ->
                when (action) {
                    is CouponViewActions.ActionButtonClicked -> {
                        onClick()
                    }
                    else -> {}
                }
            },
            design = couponDesign
        )
    }
}
/**
 * Small tag that shows tagText in footnote_b on an INFO background, with INVERSETEXT for the text
 * and both icon tints.
 */
@Composable
fun PromoExpiryTag(tagText: String) {
    RTag(
        dataProperties = RTagDataProperties(tagText),
        tagDesignProperties = RTagDesignProperties(
            RTextDesignProperties(
                textType = RLocalTypography.footnote_b
            )
        ),
        rTagColors = RTagColors(
            backgroundColor = INFO, leadingIconTint = INVERSETEXT, trailingIconTint = INVERSETEXT, titleTextColor = INVERSETEXT
        )
    )
}

@Preview
@Composable
fun ExploreMoreComponent(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Column(
        modifier = modifier.background(
            PRIMARYCONTAINER.getColor(), RoundedCornerShape(20.dp)
        ).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = stringResource(R.string.more_promos_text),
            style = MaterialTheme.localTypography.title2_b
        )
        Spacer(modifier = Modifier.height(20.dp))
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = stringResource(R.string.explore_more_buses),
            style = MaterialTheme.localTypography.subhead_b,
            colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
            elevations = RButtonDefaults.Elevations(1.dp),
            onClick = onClick
        )
    }
}

/**
 * Headline strip with centred text and a shimmer image that sweeps across it, driven by a 0-to-1
 * value from valueAnimator (2500ms duration, 4000ms delay, restart mode, linear easing).
 */
@Composable
fun TopHeadline(
    text: String,
) {
    val animatedValue = valueAnimator(
        startValue = 0f,
        endValue = 1f,
        durationMillis = 2500,
        delayMillis = 4000,
        mode = RepeatMode.Restart,
        easing = LinearEasing
    )
    // The strip is 30dp tall with 4dp top and side padding. It uses a rounded PRIMARYSURFACE
    // background, and the clip keeps the sweeping shimmer inside the strip's bounds.
    Box(
        modifier = Modifier.fillMaxWidth().height(30.dp).padding(top = 4.dp).padding(horizontal = 4.dp).background(
            PRIMARYSURFACE.getColor(),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 2.dp, bottomEnd = 2.dp)
        ).clip(
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 2.dp, bottomEnd = 2.dp)
        )
    ) {
        // The box's width fraction and its x offset both follow the animated value, and the
        // shimmer sits at its end, so the shimmer moves left to right; at 0.5 the box is half
        // width and shifted 10dp, and at 1 it is full width and shifted 20dp.
        Box(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(animatedValue)
                .offset(x = (20 * animatedValue).dp)
        ) {
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.title_shimmer, ContentScale.FillHeight),
                modifier = Modifier.align(Alignment.CenterEnd).blur(1.dp),
            )
        }
        // The text is declared after the shimmer box, so it draws on top of it.
        RText(
            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
            text = text,
            style = MaterialTheme.localTypography.footnote_m,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * For a flat offer the amount is formatted as a fare by CurrencyUtils; otherwise it is
 * decimal-formatted with "%" appended, so 20.0 becomes the decimal-formatted 20 followed by "%".
 */
fun getDiscountText(
    discount: Double,
    isFlatOffer: Boolean,
): String {
    return if (isFlatOffer) CurrencyUtils.getFormattedFare(discount, false)
    else "${TupleItemHelper.decimalFormatted(discount)}%"
}

/**
 * An expiry of 0 and an empty time difference both return "", so callers never get the "expires"
 * label without a time. Otherwise the time fills the promo_expires_text format argument.
 */
fun getPromoExpiryText(expiryInEpoch: Long): String {
    if (expiryInEpoch == 0L) return ""
    val expiryTime = DateUtils.getFormattedTimeDifference(expiryInEpoch)
    if (expiryTime.isEmpty()) return ""
    return AppUtils.getStringResource(
        R.string.promo_expires_text, expiryTime
    )
}

/**
 * Uses the same two empty-string guards as getPromoExpiryText, but concatenates the expiry_in
 * label, a space and the time instead of passing the time as a format argument.
 */
fun getExpiryText(expiryInEpoch: Long): String {
    if (expiryInEpoch == 0L) return ""
    val expiryTime = DateUtils.getFormattedTimeDifference(expiryInEpoch)
    if (expiryTime.isEmpty()) return ""
    return AppUtils.getStringResource(
        R.string.expiry_in
    ) + " $expiryTime"
}
