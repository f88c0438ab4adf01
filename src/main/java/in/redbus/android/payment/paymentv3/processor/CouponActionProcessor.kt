/*
 * Turns coupon actions on the payment screen into follow-up actions sent through dispatchAction,
 * and returns nothing itself. Each branch that changes the coupon first dispatches a
 * ChangeApplyCouponSectionAction with the new CouponState, then a GetBusOrderAction that asks for
 * the order again with a coupon code or with none. The sign-in check feeds back into
 * processCouponChange by dispatching RetryApplyCoupon or RemoveCoupon, which are CouponAction
 * cases handled there. Both methods read the caller's OrderInfoState, which may be null, and never
 * change it in place; they only dispatch copies.
 */
package `in`.redbus.android.payment.paymentv3.processor

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.base.Action
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState.Checking
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState.Initial
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState.Invalid
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState.NotApplied
import `in`.redbus.android.payment.paymentv3.data.ApplyCouponState.Removed
import `in`.redbus.android.payment.paymentv3.data.CouponState
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ChangeApplyCouponSectionAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.CouponAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.GetBusOrderAction
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.util.L

object CouponActionProcessor {

    /**
     * Check if user has signed in redBus or not.
     * Apply offer given user sign in status
     */
    fun checkUserSignInStatusAndApplyOffer(
        state: OrderInfoState?,
        getUserSignInStatus: GetUserSignInStatus,
        dispatchAction: (Action) -> Unit
    ) {
        (state?.redBusWalletState?.isUserSignedIn ?: false).run {
            // Only the result from getUserSignInStatus decides the action: true dispatches
            // RetryApplyCoupon so the held coupon is checked again, and false dispatches
            // RemoveCoupon.
            getUserSignInStatus.execute { result ->
                result.onSuccess {
                    if (it)
                        dispatchAction(CouponAction.RetryApplyCoupon)
                    else
                        dispatchAction(CouponAction.RemoveCoupon)
                }.onFailure {
                    // On failure nothing is dispatched, so the coupon section keeps whatever state
                    // it already had.
                    it.printStackTrace()
                }
            }
        }
    }

    fun processCouponChange(
        action: CouponAction,
        createOrderResponse: BusCreateOrderV3Response,
        state: OrderInfoState?,
        dispatchAction: (Action) -> Unit
    ) {
        L.d("processCouponChange = ${action.javaClass.simpleName}")
        // fareBreakUp is null when state or its response is missing, and it is passed as is to
        // getOrderItemDetailList in every branch that builds a request.
        val fareBreakUp = state?.response?.fareBreakUp
        // Falls back to a fresh CouponState so the retry branch can read applyCouponState even
        // when state is null.
        val couponState = state?.couponState ?: CouponState()
        // A missing wallet state counts as not selected; this flag goes into every order request
        // so the request carries the current wallet choice.
        val isRedWalletSelected = state?.redBusWalletState?.isSelected ?: false

        when (action) {
            is CouponAction.ApplyCouponAction -> {
                val orderDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null)
                val request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                    createOrderResponse.orderUUId,
                    orderDetails,
                    isRedWalletSelected,
                    action.coupon
                )
                // Marks the coupon as Checking with the checking label while the order is
                // requested; with no state, a new CouponState is built and its other fields, the
                // label included, keep their defaults.
                val newCouponState = state?.couponState?.copy(
                    applyCouponState = Checking(action.coupon),
                    applyCouponActionText = App.getContext().resources.getString(R.string.checking)
                ) ?: CouponState(
                    applyCouponState = Checking(action.coupon)
                )
                // newState is null when state is null, and GetBusOrderAction then receives null.
                val newState = state?.copy(couponState = newCouponState)
                // The section change is dispatched before the order request, so the Checking state
                // goes out first.
                dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
                dispatchAction(GetBusOrderAction(request, newState, action.isFromDynamicOfferSection, action.showErrorMessageAsDialog))
            }
            is CouponAction.RetryApplyCoupon -> {
                // Retries a code the state still holds: Invalid and NotApplied carry a code that
                // is sent again, while any other state sends no code and marks the coupon Removed.
                when (couponState.applyCouponState) {
                    is Invalid -> {
                        val orderDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null)
                        val request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                            createOrderResponse.orderUUId,
                            orderDetails,
                            isRedWalletSelected,
                            (couponState.applyCouponState as Invalid).code
                        )
                        val newCouponState = state?.couponState?.copy(
                            applyCouponState = Checking((couponState.applyCouponState as Invalid).code),
                            applyCouponActionText = App.getContext().resources.getString(R.string.checking)
                        ) ?: CouponState(
                            applyCouponState = Checking((couponState.applyCouponState as Invalid).code)
                        )
                        val newState = state?.copy(couponState = newCouponState)
                        dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
                        // isRetryCoupon = true marks this request as a retry, unlike
                        // ApplyCouponAction, which passes its own dynamic-offer and dialog flags
                        // instead.
                        dispatchAction(GetBusOrderAction(request, newState, isRetryCoupon = true))
                    }
                    is NotApplied -> {
                        val orderDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null)
                        val request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                            createOrderResponse.orderUUId,
                            orderDetails,
                            isRedWalletSelected,
                            (couponState.applyCouponState as NotApplied).code
                        )
                        val newCouponState = state?.couponState?.copy(
                            applyCouponState = Checking((couponState.applyCouponState as NotApplied).code),
                            applyCouponActionText = App.getContext().resources.getString(R.string.checking)
                        ) ?: CouponState(
                            applyCouponState = Checking((couponState.applyCouponState as NotApplied).code)
                        )
                        val newState = state?.copy(couponState = newCouponState)
                        dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
                        dispatchAction(GetBusOrderAction(request, newState, isRetryCoupon = true))
                    }
                    else -> {
                        val orderDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null)
                        val request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                            createOrderResponse.orderUUId,
                            orderDetails,
                            isRedWalletSelected,
                            null
                        )
                        // Unlike the other branches this copy has no fallback, so newCouponState
                        // is null when state is null, and the action text is left as it was.
                        val newCouponState = state?.couponState?.copy(
                            applyCouponState = Removed
                        )
                        dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
                        // newState is copied from the local couponState with its fallback rather
                        // than from newCouponState; it is still null whenever state is null.
                        val newState = state?.copy(
                            couponState = couponState.copy(
                                applyCouponState = Removed
                            )
                        )
                        dispatchAction(GetBusOrderAction(request, newState, isRetryCoupon = true))
                    }
                }
            }
            is CouponAction.RemoveCoupon -> {
                val orderDetails = PaymentScreenViewModelHelper.getOrderItemDetailList(createOrderResponse.orderItemDetails, fareBreakUp, null)
                val request = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                    createOrderResponse.orderUUId,
                    orderDetails,
                    isRedWalletSelected,
                    null
                )
                // Removing sets the action label to proceed and requests the order with no coupon
                // code and without the retry flag.
                val newCouponState = state?.couponState?.copy(
                    applyCouponState = Removed,
                    applyCouponActionText = App.getContext().resources.getString(R.string.proceed)
                ) ?: CouponState(
                    applyCouponState = Removed
                )
                val newState = state?.copy(couponState = newCouponState)
                dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
                dispatchAction(GetBusOrderAction(request, newState))
            }
            is CouponAction.ResetToInitialState -> {
                // Only the section is reset to Initial; no order request is sent, so the order is
                // not recalculated by this action.
                val newCouponState = state?.couponState?.copy(
                    applyCouponState = Initial,
                    applyCouponActionText = App.getContext().resources.getString(R.string.proceed)
                ) ?: CouponState(
                    applyCouponState = Initial
                )
                dispatchAction(ChangeApplyCouponSectionAction(newCouponState, null))
            }
        }
    }
}
