/*
 * Shows a modal bottom sheet with the details and terms of one offer, and lets the user apply that
 * offer or close the sheet. The sheet's close, dismiss and title actions all run the same path:
 * hide the sheet with animation, then call the caller's `dismiss`. The body shows an optional
 * discount label, the terms text, and a button whose label and behaviour depend on whether
 * `offerId` matches the code of the offer already applied in `state`. Applying goes through
 * `dispatch`, so the screen state changes outside this component and the sheet does not re-check
 * it.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.offerlabels.OfferLabelDataProperties
import com.belvalix.rubi.crystals.offerlabels.OfferLabelDesignProperties
import com.belvalix.rubi.crystals.offerlabels.ROfferLabel
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.entities.states.RedPaymentScreenState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayNavigateAction
import kotlinx.coroutines.launch

/**
 * The caller owns whether the sheet is shown: it must stop composing this component when `dismiss`
 * is called, because nothing here removes the sheet itself.
 */
@Composable
fun OfferTermsBottomSheetComponent(
    state: RedPaymentScreenState,
    offerId: String,
    discountPercent: String?,
    source: PaymentScreenOfferState.OfferUsageState.Source,
    termsAndConditions: String,
    dispatch: (Action) -> Unit,
    offerIcon: String?,
    dismiss: () -> Unit
) {
    // Hiding is a suspend call, so it needs a scope tied to this composition.
    val scope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(true)

    RModalBottomSheet(
        sheetState = bottomSheetState,
        bottomSheetData = BottomSheetDataProperties(
            title = "$offerId ${stringResource(R.string.coupon_details)}"
        ),
        design = BottomSheetDesign(
            disableHeaderDivider = true
        ),
        provider = object : ActionProvider {
            // The `when` has no else branch, so any other action from the sheet is ignored.
            override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                when (action) {
                    is TitleActionProvider.ActionClicked,
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // Animate the sheet away first, then notify the caller once it is hidden
                        scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            // The completion handler also runs if the hide coroutine is cancelled,
                            // so `dismiss` is called only when the sheet really ended up hidden.
                            if (!bottomSheetState.isVisible) {
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    ) {
        // The content scrolls, so long terms text still reaches the button.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.size(8.dp))
            Column(
                modifier = Modifier.clip(shape = RoundedCornerShape(16.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The percent suffix is added here but the label text is used only inside the null
                // check below; for "20" the label is built from "20%".
                val getUptoOff = discountPercent + "%"
                if (discountPercent != null) {
                    ROfferLabel(
                        dataProperties = OfferLabelDataProperties(
                            RContent(RContentType.IMAGE_URL, offerIcon),
                            stringResource(id = R.string.get_up_to_off_on_bus_tickets, getUptoOff)
                        ),
                        properties = OfferLabelDesignProperties(
                            backgroundColor = RColor.SUCCESSSURFACE,
                            titleTextColor = RColor.PRIMARYTEXT
                        )
                    )
                }
            }
            Spacer(Modifier.size(16.dp))

            RText(
                text = termsAndConditions,
                modifier = Modifier.padding(horizontal = 8.dp),
                style = MaterialTheme.localTypography.body_r
            )
            // The label is chosen by comparing codes. For example, if the applied offer's code is
            // "X" and `offerId` is "X", the label is "got it". Any other value, including no
            // applied offer, gives the "apply this offer" label.
            val text = if(state.paymentScreenOfferState.appliedOfferUsageState?.code == offerId){
                stringResource(R.string.got_it_v2)
            } else {
                stringResource(R.string.apply_this_offer_v2)
            }
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                buttonText = text,
                enabled = true,
                onClick = {
                    if(state.paymentScreenOfferState.appliedOfferUsageState?.code != offerId) {
                        // Tapping on the offer that is already applied dispatches nothing and only
                        // closes the sheet. For any other offer, the update action carries the
                        // offer id and source so the screen can switch the applied offer.
                        dispatch(
                            OfferAction.UpdateOfferAction(
                                offerId = offerId,
                                source = source
                            )
                        )
                        // Only offers with the DYNAMIC source also send the navigation-level
                        // bottom sheet dismiss. The local `dismiss()` below runs in every case,
                        // and it runs right away, without the hide animation used by the sheet's
                        // own close actions.
                        if(source == PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC){
                            dispatch(RedPayNavigateAction.DismissBottomSheetAction)
                        }
                    }
                    dismiss()
                }
            )
        }
    }
}
