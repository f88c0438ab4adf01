/*
 * Draws the dynamic-offer coupon row. It switches between an apply layout and a remove layout by
 * the current coupon state and shows the applied offer code. Every render logs a
 * dynamic-offers-available event and attaches the click listeners again. Tapping the apply layout
 * dispatches navigation to the dynamic coupon screen. Tapping remove dispatches a coupon-removal
 * action and logs the removed code. All views are found through bind against the lazily obtained
 * root.
 */
package `in`.redbus.android.payment.paymentv3.ui.viewcomponent.components

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.Action
import `in`.redbus.android.base.BaseViewComponent
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.util.L

class DynamicCouponComponent constructor(sectionId: Int, private val container: ViewGroup,
    private val dispatchAction: (Action) -> Unit
) : BaseViewComponent<PaymentScreenItemState.ApplyCouponSectionState>() {
    override val root: ViewGroup by lazyAndroid {
        getRootViewGroup(container, sectionId, R.layout.paymentv3_partner_coupon)
    }
    private val constrainApplyLayout by bind<ConstraintLayout>(R.id.constrainLayout_coupon_apply)
    private val constrainRemoveLayout by bind<ConstraintLayout>(R.id.constrainLayout_coupon_remove)
    private val tvOfferCode by bind<TextView>(R.id.tv_offer_code)
    private val tvRemove by bind<TextView>(R.id.tv_remove_coupoun)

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
        // This runs on every render call, not only the first, so each re-render logs the event
        // again.
        RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().dynamicOffersAvailable()
        // If couponState or its applyCouponState is null, nothing below runs. The layouts keep
        // their previous visibility and no listeners are attached.
        state.couponState?.applyCouponState?.let {
            // Only Applied shows the remove layout. Initial, Checking, Invalid, NotApplied and
            // Removed all show the apply layout and hide the remove layout.
            when (it) {
                is ApplyCouponState.Initial -> {
                    constrainApplyLayout.visible()
                    constrainRemoveLayout.gone()
                }
                is ApplyCouponState.Checking -> {
                    constrainApplyLayout.visible()
                    constrainRemoveLayout.gone()

                }
                is ApplyCouponState.Invalid -> {
                    constrainApplyLayout.visible()
                    constrainRemoveLayout.gone()

                }
                is ApplyCouponState.Applied -> {
                    constrainRemoveLayout.visible()
                    constrainApplyLayout.gone()

                    // The offer code text is written only in this branch. After a change to
                    // another state the view keeps its old text, though it is hidden with the
                    // remove layout.
                    tvOfferCode.text = PaymentScreenViewModelHelper.getOfferCode(state.couponState.applyCouponState)
                }
                is ApplyCouponState.NotApplied -> {
                    constrainApplyLayout.visible()
                    constrainRemoveLayout.gone()

                }
                is ApplyCouponState.Removed -> {
                    constrainApplyLayout.visible()
                    constrainRemoveLayout.gone()
                }
            }
            // Listeners are set whatever the state. Setting them again on a later render replaces
            // the earlier ones, and those captured the older state.
            constrainApplyLayout.setOnClickListener {
                dispatchAction(PaymentScreenAction.NavigateAction.OpenDynamicCouponScreen)
            }

            tvRemove.setOnClickListener {
                dispatchAction(PaymentScreenAction.CouponAction.RemoveCoupon)
                // The code is read from the state captured at render time, after the remove action
                // has been dispatched. A null code is logged as an empty string.
                val offerCode = PaymentScreenViewModelHelper.getOfferCode(state.couponState.applyCouponState)
                RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents().dynamicOffersRemoved(offerCode?:"")
            }
        }
    }
}
