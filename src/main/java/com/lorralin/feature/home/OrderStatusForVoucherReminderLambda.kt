/*
 * Fetches the order status once and decides whether the voucher reminder card stays visible. On a
 * successful response, the voucher session is cleared and the card hidden in three cases: a
 * non-empty OnwardTIN; a pay-at-bus booking whose scaled timeRemaining is already behind the
 * clock; or a non-pass booking whose departure time is no longer valid. Any non-success response
 * leaves the card and session untouched.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.voucher.VoucherReminderModel
import com.lorralin.core.network.common.orderdetails.repository.OrderDetailsRepositoryImpl
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

internal class OrderStatusForVoucherReminderLambda(
    private val repository: OrderDetailsRepositoryImpl,
    private val orderId: String?,
    private val refresh: Boolean,
    private val viewModel: HomeViewModel,
    private val reminderModel: VoucherReminderModel
) {
    suspend operator fun invoke() {
        val resource = repository.getOrderStatus(orderId, refresh)

        if (resource is NetworkResponse.Success) {
            if (resource.body.OnwardTIN?.isNotEmpty() == true) {
                viewModel.showVoucherCard.value = false
                AppCommunicatorHelper.coreCommunicatorInstance?.clearVoucherSession()
            } else {
                if (reminderModel.paymentMethod == "PAYATBUS") {
                    // timeRemaining is multiplied by 1000 and compared with the epoch clock in
                    // milliseconds, so a value of 5 becomes 5000.
                    if (System.currentTimeMillis() > ((1000 * reminderModel.timeRemaining).toLong())) {
                        AppCommunicatorHelper.coreCommunicatorInstance?.clearVoucherSession()
                        viewModel.showVoucherCard.value = false
                    }
                } else {
                    // Bus passes keep the card even after depTime fails the validity check in
                    // DateUtils.timeZone.
                    if (!DateUtils.isValidTime(
                            reminderModel.depTime,
                            DateUtils.timeZone) && !reminderModel.isBusPass) {
                        AppCommunicatorHelper.coreCommunicatorInstance?.clearVoucherSession()
                        viewModel.showVoucherCard.value = false
                    }
                }
            }
        }
    }
}
