/*
 * Renders the body of a bottom sheet for a payment instrument that cannot be used: a header with
 * the instrument name and its logo images, then the section name and an explanatory message. The
 * first composable is a stateless layout that takes plain values. The second reads those values
 * from a SelectedPaymentInstrumentState and supplies a string resource when the state carries no
 * message.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState

/**
 * Stateless layout; the caller's modifier applies only to the outer column, while the inner
 * paddings are fixed.
 */
@Composable
fun PaymentInstrumentDisabled(
    modifier: Modifier = Modifier,
    paymentInstrumentName: String,
    paymentSectionName: String,
    imageUrls: List<String>?,
    message: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header row that places the name and its logos side by side, centred vertically.
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RText(
                paymentInstrumentName,
                style = MaterialTheme.localTypography.body_b
            )
            // With two or more URLs, each URL gets its own 24dp-tall image in an inner row, padded
            // 8dp at its end. A single URL, an empty list or null falls to the single-image
            // branch. For example, three URLs give three images, and one URL gives one image
            // padded 8dp at its start.
            if ((imageUrls?.size ?: 0) > 1) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    if (imageUrls != null) {
                        for (imageUrl in imageUrls) {
                            // If a URL fails to load, the generic payment drawable is painted in
                            // its place.
                            AsyncImage(
                                modifier = Modifier
                                    .padding(end = 8.dp)
                                    .height(24.dp),
                                model = imageUrl,
                                contentDescription = null,
                                error = painterResource(id = R.drawable.ic_generic_payment_v2)
                            )
                        }
                    } else {
                        RIcon(
                            painterResource(id = R.drawable.ic_generic_payment_v2),
                            null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            } else {
                // firstOrNull yields null for both an empty list and a null list, so both cases
                // show the generic icon.
                val imageUrl = imageUrls?.firstOrNull()
                if (imageUrl != null) {
                    AsyncImage(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .height(24.dp),
                        model = imageUrl,
                        contentDescription = null,
                        error = painterResource(id = R.drawable.ic_generic_payment_v2),
                    )
                } else {
                    // Fallback icon, a fixed 24dp square with no content description.
                    RIcon(
                        painterResource(id = R.drawable.ic_generic_payment_v2),
                        null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        }

        // Section name below the header, with 8dp vertical padding.
        RText(
            paymentSectionName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            style = MaterialTheme.localTypography.subhead_b
        )
        // Message text with 16dp padding on every side.
        RText(
            message,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}

/**
 * Adapter from state to layout; the context is used only to resolve the fallback string.
 */
@Composable
fun PaymentInstrumentDisabledBottomSheetComponent(
    state: SelectedPaymentInstrumentState,
    context: Context
) {
    val paymentInstrumentName = state.paymentInstrumentState.paymentInstrumentData.name
    val paymentSectionName = state.paymentInstrumentState.paymentInstrumentData.sectionName
    val imageUrls = state.paymentInstrumentState.paymentInstrumentData.imageUrls
    // When disabledMessage is null, the localized instrument_na_v2 string is used, so the layout
    // always receives a non-null message.
    val message = state.paymentInstrumentState.paymentInstrumentData.disabledMessage
        ?: context.getString(R.string.instrument_na_v2)
    // No modifier is passed here, so the layout uses the default Modifier.
    PaymentInstrumentDisabled(
        paymentInstrumentName = paymentInstrumentName,
        paymentSectionName = paymentSectionName,
        imageUrls = imageUrls,
        message = message
    )
}
