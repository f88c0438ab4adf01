package `in`.redbus.android.payment.bus.dbt.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.ions.ui.theme.color.RColor
import `in`.redbus.android.R

/**
 * These top-level families are shared by the spans below: regular for body text, bold for
 * emphasised parts.
 */
val montserratBold = FontFamily(
    Font(R.font.montserrat_bold_font)
)

val montserrat = FontFamily(
    Font(R.font.montserrat_regular_font)
)

@Composable
fun PaymentInformation() {
    // The context resolves the string resources while composing, so the text follows the current
    // locale's resources.
    var context = LocalContext.current as Context
    // Padding is applied before background, so the 16 dp top and bottom margins stay outside the
    // white fill.
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .background(color = RColor.FULLWHITE.getColor()),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start
        ) {
            RIcon(
                iconRes = painterResource(id = R.drawable.ic_ticket_icon),
                tint = RColor.ALWAYSBLACK,
                contentDescription = "",
                modifier = Modifier
                    .width(17.dp)
                    .height(27.dp)
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp), verticalArrangement = Arrangement.Top
            ) {
                // The colour is read once and shared by every span, so both lines render in the
                // same primary text colour.
                val textColor = RColor.PRIMARYTEXT.getColor()
                Text(text = buildAnnotatedString {
                    // Each Text is one paragraph with a 16 sp line height over 12 sp spans.
                    // Wrapped lines therefore keep the same spacing between the regular and bold
                    // runs.
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 16.sp,
                        )
                    ) {
                        withStyle(
                            style = SpanStyle(
                                color = textColor,
                                fontSize = 12.sp,
                                fontFamily = montserrat,
                                letterSpacing = 0.sp
                            )
                        ) {
                            append(context.getString(R.string.voucher_paymemt_verification))
                        }
                        withStyle(
                            style = SpanStyle(
                                color = textColor,
                                fontSize = 12.sp,
                                fontFamily = montserratBold,
                                letterSpacing = 0.sp
                            )
                        ) {
                            // The leading space keeps the bold time from running into the regular
                            // sentence before it. The second Text below has no such space, so its
                            // two strings join exactly as the resources are written.
                            append(" " + context.getString(R.string.voucher_paymemt_verification_time))
                        }
                    }
                })
                Text(text = buildAnnotatedString {
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 16.sp,
                        )
                    ) {
                        withStyle(
                            style = SpanStyle(
                                color = textColor,
                                fontSize = 12.sp,
                                fontFamily = montserrat,
                                letterSpacing = 0.sp
                            )
                        ) {
                            append(context.getString(R.string.voucher_paymeny_verification_sub_msg))
                        }
                        withStyle(
                            style = SpanStyle(
                                color = textColor,
                                fontSize = 12.sp,
                                fontFamily = montserratBold,
                                letterSpacing = 0.sp
                            )
                        ) {
                            append(context.getString(R.string.voucher_payment_eticket_msg))
                        }
                    }
                })
            }
        }
    }
}

@Composable
fun Triangle() {
    Box(
        modifier = Modifier
            .padding(start = 5.dp, top = 6.dp)
            .width(20.dp)
            .height(10.dp)
            .clip(
                TriangleShape()
            )
            .background(Color(0xFFFFEFD7))
    )
}
