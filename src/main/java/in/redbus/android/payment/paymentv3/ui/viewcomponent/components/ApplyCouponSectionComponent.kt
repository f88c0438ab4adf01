/*
 * Builds the coupon area of the payment screen. It lazily gets its container view from the coupon
 * layout. On each render it hands the same state to either a dynamic-offer child or a static
 * coupon child, built inside that container, and passes the action dispatcher through unchanged.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseViewComponent
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.util.L

class ApplyCouponSectionComponent constructor(sectionId: Int, private val container: ViewGroup,
                                              private val dispatchAction: (Action) -> Unit
) : BaseViewComponent<PaymentScreenItemState.ApplyCouponSectionState>() {
    /**
     * The view is looked up only on first access to root, so tag, viewId and removeComponent all
     * act on that same view.
     */
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, sectionId, R.layout.paymentv3_coupon_container)
    }

    override val tag: Any get() {
        return root.tag
    }

    override val viewId: Int get() {
        return root.id
    }

    override fun removeComponent() {
        container.removeView(root)
    }

    override fun render(state: PaymentScreenItemState.ApplyCouponSectionState) {
        L.d("state changed = ${state.couponState?.applyCouponState?.javaClass?.simpleName}")
        L.d("render = $state")
        // When deferred rendering is set, the call does nothing: no child is created and the
        // container keeps whatever it already shows.
        if (!state.shouldDeferredRendering) {

            // The flag picks exactly one child. A new child object is built on every render call
            // and is not kept between calls.
            if (state.isDynamicOfferAvailable) {
                DynamicCouponComponent(1124, root, dispatchAction)
                    .render(state)
            } else {
                StaticCouponComponent(1123, root, dispatchAction)
                    .render(state)

            }

        }
    }
}
