package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

@Composable
fun UpiItemComponent(
    state: PaymentSectionUiState,
    dispatch: (Action) -> Unit
) {
    // The copy drops the section's own "other options" footer, so the add-UPI row passed in the trailing lambda is
    // the only footer shown here.
    val sectionState = state.copy(showOtherOptionsItem = false)
    // The instrument with id 192 is shown as the "add UPI" footer rather than as a list item
    val list = state.instruments.filter { it.id != 192 }
    GenericItemComponent(sectionState, list, dispatch) {
        // This reads the unfiltered list, and when no instrument has id 192 no footer is drawn at
        // all.
        val upiInstrument = state.instruments.firstOrNull { it.id == 192 }
        upiInstrument?.let {
            SectionFooterComponent(
                modifier = Modifier
                    .clickable {
                        // Tapping the footer dispatches a selection of instrument 192 with its
                        // section id.
                        dispatch(
                            RedPayPaymentInstrumentAction.PaymentInstrumentSelectedAction(
                                it.id,
                                it.sectionId
                            )
                        )
                    }
                    .testTag("in.redbus.android:id/clAddUpiContainer"),
                painter = painterResource(R.drawable.ic_add_circle),
                color = Colors.linkBlue,
                footerText = stringResource(R.string.add_upi),
                imageUrls = null
            )
        }
    }
}
