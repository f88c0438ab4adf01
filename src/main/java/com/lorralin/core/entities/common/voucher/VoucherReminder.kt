/*
 * Holds one voucher-display flag, false unless set, as personalized data.
 */
package com.lorralin.core.entities.common.voucher

import com.lorralin.core.entities.home.AbstractPersonalizedData

data class VoucherReminder(
    val displayVoucher: Boolean = false
): AbstractPersonalizedData(
)
