/*
 * Availability flag that keeps UNKNOWN separate from AVAILABLE and NA.
 */
package com.lorralin.redpay.foundationv2.entities.data

enum class SdkStatus {
    UNKNOWN, AVAILABLE, NA
}
