/*
 * Jetpack Compose banners that pair a promo image with a single line of promo text, plus a bridge
 * that lets a classic Android view hierarchy host one of them. setContent puts
 * CheaperThanCounterDiscountComponent, wrapped in RedBusTheme, into a ComposeView. The other
 * composables take the caller's modifier and are called from Compose code directly. Each banner is
 * one rounded, full-width Row. The payment exit banner adds a right-aligned column with the promo
 * text above a discounted price and a struck-through original price.
 */
package `in`.redbus.android.busBooking.seatlayout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.ions.ui.theme.color.RColor

import `in`.redbus.android.R
import `in`.redbus.android.base.compose.theme.RedBusTheme

/**
 * JvmOverloads generates a Java overload without the modifier, so Java callers can pass only the
 * view and the text. Calling setContent again replaces the composition the ComposeView held
 * before.
 */
@JvmOverloads
fun setContent(composeView: ComposeView, promoText: String, modifier: Modifier = Modifier) {
    composeView.setContent {
        RedBusTheme {
            // The variant shown here is the discount banner, with the success surface and 40dp
            // logo, not CheaperThanCounterComponent.
            CheaperThanCounterDiscountComponent(promoText, modifier)
        }
    }
}

@JvmOverloads
@Composable
fun CheaperThanCounterComponent(promoText: String, modifier: Modifier = Modifier) {
    // clip comes before background, so the colour is painted only inside the 12dp rounded shape.
    // SpaceBetween pushes the image to the start and the text to the end of the full-width row.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .background(RColor.PRIMARYSURFACE.getColor()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is held at 72dp wide plus its own padding, so the text gets whatever width is
        // left.
        Image(
            painter = painterResource(R.drawable.promo_red_deal),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp).width(72.dp),
            contentDescription = ""
        )
        // maxLines = 1 keeps the banner to a single line. Text longer than the remaining space is
        // clipped rather than wrapped.
        Text(
            text = promoText,
            modifier = Modifier.padding(horizontal = 8.dp),
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(
                fontSize = 12.sp,
                color = colorResource(R.color.color_1D1D1D),
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@JvmOverloads
@Composable
fun CheaperThanCounterDiscountComponent(promoText: String, modifier: Modifier = Modifier) {
    // Unlike the first banner, padding follows background, so the 8dp by 4dp inset lies inside the
    // coloured area. With no horizontal arrangement, the image and text sit together at the start.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .background(RColor.SUCCESSSURFACE.getColor())
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.promo_filter_logo),
            modifier = Modifier.width(40.dp),
            contentDescription = ""
        )
        Text(
            text = promoText,
            modifier = Modifier.padding(horizontal = 8.dp),
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium.copy(
                fontSize = 12.sp,
                color = colorResource(R.color.color_1D1D1D),
                fontWeight = FontWeight.Medium
            )
        )
    }
}

@JvmOverloads
@Composable
fun CheaperThanCounterPaymentExitBanner(
    promoText: String,
    originalPrice: String,
    discountPrice: String,
    modifier: Modifier = Modifier
) {
    // padding follows background and precedes fillMaxWidth, so the 8dp inset falls within the
    // coloured rounded area while the row still spans the full width.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(RColor.PRIMARYSURFACE.getColor())
            .padding(8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.promo_red_deal),
            modifier = Modifier.width(72.dp),
            contentDescription = ""
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Text(
                text = promoText,
                modifier = Modifier.padding(horizontal = 8.dp),
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(
                    fontSize = 12.sp,
                    color = colorResource(R.color.color_1D1D1D),
                    fontWeight = FontWeight.Medium
                )
            )
            // Base style for the whole price line. The span below overrides size, weight, colour
            // and decoration for the original price only.
            val textStyle = MaterialTheme.typography.labelMedium.copy(
                fontSize = 16.sp,
                color = colorResource(R.color.color_1D1D1D),
                fontWeight = FontWeight.Bold
            )
            // With the preview values this builds "Rp 495.000 Rp 615.000". The discount price and
            // a trailing space use the 16sp bold base style. The original price follows at 14sp
            // semi-bold, struck through, in its own colour.
            val annotatedString = buildAnnotatedString {
                append(discountPrice + " ")
                withStyle(
                    style = SpanStyle(
                        color = colorResource(R.color.color_D84E55),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(originalPrice)
                }
            }
            Text(
                text = annotatedString,
                modifier = Modifier.padding(horizontal = 8.dp),
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

@Composable
@Preview
fun CheaperThanCounterComponentPreview() {
    CheaperThanCounterComponent(promoText = "Cheaper Than Counter")
}

@Preview
@Composable
fun CheaperThanCounterPaymentExitBannerPreview() {
    // The preview passes fixed sample strings, so the layout can be checked without live fare
    // data.
    CheaperThanCounterPaymentExitBanner(
        promoText = "Cheaper Than Counter",
        originalPrice = "Rp 615.000",
        discountPrice = "Rp 495.000"
    )
}
