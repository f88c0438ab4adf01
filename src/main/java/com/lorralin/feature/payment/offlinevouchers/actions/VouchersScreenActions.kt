/*
 * Defines the actions that can be dispatched for the offline voucher payment screen, each
 * implementing the Action type from com.alrovex.flywheel through the sealed root. They fall into
 * four sealed groups: intent input, order and bank detail loading, countdown timer, and analytics
 * events. The detail group pairs request actions (the Get actions) with actions carrying a result
 * or an error, and with Update actions carrying values for the UI state. Being sealed, each group
 * can be matched exhaustively in a `when`.
 */
package com.lorralin.feature.payment.offlinevouchers.actions

import android.content.Context
import android.content.Intent
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.feature.payment.offlinevouchers.entities.data.IntentData
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState
import kotlin.Pair

sealed interface VouchersScreenActions : Action{

    sealed interface IntentAction : VouchersScreenActions {
        /**
         * The raw Intent travels with an optional display name, while UpdateInputDataAction
         * carries input already held as IntentData.
         */
        data class SetIntentAction(val intent: Intent, val voucherDisplayName: String?) : IntentAction
        data class OnNewIntentAction(val intent: Intent) : IntentAction
        data class UpdateInputDataAction(val intentData: IntentData) : IntentAction
    }

    sealed interface VoucherOrderDetailsAction : VouchersScreenActions {
        /**
         * The order id is not checked here, so an empty string is accepted as is.
         */
        data class GetVoucherOrderDetailsAction(val orderId: String) : VoucherOrderDetailsAction
        data class GetOfflineBankVoucherDetailsAction(val orderId: String) : VoucherOrderDetailsAction
        /**
         * These two are singletons with no payload, so they carry no order id of their own.
         */
        object GetVoucherBankImagesAction : VoucherOrderDetailsAction
        object GetOrderStatusAction : VoucherOrderDetailsAction
        data class UpdateQueryAction(val query: CharSequence) : VoucherOrderDetailsAction
        /**
         * Because this is a data class, the Context takes part in equals, hashCode and toString.
         */
        data class CopyToClipBoardAction(val context: Context, val text: String) : VoucherOrderDetailsAction
        data class OnGetOrderDetailResponseReceivedAction(val orderDetailsResponse: OrderDetails) : VoucherOrderDetailsAction
        data class OnOrderStatusResponseReceived(val response: DBTVoucherStatusResponse) : VoucherOrderDetailsAction
        data class InitialisePubSubAction(val orderId: String) : VoucherOrderDetailsAction
        data class ErrorFetchingVoucherOrderDetailsAction(val errorMessage: String?) : VoucherOrderDetailsAction
        data class ErrorFetchingVoucherBankDetailsAction(val errorMessage: String?) : VoucherOrderDetailsAction
        /**
         * isShowBackground is a nullable Boolean, so callers can pass null as well as true or
         * false, and it is false when omitted.
         */
        data class UpdateVoucherInfoMessageAction(val message: String, val isShowBackground: Boolean? = false) : VoucherOrderDetailsAction
        data class UpdateLoadingState(val isLoading: Boolean) : VoucherOrderDetailsAction
        /**
         * The voucher part is nullable, so an order can come with no voucher details.
         */
        data class UpdateOrderDetailsUIStateAction(val orderDetailsResponse: OrderDetails, val orderDetailsUIState: OrderDetailsUIState, val voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState?) : VoucherOrderDetailsAction
        data class UpdateOfflineVoucherResponseAction(val response: OfflineVoucherBankDetails) : VoucherOrderDetailsAction
        data class UpdateBankImagesUIStateAction(val bankDetails: OrderDetailsUIState.VoucherDetailsUIState.BankDetailsUIState) : VoucherOrderDetailsAction
        /**
         * Every field has a default, so building this with no arguments gives null lists and
         * payViaDetails, isAutoPubSub false and isShowPaymentCompletedButton true.
         */
        data class UpdateBankOrStoreLogosStateAction(
            val bankLogosList: List<String>? = null,
            val isAutoPubSub: Boolean = false,
            val storeLogosList: List<String>? = null,
            val howItWorks: List<OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData.StepsData>? = null,
            val payViaDetails: Pair<String, Int>? = null,
            val isShowPaymentCompletedButton: Boolean = true
        ) : VoucherOrderDetailsAction
    }

    sealed interface VoucherTimerAction : VouchersScreenActions {
        /**
         * The remaining time is carried as a String, not as a number.
         */
        data class UpdateRemainingTimeAction(val timeInMillis: String) : VoucherTimerAction
    }

    sealed interface VoucherScreenAnalyticsAction : VouchersScreenActions {
        data class VoucherSectionLoaded(val eventName: String) : VoucherScreenAnalyticsAction
        data class VoucherHowToPay(val eventName: String) : VoucherScreenAnalyticsAction
        object VoucherQRLoaded : VoucherScreenAnalyticsAction
        object VoucherShowMoreBanks : VoucherScreenAnalyticsAction
        object VoucherQRDownloadClick : VoucherScreenAnalyticsAction
        /**
         * The value is nullable, so an event can be logged with just its name.
         */
        data class VoucherScreenLogEventAction(val eventName: String, val value: String?) : VoucherScreenAnalyticsAction
    }
}
