/*
 * Three states a refund card can be in.
 */
package com.belvalix.rubi.common.gems.refundcard

enum class RefundCardStatus {
    COMPLETE,
    IN_PROGRESS,
    FAILED
}
