/*
 * Renders the scrollable body of a bottom sheet for applying an offer. From top to bottom it shows
 * a header whose back action calls dismiss, a static offer entry, an "or" divider, an
 * icon-and-label heading, and then one item per entry in the state's offer map. Everything shown
 * is read from state.paymentScreenOfferState, and user actions are passed on through the caller's
 * dispatch.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.caldroid.R
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.payment.ui.components.items.OrComponent
import com.lorralin.payment.ui.components.items.PreferredOfferItemComponent
import com.lorralin.payment.ui.components.items.StaticOfferComponent
import com.lorralin.redpay.core.ui.components.BottomDialogHeader

@Composable
fun OffersBottomSheetComponent(
    state: RedPaymentScreenState,
    dispatch: (action: Action) -> Unit,
    dismiss: () -> Unit
) {
    // rememberScrollState keeps the scroll position across recompositions, and the 24dp bottom
    // padding leaves space below the last item.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp)
    ) {
        BottomDialogHeader(text = stringResource(id = R.string.apply_coupon), onBackClick = { dismiss() })
        // The unnamed true is passed by position as the component's second parameter, between the
        // two named arguments.
        StaticOfferComponent(
            state = state.paymentScreenOfferState.offerComponentState,
            true,
            dispatch = dispatch
        )
        OrComponent(state = OfferComponentState.OrState.SHOW)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(16.dp)
        ) {
            // Color.Unspecified draws the drawable in its own colours instead of tinting it. The
            // null contentDescription leaves the icon unannounced, since the text beside it
            // carries the label.
            Icon(
                painter = painterResource(`in`.redbus.android.R.drawable.ic_offer_red),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Text(
                text = stringResource(id = R.string.offers_for_you_caps),
                modifier = Modifier.padding(start = 8.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
        }
        val offerItems = state.paymentScreenOfferState.offerItems
        // When offerItems is null, nothing is drawn below the heading, and an empty map gives the
        // same result. Each map entry is split into its key and value.
        offerItems?.let { items ->
            items.forEach { (key, value) ->
                key(key) {
                    // Each item receives the map key as its id and is tagged with the DYNAMIC
                    // source.
                    PreferredOfferItemComponent(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        id = key,
                        title = value.uiState.title,
                        subTitle = value.uiState.subTitle,
                        buttonText = value.uiState.buttonText,
                        isApplied = value.uiState.isButtonEnabled,
                        hasTermsAndConditions = value.uiState.showTermsAndConditions,
                        backgroundColor = value.uiState.backgroundColor,
                        strokeColor = value.uiState.strokeColor,
                        source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC,
                        dispatch = dispatch
                    )
                }
            }
        }
    }
}
