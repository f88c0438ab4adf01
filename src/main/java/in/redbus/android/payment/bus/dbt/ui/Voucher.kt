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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.util.PaymentUtils
import `in`.redbus.android.util.PriceFormatter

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

// Bank account details for a manual transfer; the reference number row is shown only when a dbtId is present.
@Composable
fun ManualBankDetails(
    paymentMethodName: String,
    orderDetails: OrderDetails,
    dbtId: String?
) {
    val imageUrl = PaymentUtils.getIconBasedOnPaymentMethod(paymentMethodName)
    // Modifier order matters. The first padding sits outside the card as a margin, while
    // background and border share the same 16dp rounded shape. The last bottom padding falls
    // inside the card, below the final row.
    Column(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp)
        .background(colorResource(id = R.color.color_FCFCFC), RoundedCornerShape(16.dp))
        .border(1.dp, SolidColor(RColor.DIVIDER.getColor()), RoundedCornerShape(16.dp))
        .padding(bottom = 16.dp)
    ) {
        Text(
            text = stringResource(R.string.voucher_bank_transfer_details),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            maxLines = 1,
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = montserratBold
            )
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
        ) {
            Text(
                text = paymentMethodName,
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = montserratBold
                )
            )
            // FillBounds stretches the icon to the 24dp height and its wrapped width, so the
            // aspect ratio is not kept.
            RImageView(
                data = RContent(RContentType.IMAGE_URL, imageUrl),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        // Only null hides the reference row; an empty dbtId still shows it with a blank value.
        if (dbtId != null) {
            bankDetailSection(
                DetailType.REFERENCE_NUMBER.toString(),
                stringResource(R.string.voucher_reference_number),
                dbtId
            )
        }
        bankDetailSection(
            DetailType.ACCOUNT_NUMBER.toString(),
            stringResource(R.string.voucher_account_number),
            orderDetails.orderdetails.bankAccountNumber
        )
        bankDetailSection(
            DetailType.ACCOUNT_HOLDER_NAME.toString(),
            stringResource(R.string.voucher_account_holder_name),
            orderDetails.orderdetails.accountHolderName
        )
        val formattedFare = PriceFormatter.getInstance().getFormattedFare(
            orderDetails.paymentsession.amountreceivable.amount, false
        )
        // The symbol is used only when the receivable currency matches the app currency. Otherwise
        // the prefix is the first trip's fare currency code, so this branch needs at least one
        // trip.
        val formattedText = if (AppUtils.getAppCurrencyName()
                .contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)
        ) {
            // The app currency symbol and the formatted fare are joined by one space, the same as
            // in the code-based branch.
            App.getAppCurrencyUnicode() + " " + formattedFare
        } else {
            orderDetails.trips[0].fare.currencytype + " " + formattedFare
        }
        bankDetailSection(
            DetailType.AMOUNT_TO_TRANSFER.toString(),
            stringResource(R.string.voucher_amount_to_transfer),
            formattedText
        )
    }
}

/**
 * Takes no parameters, so the preview can render it directly.
 */
@Composable
@Preview
fun NoteInfo() {
    Row(
        Modifier
            .padding(start = 22.dp, end = 22.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label and the warning share the alert colour and size; only the weight differs.
        Text(
            text = stringResource(R.string.note),
            color = RColor.ALERT.getColor(),
            style = TextStyle(
                fontSize = 11.sp,
                fontFamily = montserratBold
            )
        )
        Text(
            text = stringResource(R.string.voucher_warning_note),
            color = RColor.ALERT.getColor(),
            style = TextStyle(
                fontSize = 11.sp,
                fontFamily = montserrat
            )
        )
    }

}
