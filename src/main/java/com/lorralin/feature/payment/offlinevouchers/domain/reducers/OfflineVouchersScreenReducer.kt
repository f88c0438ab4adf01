/*
 * Computes the next offline-voucher screen state from an action and the current state, as a pure
 * function with no side effects. Actions that are not VouchersScreenActions, and subtypes with no
 * branch, return the same state instance unchanged. Every other branch builds a new state with
 * copy, replacing only the fields its action carries and keeping the rest. Navigation actions are
 * reached only when they are also VouchersScreenActions, because the outer type check runs before
 * the when. The order in which actions arrive matters, because later actions can overwrite or
 * depend on fields set by earlier ones.
 */
package com.lorralin.feature.payment.offlinevouchers.domain.reducers

import com.alrovex.flywheel.Action
import com.lorralin.feature.payment.offlinevouchers.actions.VoucherNavigationAction
import com.lorralin.feature.payment.offlinevouchers.actions.VouchersScreenActions
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState

/**
 * The when branches are checked top to bottom and the first match wins.
 * UpdateOrderDetailsUIStateAction replaces voucherDetailsUIState as a whole instead of merging
 * into it. So if bank details, logos or an info message were copied in earlier and that action
 * arrives next, those values are replaced by whatever its voucherDetailsUIState holds. The logos
 * branch wraps the howItWorks list in a new HowItWorksStepsData each time it runs, so any steps
 * data already held is replaced rather than merged.
 */
val offlineVouchersScreenReducer: (Action, OfflineVoucherScreenState) -> OfflineVoucherScreenState =
    { action, state ->
        if (action is VouchersScreenActions) {
            // Bank, logo and info-message updates copy into voucherDetailsUIState only when it is
            // non-null, so they are silently dropped until UpdateOrderDetailsUIStateAction has set
            // it. A received order-details response keeps isLoading true; only
            // UpdateOrderDetailsUIStateAction or UpdateLoadingState clears it. A timeout sets
            // remainingVoucherTime to null rather than zero.
            when (action) {
                is VoucherNavigationAction.SetDestinationAction -> state.copy(destination = action.destination)
                is VouchersScreenActions.IntentAction.UpdateInputDataAction -> state.copy(intentData = action.intentData)
                is VoucherNavigationAction.VoucherTimeOutAction -> state.copy(remainingVoucherTime = null)
                is VouchersScreenActions.VoucherTimerAction.UpdateRemainingTimeAction -> state.copy(remainingVoucherTime = action.timeInMillis)
                is VouchersScreenActions.VoucherOrderDetailsAction.OnGetOrderDetailResponseReceivedAction -> state.copy(
                    orderDetailsResponse = action.orderDetailsResponse,
                    isLoading = true
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateOrderDetailsUIStateAction -> state.copy(
                    orderDetailsResponse = action.orderDetailsResponse,
                    orderDetailsUIState = action.orderDetailsUIState,
                    voucherDetailsUIState = action.voucherDetailsUIState,
                    isLoading = false
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateBankImagesUIStateAction -> state.copy(
                    voucherDetailsUIState = state.voucherDetailsUIState?.copy(
                        bankDetailsUIState = action.bankDetails
                    )
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateLoadingState -> state.copy(
                    isLoading = action.isLoading
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateOfflineVoucherResponseAction -> state.copy(
                    voucherDetailsResponse = action.response
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateBankOrStoreLogosStateAction -> state.copy(
                    voucherDetailsUIState = state.voucherDetailsUIState?.copy(
                        offlineBankLogos = action.bankLogosList,
                        offlineStoreLogos = action.storeLogosList,
                        howItWorksStepsData = OrderDetailsUIState.VoucherDetailsUIState.HowItWorksStepsData(stepsInfoList = action.howItWorks),
                        payViaDetails = action.payViaDetails
                    )
                )

                is VouchersScreenActions.VoucherOrderDetailsAction.UpdateVoucherInfoMessageAction -> state.copy(
                    voucherDetailsUIState = state.voucherDetailsUIState?.copy(
                        infoMessageBackgroundEnabled = action.isShowBackground,
                        infoMessage = action.message
                    )
                )

                else -> state
            }
        } else
            state
    }
