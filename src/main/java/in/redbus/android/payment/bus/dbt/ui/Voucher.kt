package `in`.redbus.android.payment.bus.dbt.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.navigate.Navigator

/**
 * These are built once at file level, so every composition shares the same FontFamily instances
 * instead of making new ones on each recomposition.
 */
val montserratBold = FontFamily(Font(R.font.montserrat_bold_font))

val montserrat = FontFamily(Font(R.font.montserrat_regular_font))

@Composable
fun ApplyOrRemoveVoucher(
    context: Context,
    event: FragmentEvent?,
    eventHandler: (NewHandler) -> Unit,
    stringHelper: StringHelper,
    fareMap: HashMap<PriceInfoKey, Double>?,
    userProfileEntity: UserProfileEntity?,
    price: String?,
    finalPayableAmount: String?,
    isVoucherApplied: Boolean?,
    voucherDetails: String?,
    voucherErrMsg: String?,
    checkConfirmedSeats: Boolean?,
    voucherMessage: String?,
    voucherTextFieldFocused: Boolean?,
    selectSeatNotMade: Boolean?
) {
}

/**
 * This shows a heading, then a white rounded card with help text and a button that opens
 * self-help.
 */
@Composable
fun GotAnyQuestion(context: Context) {
    // The composition's context is used below instead of the parameter
    var context = LocalContext.current
    RText(
        modifier = Modifier.padding(start = 24.dp, top = 4.dp),
        text = stringResource(R.string.got_questions),
        textColor = RColor.PRIMARYTEXT.color,
        textStyle = TextStyle(
            fontSize = 16.sp,
            fontFamily = montserratBold
        ),
        maxLines = 1
    )
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .background(RColor.FULLWHITE.color, RoundedCornerShape(size = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both spans sit inside one ParagraphStyle, so the bold "redBus " and the regular help
        // text flow as a single paragraph with a 16sp line height. The trailing space in "redBus "
        // is what separates the two words.
        Text(
            buildAnnotatedString {
                withStyle(style = ParagraphStyle(lineHeight = 16.sp)) {
                    withStyle(
                        style = SpanStyle(
                            color = RColor.PRIMARYTEXT.color,
                            fontSize = 12.sp,
                            fontFamily = montserratBold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("redBus ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = RColor.PRIMARYTEXT.color,
                            fontSize = 12.sp,
                            fontFamily = montserrat,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append(context.getString(R.string.voucher_redBus_help))
                    }
                }
            }, modifier = Modifier.padding(16.dp)
        )
        // The analytics event is sent before navigation starts, so the click is logged no matter
        // where the self-help screen takes the user.
        Button(
            onClick = {
                RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents()
                    .sendRevampedVoucheRedBusClickEvent()
                Navigator.navigateToSelfHelp(context)
            },
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    brush = SolidColor(RColor.PRIMARYTEXT.color),
                    shape = RoundedCornerShape(size = 16.dp)
                ),
            shape = RoundedCornerShape(size = 16.dp),
            contentPadding = PaddingValues(6.dp, 6.dp, 6.dp, 6.dp),
            colors = ButtonDefaults.buttonColors(containerColor = RColor.FULLWHITE.color)
        ) {
            // Material3 Button lays its content out in a row, so this text and the icon below sit
            // side by side.
            RText(
                modifier = Modifier.padding(start = 8.dp, top = 3.dp, end = 0.dp),
                text = "Go to redBus Help",
                textColor = RColor.LINKTEXT.color,
                textStyle = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = montserrat,
                    textDecoration = TextDecoration.Underline,
                )

            )
            Icon(
                painter = painterResource(id = R.drawable.weblink_icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 4.dp),
                tint = RColor.LINKTEXT.color)
        }
    }
}
