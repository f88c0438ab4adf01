/*
 * Compose card on the search results page that shows the wallet's total balance on the left and a
 * "View details" link on the right. Tapping the link hands the same WalletModel to the caller,
 * which can then open the detailed breakdown.
 */
package `in`.redbus.android.busBooking.searchv3.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lorralin.core.entities.personalization.WalletModel
import `in`.redbus.android.R
import `in`.redbus.android.util.PriceFormatter

/**
 * Search-results card with the user's wallet balance; "View details" hands the wallet to the
 * caller (the wallet details sheet).
 */
@Composable
fun SrpWalletDetailsCardComponent(wallet: WalletModel, onViewDetailsClicked: (WalletModel) -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null totalBalance is shown as a formatted 0.0 instead of hiding the card, unlike
            // the sheet's rows, which skip empty balances; a null currency becomes an empty
            // string.
            Text(
                text = "Wallet balance: ${wallet.currency ?: ""} " +
                    PriceFormatter.getInstance().getFormattedFare(wallet.totalBalance ?: 0.0, false),
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "View details",
                color = colorResource(id = R.color.bluealt),
                modifier = Modifier.clickable { onViewDetailsClicked(wallet) }
            )
        }
    }
}
