package com.lorralin.redpay.foundation.entities.data

/**
 * Holds the backup payment gateway settings.
 * @property hasBackupPg Whether a backup payment gateway is available.
 * @property fallbackAttemptCount The number of fallback attempts.
 */
data class BackUpPaymentGatewayData(
    val hasBackupPg: Boolean,
    val fallbackAttemptCount: Int
)
