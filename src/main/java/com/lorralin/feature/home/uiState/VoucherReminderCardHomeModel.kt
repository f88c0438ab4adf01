package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.common.voucher.VoucherReminder

/**
 * Model for the voucher reminder card.
 *
 * @property title               Section title
 * @property voucherReminderItems List of voucher reminder items to display
 * @property showPromo           Whether to show the promo
 */
data class VoucherReminderCardHomeModel(
    val title: String?,
    val voucherReminderItems: List<VoucherReminder>,
    val showPromo: Boolean = false
)
