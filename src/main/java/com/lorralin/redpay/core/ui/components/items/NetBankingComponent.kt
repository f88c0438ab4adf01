/*
 * Renders two bank payment sections through GenericItemComponent, each with a clickable footer
 * that shows a search icon and the search-all-banks label. Tapping either footer dispatches
 * PaymentSectionSelectedAction with the section's id. They differ only in image handling: the PSE
 * variant shows no footer images, while the net-banking variant moves up to three of the section's
 * image URLs into the footer.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

@Composable
internal fun BankTransferPseComponent(state:PaymentSectionUiState,dispatch:(Action) -> Unit){
    GenericItemComponent(
        state = state,
        dispatch = dispatch,
        content = {
            SectionFooterComponent(
                modifier = Modifier.clickable(
                    onClick = {
                        dispatch(RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(state.id))
                    },
                ),
                painter = painterResource(R.drawable.ic_search),
                color = Colors.linkBlue,
                footerText = stringResource(R.string.search_all_banks),
                imageUrls = null,
            )
        }
    )
}

@Composable
internal fun NetBankingComponent(state: PaymentSectionUiState, dispatch: (Action) -> Unit) {
    GenericItemComponent(
        state = state.copy(imageUrls = null),
        dispatch = dispatch,
        content = {
            SectionFooterComponent(
                modifier = Modifier.clickable(
                    onClick = {
                        dispatch(RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(state.id))
                    }
                ),
                painter = painterResource(R.drawable.ic_search),
                color = Colors.linkBlue,
                footerText = stringResource(R.string.search_all_banks),
                imageUrls = if (state.imageUrls != null) listOf(state.imageUrls?.take(3)!!) else null,
            )
        }
    )
}
