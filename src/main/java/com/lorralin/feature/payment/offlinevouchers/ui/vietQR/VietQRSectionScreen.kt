/*
 * Renders the VietQR offline voucher payment screen with Jetpack Compose. VoucherQrContent is the
 * entry point. It stacks a scrolling list (QR card, booking review card, an optional how-to-pay
 * web view and optional self-help) above a pay-now button pinned to the bottom. QRScreen builds
 * the QR card, and ScanAndPaySection shows the QR image and saves it on request. Every composable
 * reports analytics through the shared dispatch callback. Those reports sit in
 * LaunchedEffect(Unit) blocks, which run each time their composable enters composition.
 */
package com.lorralin.feature.payment.offlinevouchers.ui.vietQR

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.cardBackground
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import com.lorralin.feature.payment.offlinevouchers.ui.HowItWorksWebViewComponent
import com.lorralin.feature.payment.offlinevouchers.ui.PayNowVoucherButton
import com.lorralin.feature.payment.offlinevouchers.ui.PayViaComponent
import com.lorralin.feature.payment.offlinevouchers.ui.SelfHelpComponent
import com.lorralin.feature.payment.utilities.PaymentScreenUtilities

/**
 * Draws the pay-via header and a white rounded card that holds the scan-and-pay section, adding
 * the supported banks list below a divider only when bank data exists.
 */
@Composable
fun QRScreen(
    voucherQR: String?,
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    dispatch: (Action) -> Unit
) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Remembered so the same source survives recomposition while cardBaseContainer uses it.
        val interactionSource = remember { MutableInteractionSource() }
        // The header is omitted entirely when payViaDetails is null.
        voucherDetailsUIState?.payViaDetails?.let {
            PayViaComponent(it)
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier.fillMaxWidth()
                .cardBaseContainer(interactionSource, shadowProperties = MaterialTheme.localShadow.level_2)
                .cardBackground()
                .background(RColor.FULLWHITE.color, RoundedCornerShape(16.dp))
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ScanAndPaySection(dispatch, voucherQR)
            // Both null and an empty bankData list hide the divider and the banks section. The
            // null check comes first, so the later accesses are smart-cast to non-null.
            if (voucherDetailsUIState?.bankDetailsUIState?.bankData != null &&
                voucherDetailsUIState.bankDetailsUIState.bankData.isNotEmpty()
            ) {
                RBaseDivider()
                SupportedBanksSection(dispatch, voucherDetailsUIState.bankDetailsUIState)
            }
        }
    }
}


/**
 * Shows the title, the QR image loaded from the voucherQR URL and a download button that saves
 * that image to the gallery.
 */
@Composable
fun ScanAndPaySection(
    dispatch: (Action) -> Unit,
    voucherQR: String?
) {
    val context = LocalContext.current
    // One-shot trigger for the save effect below. Flipping it from false to true changes the
    // effect key and restarts the effect.
    var toDownload by remember { mutableStateOf(false) }
    // On first composition the key is false and nothing happens. A tap sets it to true, the image
    // is saved and the flag is reset to false. Without the reset, a second tap would leave the key
    // unchanged and nothing would be saved.
    LaunchedEffect(toDownload) {
        if (toDownload) {
            PaymentScreenUtilities.saveImageInGallery(context, voucherQR)
            toDownload = false
        }
    }
    RText(
        text = AppUtils.getStringResource(R.string.viet_scan_and_pay),
        style = MaterialTheme.localTypography.title2_b,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(bottom = 16.dp)
    )
    // Padding is applied only on the start, top and end edges before the border, leaving a 134 by
    // 142 dp area inside it. The image's 150 dp size is clamped to that area.
    Box(
        modifier = Modifier.size(150.dp)
            .padding(
                start = 8.dp,
                top = 8.dp,
                end = 8.dp,
            )
            .border(1.dp, RColor.OUTLINESUBTLE.color, RoundedCornerShape(12.dp)),
    ) {
        // Reports the QR as loaded when this Box enters composition, not when the image has
        // actually finished loading.
        LaunchedEffect(Unit) {
            dispatch(VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherQRLoaded)
        }
        RImageView(
            imageModel = RContent(RContentType.IMAGE_URL, voucherQR),
            modifier = Modifier.size(150.dp),
            scale = ContentScale.Fit
        )
    }
    // The toast appears right away, before the save effect has run.
    RTextButton(
        buttonText = AppUtils.getStringResource(R.string.viet_download_save),
        modifier = Modifier.padding(bottom = 8.dp),
        onClick = {
            dispatch(VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherQRDownloadClick)
            Toast.makeText(context, AppUtils.getStringResource(R.string.viet_save), Toast.LENGTH_SHORT).show()
            // Setting the flag restarts the effect above, which saves the QR image
            toDownload = true
        },
        color = RColor.LINK
    )
}

/**
 * Fires the section-loaded analytics event, then lays out the scrolling content above the pay-now
 * button.
 */
@Composable
fun VoucherQrContent(
    dispatch: (Action) -> Unit,
    voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?,
    orderDetailsUIState: OrderDetailsUIState?,
    orderDetailsResponse: OrderDetails?
) {
    LaunchedEffect(Unit) {
        dispatch(VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherSectionLoaded("Voucher QR section loaded"))
    }
    Column(verticalArrangement = Arrangement.Bottom) {
        // weight(1f) gives the list all the height left after the button, so the button stays at
        // the bottom of the Column.
        LazyColumn(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(RColor.BACKGROUND.color),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                QRScreen(
                    orderDetailsResponse?.orderdetails?.voucherQr, voucherDetailsUIState, dispatch
                )
            }
            item { ReviewBookingCard(dispatch, orderDetailsUIState?.onwardJourneyDetails) }
            item {
                // When the bank URL is null this item emits nothing, and the how-to-pay analytics
                // event is not sent.
                voucherDetailsUIState?.howItWorksStepsData?.howItWorksBankUrl?.let { url ->
                    LaunchedEffect(Unit) {
                        dispatch(VouchersScreenActions.VoucherScreenAnalyticsAction.VoucherHowToPay("Voucher QR how to pay"))
                    }
                    // The title is built by formatting how_to_pay_with_s_bank with the VietQR
                    // label string as its argument.
                    HowItWorksWebViewComponent(
                        AppUtils.getStringResource(
                            R.string.how_to_pay_with_s_bank,
                            arrayOf(AppUtils.getStringResource(R.string.viet_qr))
                        ), url
                    )
                }
            }
            item {
                // Comparing with true treats a null state the same as false, so self-help stays
                // hidden.
                if (voucherDetailsUIState?.isShowSelfHelp == true) {
                    Column(
                        Modifier
                            .padding(vertical = 16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        val subTitleID = voucherDetailsUIState.selfHelpInfo
                        val subTitle = voucherDetailsUIState.subTitle
                        // The subtitle falls back to paymentDisplayName when subTitle is null.
                        SelfHelpComponent(
                            dispatch, subTitle ?: voucherDetailsUIState.paymentDisplayName, subTitleID
                        )
                    }
                }
            }
        }
        // The same fallback as the self-help subtitle, but through safe calls because the state
        // itself may be null. It yields null when both values are missing.
        val subTitle = voucherDetailsUIState?.subTitle ?: voucherDetailsUIState?.paymentDisplayName
        PayNowVoucherButton(
            dispatch,
            Modifier
                .advancedShadow(shadowProperties = MaterialTheme.localShadow.level_3)
                .background(RColor.FULLWHITE.color),
            subTitle
        )
    }
}
