/*
 * Renders a bank-transfer voucher screen as Compose UI. Voucher shows a trip summary and keeps the
 * only toggle state, which expands the extra details. ManualBankDetails builds the formatted
 * amount and passes each bank field to bankDetailSection. That function gives every row a copy
 * action. For the amount row it splits the value at the decimal point and draws an animated
 * underline and a triangle under the decimal digits, followed by a note. PaymentInformation,
 * PassengerInformation, NoteInfo and GotAnyQuestion are standalone static blocks. Every text block
 * here shares the two Montserrat font families declared at the top.
 */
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
import androidx.compose.foundation.layout.width
import com.belvalix.rubi.crystals.imageview.RIcon
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.style.TextAlign
import `in`.redbus.android.util.DateUtils
import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView

/**
 * Bold Montserrat family built from the app's font resource and reused by every heading and
 * emphasised span in these composables.
 */
val montserratBold = FontFamily(Font(R.font.montserrat_bold_font))

/**
 * Regular Montserrat family, paired with montserratBold wherever a block mixes plain and
 * emphasised text.
 */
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
 * Shows a "got questions" heading and a white card holding the help text and a button. The button
 * logs an analytics event and then opens self-help with the composition's context.
 */
@Composable
fun GotAnyQuestion(context: Context) {
    // The composition's context is used below instead of the parameter
    var context = LocalContext.current
    // The heading sits outside the card and is limited to one line.
    RText(
        modifier = Modifier.padding(start = 24.dp, top = 4.dp),
        text = stringResource(R.string.got_questions),
        color = RColor.PRIMARYTEXT.color,
        style = TextStyle(
            fontSize = 16.sp,
            fontFamily = montserratBold
        ),
        maxLines = 1
    )
    // Padding is applied before the background, so the 16dp margin stays outside the white rounded
    // fill.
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
        // Read here: the paragraph style block below is not a composable context.
        val primaryTextColor = RColor.PRIMARYTEXT.color
        Text(
            buildAnnotatedString {
                withStyle(style = ParagraphStyle(lineHeight = 16.sp)) {
                    withStyle(
                        style = SpanStyle(
                            color = primaryTextColor,
                            fontSize = 12.sp,
                            fontFamily = montserratBold,
                            letterSpacing = 0.sp
                        )
                    ) {
                        append("redBus ")
                    }
                    withStyle(
                        style = SpanStyle(
                            color = primaryTextColor,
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
        // The analytics event is dispatched before navigation. It is therefore sent even if the
        // navigation call leaves this screen straight away.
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
            // The underlined label in the link colour, with the web-link icon after it, marks the
            // button as an outbound link.
            RText(
                modifier = Modifier.padding(start = 8.dp, top = 3.dp, end = 0.dp),
                text = "Go to redBus Help",
                color = RColor.LINK.color,
                style = TextStyle(
                    fontSize = 14.sp,
                    fontFamily = montserrat,
                    textDecoration = TextDecoration.Underline,
                )

            )
            // The icon is tinted with the same link colour as the label. It has an empty content
            // description, so only the label text describes the button.
            Icon(
                painter = painterResource(id = R.drawable.weblink_icon),
                contentDescription = "",
                modifier = Modifier.padding(start = 4.dp),
                tint = RColor.LINK.color)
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
    // The payment method name picks the icon URL, and RImageView loads it below as a remote image.
    val imageUrl = PaymentUtils.getIconBasedOnPaymentMethod(paymentMethodName)
    // Modifier order matters here. The outer padding leaves a margin, background and border are
    // drawn inside that margin, and the final bottom padding keeps space between the last row and
    // the border.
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
        // SpaceBetween pins the method name to the left and the logo to the right. The logo has a
        // fixed 24dp height, wraps its width and is stretched with FillBounds.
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
            RImageView(
                imageModel = RContent(RContentType.IMAGE_URL, imageUrl),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(24.dp),
                scale = ContentScale.FillBounds
            )
        }
        // The reference number row appears only for a non-null dbtId. An empty string still
        // produces a row with an empty value.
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
        // The amount receivable from the payment session is formatted first; the currency prefix
        // is chosen separately below.
        val formattedFare = PriceFormatter.getInstance().getFormattedFare(
            orderDetails.paymentsession.amountreceivable.amount, false
        )
        // When the app's currency name matches the receivable currency type, the app's currency
        // symbol is used. Otherwise the first trip's fare currency type is used. For example, a
        // fare formatted as 1234.56 becomes the symbol followed by " 1234.56" in the first case.
        val formattedText = if (AppUtils.getAppCurrencyName()
                .contentEquals(orderDetails.paymentsession.amountreceivable.currencytype)
        ) {
            App.getAppCurrencyUnicode() + " " + formattedFare
        } else {
            // This fallback reads trips[0], so orderDetails must contain at least one trip.
            orderDetails.trips[0].fare.currencytype + " " + formattedFare
        }
        // Passing AMOUNT_TO_TRANSFER makes bankDetailSection take its highlighted path, with the
        // decimal split, the animated underline and the note.
        bankDetailSection(
            DetailType.AMOUNT_TO_TRANSFER.toString(),
            stringResource(R.string.voucher_amount_to_transfer),
            formattedText
        )
    }
}

/**
 * A single alert-coloured row: a bold note label followed by the regular-weight warning text, both
 * at 11sp.
 */
@Composable
@Preview
fun NoteInfo() {
    Row(
        Modifier
            .padding(start = 22.dp, end = 22.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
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

/**
 * One passenger line. The icon, the name with a trailing comma and the age with the years label
 * sit on the left; the seat name is pinned to the right by SpaceBetween.
 */
@Composable
fun PassengerInformation(paxList: OrderDetails.Paxlist){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RIcon(
                modifier = Modifier
                    .width(16.dp)
                    .height(20.dp)
                    ,
                painter = painterResource(id = R.drawable.ic_male_icon),
                contentDescription = "",
                color = RColor.ALWAYSBLACK
            )
            // The comma is part of this text, so the age Text that follows needs only a 2dp start
            // padding to read as "Name, 30 years".
            Text(
                text = "${paxList.name},",
                modifier = Modifier.padding(start = 9.dp),
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
            )
            Text(
                text = "${paxList.age} ${stringResource(id = R.string.voucher_years)}",
                modifier = Modifier.padding(start = 2.dp),
                color = RColor.OUTLINE.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserrat),
            )
        }
        Row(horizontalArrangement = Arrangement.Start) {
            // The "Seat :" prefix is a fixed string concatenated with the seat name.
            Text(
                text = "Seat : ${paxList.seatname}",
                modifier = Modifier,
                color = RColor.PRIMARYTEXT.getColor(),
                maxLines = 1,
                style = TextStyle(fontSize = 12.sp, fontFamily = montserratBold),
            )
        }
    }

}

/**
 * Static payment-verification card: a ticket icon beside two paragraphs, each made of a regular
 * span followed by a bold span.
 */
@Composable
fun PaymentInformation() {
    // The composition's context is captured here because getString is called inside
    // buildAnnotatedString, where stringResource cannot be used.
    var context = LocalContext.current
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
                painter = painterResource(id = R.drawable.ic_ticket_icon),
                color = RColor.ALWAYSBLACK,
                contentDescription = "",
                modifier = Modifier
                    .width(17.dp)
                    .height(27.dp)
            )
            Column(
                modifier = Modifier
                    .padding(start = 16.dp), verticalArrangement = Arrangement.Top
            ) {
                // The colour is read outside the builder lambdas for the same reason: the builders
                // are not composable scopes.
                val textColor = RColor.PRIMARYTEXT.getColor()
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
                            // A leading space is added so the bold verification time does not run
                            // into the preceding sentence.
                            append(" " + context.getString(R.string.voucher_paymemt_verification_time))
                        }
                    }
                })
                // No space is inserted between these two spans, so any separation must come from
                // the string resources themselves.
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

/**
 * A 20x10dp box clipped to TriangleShape. Its fill matches the note box that bankDetailSection
 * draws directly after it, so the two read as one shape.
 */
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

/**
 * Trip summary card with a view/hide toggle. Expanding it sends one analytics event and renders
 * viewDetails below the card.
 */
@Composable
fun Voucher(orderDetails: OrderDetails) {

    // Only the first trip is shown, so trips must be non-empty or this index throws.
    val busDetails = orderDetails.trips[0]
    // The expanded state survives recomposition but not removal from composition; it starts
    // collapsed each time.
    var visibleState = remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(RColor.FULLWHITE.color)
                .padding(vertical = 16.dp)
        ) {

            // Both texts in this row take weight 1f, so route and date each get half the width,
            // one aligned start and one aligned end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = busDetails.sourcecity + "-" + busDetails.destinationcity,
                    modifier = Modifier
                        .weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserratBold
                    )
                )
                // dateofjourney is reformatted from the SDF_YYYY_MM_DD_T_HH_MM pattern into
                // SDF_DD_MMM_YYYY_FORMAT for display.
                Text(
                    text = DateUtils.formatDate(
                        busDetails.dateofjourney,
                        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                        DateUtils.SDF_DD_MMM_YYYY_FORMAT
                    ),
                    modifier = Modifier
                        .weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    )
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 22.dp, top = 12.dp, end = 22.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null or empty bus type shows only the operator name. Otherwise the result is
                // "travelsname, bustype".
                val text = if(busDetails.bustype.isNullOrEmpty()) {
                    busDetails.travelsname
                } else {
                    busDetails.travelsname + ", " + busDetails.bustype
                }
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = RColor.PRIMARYTEXT.color,
                    textAlign = TextAlign.Start,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = montserrat
                    )
                )
                // Both branches toggle the same state. Only the label changes: hide when expanded,
                // view when collapsed.
                if (isVisible(visibleState)) {
                    Text(
                        text = stringResource(id = R.string.hide_details), modifier = Modifier.clickable {
                            // Flipping the value recomposes the card, which swaps this link's
                            // label and adds or removes the details block below.
                            setStateValue(visibleState, !isVisible(visibleState))

                        }, color = RColor.LINK.color,
                        textAlign = TextAlign.End,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = montserratBold
                        )
                    )
                } else {
                    Text(
                        text = stringResource(id = R.string.view_details), modifier = Modifier.clickable {
                            setStateValue(visibleState, !isVisible(visibleState))

                        }, color = RColor.LINK.color,
                        textAlign = TextAlign.End,
                        textDecoration = TextDecoration.Underline,
                        maxLines = 1,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = montserratBold
                        )
                    )
                }
            }
        }
        // The analytics event is sent once each time the details are expanded, not on every
        // recomposition.
        if (isVisible(visibleState)) {
            LaunchedEffect(Unit) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendRevampedVoucherViewDetailsEvent()
            }
            // Rendered only while expanded. Collapsing removes it, and also the LaunchedEffect
            // above, so the next expand sends the event again.
            viewDetails(orderDetails)
        }
    }


}



/**
 * Reading .value inside composition subscribes the caller to the state, which is how the toggle
 * drives recomposition.
 */
private fun isVisible(mutableState: MutableState<Boolean>) = mutableState.value

/**
 * Writing the value schedules recomposition of every composable that read it through isVisible.
 */
private fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Starts an endless keyframe animation on offset in the given scope. If a View is supplied, it
 * also fires one haptic pulse at once, without waiting for the animation.
 */
private fun animateText(
    offset: Animatable<Float, AnimationVector1D>,
    coroutineScope: CoroutineScope,
    view: View?=null
) {
    // The animation runs in the caller's scope, not the caller's effect scope, so it lasts as long
    // as that scope is active.
    coroutineScope.launch {
        offset.animateTo(
            targetValue = 0f,
            animationSpec = infiniteRepeatable(
                animation = keyframes<Float> {
                    // Each 1000 ms cycle holds the value at 0f at both keyframes, and
                    // RepeatMode.Restart loops it forever.
                    durationMillis = 1000
                    0f at 0
                    0f at 1000
                },
                repeatMode = RepeatMode.Restart
            )
        )
    }
    view?.let {
        // REJECT is used on API level 30 (R) and above, where that constant exists. Older devices
        // fall back to LONG_PRESS.
        val hapticFeedbackConstant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            HapticFeedbackConstants.REJECT
        } else {
            HapticFeedbackConstants.LONG_PRESS
        }
        it.performHapticFeedback(hapticFeedbackConstant)
    }
}

/**
 * One labelled bank-detail row with a copy action. detailType is compared by its string form
 * against AMOUNT_TO_TRANSFER to choose between a plain row and the amount row. The amount row adds
 * the decimal underline, the triangle and the exact-amount note when the value contains a '.'.
 */
@Composable
fun bankDetailSection(detailType : String, detailTitle: String, detailValue: String) {
    var context = LocalContext.current

    // The confirmation text is resolved here, in composition, because the click lambdas below
    // cannot call stringResource.
    val copy_text = stringResource(id = R.string.copied_to_clip)
    // This branch and the next if are mutually exclusive, so exactly one of them renders for any
    // detailType.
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
                color = RColor.SECONDARYTEXT.color,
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
                    color = RColor.PRIMARYTEXT.color,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = montserratBold
                    ),
                )
                // Tapping either the icon or the label passes the title, the value and the
                // copied-message text to copyContentToClipboard.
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
                        color = RColor.OUTLINE.color,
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
        // The scope is remembered with this composable, so the animation it hosts stops when the
        // amount row leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val view = LocalView.current
        val offset = remember {
            Animatable(0f)
        }
        // Keyed on the remembered Animatable, so this runs once per entry into composition, not on
        // each recomposition.
        LaunchedEffect(offset) {
            animateText(offset, coroutineScope, view)
        }
        // Width of the decimal part, measured on layout, so the animated line under it matches
        var totalPageTextWidth by remember { mutableStateOf<Int?>(null) }
        // Null until the decimal text's first layout; the Divider then falls back to an unsized
        // Modifier. For example, a 96px measured width at density 2.0 becomes 48.dp.
        val lineWidthDp = totalPageTextWidth?.let {
            with(LocalDensity.current) { it.toDp() }
        }
        // The split happens at the first '.' anywhere in the value, including the currency prefix.
        // Without a dot the else branch shows a plain row with no underline or note.
        if (detailValue.contains(".")) {
            // For "₹ 1234.56" this gives decimalPart ".56" and amountPart "₹ 1234". The dot stays
            // with the decimal part.
            val decimalPart = detailValue.substring(detailValue.indexOf("."))
            val amountPart = detailValue.substring(0,detailValue.indexOf("."))
            val colorPrimary = RColor.PRIMARYTEXT
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ){
                Text(
                    text = detailTitle,
                    color = RColor.SECONDARYTEXT.color,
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
                            color = colorPrimary.color,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = montserratBold
                            ),
                        )
                        // Stacks the decimal digits, the underline and the triangle, so all three
                        // line up under the decimal part.
                        Column(
                            verticalArrangement = Arrangement.Top,
                        ) {
                            Text(
                                text = decimalPart,
                                modifier = Modifier.wrapContentWidth(),
                                color = colorPrimary.color,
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
                            // The underline width follows the measured decimal text, and its x
                            // offset is read from the animatable on every frame.
                            Divider(
                                color = colorResource(id = R.color.color_E68600),
                                modifier = (lineWidthDp?.let { Modifier.width(it) } ?: Modifier)
                                    .height(2.dp)
                                    .offset(x = offset.value.dp, y = 0.dp),
                            )
                            Triangle()
                        }
                    }
                    // Copies the full value, integer and decimal parts together, not the split
                    // pieces.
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
                            color = RColor.OUTLINE.color,
                            maxLines = 1,
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = montserrat
                            ),
                        )
                    }
                }
            }
            // The 32dp start padding indents the note box further than the rows above, placing it
            // under the triangle's side of the row.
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
                    // Read here: the paragraph style block below is not a composable context.
                    val colorPrimaryColor = colorPrimary.color
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                ParagraphStyle(
                                    lineHeight = 16.sp
                                )
                            ) {
                                withStyle(
                                    style = SpanStyle(
                                        color = colorPrimaryColor,
                                        fontSize = 12.sp,
                                        fontFamily = montserrat,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    append(context.getString(R.string.voucher_pay_exact_amount)+" ")
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = colorPrimaryColor,
                                        fontSize = 12.sp,
                                        fontFamily = montserratBold,
                                        letterSpacing = 0.sp
                                    )
                                ) {
                                    // The leading dot is stripped for the hint, so ".56" is shown
                                    // as "(56)".
                                    append(context.getString(R.string.voucher_including_last_digits)+"(" + decimalPart.removePrefix(".") + ")")
                                }
                            }
                        }
                    )
                    Text(
                        text = stringResource(id = R.string.voucher_ticket_will_not_be_confimred_msg),
                        modifier = Modifier.padding(top = 6.dp),
                        color = colorPrimary.color,
                        style = TextStyle(
                            fontSize = 12.sp,
                            fontFamily = montserrat),
                    )
                }
            }
        } else {
            // Amount without a decimal point: the same layout as the non-amount rows, with no
            // animation elements drawn.
            Column(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = detailTitle,
                    color = RColor.SECONDARYTEXT.color,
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
                    Text(
                        text = detailValue,
                        color = RColor.PRIMARYTEXT.color,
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
                            color = RColor.OUTLINE.color,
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
