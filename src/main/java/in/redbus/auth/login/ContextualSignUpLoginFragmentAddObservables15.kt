/*
 * Switches the login header between the plain promo banner and a composed deal context banner.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel

internal class ContextualSignUpLoginFragmentAddObservables15(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<ContextualLoginViewModel.RedDealContextData?, Unit> {

    /**
     * Shows a context banner on the login screen with the original and
     * discounted price and the return trip offer.
     */
    override fun invoke(
        redDealData: ContextualLoginViewModel.RedDealContextData?,
    ) {
        // Hiding the view first means a null value clears any banner left by an earlier value.
        fragment.binding!!.loginContextMessageView.gone()
        redDealData?.let {
            fragment.binding!!.loginContextMessageView.visible()
            // With deal data, the subtitle and the promo card title are hidden so the composed
            // deal banner takes their place.
            fragment.binding!!.loginBanner.labelVerifyDetail.gone()
            fragment.binding!!.loginBanner.loginPromoCard.hideTitle()

            // setContent replaces any earlier composition in this view, so only the latest deal
            // data is rendered.
            fragment.binding!!.loginContextMessageView.setContent {
                RedBusTheme {
                    fragment.LoginContextComponent(
                        originalPrice = redDealData.originalPrice,
                        discountedPrice = redDealData.discountedPrice,
                        offerText = redDealData.returnTripOffer,
                        source = redDealData.src,
                        destination = redDealData.dst
                    )
                }
            }
        }
    }
}
