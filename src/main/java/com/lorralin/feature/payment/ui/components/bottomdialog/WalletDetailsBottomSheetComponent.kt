/*
 * Renders a bottom sheet that breaks a wallet balance into core cash and offer (promo) cash,
 * working from nullable wallet data. BottomSheetContentV2 supplies the sentence-cased title and
 * close cross, and a column below shows a looping animation and then rows chosen by which balances
 * are positive. A missing data object or missing amount counts as 0.0, and missing display strings
 * fall back to empty text. A closing message about the remaining balance always appears at the
 * bottom. The preview draws only the total row, with fixed text.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.states.RedBusWalletState

/**
 * Every section is picked by checking coreCash and promoCash against zero, and each amount shown
 * is a preformatted string from the data with its currency symbol already in it. When data is
 * null, only the animation and the closing message appear.
 */
@Composable
fun WalletDetailsBottomSheetComponent(
    dispatch: (Action) -> Unit,
    data: RedBusWalletState.RedBusWalletData?,
    onClick: (BottomSheetAction) -> Unit
) {
    // Clicks on the sheet's own controls go straight to the caller's onClick. The cross is on and
    // navigation is off.
    BottomSheetContentV2(
        false,
        stringResource(R.string.wallet_details).sentenceCase(),
        null,
        TitleStyle.STANDARD,
        isNavigationEnabled = false,
        onClick = onClick,
        isCrossEnabled = true
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Plays a raw Lottie resource at a fixed 60dp size, centered horizontally within the
            // column.
            RImageView(
                imageModel = RContent(RContentType.LOTTIE_RAW, R.raw.refund_wallet),
                scale = ContentScale.Fit,
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.CenterHorizontally),
                // loops the animation forever
                isLooping = true,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The total row appears only when both balances are strictly positive. For example,
            // coreCash 50.0 and promoCash 20.0 show it. coreCash 50.0 with promoCash 0.0 or null
            // hides it, and only the core row follows.
            if ((data?.coreCash ?: 0.0) > 0.0 && (data?.promoCash ?: 0.0) > 0.0) {
                Row(
                    modifier = Modifier
                        .background(
                            color = RColor.BACKGROUND.getColor(),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // weight(1f) gives the label all width the amount does not need, and MULTILINE
                    // lets a long label wrap instead of pushing the amount off the row.
                    RText(
                        text = stringResource(R.string.total_cash_title).sentenceCase(),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.localTypography.subhead_m,
                        maxLines = TextLinePolicy.MULTILINE.value
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    RText(
                        text = data?.totalUsableWithCurrencySymbol ?: "",
                        style = MaterialTheme.localTypography.title2_b
                    )
                }
            }
            // This does not depend on promoCash, so a wallet holding only core cash still gets its
            // row. Zero or negative values hide it.
            if ((data?.coreCash ?: 0.0) > 0.0) {
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    RText(
                        text = stringResource(R.string.your_cash_wallet).sentenceCase(),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.localTypography.subhead_m
                    )
                    RText(
                        text = data?.coreCashWithCurrencySymbol ?: "",
                        style = MaterialTheme.localTypography.body_b
                    )
                }
            }
            // Top alignment keeps the amount level with the first label line while the label and
            // usage limit stack beneath each other on the left.
            if ((data?.promoCash ?: 0.0) > 0.0) {
                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top
                    ) {
                        RText(
                            text = stringResource(R.string.offer_cash_that_can_be_used).sentenceCase(),
                            style = MaterialTheme.localTypography.subhead_m
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        // Shows the usage limit text under the label in secondary color, or empty
                        // text if it is absent.
                        RText(
                            text = data?.maxUsageLimit ?: "",
                            style = MaterialTheme.localTypography.subhead_r,
                            color = RColor.SECONDARYTEXT.getColor()
                        )
                    }
                    RText(
                        text = data?.promoCashWithCurrencySymbol ?: "",
                        style = MaterialTheme.localTypography.body_b
                    )
                }


            }
            Spacer(modifier = Modifier.height(8.dp))
            // The same promoCash test picks both the message resource and the amount put into it,
            // so the two always match. With promoCash 20.0 the offer cash message gets
            // remainingPromoCashWithCurrencySymbol. With promoCash 0.0 or null data, the own cash
            // message gets remainingCoreCashWithCurrencySymbol, or empty text.
            RText(
                text = stringResource(
                    if ((data?.promoCash ?: 0.0) > 0.0) R.string.remaining_offer_cash_message else R.string.remaining_your_cash_message,
                    if ((data?.promoCash ?: 0.0) > 0.0) data?.remainingPromoCashWithCurrencySymbol
                        ?: "" else data?.remainingCoreCashWithCurrencySymbol ?: ""
                ),
                modifier = Modifier.padding(horizontal = 12.dp),
                style = MaterialTheme.localTypography.footnote_r,
                color = RColor.SUCCESS.getColor(),
                textAlign = TextAlign.Center
            )
            // Bottom spacing that ends the column.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Previews only the highlighted total row with hardcoded label and amount, repeating the layout
 * used inside the sheet, so the two must be kept in step by hand.
 */
@Preview
@Composable
fun preview12() {
    Row(
        modifier = Modifier
            .background(
                color = RColor.BACKGROUND.getColor(),
                shape = RoundedCornerShape(8.dp)
            )
            .fillMaxWidth()
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        RText(
            text = "Total Amount",
            modifier = Modifier
                .weight(1f),
            style = MaterialTheme.localTypography.subhead_m,
            maxLines = TextLinePolicy.MULTILINE.value,
        )
        Spacer(modifier = Modifier.size(4.dp))
        RText(
            text = "Rs 2345656",
            style = MaterialTheme.localTypography.title2_b
        )
    }
}
