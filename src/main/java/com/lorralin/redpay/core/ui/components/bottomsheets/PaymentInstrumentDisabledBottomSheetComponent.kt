/*
 * Builds the bottom-sheet content shown when a payment instrument can't be used. The first
 * composable reads the name, section name, logo URLs and disabled message from the selected
 * instrument state, then hands them to the second. The second lays them out top to bottom: a
 * header row with the name and logos, then the section name, then the message.
 */
package com.lorralin.redpay.core.ui.components.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorralin.redpay.core.R
import com.lorralin.redpay.foundation.entities.data.WalletStatus
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState

@Composable
fun PaymentInstrumentDisabledBottomSheetComponent(state: SelectedPaymentInstrumentState, walletStatus: WalletStatus?, context: Context){

    val paymentInstrumentName = state.paymentInstrumentState.paymentInstrumentData.name
    val paymentInstrumentSectionName = state.paymentInstrumentState.paymentInstrumentData.sectionName
    val paymentInstrumentImageUrl = state.paymentInstrumentState.paymentInstrumentData.imageUrls
    // The message falls back in order: the instrument's own disabledMessage, then the wallet's
    // disabledDisplayText, then the instrument_na string resource. For example, if the instrument
    // has no message and walletStatus is null, the resource string is shown.
    val disabledMessage = state.paymentInstrumentState.paymentInstrumentData.disabledMessage
        ?: walletStatus?.disabledDisplayText
        ?: context.getString(R.string.instrument_na)
    PaymentInstrumentDisabled(
        paymentInstrumentName = paymentInstrumentName,
        paymentSectionName = paymentInstrumentSectionName,
        imageUrls = paymentInstrumentImageUrl,
        message = disabledMessage
    )

}


@Composable
fun PaymentInstrumentDisabled(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    paymentSectionName: String,
    imageUrls: List<String>?,
    message: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {


        // The 16dp start and end padding here matches the horizontal padding of the two texts
        // below, so all three rows line up on the same left edge.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = paymentInstrumentName,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
            )


            // A null list counts as size 0. Two or more URLs take this branch and show every logo
            // side by side; zero or one URL goes to the else branch. For example, three URLs give
            // three 24dp-high images, and one URL gives a single image.
            if ((imageUrls?.size ?: 0) > 1) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ){
                    imageUrls?.forEach {
                        // Each logo gets 8dp end padding so neighbouring logos stay apart. If a
                        // URL fails to load, the generic payment drawable is drawn in its place.
                        AsyncImage(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .height(24.dp),
                            model = it,
                            contentDescription = null,
                            error = painterResource(R.drawable.ic_generic_payment),
                        )
                    } ?: Icon(
                        painter = painterResource(R.drawable.ic_generic_payment),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            } else {
                // firstOrNull returns null for an empty list, so both a null list and an empty
                // list end up at the generic 24dp icon. Start padding separates the single logo
                // from the name.
                imageUrls?.firstOrNull()?.let {
                    AsyncImage(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(24.dp),
                        model = it,
                        contentDescription = null,
                        error = painterResource(R.drawable.ic_generic_payment),
                    )
                } ?: Icon(
                    painter = painterResource(R.drawable.ic_generic_payment),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
            }
        }
        Text(
            text = paymentSectionName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = message,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
        )
    }
}
