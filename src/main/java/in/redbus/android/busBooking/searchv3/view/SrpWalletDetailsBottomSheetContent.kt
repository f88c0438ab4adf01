/*
 * Bottom sheet content that breaks the wallet down into its total, own cash and offer cash
 * balances. It has a bold title row with a close icon, then up to three balance rows.
 * WalletBalanceRow decides for itself whether a row is drawn, and each row formats its amount with
 * PriceFormatter after the wallet's currency.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.R
import `in`.redbus.android.util.PriceFormatter

/**
 * Wallet breakdown of the search-results wallet card: total, own cash and offer cash. A balance row
 * shows only when its amount is above zero; the close icon calls onClose.
 */
@Composable
fun SrpWalletDetailsBottomSheetContent(wallet: WalletModel, onClose: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(R.string.wallet_details), fontWeight = FontWeight.Bold)
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.clickable(onClick = onClose)
            )
        }
        WalletBalanceRow(stringResource(R.string.total_cash_title), wallet.currency, wallet.totalBalance)
        WalletBalanceRow(stringResource(R.string.your_cash_wallet), wallet.currency, wallet.coreBalance)
        WalletBalanceRow(stringResource(R.string.offer_cash_that_can_be_used), wallet.currency, wallet.offerBalance)
    }
}

@Composable
private fun WalletBalanceRow(title: String, currency: String?, amount: Double?) {
    // A null amount counts as 0.0, so null, zero and negative balances all skip the row; a wallet
    // whose offerBalance is null shows only the total and own cash rows.
    if ((amount ?: 0.0) <= 0.0) return
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) gives the title the width the amount leaves free, so a long title wraps
        // instead of pushing the amount out of the row.
        Text(text = title, modifier = Modifier.weight(1f))
        // The currency falls back to an empty string, which leaves a leading space before the
        // amount. The check above already rules out a null amount here, so the 0.0 fallback does
        // not change the shown value.
        Text(
            text = "${currency ?: ""} " + PriceFormatter.getInstance().getFormattedFare(amount ?: 0.0, false),
            fontWeight = FontWeight.Bold
        )
    }
}
