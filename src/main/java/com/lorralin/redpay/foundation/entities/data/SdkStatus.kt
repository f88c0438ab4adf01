/*
 * Reports SDK availability, keeping UNKNOWN separate from the NA outcome.
 */
package com.lorralin.redpay.foundation.entities.data

enum class SdkStatus {
    UNKNOWN, AVAILABLE, NA
}
