/*
 * Shows an offer's terms and conditions in a scrollable bottom sheet and lets the user apply that
 * offer. Both the header and the button close the sheet through dismiss. The button also
 * dispatches an UpdateOfferAction with the offer id and source, but only when that offer is not
 * already the applied one. The applied offer is read from the screen state passed in, so both the
 * label and the button's behaviour follow whatever state the caller recomposes with.
 */
package com.lorralin.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.caldroid.R

import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import com.lorralin.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.core.ui.components.BottomDialogHeader

@Composable
fun OfferTermsBottomSheetComponent(
    state: RedPaymentScreenState,
    offerId: String,
    source: PaymentScreenOfferState.OfferUsageState.Source,
    termsAndConditions: String,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    // Scrolling the whole column keeps long terms text reachable instead of clipping it at the
    // sheet's height.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {

        // The trailing lambda given to the header only calls dismiss and dispatches nothing, so
        // leaving through the header never applies the offer.
        BottomDialogHeader(Modifier, offerId, null) {
            dismiss()
        }

        Text(
            text = stringResource(id = R.string.terms_and_conditions),
            modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = termsAndConditions,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.Normal
        )

        // An offer that is already applied only needs an acknowledgement
        val text = if (state.paymentScreenOfferState.appliedOfferUsageState?.code == offerId) {
            stringResource(id = R.string.okay_got_it_caps)
        } else {
            stringResource(id = R.string.apply_offer)
        }

        // The applied check is repeated at click time with the same comparison used for the label.
        // When no offer is applied the code is null, which never equals offerId, so the action is
        // dispatched. The dispatch always runs before dismiss.
        Button(
            onClick = {
                if (state.paymentScreenOfferState.appliedOfferUsageState?.code != offerId) OfferAction.UpdateOfferAction(
                    offerId,
                    source
                ).let { dispatch(it) }
                dismiss()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            shape = RoundedCornerShape(8.dp)
        ) {
            Text(
                text = text,
            )
        }
    }
}
