/*
 * The two refund progress states: INITIATED, then COMPLETED.
 */
package com.lorralin.feature.ondcAuto.entities.data

enum class RefundStatus {
    INITIATED,
    COMPLETED
}
