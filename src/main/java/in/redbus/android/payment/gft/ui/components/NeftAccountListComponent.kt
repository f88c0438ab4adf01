/*
 * Renders a selectable list of saved bank accounts as Jetpack Compose UI.
 * NEFTSavedAccountListComponent turns each string map into an Account with getAccountDetails. It
 * then draws one NEFTSavedAccountComponent row per entry inside a shadowed, rounded white card,
 * with dividers between rows. Selection is not stored here: the caller passes
 * selectedAccountPosition and gets the tapped index back through onClick, so the caller must feed
 * the new position back in for the radio button to move.
 */
package `in`.redbus.android.payment.gft.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import `in`.redbus.android.R
import `in`.redbus.android.payment.refund.data.Account

@Composable
fun NEFTSavedAccountListComponent(
    accountDetailsList: List<HashMap<String, String>>,
    tatText: String? = null,
    selectedAccountPosition: Int = 0,
    onInit: () -> Unit = {},
    onClick: (Int) -> Unit
) {
    // Keyed on Unit, so onInit runs once each time this list enters composition, not on every
    // recomposition; if the list leaves and comes back, onInit runs again.
    LaunchedEffect(Unit) { onInit() }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val context = LocalContext.current
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 20.dp),
            color = RColor.PRIMARYTEXT.getColor(),
            style = MaterialTheme.typography.titleMedium,
            text = context.getString(R.string.saved_banks),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .advancedShadow(
                    shadowProperties = MaterialTheme.localShadow.level_2
                )
                .background(RColor.ALWAYSWHITE.getColor(),
                    RoundedCornerShape(16.dp))
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Every recomposition converts each map to an Account again, because the result of
            // getAccountDetails is not remembered between compositions.
            accountDetailsList.forEachIndexed { index, accountListItem ->
                val accountDetails = getAccountDetails(accountListItem)
                // Each row's lambda captures its own index, so a tap reports that row's position
                // to the caller. The same index is passed as position so the row can compare it
                // with selectedAccountPosition.
                NEFTSavedAccountComponent(modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                    accountDetails = accountDetails,
                    tatText = tatText,
                    position = index,
                    selectedAccountPosition = selectedAccountPosition,
                    onClick = {onClick(index)})
                Spacer(modifier = Modifier.height(12.dp))
                // Divider and spacer are added only between rows. With three accounts, lastIndex
                // is 2, so only rows 0 and 1 get a divider below them. An empty list leaves just
                // the top 12dp spacer inside the card.
                if(index<accountDetailsList.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
        }
    }
}

@Composable
fun NEFTSavedAccountComponent(
    onClick: () -> Unit,
    accountDetails: Account,
    tatText: String? = null,
    modifier: Modifier = Modifier,
    position: Int,
    selectedAccountPosition: Int
) {
    val context = LocalContext.current
    Row(
        modifier = modifier.clickable {
            onClick()
        },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RImageView(
            imageModel = RContent(
                RContentType.IMAGE_URL,
                accountDetails.logo ?: "",
                ContentScale.Fit
            ),
            modifier = Modifier.size(24.dp),
            scale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            // The bank name and the spacer after it are skipped when the name is null or empty, so
            // the layout collapses without a gap.
            if (!accountDetails.bankName.isNullOrEmpty()) {
                Text(
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.typography.titleMedium,
                    text = accountDetails.bankName ?: "",
                    fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
            }
            if (!accountDetails.accountNumber.isNullOrEmpty()){
                Text(
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                    text = context.getString(R.string.voucher_account_number),

                    )

                Text(
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    text = accountDetails.accountNumber.orEmpty()
                )
            }

            // This spacer is outside both checks, so it still shows when the account number is
            // hidden.
            Spacer(modifier = Modifier.height(8.dp))
            if (!accountDetails.accountHolderName.isNullOrEmpty()) {
                Text(
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.Medium,
                    text = context.getString(R.string.voucher_account_holder_name)
                )
                Text(
                    color = RColor.PRIMARYTEXT.getColor(),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Bold,
                    text = accountDetails.accountHolderName.orEmpty()
                )
            }
            // tatText is shared, so the same alert-coloured note appears under every account row
            // whenever it is non-empty.
            if(!tatText.isNullOrEmpty()){
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = tatText,
                    color = RColor.ALERT.getColor(),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.Medium)
            }

        }
        Spacer(modifier = Modifier.width(16.dp))
        // The row is selected only when its position equals selectedAccountPosition. The default
        // of 0 marks the first row unless the caller passes another value, and a value outside
        // 0..lastIndex, such as -1, marks no row.
        RadioButton(selected = selectedAccountPosition == position, onClick = {onClick()})
    }
}

// Converts the saved account map into an Account through a JSON round trip.
fun getAccountDetails(accountDetails: HashMap<String, String>): Account {
    val gson = Gson()
    // The map becomes a JSON object whose keys are the map's keys. fromJson then sets only the
    // Account fields whose serialized names match those keys; it ignores extra keys and does not
    // set fields from the map when they have no matching key.
    val json = gson.toJson(accountDetails)
    val accountDetailsObj = gson.fromJson(json, Account::class.java)
    return accountDetailsObj
}
