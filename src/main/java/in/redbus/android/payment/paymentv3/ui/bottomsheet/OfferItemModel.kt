/*
 * Binds one offer's UiState to a card in the offers list and turns its taps into offer actions.
 * OfferListAdapter sets state and dispatchAction before calling bind, and calls unbind when the
 * holder is recycled. Both actions carry the offer id with DYNAMIC source, which the offers sheet
 * treats as a signal to close.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.common.uicomponents.RoundedCutEdgeTreatment
import `in`.redbus.android.databinding.Paymentv3ItemOfferPreferredBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState

/**
 * The constructor is private; create is the way to build one from a parent ViewGroup.
 */
class OfferItemModel private constructor(
    binding: Paymentv3ItemOfferPreferredBinding,
) : BaseViewBindingItemModel<Paymentv3ItemOfferPreferredBinding, PaymentScreenOfferState.OfferItem.UiState>(
    binding
) {

    override fun bind() {

        with(binding) {
            val showTermsAndConditions = state.showTermsAndConditions
            cardPreferredCode.apply {
                // Corners are 8dp converted to pixels, and the left and right edges get the cut
                // treatment in place of straight sides.
                val cornerSize = 8.toPx().toFloat()
                // the cut on each side is twice the corner radius
                val cutEdgeTreatment = RoundedCutEdgeTreatment(cornerSize * 2)
                shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                    .setAllCornerSizes(cornerSize)
                    .setLeftEdge(cutEdgeTreatment)
                    .setRightEdge(cutEdgeTreatment)
                    .build()
                // Stroke and fill colours come straight from the state, so each bind repaints the
                // card for the current offer.
                strokeColor=state.strokeColor
                setCardBackgroundColor(state.backgroundColor)
            }

            textOfferPreferredCode.text = state.title
            textOfferPreferredSubTitle.text = state.subTitle

            buttonOfferPreferred.text = state.buttonText
            buttonOfferPreferred.isEnabled = state.isButtonEnabled

            // The terms link is shown and clickable only when the state allows it; otherwise its
            // listener is removed, so a recycled card keeps no old click.
            if (state.showTermsAndConditions) {
                textOfferPreferredSubTitleCta.visible()
                textOfferPreferredSubTitleCta.setOnClickListener {
                    // state.id must be a String, or this cast throws.
                    dispatchAction(
                        PaymentScreenAction.OfferAction.ShowTermsAndConditionsAction(
                            offerId = state.id as String,
                            source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                        )
                    )
                }
            } else {
                textOfferPreferredSubTitleCta.gone()
                textOfferPreferredSubTitleCta.setOnClickListener(null)
            }

            // A disabled button also loses its listener, so no tap dispatches while
            // isButtonEnabled is false.
            if (state.isButtonEnabled) {
                buttonOfferPreferred.setOnClickListener {
                    dispatchAction(
                        PaymentScreenAction.OfferAction.UpdateOfferAction(
                            offerId = state.id as String,
                            source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                        )
                    )
                }
            } else {
                buttonOfferPreferred.setOnClickListener(null)
            }
        }

    }

    /**
     * Clears both listeners when the adapter recycles the holder, dropping the lambdas that
     * captured the old binding.
     */
    override fun unbind() {
        binding.apply {
            textOfferPreferredSubTitleCta.setOnClickListener(null)
            buttonOfferPreferred.setOnClickListener(null)
        }
    }

    companion object {
        // The terms and apply clicks of bind, for OfferItemModelClickListener.
        @JvmStatic
        fun onShowTermsClick(model: OfferItemModel, v: View?) {
            model.dispatchAction(
                PaymentScreenAction.OfferAction.ShowTermsAndConditionsAction(
                    offerId = model.state.id as String,
                    source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                )
            )
        }

        @JvmStatic
        fun onUpdateOfferClick(model: OfferItemModel, v: View?) {
            model.dispatchAction(
                PaymentScreenAction.OfferAction.UpdateOfferAction(
                    offerId = model.state.id as String,
                    source = PaymentScreenOfferState.OfferUsageState.Source.DYNAMIC
                )
            )
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        fun create(parent: ViewGroup): OfferItemModel {
            return OfferItemModel(
                Paymentv3ItemOfferPreferredBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
