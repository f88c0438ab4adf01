package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.Serializable

// -----------------------------------------------------------------------
// SubOrderItem
// -----------------------------------------------------------------------

@Serializable
data class SubOrderItem(
    val name:     String? = null,
    val typeId:   String? = null,
    val quantity: Long?   = null,
    val custInfo: CustInfo? = null
)
