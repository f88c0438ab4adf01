/*
 * An enum holding a single refund type constant, CASHBACK.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class RefundType {
    CASHBACK
}
