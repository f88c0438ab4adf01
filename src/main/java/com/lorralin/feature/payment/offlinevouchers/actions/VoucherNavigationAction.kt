/*
 * Gathers the offline voucher screen's navigation actions under one sealed interface, so a when
 * over VoucherNavigationAction can be exhaustive without an else branch. Each action is also a
 * VouchersScreenActions and a NavigateAction. Actions that carry data are data classes, and the
 * rest are singleton objects.
 */
package com.lorralin.feature.payment.offlinevouchers.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.feature.payment.offlinevouchers.entities.OfflineVoucherScreenState

sealed interface VoucherNavigationAction : VouchersScreenActions, NavigateAction {
    data class SetDestinationAction(val destination: OfflineVoucherScreenState.Destination = OfflineVoucherScreenState.Destination.S_HOME) :
        VoucherNavigationAction

    /**
     * Unlike OnCompletePaymentButtonClickAction, instrumentName here defaults to null and can be
     * omitted.
     */
    data class OnSelfHelpClickAction(val instrumentName: String? = null) : VoucherNavigationAction

    data class OnCompletePaymentButtonClickAction(val instrumentName: String?) :
        VoucherNavigationAction

    object VoucherTimeOutAction : VoucherNavigationAction

    object OrderDetailsScreenAction : VoucherNavigationAction
    object DismissDialogAction : VoucherNavigationAction
    object DismissBottomSheetAction : VoucherNavigationAction
    object NavigateToHomeScreen : VoucherNavigationAction
    object OpenMyTripsScreenAction : VoucherNavigationAction
    object OnBackPressedAction : VoucherNavigationAction
    object PopScreenBackStackAction : VoucherNavigationAction

}
