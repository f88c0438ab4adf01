/*
 * Turns callbacks from the static offer input into state changes and actions. A text change writes
 * the cleaned input into the shared Compose text state. An apply click hides the keyboard, then
 * dispatches an offer update with the coupon code, the static source and the current category.
 * Expand clicks and all other callback types do nothing.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.runtime.MutableState
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.paymentOffer.ApplyOfferCallBack
import com.lorralin.feature.payment.entities.actions.OfferAction
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import kotlin.jvm.internal.Ref

internal class StaticOfferCallback(
    private val dispatch: (Action) -> Unit,
    private val offerCategory: Ref.ObjectRef<String>,
    private val textState: MutableState<String>
) : (ApplyOfferCallBack) -> Unit {
    override fun invoke(p: ApplyOfferCallBack) {
        with(p) {
            when(this){
                is ApplyOfferCallBack.OnTextChanged -> {
                    // Keeps only letters and digits, so "ab 1-2" becomes "ab12".
                    textState.value = text.filter { it.isLetterOrDigit() }.trim()
                }
                is ApplyOfferCallBack.ApplyClicked -> {
                    dispatch(RedPayUiAction.HideKeyboardAction)
                    // The category is read from the shared reference at click time, so any change
                    // made to it before the click is sent.
                    dispatch(OfferAction.UpdateOfferAction(
                        offerId = couponCode, source = PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                        offerCategory = offerCategory.element
                    ))
                }

                is ApplyOfferCallBack.ExpandClicked -> {

                }
                else -> {}
            }
        }
    }
}
