/*
 * Renders the wallet payment card, and renders nothing when the wallet data is absent or disabled.
 * The card shows a looping Lottie image, a styled description whose wording changes with
 * selection, and an optional pay button. Its callbacks are turned into payment, instrument and UI
 * actions sent through dispatch, and an analytics action is sent once when the card enters
 * composition. getDescriptionTextColor picks the description colour, and the private modifier
 * extension clips the card to the theme's 16dp shape.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoComponentActions
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoCardComponent
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoContentDataProperties
import com.belvalix.rubi.commongems.checkableInfoContent.CheckableInfoContentDesignProperties
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.actions.PaymentAction
import com.lorralin.feature.payment.entities.actions.PaymentAnalyticsAction
import com.lorralin.feature.payment.entities.actions.PaymentNavigateAction
import com.lorralin.feature.payment.entities.states.RedBusWalletState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

@Composable
fun RedBusWalletComponent(
    state: RedBusWalletState?,
    totalUsable: Double?,
    dispatch: (Action) -> Unit
) {
    // Returning here also skips the trailing spacer, so a hidden card leaves no gap. Past this
    // check, state and redBusWalletData are smart-cast to non-null.
    if (state?.redBusWalletData == null || !state.redBusWalletData.isEnabled) return
    // The background comes after the clip, so it fills only the rounded 16dp shape.
    Column(modifier = Modifier.advancedShadow(16.dp, MaterialTheme.localShadow.level_2).clipWithLocalShape16dp().background(RColor.COMPONENT.color), verticalArrangement = Arrangement.Top) {
        // A null total is formatted as 0.0 rather than hidden.
        val formatted = CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(totalUsable?:0.0)
        // Keyed on Unit, the effect fires once each time the card enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            dispatch(PaymentAnalyticsAction.RedbusWalletDisplayedAction)
        }
        val content1 = RContent(
            type = RContentType.LOTTIE_RAW,
            source = R.raw.refund_wallet,
            scaleType = ContentScale.Fit,
        )
        // Selected, the text reads as using_amount with the formatted total, a space, then the
        // details link. Unselected, it reads as the use label, a space, the bold amount, a space,
        // then the link.
        val virtualBenefits = buildAnnotatedString {
            withStyle(style = MaterialTheme.localTypography.subhead_r.toSpanStyle().copy(color = getDescriptionTextColor(state.isSelected).color)) {
                if (state.isSelected){
                    append(stringResource(R.string.using_amount,formatted))
                }else{
                    append(stringResource(R.string.use))
                }
                append(" ")
            }
            // When selected, this bold span gets no text, because the amount is already inside the
            // using_amount string.
            withStyle(style = MaterialTheme.localTypography.subhead_b.toSpanStyle().copy(color = getDescriptionTextColor(state.isSelected).color)) {
                if (!state.isSelected) {
                    append(CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon((totalUsable?:0.0)))
                    append(" ")
                }
            }
            // The link styling comes only from this span and ignores selection, so the details
            // text keeps the link colour either way.
            withStyle(style = MaterialTheme.localTypography.subhead_bu_link.toSpanStyle().copy(color = RColor.LINK.color, textDecoration = TextDecoration.Underline)) {
                append(stringResource(R.string.details_dbt))
            }
        }

        // Int.MAX_VALUE iterations keep the Lottie image looping. When the section is disabled,
        // the card is dimmed to 0.3 alpha.
        val checkableInfoContentDesignProperties = CheckableInfoContentDesignProperties(
            lottieIteration = Int.MAX_VALUE,
            alpha = if (state.redBusWalletData.isSectionEnabled) 1f else 0.3f
        )

        // The button amount comes from totalPayableAmount, while the description amount comes from
        // totalUsable, so the two figures can differ.
        CheckableInfoCardComponent(modifier = Modifier
            .background(
                color = RColor.FULLWHITE.color,
                shape = RoundedCornerShape(16.dp)
            ), data = CheckableInfoContentDataProperties(
            title = stringResource(R.string.rb_wallet),
            description = virtualBenefits,
            actionButtonVisibility = state.showPayWithRedBusWalletButton,
            isSelected = state.isSelected,
            leadingContent = content1,
            buttonText = stringResource(R.string.pay) + " " + CurrencyUtils.getFormattedFareWithCurrencySymbolForRubicon(state.redBusWalletData.totalPayableAmount.toDouble()),
            isSectionEnabled = state.redBusWalletData.isSectionEnabled,
            isLoading = state.isShowLoader
        ), design = checkableInfoContentDesignProperties, function = remember(dispatch) {
            {
                // remember(dispatch) keeps the same handler across recompositions and rebuilds it
                // only when dispatch changes.
                when (it) {
                    is CheckableInfoComponentActions.InfoComponentSelectedAction -> {
                        // Forwards the card's new checked state so the payment state can update
                        // isSelected.
                        dispatch(PaymentAction.RedBusWalletSelectionChangedAction(it.isSelected))
                    }

                    is CheckableInfoComponentActions.OnConfirmButtonCLickedAction -> {
                        // The instrument is confirmed first, and then the bottom sheet is hidden.
                        dispatch(RedPayPaymentInstrumentAction.PaymentInstrumentConfirmedAction)
                        dispatch(RedPayUiAction.ToggleBottomSheetVisibilityAction(false))
                    }

                    is CheckableInfoComponentActions.OnSecondaryTextClicked -> dispatch(PaymentNavigateAction.ShowWalletDetailsBottomSheetAction)
                }
            }
        })
    }
    // Placed outside the Column, the spacer adds 16dp below the card.
    Spacer(modifier = Modifier.size(16.dp))
}

/**
 * Selected text uses SUCCESS and unselected text uses PRIMARYTEXT. Both the regular and bold
 * description spans call this, so they always share one colour.
 */
fun getDescriptionTextColor(selected: Boolean): RColor {
    return if (selected) RColor.SUCCESS else RColor.PRIMARYTEXT
}

/**
 * Clips to the theme's 16dp shape.
 */
@Composable
private fun Modifier.clipWithLocalShape16dp(): Modifier = clip(MaterialTheme.localShapes.shape_16dp)
