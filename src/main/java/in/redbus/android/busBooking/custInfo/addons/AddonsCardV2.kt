/*
 * Renders an add-on card from an AddOnsData, using only the first AddonImage for the heading, the
 * check-marked description lines, the SVG picture and an optional savings banner. AddonsCardV2
 * stops early when there is no first image. It passes the description lines to DescriptionRow and
 * heading3 to RgSavingsComponent. Both helpers turn asterisk-marked text into bold spans, but by
 * different rules. When the host context is an AppCompatActivity, the last description line ends
 * in a "view details" link that opens WebViewBottomSheet with the cta. A cover image over the
 * savings banner slides and fades away once the banner has been shown for 1.5 seconds.
 */
package `in`.redbus.android.busBooking.custInfo.addons

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonImage
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.searchv3.view.WebViewBottomSheet
import kotlinx.coroutines.delay

@Composable
fun AddonsCardV2(
    context: Context,
    addOn: AddOnsData
) {
    val images = addOn.images
    // Nothing is drawn when the list is null or empty, or when its first element is null, so the
    // later images[0] reads always have a value.
    if (images.isNullOrEmpty() || images.getOrNull(0) == null) {
        return
    }
    Column(verticalArrangement = Arrangement.Top) {
        // A missing heading1 falls back to the refund_guarantee string.
        val heading1 = images[0].heading1 ?: stringResource(R.string.refund_guarantee)
        Text(
            text = heading1,
            modifier = Modifier.padding(bottom = 8.dp),
            color = colorResource(R.color.color_1D1D1D),
            fontSize = 22.sp,
            fontWeight = FontWeight(700),
            lineHeight = 27.sp,
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the description all the width left over beside the fixed 96 dp
            // image and the 8 dp gap.
            DescriptionRow(
                modifier = Modifier.weight(1f),
                context = context,
                addonImages = images,
                cta = addOn.viewDetails?.cta
            )
            // The SvgDecoder factory lets Coil decode an SVG from images[0].url, and the painter
            // loads the image asynchronously.
            val painter = rememberAsyncImagePainter(
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(images[0].url)
                    .decoderFactory(SvgDecoder.Factory())
                    .build()
            )
            Image(
                painter = painter,
                contentDescription = stringResource(id = R.string.refund_guarantee),
                modifier = Modifier.size(96.dp),
                contentScale = ContentScale.Fit
            )
        }
        // The savings banner appears only when heading3 is non-null.
        if (images[0].heading3 != null) {
            RgSavingsComponent(savingsText = images[0].heading3!!)
        }
    }
}

@Composable
fun DescriptionRow(
    modifier: Modifier,
    context: Context,
    addonImages: List<AddonImage>,
    cta: String?
) {
    Column(
        modifier = modifier.then(Modifier.padding(vertical = 8.dp)),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null descriptionList leaves the column empty, so no line carries the view-details
        // link.
        addonImages[0].descriptionList?.forEachIndexed { index, description ->
            val annotatedString = buildAnnotatedString {
                // The pattern is greedy and needs at least two asterisks. For example, "a *b* c"
                // matches, but a line with one asterisk does not and keeps that asterisk.
                val boldTextPattern = Regex("\\*.*\\*")
                // On any match, every asterisk is stripped and the whole line is bolded, not just
                // the marked part. For example, "Get *full* refund" becomes "Get full refund", all
                // in bold.
                if (boldTextPattern.containsMatchIn(description)) {
                    val regularText = description.replace("*", "")
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(regularText)
                    }
                } else {
                    withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                        append(description)
                    }
                }
                // Only the last line gets the coloured suffix. With three descriptions, only index
                // 2 does.
                if (index == addonImages[0].descriptionList!!.size - 1) {
                    withStyle(
                        SpanStyle(
                            color = colorResource(id = R.color.color_4040F2),
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(" ")
                        append(stringResource(id = R.string.view_details_))
                    }
                }
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Icon(
                    imageVector = Icons.Outlined.Check,
                    contentDescription = "Check",
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = R.color.color_007B2D)
                )
                // Every line is clickable, but the handler acts only for the last index, so taps
                // on the other lines do nothing.
                Text(
                    text = annotatedString,
                    modifier = Modifier.clickable(
                        onClick = {
                            if (index == addonImages[0].descriptionList!!.size - 1) {
                                // The sheet needs supportFragmentManager, so the tap is ignored
                                // when the context is not an AppCompatActivity or when cta is
                                // null.
                                if (context is AppCompatActivity) {
                                    cta?.let {
                                        WebViewBottomSheet
                                            .newInstance(it)
                                            .show(context.supportFragmentManager, "WebViewBottomSheet")
                                    }
                                }
                            }
                        }
                    ),
                    fontSize = 13.sp,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}

@Composable
fun RgSavingsComponent(savingsText: String) {
    // Parts between asterisks (odd indices after splitting) are shown in bold.
    val annotatedString = buildAnnotatedString {
        // For example, "Save *50* today" splits into ["Save ", "50", " today"], and only "50" is
        // bold. An unpaired asterisk bolds everything after it: "a*b" gives ["a", "b"], and "b" is
        // bold.
        val parts = savingsText.split("*")
        parts.forEachIndexed { index, part ->
            if (index % 2 != 0) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(part)
                }
            }
        }
    }
    // The value starts true so that the cover is shown when the banner first appears.
    var visible by remember { mutableStateOf(true) }
    // The Unit key makes the effect run once each time the banner enters composition. After 1500
    // ms, setting visible to false starts the exit animation.
    LaunchedEffect(key1 = Unit, block = {
        delay(1500)
        visible = false
    })
    // The Box stacks the banner row underneath and the animated cover on top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(
                color = colorResource(id = R.color.color_F2F2F8),
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_rg_savings),
                contentDescription = "Savings",
                modifier = Modifier.padding(8.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = annotatedString,
                fontSize = 13.sp,
                lineHeight = 16.sp,
            )
        }
        // matchParentSize sizes the cover to the banner without changing how the Box measures. The
        // exit shrinks the cover toward the start, linearly over 2500 ms. The fade begins at 2000
        // ms and lasts 500 ms, so both parts end 2500 ms after visible changes, about 4 seconds
        // after the banner appears.
        AnimatedVisibility(
            visible = visible,
            modifier = Modifier.matchParentSize(),
            exit = shrinkHorizontally(
                shrinkTowards = Alignment.Start,
                clip = false,
                animationSpec = tween(
                    durationMillis = 2500,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            ) { -it }
                    + fadeOut(
                animationSpec = tween(
                    durationMillis = 500,
                    delayMillis = 2000,
                )
            )
        ) {
            // The cover uses the banner's own colour and shape, so it hides the savings text until
            // it shrinks away.
            Row(
                modifier = Modifier
                    .matchParentSize()
                    .background(
                        color = colorResource(id = R.color.color_F2F2F8),
                        shape = RoundedCornerShape(8.dp)
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_rg_savings_cover),
                    contentDescription = "Savings",
                    modifier = Modifier.padding(8.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}
