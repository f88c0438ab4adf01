/*
 * Draws best-price badges in Compose. BestPriceSRPOfferView shows a 32dp rounded strip with the
 * offer text on the left and a badge image on the right, and setContentOfferView places that strip
 * inside a ComposeView. VelreNiaBestPriceView has two layouts: with non-null text it shows a
 * coloured row holding a small badge image, the text and an optional fare; with null text it shows
 * one large centred image. Images are fetched by AppUtils.getBestPriceImageUrl with the key
 * "SELECTED" or "LARGE", and getPadding supplies the row's insets according to the selection
 * state.
 */
package `in`.redbus.android.busBooking.bestPriceComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.common.Padding
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache

/**
 * Width behaviour depends on intrinsicWidth. When true, the text is as wide as its longest line.
 * When false, the width comes from the screen width in dp.
 */
@Composable
fun BestPriceSRPOfferView(
    intrinsicWidth: Boolean = true,
) {

    // The background is applied before the start padding, so the fill covers the full width and
    // only the content is inset by 8dp.
    Box(
        modifier = Modifier
            .height(32.dp)
            .background(RColor.SUCCESSSURFACE.getColor(), RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(start = 8.dp)
    ) {
        // Integer dp arithmetic on the current configuration's screen width. For example, a 360dp
        // screen gives 296.
        val screenWidth =
            LocalConfiguration.current.screenWidthDp - 64 // leave 32dp padding from start and end
        // Integer division truncates: 296 / 100 gives 2, so the fixed-width branch below makes the
        // text 2 * 80 = 160dp wide.
        val eachSize = screenWidth / (2 * 50)
        val modifier = if (intrinsicWidth) Modifier.width(IntrinsicSize.Max) else Modifier.width(
            (eachSize * 80).dp
        )
        // Height follows the text's intrinsic height, and the text is pinned to the vertical
        // centre of the strip's start edge.
        val newModifier = modifier
            .height(IntrinsicSize.Max)
            .align(Alignment.CenterStart)
        // Falls back to "25%" when the common config has no value. The string fills the format
        // argument of offer_at_checkout.
        val bestPriceValue = MemCache.getCommonConfig().bestPriceValue ?: "25%"
        // Text that does not fit in two lines is clipped rather than ellipsised.
        Text(
            text = stringResource(
                id = `in`.redbus.android.R.string.offer_at_checkout,
                bestPriceValue
            ),
            modifier = newModifier,
            color = RColor.PRIMARYTEXT.getColor(),
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = 2,
            style = MaterialTheme.typography.labelMedium
        )

        // The image is aligned to the centre end of the same Box as the text, so the two share the
        // strip.
        SRPBPImage(
            modifier = Modifier.align(Alignment.CenterEnd)
        )
    }

}

/**
 * The text parameter selects the layout. A non-null text gives the coloured row; null gives the
 * large image, and that branch ignores fare, cornerRadius and isSelected.
 */
@Composable
fun VelreNiaBestPriceView(
    text: String? = null,
    fare : Double? = null,
    cornerRadius: Dp = 16.dp,
    isSelected: Boolean = false,
    withPadding: Boolean = false
) {
    // padding(0.dp) leaves the column without any inset.
    val containerMod = if(withPadding){
        Modifier.padding(horizontal = 16.dp)
    }else{
        Modifier.padding(0.dp)
    }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = containerMod,
    ){
        if (text != null) {

            // A selected badge gets the solid SUCCESS fill; an unselected one gets the lighter
            // SUCCESSSURFACE fill. Both use cornerRadius.
            val colorModifier =  if (isSelected) {
                Modifier
                    .background(RColor.SUCCESS.getColor(), RoundedCornerShape(cornerRadius))

            } else {
                Modifier
                    .background(RColor.SUCCESSSURFACE.getColor(), RoundedCornerShape(cornerRadius))
            }

            // Padding is applied after the background, so it insets the content inside the
            // coloured shape.
            val padding = getPadding(isSelected)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(colorModifier)
                    .padding(start = padding.start, top = padding.top, end = padding.end, bottom = padding.bottom),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A badge that is selected, or has withPadding, gets a 66 by 24 image. An
                // unselected badge without padding gets 96 by 36.
                val imgModifier = if (isSelected)
                    Modifier
                        .width(66.dp)
                        .height(24.dp)

                else if (withPadding)
                    Modifier
                        .width(66.dp)
                        .height(24.dp)


                else if (!withPadding)

                    Modifier
                        .width(96.dp)
                        .height(36.dp)
                else Modifier.width(96.dp)
                    .height(36.dp)
                Column(modifier = imgModifier, verticalArrangement = Arrangement.Top) {
                    // This image always uses the "SELECTED" key, whatever isSelected is; only its
                    // size changes.
                    RImageView(
                        imageModel = RContent(
                            RContentType.IMAGE_URL,
                            source = AppUtils.getBestPriceImageUrl("SELECTED")
                        ),
                        modifier = Modifier
                            .fillMaxSize(),
                        scale = ContentScale.FillBounds
                    )
                }

                // The text and the fare sit together at the row's end, and the image is at the
                // start, because the row uses SpaceBetween.
                Row(horizontalArrangement = Arrangement.End) {
                    Text(
                        text = text,
                        modifier = Modifier.wrapContentWidth(),
                        color = if (isSelected){
                        RColor.ALWAYSWHITE.getColor()}else {
                            RColor.PRIMARYTEXT.getColor()},
                        fontWeight = FontWeight.Normal,
                        overflow = TextOverflow.Clip,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall,
                        textAlign = TextAlign.End
                    )
                    // The fare is shown only when it is non-null and greater than zero, so null,
                    // 0.0 or a negative value shows only the text.
                    fare.let {
                        if (it != null && it > 0) {
                            // A selected badge shows the fare in white through the symbol
                            // formatter without decimals.
                            if (isSelected){
                                Text(
                                    text = CurrencyUtils.getFormattedFareWithCurrencySymbolWithoutDecimals(it),
                                    modifier = Modifier.wrapContentWidth()
                                        .padding(start = 6.dp),
                                    color = RColor.ALWAYSWHITE.getColor(),
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Clip,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.titleSmall,
                                    textAlign = TextAlign.Start
                                )
                            } else {
                                // An unselected badge builds the label as the app currency name, a
                                // space, and the fare formatted from a Float.
                                Text(
                                    text = AppUtils.getAppCurrencyName() + " " + CurrencyUtils.getFormattedFare(
                                        it.toFloat()
                                    ),
                                    modifier = Modifier.wrapContentWidth()
                                        .padding(start = 6.dp),
                                    color = RColor.PRIMARYTEXT.getColor(),
                                    fontWeight = FontWeight.Bold,
                                    overflow = TextOverflow.Clip,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.titleSmall,
                                    textAlign = TextAlign.Start
                                )
                            }

                        }
                    }
                }

            }

        } else {
            // This branch runs when text is null: a full-width row holding a 140 by 50 image
            // centred horizontally.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val imgModifier =
                    Modifier
                        .width(140.dp)
                        .height(50.dp)
                Column(modifier = imgModifier, verticalArrangement = Arrangement.Top) {
                    RImageView(
                        imageModel = RContent(
                            RContentType.IMAGE_URL,
                            source = AppUtils.getBestPriceImageUrl("LARGE")
                        ),
                        modifier = Modifier
                            .fillMaxSize(),
                        scale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
}

/**
 * Draws the 74 by 28 "SELECTED" badge image. The caller's modifier comes first, so alignment such
 * as CenterEnd is set by the caller.
 */
@Composable
fun SRPBPImage(modifier: Modifier) {
    Column(
        modifier = modifier
            .width(74.dp)
            .height(28.dp),
        verticalArrangement = Arrangement.Top
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.IMAGE_URL,
                source = AppUtils.getBestPriceImageUrl("SELECTED")
            ),
            modifier = Modifier
                .fillMaxSize(),
            scale = ContentScale.FillBounds
        )
    }
}

/**
 * Returns larger insets for a selected badge (16 start, 8 top and bottom) than for an unselected
 * one (4 start, 4 top and bottom). Both use a 12dp end inset.
 */
@Composable
fun getPadding(isSelected: Boolean): Padding {
    return if (isSelected) {
        Padding(start = 16.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
    } else {
        Padding(start = 4.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
    }
}

/**
 * Picks labelLarge for a selected state and labelMedium otherwise. It reads MaterialTheme, so it
 * must be called inside composition.
 */
@Composable
fun getStyle(isSelected: Boolean): TextStyle {
    return if (isSelected) {
        MaterialTheme.typography.labelLarge
    } else {
        MaterialTheme.typography.labelMedium
    }
}

/**
 * Hosts the strip with its default intrinsicWidth of true, so the text takes its intrinsic width
 * rather than the screen-based one.
 */
fun setContentOfferView(view: ComposeView) {
    view.setContent {
        BestPriceSRPOfferView()
    }
}
