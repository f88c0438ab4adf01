/*
 * Shows a scrollable bottom sheet of coupon offers for payment. The public composable wraps the
 * content in BottomSheetContentV2 and handles closing it. The private content composable shows a
 * static offer entry, an "or" divider, and then one preferred offer card for each map entry. All
 * user actions leave through dispatch. A view analytics action carrying the offer keys is sent
 * once, when the content enters composition.
 */
package com.lorralin.feature.payment.ui.components.bottomdialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.BottomSheetContentV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.states.OfferComponentState
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.feature.payment.ui.components.items.OrComponent
import com.lorralin.feature.payment.ui.components.items.PreferredOfferItemComponent
import com.lorralin.feature.payment.ui.components.items.StaticOfferComponent
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

@Composable
fun OffersBottomSheetComponent(
    offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
    offerComponentState: OfferComponentState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    val title = (stringResource(R.string.apply_coupon))
    BottomSheetContentV2(
        false,
        title,
        null,
        isCrossEnabled = false,
        onClick = { action ->
            when (action) {
                is BottomSheetAction.BottomSheetCloseTap,
                is BottomSheetAction.BottomSheetDismissRequest -> {
                    // Closing takes two steps. First, dispatch gets a visibility action set to
                    // false. Then the caller's dismiss lambda runs.
                    dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
                    dismiss()
                }

                else -> Unit
            }
        }
    ) {
        OfferBottomSheetContent(offerItems, offerComponentState, dispatch, dismiss)
    }
}

@Composable
private fun OfferBottomSheetContent(
    offerItems: Map<String, PaymentScreenOfferState.OfferItem>?,
    offerComponentState: OfferComponentState,
    dispatch: (Action) -> Unit,
    dismiss: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .verticalScroll(rememberScrollState())
    ) {
        // LaunchedEffect with a Unit key runs when the content enters composition and does not run
        // again on recomposition, so a later change to offerItems sends no new view event. A null
        // map sends a null key list.
        LaunchedEffect(Unit) {
            dispatch(
                PaymentAnalyticsAction.PaymentPageDynamicOfferViewAction(offerItems?.keys?.toList())
            )
        }
        // Both styles are read once, outside the loop. The bold one is later copied with the link
        // colour and an underline for the T&C text.
        val orangeButtonStyle = MaterialTheme.localTypography.subhead_b.toSpanStyle()
        val middleTextStyle = MaterialTheme.localTypography.subhead_r.toSpanStyle()
        StaticOfferComponent(
            state = offerComponentState,
            visible = true,
            dispatch = dispatch,
            source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
        )
        OrComponent(state = OfferComponentState.OrState.SHOW)
        Spacer(Modifier.size(16.dp))
        // A null map draws no cards. Cards appear in the map's own iteration order. key(key) ties
        // each card's composition state to its offer id.
        offerItems?.forEach { (key, offerItem) ->
            key(key) {
                val tAndCText = stringResource(R.string.t_and_c_short)
                val offerUiModel = offerItem.uiState
                // For a subtitle "Save 10%", this builds "Save 10%", a space, then the T&C text,
                // and only the T&C text is styled as a link.
                val buttonText = buildAnnotatedString {
                    withStyle(middleTextStyle) {
                        append(offerUiModel.subTitle)
                    }
                    append(" ")
                    // This annotation is never popped, so it spans everything appended after it.
                    // Here that is only the T&C text, which can then be found by the "T&C" tag.
                    pushStringAnnotation("T&C", "")
                    withStyle(
                        orangeButtonStyle.copy(
                            color = MaterialTheme.localColors.link,
                            textDecoration = TextDecoration.Underline
                        ),
                    ) {
                        append(tAndCText)
                    }
                }
                // The loading state is fixed to false. dismissBottomSheet calls only dismiss and
                // does not dispatch the visibility action used by the sheet's close path.
                PreferredOfferItemComponent(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    id = key,
                    title = offerUiModel.title,
                    subTitle = buttonText,
                    buttonText = offerUiModel.buttonText,
                    backgroundColor = RColor.SUCCESSSURFACE,
                    isButtonLoading = false,
                    isButtonEnabled = offerUiModel.isButtonEnabled,
                    showTermsAndConditions = offerUiModel.showTermsAndConditions,
                    source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC,
                    dispatch = dispatch,
                    dismissBottomSheet = { dismiss() }
                )
                // Padding on an empty Spacer gives it a size of 16 dp on each side, so it leaves a
                // 32 dp gap after each card.
                Spacer(modifier = Modifier.padding(16.dp))
            }
        }
    }
}
