/*
 * Routes each offer action from the payment screen to its processing step, then recomputes the
 * offer state and publishes it. handleOfferActions first stops offer updates when the order
 * disables offers. It then dispatches on the action's subtype and hands any action it does not
 * recognise to superProcessAction. Follow-up work is raised as new actions through actionCallback
 * rather than done inline. Every action that is not stopped early then goes through the reducer,
 * and the result is emitted into the shared MutableStateFlow and copied into the offer section
 * LiveData.
 */
package `in`.redbus.android.payment.paymentv3.processor.offer

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.utilities.name
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.BusCreateOrderV3Response
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.helper.PaymentScreenViewModelHelper
import `in`.redbus.android.payment.paymentv3.processor.GetPaymentOffers
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentScreenNavigator
import `in`.redbus.android.util.AuthUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Stateless: all state comes in as parameters, so each call works on the snapshot values those
 * parameters hold at that moment.
 */
object OfferActionProcessor {
    /**
     * Expects ShowTermsAndConditionsAction to carry an offerId that is a key of offerItems,
     * because the lookup asserts non-null.
     */
    fun handleOfferActions(
        action: PaymentScreenAction.OfferAction,
        paymentScreenState: LiveData<PaymentScreenState?>,
        orderInfoState: LiveData<OrderInfoState?>,
        paymentScreenOfferMutableState: MutableStateFlow<PaymentScreenOfferState>,
        createOrderResponse: BusCreateOrderV3Response,
        getPaymentOffers: GetPaymentOffers,
        bookingDataStore: BookingDataStore,
        resourceRepository: ResourceRepository,
        mNavigator: PaymentScreenNavigator?,
        viewModelScope: CoroutineScope,
        actionCallback: (Action) -> Unit,
        getPaymentSectionMutableLiveData: (pageId: Int) -> MutableLiveData<PaymentScreenItemState.OfferSectionState?>?,
        superProcessAction: (Action) -> Unit
    ) {
        action.name()
        // Only UpdateOfferAction is blocked when disableOffer is true. Other subtypes,
        // VerifyOfferAction included, still run. A null response or a null flag counts as not
        // disabled.
        if (orderInfoState.value?.response?.disableOffer == true && action is PaymentScreenAction.OfferAction.UpdateOfferAction) {
            actionCallback(
                PaymentScreenAction.NavigateAction.ShowOfferRestrictionBottomSheetAction(
                    action.offerId
                )
            )
            // Returning here also skips the reducer and the emit below, so a blocked update leaves
            // the offer state unchanged.
            return
        }

        when (action) {
            is PaymentScreenAction.OfferAction.GetOffersAction -> {
                // Receives the current LiveData values as they are, so either one may be null
                // here.
                GetPaymentOffers.process(
                    paymentScreenState.value,
                    orderInfoState.value,
                    getPaymentOffers,
                    bookingDataStore,
                    actionCallback
                )
            }

            is PaymentScreenAction.OfferAction.UpdateOfferAction -> {
                OfferProcessor.handleUpdateOfferAction(
                    action.offerId,
                    action.source,
                    action.sourceForAnalytics,
                    paymentScreenOfferMutableState.value,
                    resourceRepository,
                    actionCallback
                )
            }

            is PaymentScreenAction.OfferAction.VerifyOfferAction -> {
                // Refreshes the offer item first, then asks for the order again so the fare
                // reflects the verified offer.
                OfferProcessor.updateOfferItem(
                    action.offerUsageState,
                    resourceRepository,
                    actionCallback
                )

                val orderItemDetailList = PaymentScreenViewModelHelper.getOrderItemDetailList(
                    createOrderResponse.orderItemDetails,
                    orderInfoState.value?.response?.fareBreakUp,
                    null
                )

                // The wallet flag is true only when offers are not disabled and the wallet is
                // selected. For example, a null disableOffer with the wallet selected gives true.
                // A REMOVED usage state sends no offer code, so the order is re-fetched without
                // the offer.
                val getBusOrderRequest = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                    createOrderResponse.orderUUId,
                    orderItemDetailList,
                    !(orderInfoState.value?.response?.disableOffer == true) && orderInfoState.value?.redBusWalletState?.isSelected == true,
                    if (action.offerUsageState.currentState != PaymentScreenOfferState.CurrentState.REMOVED) action.offerUsageState.offerCode else null
                )

                // The order fetch itself happens elsewhere. This only emits GetBusOrderAction,
                // carrying the usage state that triggered it.
                actionCallback(
                    PaymentScreenAction.GetBusOrderAction(
                        getBusOrderRequest,
                        orderInfoState.value,
                        action.offerUsageState
                    )
                )
            }

            is PaymentScreenAction.OfferAction.UpdateOfferUsageStateAction -> {
                // Unlike VerifyOfferAction, this refreshes the item and logs usage without
                // requesting the order again.
                OfferProcessor.updateOfferItem(
                    action.offerUsageState,
                    resourceRepository,
                    actionCallback
                )
                OfferProcessor.sendOfferUsageEvent(action.offerUsageState)
            }

            is PaymentScreenAction.OfferAction.OpenDynamicCouponBottomSheetAction -> {
                // Does nothing when no navigator is attached.
                mNavigator?.openDynamicCouponBottomSheet()
            }

            is PaymentScreenAction.OfferAction.ShowTermsAndConditionsAction -> {
                val offerItem = paymentScreenOfferMutableState.value.offerItems?.get(
                    action.offerId
                )!!
                mNavigator?.openTermsAndConditionBottomSheet(
                    offerItem, action.source
                )
            }

            is PaymentScreenAction.OfferAction.RetryOfferAfterSignInAction -> {
                // Reads the offer state as it was before this action is reduced below.
                OfferProcessor.checkAndApplyOfferAfterSignIn(
                    paymentScreenOfferMutableState.value,
                    actionCallback
                )
            }

            is PaymentScreenAction.OfferAction.UserSignedInAction ->{
                // Uses the code already applied, so the order is re-fetched for the now signed-in
                // user.
                val offerCode = paymentScreenOfferMutableState.value.appliedOfferCode
                val orderItemDetailList = PaymentScreenViewModelHelper.getOrderItemDetailList(
                    createOrderResponse.orderItemDetails,
                    orderInfoState.value?.response?.fareBreakUp,
                    null
                )

                // Unlike the VerifyOfferAction branch, the wallet flag here depends only on wallet
                // selection and ignores disableOffer.
                val getBusOrderRequest = PaymentScreenViewModelHelper.getGetBusOrderRequest(
                    createOrderResponse.orderUUId,
                    orderItemDetailList,
                    orderInfoState.value?.redBusWalletState?.isSelected == true,
                    offerCode
                )

                // Falls back to the current usage state when no offer has been applied yet.
                val offerUsageState =
                    paymentScreenOfferMutableState.value.appliedOfferUsageState ?: paymentScreenOfferMutableState.value.currentOfferUsageState

                actionCallback(
                    PaymentScreenAction.GetBusOrderAction(
                        getBusOrderRequest,
                        orderInfoState.value,
                        offerUsageState
                    )
                )
            }

            is PaymentScreenAction.OfferAction.RemoveAppliedWalletAndSelectOffer ->{
                // Routes the offer code through the same path as UpdateOfferAction, with a fixed
                // STATIC source for both the state and the analytics label.
                OfferProcessor.handleUpdateOfferAction(
                    action.offerCode,
                    PaymentScreenOfferState.OfferUsageState.Source.STATIC,
                    PaymentScreenOfferState.OfferUsageState.Source.STATIC.toString(),
                    paymentScreenOfferMutableState.value,
                    resourceRepository,
                    actionCallback
                )
            }
            else -> {
                // Actions delegated here still fall through to the reducer below.
                superProcessAction(action)
            }
        }



        // The reducer sees the pre-action state, and the component state is rebuilt from it using
        // the sign-in status and feature config read at this moment.
        val updatedState = PaymentScreenOfferStateReducer.reduce(
            action,
            paymentScreenOfferMutableState.value
        ).run {
            copy(
                offerComponentState = OfferSectionComponentProcessor.getOfferComponentState(
                    this,
                    resourceRepository,
                    AuthUtils.isUserSignedIn(),
                    MemCache.getFeatureConfig()
                )
            )
        }
        // The StateFlow is emitted before the LiveData is touched, so collectors of the flow see
        // the new state first.
        viewModelScope.launch {
            paymentScreenOfferMutableState.emit(updatedState)
            // 80 is the item id of the offer section on the payment screen
            val sectionMutableLiveData =
                getPaymentSectionMutableLiveData(80)
            val offerSectionState = sectionMutableLiveData?.value
            // Only patches a section that already has a state. If the section LiveData or its
            // value is missing, nothing is written.
            if (sectionMutableLiveData != null && offerSectionState != null) {
                val updatedOfferSectionState = offerSectionState.copy(
                    offerComponentState = updatedState.offerComponentState
                )

                // LiveData.setValue must run on the main thread, and this coroutine's dispatcher
                // is the caller's, so the write is posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    sectionMutableLiveData.value = updatedOfferSectionState
                }
            }

            // Visibility events are sent only for OffersLoadedAction, and only while the state
            // says they have not been sent yet. UpdateAnalyticsEventSentAction(true) is then
            // dispatched to record that they have.
            if (action is PaymentScreenAction.OfferAction.OffersLoadedAction && !updatedState.isAnalyticsEventsSent) {
                OfferProcessor.sendOfferVisibilityEvents(updatedState)
                actionCallback(
                    PaymentScreenAction.OfferAction.UpdateAnalyticsEventSentAction(
                        true
                    )
                )
            }
        }
    }
}
