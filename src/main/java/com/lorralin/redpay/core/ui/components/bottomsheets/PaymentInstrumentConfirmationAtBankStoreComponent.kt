/*
 * Shows a bottom sheet that asks the user to confirm a selected payment section and instrument.
 * PaymentInstrumentConfirmationAtBankStoreComponent reads the selection from RedPayState and
 * derives logo URL lists, an optional block duration and the button label. It passes these plain
 * values to PaymentInstrumentConfirmationAtBankStoreContent, which lays them out and reports
 * clicks. Confirming sets a remembered flag, dispatches PaymentInstrumentConfirmedAction and
 * dismisses the sheet. Leaving the sheet any other way dispatches
 * ResetSelectedPaymentInstrumentAction when the composable is disposed.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.core.ui.components.BottomDialogHeader
import com.lorralin.redpay.core.utilities.DateTimeUtils
import com.lorralin.redpay.core.utilities.parseHtml
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.RedPayState

/**
 * Stateful entry point. It needs a selected section with a selected instrument, and meta info with
 * an offline base URL. If either is missing, checkNotNull throws IllegalStateException.
 */
@Composable
fun PaymentInstrumentConfirmationAtBankStoreComponent(
    state: RedPayState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit,
) {
    val selectedPaymentSectionState = state.paymentInstrumentsState.selectedPaymentSectionState

    // checkNotNull also smart-casts selectedPaymentSectionState to non-null for the rest of the
    // function, so later lines read its fields without safe calls.
    val selectedPaymentInstrumentState =
        checkNotNull(selectedPaymentSectionState?.selectedPaymentInstrumentState)

    val context = LocalContext.current.applicationContext

    // Remembered so the value survives recomposition. It is the only link between the pay-now
    // click and the dispose handler below.
    val isPaymentInstrumentConfirmed: MutableState<Boolean> = remember {
        mutableStateOf(false)
    }

    // With key Unit, the effect starts once each time the sheet enters composition, and onDispose
    // runs only when it leaves, not on recomposition. The dispatch, instrument id and section id
    // it uses are those captured on that first run.
    DisposableEffect(key1 = Unit) {
        onDispose {
            // Any exit without confirming resets the selection, including cancel, back or any
            // other dismissal that removes this composable. After a confirmation the flag is true
            // and no reset is sent.
            if (!isPaymentInstrumentConfirmed.value) {
                dispatch.invoke(
                    RedPayPaymentInstrumentAction.ResetSelectedPaymentInstrumentAction(
                        selectedPaymentInstrumentState.instrumentId,
                        selectedPaymentSectionState.sectionId,
                    )
                )
            }
        }
    }


    val paymentInstrumentsResponse =
        state.paymentInstrumentsState.generalPaymentInstrumentsState.paymentInstrumentsResponse

    val metaInfoModel = paymentInstrumentsResponse?.iMetaInfo

    val sectionName = selectedPaymentSectionState.paymentSectionState.paymentSectionData.name

    val sectionMessage =
        selectedPaymentSectionState.paymentSectionState.paymentSectionData.sectionMessage

    val instructionMessage =
        selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.instructionMessage


    val offlineInstrumentsBaseUrl =
        checkNotNull(metaInfoModel?.offlineInstrumentsLogo?.offlineInstrumentsBaseUrl)

    // Section 97 takes zimplerBankLogoUrls and every other section takes offlineBankLogoUrls. Each
    // entry is joined to the base by plain concatenation with no separator, so base "B/" and entry
    // "x.png" give "B/x.png". A null list on either branch leaves bankLogoUrlList null, which
    // hides the banks block.
    val bankLogoUrlList = if (selectedPaymentSectionState.sectionId == 97) {
        metaInfoModel.offlineInstrumentsLogo?.zimplerBankLogoUrls?.map {
            offlineInstrumentsBaseUrl.plus(it)
        }
    } else {
        metaInfoModel.offlineInstrumentsLogo?.offlineBankLogoUrls?.map {
            offlineInstrumentsBaseUrl.plus(it)
        }
    }

    // Store logos are built only for section 28. For any other section, or when
    // offlineStoreLogoUrl is null, the list is null and the stores block is hidden.
    val storeLogoUrlList =
        if (selectedPaymentSectionState.sectionId == 28) metaInfoModel.offlineInstrumentsLogo?.offlineStoreLogoUrl
            .let {
                it?.map {
                    offlineInstrumentsBaseUrl.plus(it)
                }
            } else null

    // Only offline instruments get a block duration, and only when the response carries
    // offlineBlockDuration. That minute count goes through DateTimeUtils.convertMinutesToHours,
    // and the result appears in the timer banner. Null hides the banner.
    val blockDuration =
        if (selectedPaymentInstrumentState.paymentInstrumentState.paymentInstrumentData.isOffline) {
            paymentInstrumentsResponse?.offlineBlockDuration?.let {
                DateTimeUtils.convertMinutesToHours(it)
            }
        } else {
            null
        }

    // Sections 30 and 97 share the pay-now label, and section 28 gets the bank-store label.
    val buttonText = when (selectedPaymentSectionState.sectionId) {
        30, 97 -> {
            stringResource(id = R.string.pay_now_caps)
        }

        28 -> {
            stringResource(id = R.string.pay_at_bank_store_caps)
        }

        else -> {
            TODO()
        }
    }

    // onClickPayNow sets the flag before dismiss, so the dispose handler sees true and skips the
    // reset. Cancel only dismisses, so the reset follows through onDispose.
    PaymentInstrumentConfirmationAtBankStoreContent(
        title = sectionName,
        sectionMessage = sectionMessage,
        instructionMessage = instructionMessage,
        bankLogoUrls = bankLogoUrlList,
        storeLogoUrls = storeLogoUrlList,
        blockDuration = blockDuration,
        buttonText = buttonText,
        onClickPayNow = {
            isPaymentInstrumentConfirmed.value = true
            dispatch.invoke(
                RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction
            )
            dismiss.invoke()
        },
        onClickCancel = {
            dismiss.invoke()
        },
    )
}

/**
 * Stateless layout. Each nullable argument hides its own block when null, so callers choose the
 * visible sections by what they pass. Clicks are reported only through the two callbacks.
 */
@Composable
fun PaymentInstrumentConfirmationAtBankStoreContent(
    modifier: Modifier = Modifier,
    title: String,
    sectionMessage: String?,
    instructionMessage: String?,
    bankLogoUrls: List<String>?,
    storeLogoUrls: List<String>?,
    blockDuration: String?,
    buttonText: String,
    onClickPayNow: () -> Unit,
    onClickCancel: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header's back action uses the cancel callback, so going back acts like cancelling.
        BottomDialogHeader(
            text = title,
            onBackClick = onClickCancel,
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (sectionMessage != null) {
                Text(
                    text = sectionMessage,
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Normal,
                    color = Colors.steel,
                )
            }
            if (instructionMessage != null) {
                // The instruction message goes through parseHtml before display. The section
                // message above is shown as plain text.
                Text(
                    text = instructionMessage.parseHtml(),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // An empty but non-null list still shows the heading above an empty flow row. Only
            // null hides both.
            if (bankLogoUrls != null) {
                Text(
                    text = stringResource(id = R.string.banks_caps),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = Colors.steel,
                )
                // Logos wrap onto new lines when they do not fit. SpaceBetween with Expand spreads
                // each line across the full width, with at least 8 dp between logos and 16 dp
                // between lines.
                FlowRow(
                    modifier = Modifier.padding(vertical = 16.dp),
                    mainAxisSize = SizeMode.Expand,
                    mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                    mainAxisSpacing = 8.dp,
                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                    crossAxisSpacing = 16.dp,
                ) {
                    // Each logo loads asynchronously from its URL into a box 18 dp high and at
                    // most 80 dp wide. FillBounds stretches the image to that box without keeping
                    // its aspect ratio.
                    bankLogoUrls.forEach { url ->
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier
                                .height(18.dp)
                                .widthIn(max = 80.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                }
            }
            if (storeLogoUrls != null) {
                Text(
                    text = stringResource(id = R.string.agencies_agents_stores_caps),
                    modifier = Modifier.padding(top = 16.dp),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    color = Colors.steel,
                )
                // Same wrapping layout as the bank logos, applied to the store logos.
                FlowRow(
                    modifier = Modifier.padding(vertical = 16.dp),
                    mainAxisSize = SizeMode.Expand,
                    mainAxisAlignment = MainAxisAlignment.SpaceBetween,
                    mainAxisSpacing = 8.dp,
                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                    crossAxisSpacing = 16.dp,
                ) {
                    storeLogoUrls.forEach { url ->
                        AsyncImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier
                                .height(18.dp)
                                .widthIn(max = 80.dp),
                            contentScale = ContentScale.FillBounds,
                        )
                    }
                }
            }
            if (blockDuration != null) {
                // Modifier order matters here. The outer padding spaces the banner from its
                // neighbours, and the background and border cover the full-width box. The final
                // padding insets the icon and text inside the border.
                Row(
                    modifier = Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .background(
                            color = Colors.floralWhite,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .border(
                            border = BorderStroke(1.dp, Colors.tangerine),
                            shape = RoundedCornerShape(4.dp),
                        )
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val youHave = stringResource(id = R.string.you_have)
                    val toCompleteYourPayment = stringResource(id = R.string.to_complete_your_payment)
                    // Joins youHave, the duration and toCompleteYourPayment with single spaces,
                    // with only the duration in semibold. For a duration D, the text reads
                    // youHave, a space, D in semibold, a space, then the second string.
                    val pac = buildAnnotatedString {
                        append(youHave)
                        append(" ")
                        withStyle(
                            style = SpanStyle(
                                fontWeight = FontWeight.SemiBold,
                            )
                        ) {
                            append(blockDuration)
                        }
                        append(" ")
                        append(toCompleteYourPayment)
                    }
                    // Decorative timer icon with no content description, tinted to match the
                    // banner text.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_timer),
                        contentDescription = null,
                        Modifier.size(24.dp),
                        tint = Colors.brown,
                    )
                    Text(
                        text = pac,
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = Colors.brown,
                    )
                }
            }
            // The only confirm control. Its label comes from buttonText, and its click runs
            // onClickPayNow.
            Button(
                onClick = onClickPayNow,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
            ) {
                Text(text = buttonText)
            }
        }
    }
}
