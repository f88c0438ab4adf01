/*
 * The fixed set of refund sources: UPI or WALLET.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class RefundSourceType {
    UPI,
    WALLET
}
