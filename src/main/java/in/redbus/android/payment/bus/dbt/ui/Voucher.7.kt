package `in`.redbus.android.payment.bus.dbt.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R

val montserratBold = FontFamily(
    Font(R.font.montserrat_bold_font)
)

val montserrat = FontFamily(
    Font(R.font.montserrat_regular_font)
)

@Composable
fun bankDetailSection(detailType : String, detailTitle: String, detailValue: String) {
    var context = LocalContext.current

    // Resolved here because the click lambdas below are not composable and cannot call
    // stringResource themselves.
    val copy_text = stringResource(id = R.string.copied_to_clip)
    // This check and the one below are exact opposites, so only one of the two layouts is ever
    // emitted.
    if (detailType != DetailType.AMOUNT_TO_TRANSFER.toString()){
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top
        ){
            Text(
                text = detailTitle,
                color = RColor.SECONDARYTEXT.Color,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontFamily = montserrat
                ),
            )
            Row(
                modifier = Modifier
                    .padding(
                    top = 2.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ){
                Text(
                    text = detailValue,
                    color = RColor.PRIMARYTEXT.Color,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = montserratBold
                    ),
                )
                Row(
                    modifier = Modifier.clickable {
                        // Copies the full value, decimals included, not just what a partial view
                        // might suggest.
                        copyContentToClipboard(
                            detailTitle, detailValue, copy_text
                        )
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RIcon(
                        painter = painterResource(id = R.drawable.ic_copy_clipboard),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(20.dp),
                        color = RColor.ALWAYSBLACK
                    )
                    Text(
                        text = stringResource(id = R.string.voucher_copy),
                        modifier = Modifier.padding(
                            start = 6.dp
                        ),
                        color = RColor.OUTLINE.Color,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = montserrat
                        ),
                    )
                }
            }
        }
    }
    if (detailType == DetailType.AMOUNT_TO_TRANSFER.toString()){
        val coroutineScope = rememberCoroutineScope()
        val view = LocalView.current
        // Remembered, so it starts at 0 once and survives recomposition; its value is read as a
        // horizontal dp offset for the underline.
        val offset = remember {
            Animatable(0f)
        }
        // Keyed on the remembered Animatable, so it launches when this branch enters composition
        // and not again on later recompositions.
        LaunchedEffect(offset) {
            animateText(offset, coroutineScope, view)
        }
        // Width of the decimal part, measured on layout, so the animated line under it matches
        var totalPageTextWidth by remember { mutableStateOf<Int?>(null) }
        // Null until the decimal text has been laid out once; until then the Divider gets no
        // explicit width.
        val lineWidthDp = totalPageTextWidth?.let {
            // onTextLayout reports pixels, so the width is converted to dp with the current
            // density before sizing the Divider.
            with(LocalDensity.current) { it.toDp() }
        }
        // Only the first "." splits the value; with more than one, everything after the first one
        // lands in decimalPart.
        if (detailValue.contains(".")) {
            // Keeps the dot, so "1250.37" gives ".37" here and "1250" below; a value starting with
            // "." leaves the amount part empty.
            val decimalPart = detailValue.substring(detailValue.indexOf("."))
            val amountPart = detailValue.substring(0,detailValue.indexOf("."))
            val colorPrimary = RColor.PRIMARYTEXT
            // Same title, value and copy layout as the other rows, except that the value is split
            // to draw the underline under the decimals.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ){
                Text(
                    text = detailTitle,
                    color = RColor.SECONDARYTEXT.Color,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    ),
                )
                Row(
                    modifier = Modifier
                        .padding(
                            top = 2.dp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ){
                    Row (
                        horizontalArrangement = Arrangement.Start
                            ){
                        Text(
                            text = amountPart,
                            color = colorPrimary.Color,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratBold
                            ),
                        )
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            // Its measured width drives the underline width. Setting the state
                            // again with the same Int does not trigger another recomposition, so
                            // this settles after the first layout.
                            Text(
                                text = decimalPart,
                                modifier = Modifier.wrapContentWidth(),
                                color = colorPrimary.Color,
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    fontFamily = montserratBold
                                ),
                                lineHeight = 20.sp,
                                maxLines = 1,
                                onTextLayout = { result ->
                                    totalPageTextWidth = result.size.width

                                },
                            )
                            // Width follows the decimal text, and the x offset follows the
                            // animated value, so the line moves sideways under the digits.
                            Divider(
                                color = colorResource(id = R.color.color_E68600),
                                modifier = (lineWidthDp?.let { Modifier.width(it) } ?: Modifier)
                                    .height(2.dp)
                                    .offset(x = offset.value.dp, y = 0.dp),
                            )
                            // Drawn directly below the underline in the same column, so it sits
                            // under the decimal digits.
                            Triangle()
                        }
                    }
                    // Copies detailValue unchanged, with the dot and decimals, so the pasted
                    // amount matches the exact figure shown.
                    Row(
                        modifier = Modifier.clickable {
                            copyContentToClipboard(
                                detailTitle, detailValue, copy_text
                            )
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RIcon(
                            painter = painterResource(id = R.drawable.ic_copy_clipboard),
                            contentDescription = "",
                            modifier = Modifier
                                .width(16.dp)
                                .height(20.dp),
                            color = RColor.ALWAYSBLACK
                        )
                        Text(
                            text = stringResource(id = R.string.voucher_copy),
                            modifier = Modifier.padding(
                                start = 6.dp
                            ),
                            color = RColor.OUTLINE.Color,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = montserrat
                            ),
                        )
                    }
                }
            }
            // Shown only when the amount has decimals. The start padding of 32.dp is twice the
            // row's 16.dp, so the box is indented relative to the detail above.
            Row(
                modifier = Modifier
                    .padding(start = 32.dp, end = 16.dp, top = 0.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color(0xFFFFEFD7),
                        shape = RoundedCornerShape(8.dp)
                    ),
                horizontalArrangement = Arrangement.Start
            ){
                // Unspecified tint keeps the drawable's own colours.
                Icon(
                    painter = painterResource(id = R.drawable.ic_notify_icon),
                    contentDescription = "",
                    modifier =
                    Modifier.padding(start = 16.dp, top = 12.dp, end = 14.dp),
                    tint = Color.Unspecified,
                )
                Column(
                    modifier = Modifier.padding(top =12.dp, end = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top
                ) {

                    // Two spans in one paragraph: regular text for the instruction, then bold text
                    // for the digits to include.
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                ParagraphStyle(
                                    lineHeight = 16.sp
                                )
                            ) {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorPrimary.Color,
                                        fontSize = 12.sp,
                                        fontFamily = montserrat,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    // Trailing space separates the regular span from the bold span
                                    // that follows.
                                    append(context.getString(R.string.voucher_pay_exact_amount)+" ")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = colorPrimary.Color,
                                        fontSize = 12.sp,
                                        fontFamily = montserratBold,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    // The dot is stripped for display, so ".37" appears as "(37)".
                                    append(context.getString(R.string.voucher_including_last_digits)+"(" + decimalPart.removePrefix(".") + ")")
                                }
                            }
                        }
                    )
                    // Second line of the notice, spaced 6.dp below the annotated text.
                    Text(
                        text = stringResource(id = R.string.voucher_ticket_will_not_be_confimred_msg),
                        modifier = Modifier.padding(top = 6.dp),
                        color = colorPrimary.Color,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = montserrat),
                    )
                }
            }
        } else {
            // No dot means no decimal part to highlight: same layout as other detail types, with
            // no underline and no notice box.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = detailTitle,
                    color = RColor.SECONDARYTEXT.Color,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    ),
                )
                Row(
                    modifier = Modifier
                        .padding(
                            top = 2.dp
                        )
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Shown whole in one bold line, since there is nothing to split.
                    Text(
                        text = detailValue,
                        color = RColor.PRIMARYTEXT.Color,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = montserratBold
                        ),
                    )
                    Row(
                        modifier = Modifier.clickable {
                            copyContentToClipboard(
                                detailTitle, detailValue, copy_text
                            )
                        },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        RIcon(
                            painter = painterResource(id = R.drawable.ic_copy_clipboard),
                            contentDescription = "",
                            modifier = Modifier
                                .width(16.dp)
                                .height(20.dp),
                            color = RColor.ALWAYSBLACK
                        )
                        Text(
                            text = "Copy",
                            modifier = Modifier.padding(
                                start = 6.dp
                            ),
                            color = RColor.OUTLINE.Color,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = montserrat
                            ),
                        )
                    }
                }
            }
        }
        
    }
}
