/*
 * Renders one preferred offer as a PreferredOfferItemComponent with 16dp padding. isOfferApplied
 * picks the applied or display coupon type and hides the annotated terms once the offer is
 * applied. Whether the raw termsAndConditions string is non-null decides whether the modal is
 * enabled.
 */
package com.lorralin.feature.payment.ui.components.items

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.entities.states.PaymentScreenOfferState

internal class PreferredOfferComponentItemContent(
    private val code: String,
    private val isOfferApplied: Boolean,
    private val annotatedString: AnnotatedString,
    private val buttonText: String,
    private val isLoading: Boolean,
    private val termsAndConditions: String?,
    private val backgroundColor: RColor,
    private val buttonBackgroundColor: RColor,
    private val dispatch: (Action) -> Unit
) {

    @Composable
    operator fun invoke() {
        // code is passed as both code and designCode, buttonBackgroundColor becomes the divider
        // colour, and closeDialog does nothing. Example: with isOfferApplied true and a non-null
        // termsAndConditions, the result is AppliedOffer with no annotated terms, but showModal is
        // still true.
        PreferredOfferItemComponent(
            modifier = Modifier
                .padding(16.dp),
            code = code,
            designCode = code,
            termsAndConditions = if (isOfferApplied) null else annotatedString,
            buttonText = buttonText,
            backgroundColor = backgroundColor,
            dividerColor = buttonBackgroundColor,
            isLoading = isLoading,
            showModal = termsAndConditions != null,
            couponState = if (isOfferApplied) OfferCouponType.AppliedOffer else OfferCouponType.DisplayOffer,
            offerComponentType = PaymentScreenOfferState.OfferUsageState.Source.PREFERRED,
            dispatch = dispatch,
            closeDialog = {}
        )
    }
}
