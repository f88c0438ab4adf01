/*
 * Two Compose functions embed the same preferred-offer XML layout through AndroidViewBinding and
 * fill it from state. One maps the sealed PreferredOfferState variants onto the views, and the
 * other reads a flat OfferItem.UiState. Both give the card rounded corners with cut edges and send
 * OfferAction values tagged with the PREFERRED source to the caller's dispatch. The update block
 * runs again whenever the state changes, and the views keep whatever the previous run set, so each
 * branch rewrites every property it relies on.
 */
package com.lorralin.payment.ui.components.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.alrovex.flywheel.Action
import com.lorralin.payment.entities.actions.OfferAction
import com.lorralin.payment.entities.states.OfferComponentState
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import `in`.redbus.android.R
import `in`.redbus.android.common.uicomponents.RoundedCutEdgeTreatment
import `in`.redbus.android.databinding.Paymentv3ItemOfferPreferredBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible

@Composable
fun PreferredOfferItemLegacyComponent(modifier: Modifier = Modifier, state: OfferComponentState.PreferredOfferState, dispatch: (Action) -> Unit) {
    // The binding is inflated once and this lambda reruns with the current state, so text,
    // colours, enablement and listeners must all be reassigned here rather than only at inflation.
    AndroidViewBinding(Paymentv3ItemOfferPreferredBinding::inflate, modifier) {
        when (state) {
            is OfferComponentState.PreferredOfferState.Applied -> {
                root.visible()
                textOfferPreferredCode.text = state.title
                textOfferPreferredSubTitle.text = state.subTitle
                buttonOfferPreferred.text = state.buttonText
                // In the Applied state the button stays enabled, and tapping it sends
                // UpdateOfferAction for this offer.
                buttonOfferPreferred.isEnabled = true
                cardPreferredCode.strokeColor = state.strokeColor
                cardPreferredCode.setCardBackgroundColor(state.backgroundColor)
                // Only the Applied state uses the teal divider; Applying and Showcase both switch
                // back to the grey one.
                viewOfferPreferredDivider.background = ContextCompat.getDrawable(
                    viewOfferPreferredDivider.context,
                    R.drawable.bg_v_line_teal
                )
                buttonOfferPreferred.setOnClickListener {
                    dispatch(
                        OfferAction.UpdateOfferAction(
                            state.offerId,
                            PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                        )
                    )
                }
                // Terms text that is null, empty or whitespace-only hides the terms link;
                // otherwise the link opens the terms for this offer id.
                if (state.termsAndConditions.isNullOrBlank()) {
                    textOfferPreferredSubTitleCta.gone()
                } else {
                    textOfferPreferredSubTitleCta.visible()
                    textOfferPreferredSubTitleCta.setOnClickListener {
                        dispatch(
                            OfferAction.ShowTermsAndConditionsAction(
                                state.offerId,
                                PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                            )
                        )
                    }
                }
            }
            is OfferComponentState.PreferredOfferState.Applying -> {
                root.visible()
                textOfferPreferredCode.text = state.title
                textOfferPreferredSubTitle.text = state.subTitle
                buttonOfferPreferred.text = state.buttonText
                // While the offer is being applied the button is disabled and its listener is
                // removed, so taps during this state dispatch nothing.
                buttonOfferPreferred.isEnabled = false
                cardPreferredCode.strokeColor = state.strokeColor
                cardPreferredCode.setCardBackgroundColor(state.backgroundColor)
                viewOfferPreferredDivider.background = ContextCompat.getDrawable(
                    viewOfferPreferredDivider.context,
                    R.drawable.bg_v_line_grey
                )
                buttonOfferPreferred.setOnClickListener(null)
                if (state.termsAndConditions.isNullOrBlank()) {
                    textOfferPreferredSubTitleCta.gone()
                } else {
                    textOfferPreferredSubTitleCta.visible()
                    textOfferPreferredSubTitleCta.setOnClickListener {
                        dispatch(
                            OfferAction.ShowTermsAndConditionsAction(
                                state.offerId,
                                PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                            )
                        )
                    }
                }
            }
            is OfferComponentState.PreferredOfferState.Initial -> {
                // Initial only hides the root, so the child views keep the values from any earlier
                // state until a visible state writes them again.
                root.gone()
            }
            is OfferComponentState.PreferredOfferState.Showcase -> {
                // Showcase fills the views the same way as Applied, but with the grey divider, and
                // its button also sends UpdateOfferAction.
                root.visible()
                textOfferPreferredCode.text = state.title
                textOfferPreferredSubTitle.text = state.subTitle
                buttonOfferPreferred.text = state.buttonText
                buttonOfferPreferred.isEnabled = true
                cardPreferredCode.strokeColor = state.strokeColor
                cardPreferredCode.setCardBackgroundColor(state.backgroundColor)
                viewOfferPreferredDivider.background = ContextCompat.getDrawable(
                    viewOfferPreferredDivider.context,
                    R.drawable.bg_v_line_grey
                )
                buttonOfferPreferred.setOnClickListener {
                    dispatch(
                        OfferAction.UpdateOfferAction(
                            state.offerId,
                            PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                        )
                    )
                }
                if (state.termsAndConditions.isNullOrBlank()) {
                    textOfferPreferredSubTitleCta.gone()
                } else {
                    textOfferPreferredSubTitleCta.visible()
                    textOfferPreferredSubTitleCta.setOnClickListener {
                        dispatch(
                            OfferAction.ShowTermsAndConditionsAction(
                                state.offerId,
                                PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                            )
                        )
                    }
                }
            }
        }
        // Rounded corners with semicircular cut-outs on the left and right edges
        if (root.isVisible) {
            // The 8 dp corner is converted to pixels, for example 16 px at density 2.0, and the
            // edge treatment receives twice that, 32 px. The shape is built only while the root is
            // visible, so the Initial state skips this work.
            val cornerSize = 8.toPx().toFloat()
            val treatment = RoundedCutEdgeTreatment(2 * cornerSize)
            val shapeAppearanceModel = cardPreferredCode.shapeAppearanceModel
                .toBuilder()
                .setAllCornerSizes(cornerSize)
                .setLeftEdge(treatment)
                .setRightEdge(treatment)
                .build()
            // The model is assigned again on each visible update, built from the card's current
            // shape model with these corner and edge settings.
            cardPreferredCode.shapeAppearanceModel = shapeAppearanceModel
        }
    }
}

@Composable
fun PreferredOfferListItemLegacyComponent(modifier: Modifier = Modifier, state: PaymentScreenOfferState.OfferItem.UiState, dispatch: (Action) -> Unit) {
    AndroidViewBinding(Paymentv3ItemOfferPreferredBinding::inflate, modifier) {
        val cornerSize = 8.toPx().toFloat()
        val treatment = RoundedCutEdgeTreatment(cornerSize * 2)
        val shapeAppearanceModel = cardPreferredCode.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(cornerSize)
            .setLeftEdge(treatment)
            .setRightEdge(treatment)
            .build()
        cardPreferredCode.shapeAppearanceModel = shapeAppearanceModel
        // Colours and texts come straight from the UiState without any branching on offer status.
        cardPreferredCode.strokeColor = state.strokeColor
        cardPreferredCode.setCardBackgroundColor(state.backgroundColor)
        textOfferPreferredCode.text = state.title
        textOfferPreferredSubTitle.text = state.subTitle
        buttonOfferPreferred.text = state.buttonText
        // The isButtonEnabled flag controls both the enabled look and, further down, whether a
        // click listener is attached.
        buttonOfferPreferred.isEnabled = state.isButtonEnabled
        if (state.showTermsAndConditions) {
            textOfferPreferredSubTitleCta.visible()
            // The id is cast to String when the link is tapped, so an id of another type throws
            // ClassCastException at that moment rather than during binding.
            textOfferPreferredSubTitleCta.setOnClickListener {
                dispatch(
                    OfferAction.ShowTermsAndConditionsAction(
                        state.id as String,
                        PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                    )
                )
            }
        } else {
            textOfferPreferredSubTitleCta.gone()
            // The listener is cleared along with hiding the link, so a listener bound in an
            // earlier update with terms shown does not remain attached.
            textOfferPreferredSubTitleCta.setOnClickListener(null)
        }
        if (state.isButtonEnabled) {
            // The listener captures this update's state, so each new state replaces it and a tap
            // sends the id that is current at that time.
            buttonOfferPreferred.setOnClickListener {
                dispatch(
                    OfferAction.UpdateOfferAction(
                        state.id as String,
                        PaymentScreenOfferState.OfferUsageState.Source.PREFERRED
                    )
                )
            }
        } else {
            // A disabled button loses its listener too, so a listener left over from an earlier
            // enabled state cannot fire.
            buttonOfferPreferred.setOnClickListener(null)
        }
    }
}
