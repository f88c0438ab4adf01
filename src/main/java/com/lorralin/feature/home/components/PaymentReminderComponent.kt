/*
 * Renders a home-screen card reminding the user to pay for a pending bus voucher, using a voucher
 * session held by the core communicator. PaymentReminderComponent unwraps a successful UI state
 * and passes it to PaymentReminderCard. That card reads the session, chooses between the
 * pay-at-bus and transfer flows, and builds trip, header and section data for
 * RPaymentReminderCard. For transfers, CreateTimer runs a CountDownTimer that updates a shared
 * text state each second and saves the remaining time through the communicator; when it finishes,
 * it hides the card through HomeViewModel and clears the session. Clicks go through an
 * ActionProvider that either logs an event and opens the reminder, or copies a value to the
 * clipboard.
 */
package com.lorralin.feature.home.components

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.CountDownTimer
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.moengage.core.internal.utils.CoreUtils
import com.belvalix.rubi.bus.gems.paymentReminder.HeaderDesign
import com.belvalix.rubi.bus.gems.paymentReminder.PaymentReminderAction
import com.belvalix.rubi.bus.gems.paymentReminder.PaymentReminderData
import com.belvalix.rubi.bus.gems.paymentReminder.PaymentReminderDesign
import com.belvalix.rubi.bus.gems.paymentReminder.PaymentReminderHeader
import com.belvalix.rubi.bus.gems.paymentReminder.PaymentReminderSectionDetails
import com.belvalix.rubi.bus.gems.paymentReminder.RPaymentReminderCard
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.SubTitleTextDefault
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.tripcards.TripData
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.VoucherReminderCardHomeModel
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Payment method and bank keys. The bank names are matched against the payment display name after
 * getIconBasedOnPaymentMethod uppercases it.
 */
const val PAYMENT_METHOD_PAYATBUS = "PAYATBUS"
const val BANK_BCA = "BCA"
const val BANK_BNI = "BNI"
const val BANK_BRI = "BRI"
const val BANK_MANDIRI = "MANDIRI"
const val VIET_CAPITAL_BANK = "VIETCAPITAL BANK"
/**
 * Resolved once, when this file's top-level values are initialised, and used by openClickAction,
 * while the rest of this code asks AppCommunicatorHelper for the instance at each call.
 */
private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()

@Composable
fun PaymentReminderComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    viewModel: HomeViewModel,
    position: Int
) {
    // Only a success state draws anything, and every other state leaves this slot empty. The
    // success payload is cast unchecked, so any other payload type throws ClassCastException.
    when (uiState) {
        is GenericUIState.Success<*> -> {
            PaymentReminderCard(
                uiState.successData as VoucherReminderCardHomeModel,
                eventProvider,
                viewModel,
                position
            )
        }
        else -> {}
    }
}
@Composable
fun PaymentReminderCard(
    data: VoucherReminderCardHomeModel,
    eventProvider: BaseEventProvider,
    viewModel: HomeViewModel,
    position: Int
) {
    // The session is looked up by app country and currency. When there is no communicator or no
    // session, the card renders nothing.
    val voucherSession =
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.let {
            it.getVoucherSession(
                AppUtils.getAppCountry(),
                AppUtils.getAppCurrencyName()
            )
        }

    if (voucherSession != null) {
        // Time elapsed since the session was last saved is subtracted from the stored remaining
        // time. For example, 600000 ms stored and saved 120000 ms ago leaves 480000 ms for the
        // countdown.
        val timeDifference = System.currentTimeMillis() - voucherSession.lastTime
        val updatedRemainingTime = voucherSession.timeRemaining - timeDifference

        // Holds the countdown text the timer writes each tick. It starts empty, so the header
        // shows no time until the first tick arrives.
        val timeRemaining = remember {
            mutableStateOf("")
        }
        // Pay-at-bus uses a fixed deadline and starts no timer, while every other method counts
        // down from updatedRemainingTime.
        when (voucherSession.paymentMethod) {
            PAYMENT_METHOD_PAYATBUS -> {
                // A pay-at-bus voucher holds its payment deadline in seconds; once it has passed the session is dropped
                if (System.currentTimeMillis() > (voucherSession.timeRemaining * 1000)) {
                    AppCommunicatorHelper.getCoreCommunicatorInstance()?.clearVoucherSession()
                    return
                }
            }
            else -> {
                // The effect inside starts the timer only once each time the card enters the
                // composition, so a recomposition with a different updatedRemainingTime does not
                // restart it.
                CreateTimer(
                    updatedRemainingTime,
                    timeRemaining,
                    viewModel
                )
            }
        }
        // A Context kept for the click handlers, which copy to the clipboard, show toasts and open
        // the reminder.
        val resources = LocalContext.current
        val title = data.title
        // The subtitle appears only when the home model has showPromo set and the session has
        // discount text; otherwise it stays null and the title card has no subtitle.
        val discountPrice =
            data.takeIf { it.showPromo }?.let { voucherSession.totalDiscountText }?.let {
                stringResource(
                    R.string.saving_on_booking, it
                )
            }
        HomeContainerView(modifier = Modifier) {
            PaymentReminderTitle(title, discountPrice)
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val departureTime = voucherSession.departureTime
                // An empty departure time becomes null, so TripData gets no time instead of a
                // blank one.
                val busDepartDateTime =
                    if (departureTime.isNullOrEmpty()) null else departureTime

                // Missing city names become empty strings. The travel date falls back to the raw
                // dOJ when DateUtils returns no display form.
                val tripData = TripData(
                    time = busDepartDateTime,
                    source = voucherSession.sName ?: "",
                    destination = voucherSession.dName ?: "",
                    date = DateUtils.getVoucherDisplayDate(voucherSession.dOJ)
                        ?: voucherSession.dOJ,
                    tripDetail = voucherSession.travelsName,
                )

                // The bank header and its icon appear only for transfer methods. The icon source
                // is null for any bank name getIconBasedOnPaymentMethod does not recognise.
                val paymentReminderHeader = if (voucherSession.paymentMethod != PAYMENT_METHOD_PAYATBUS)
                    PaymentReminderHeader(
                        title = stringResource(R.string.payment_transfer_details),
                        paymentMethodName = voucherSession.displayPiName ?: "",
                        paymentIcon = RContent(
                            type = RContentType.ICON_URL,
                            source = getIconBasedOnPaymentMethod(voucherSession.displayPiName)
                        )
                    ) else null

                val paymentReminderSectionDetails = getPaymentReminderSectionDetails(voucherSession)
                // Pay-at-bus shows the deadline, converted from seconds to milliseconds and
                // formatted as "dd MMM, hh:mm a"; other methods show the live countdown text from
                // the timer state.
                val header = if (voucherSession.paymentMethod == PAYMENT_METHOD_PAYATBUS)
                    "${stringResource(R.string.pay_at_counter)} ${
                        DateUtils.formatDate(
                            voucherSession.timeRemaining * 1000,
                            "dd MMM, hh:mm a"
                        )
                    }"
                else
                    "${stringResource(R.string.complete_payment_in)} ${timeRemaining.value}"

                val headerIcon = if (voucherSession.paymentMethod != PAYMENT_METHOD_PAYATBUS)
                    com.belvalix.rubi.ions.R.drawable.rubi_forward_arrow
                else
                    null

                // filterNotNull drops the code row when the voucher has no id, leaving only the
                // amount row.
                val paymentReminderData = PaymentReminderData(
                    tripInfo = tripData,
                    paymentReminderHeader = paymentReminderHeader,
                    paymentReminderSectionDetails = paymentReminderSectionDetails.filterNotNull(),
                    header = header,
                    headerIcon = headerIcon
                )

                val paymentReminderCardDesign = PaymentReminderDesign(
                    shadowProperties = MaterialTheme.localShadow.level_2,
                    headerDesign = HeaderDesign(
                        headerColor = RColor.ALERT,

                        )
                )

                // The payment reminder string from AppUtils becomes the title sent with the card
                // click event.
                RPaymentReminderCard(
                    businessUnit = BusinessUnit.BUS,
                    data = paymentReminderData,
                    design = paymentReminderCardDesign,
                    provider = getPaymentReminderActionClick(AppUtils.getStringResource(R.string.payment_reminder),resources, voucherSession,eventProvider,position)
                )
            }
        }

    }
}

/**
 * Runs a CountDownTimer with one-second ticks inside a DisposableEffect keyed on Unit, so it is
 * created once when the caller enters the composition. onDispose cancels it when the card leaves,
 * so it stops writing the text state or the session after that point.
 */
@Composable
private inline fun CreateTimer(
    millisInFuture: Long,
    state: MutableState<String>,
    viewModel: HomeViewModel
) {
    DisposableEffect(Unit) {
    // If millisInFuture is zero or negative, CountDownTimer.start calls onFinish at once, so an
    // already expired session is hidden and cleared on first display.
    val countDownTimer = object : CountDownTimer(millisInFuture, 1000) {

        override fun onFinish() {
            // The card is hidden before the session is cleared, so the next lookup in
            // PaymentReminderCard finds no session and draws nothing.
            viewModel.showVoucherCard.value = false
            AppCommunicatorHelper.getCoreCommunicatorInstance()?.clearVoucherSession()
            cancel()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Each tick stores the remaining milliseconds under the same country and currency key
            // that PaymentReminderCard reads, so a later composition can continue from there.
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.saveVoucherSessiTime(
                    millisUntilFinished,
                    AppUtils.getAppCountry(),
                    AppUtils.getAppCurrencyName()
                )
            // Writing the shared state recomposes the card header with the new minutes and
            // seconds.
            state.value = getTimeInMinutesAndSecond(remaining = millisUntilFinished)
        }
    }
    countDownTimer.start()
    onDispose { countDownTimer.cancel() }
    }
}

@Composable
fun PaymentReminderTitle(title: String?, discountPrice: String? = null) {
    // Falls back to the payment reminder string when no title is given, and sentence-cases
    // whichever is used.
    val titleProperties = RTitleDataProperties(
        title = (title ?: stringResource(R.string.payment_reminder)).sentenceCase(),
        subTitle = discountPrice,
    )
    val titleDesignProperties = TitleContentProperties(
        title = TextDesignProperties(
            titleType = TitleStyle.LARGE,
        ),
        subTitleStyle = SubTitleTextDefault.subTitleTextStyle.copy(
            textColor = RColor.SUCCESS,
        )
    )

    RTitleCard(
        contentProperties = titleDesignProperties,
        dataProperties = titleProperties,
    )
}

/**
 * Builds the handler given to RPaymentReminderCard. Actions other than the two handled types are
 * ignored.
 */
private fun getPaymentReminderActionClick(
    title: String,
    context: Context,
    model: VoucherReminderModel,
    eventProvider: BaseEventProvider,
    position: Int
): ActionProvider {
    val clickAction = object : ActionProvider {
        override fun performedAction(action: Action) {
            when (action) {
                is PaymentReminderAction.ItemClicked -> {
                    // Logs the click with a fixed label, the card position, index 0 and the title,
                    // then opens the reminder.
                    eventProvider.cardClickedEvent("Payment reminder_0", position, 0,title)
                    openClickAction(context, model)
                }
                is PaymentReminderAction.ActionButtonClicked -> {
                    // Puts the copy button's value on the clipboard as plain text labelled "text",
                    // then shows a short toast with that value followed by the copied message.
                    val clipboard: ClipboardManager =
                        CoreUtils.getSystemService(context, Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("text", action.value)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        context,
                        action.value + " " + context.getString(R.string.copied_text),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }
    }
    return clickAction
}

private fun openClickAction(context: Context, model: VoucherReminderModel) {
    // Does nothing when the communicator instance is null.
    coreCommunicator?.onPaymentReminderCard(context, model)
}

/**
 * Returns the code row first and the amount row second. The code row is null when voucherId is
 * null or empty, so callers filter it. seatSelectedFare must be non-null in both branches, or the
 * !! throws.
 */
@Composable
private fun getPaymentReminderSectionDetails(voucherReminderModel: VoucherReminderModel): List<PaymentReminderSectionDetails?> {
    val currencyUnicode = AppUtils.getAppCurrencyUnicode()
    return if (voucherReminderModel.paymentMethod == PAYMENT_METHOD_PAYATBUS) {
        // Both pay-at-bus rows are built with buttonEnabled false, so they offer no copy button.
        listOf(
            if (!voucherReminderModel.voucherId.isNullOrEmpty())
                PaymentReminderSectionDetails(
                    buttonEnabled = false,
                    titleText = stringResource(R.string.payment_code),
                    valueText = voucherReminderModel.voucherId!!,
                )
            else null,

            PaymentReminderSectionDetails(
                buttonEnabled = false,
                titleText = stringResource(R.string.payment_amount_to_transfer),
                valueText = "$currencyUnicode " + AppCommunicatorHelper.getCoreCommunicatorInstance()
                    ?.getFormattedFare(voucherReminderModel.seatSelectedFare!!.toDouble(), false)
            )
        )
    } else {

        // For transfers, the code row is titled CIP code when hasCIPCode is set and payment code
        // otherwise. Both rows carry a copy button with the copy icon.
        listOf(
            if (!voucherReminderModel.voucherId.isNullOrEmpty() && voucherReminderModel.voucherId != null)
                PaymentReminderSectionDetails(
                    titleText = stringResource(if (voucherReminderModel.hasCIPCode) R.string.cip_code else R.string.payment_code),
                    valueText = voucherReminderModel.voucherId!!,
                    buttonText = stringResource(R.string.voucher_copy),
                    imageVector = ImageVector.vectorResource(R.drawable.rubi_ic_content_copy_icon)
                )
            else null,

            PaymentReminderSectionDetails(
                buttonEnabled = true,
                titleText = stringResource(R.string.payment_amount_to_transfer),
                valueText = CurrencyUtils.getFormattedFareWithCurrencySymbol(voucherReminderModel.seatSelectedFare!!.toFloat()),
                buttonText = stringResource(R.string.voucher_copy),
                imageVector = ImageVector.vectorResource(R.drawable.rubi_ic_content_copy_icon)
            )
        )
    }
}

/**
 * Shows minutes and seconds within the current hour and drops whole hours. For example, 3725000 ms
 * gives 62 minutes minus 60 = 2 and 3725 seconds minus 3720 = 5, so "02:05". Zero or negative
 * input returns an empty string.
 */
private fun getTimeInMinutesAndSecond(remaining: Long): String {
    if (remaining > 0) {
        val minutes = (TimeUnit.MILLISECONDS.toMinutes(remaining) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(remaining)))
        val second = (TimeUnit.MILLISECONDS.toSeconds(remaining) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining)))
        val remainingTimeText =
            String.format(
                "%02d:%02d",
                minutes,
                second
            )
        return remainingTimeText
    }
    return ""
}

fun getIconBasedOnPaymentMethod(paymentMethod: String?): String? {
    // A null or empty payment name gives no icon.
    if (paymentMethod.isNullOrEmpty()) return null
    // Uppercasing with the default locale makes the match ignore case, so "bca" matches BANK_BCA;
    // unrecognised names return null.
    return when (paymentMethod.uppercase(Locale.getDefault())) {
        BANK_BCA -> "https://images.example/paas/images/bank_bca.jpg"
        BANK_BNI -> "https://images.example/paas/images/BNI_Bank.jpg"
        BANK_BRI -> "https://images.example/paas/images/Bank_Bri.jpg"
        BANK_MANDIRI -> "https://images.example/paas/images/mandiri_bank.png"
        VIET_CAPITAL_BANK -> "https://cdn.example/web/images/payments/viet_qr.svg"
        else -> null
    }
}
