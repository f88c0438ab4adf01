/*
 * Immutable state for the offline voucher payment screen, implementing State. The defaults
 * describe the first render: home destination, loading on, and no intent or response data yet.
 */
package com.lorralin.feature.payment.offlinevouchers.entities

import com.alrovex.flywheel.State
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.feature.payment.offlinevouchers.entities.data.IntentData
import com.lorralin.feature.payment.offlinevouchers.entities.data.OrderDetailsUIState

/**
 * As a data class, each update is a copy with the changed fields replaced, leaving earlier
 * instances untouched.
 */
data class OfflineVoucherScreenState(
    val destination: Destination = Destination.S_HOME,
    val intentData: IntentData? = null,
    val isLoading: Boolean = true,
    val orderDetailsResponse: OrderDetails? = null,
    val orderDetailsUIState: OrderDetailsUIState? = null,
    val voucherDetailsResponse: OfflineVoucherBankDetails? = null,
    val remainingVoucherTime: String? = "",
    val voucherDetailsUIState: OrderDetailsUIState.VoucherDetailsUIState? = null,
) :
    State {
    enum class Destination {
        S_HOME,
        BS_ORDER_DETAILS,
        BS_EXPIRY,
        BS_IN_PROGRESS
    }
}
