/*
 * Immutable value pairing a backup-gateway flag with a fallback attempt count.
 */
package com.lorralin.redpay.foundationv2.entities.data

data class BackUpPaymentGatewayData(val hasBackupPg:Boolean,val fallbackAttemptCount: Int)
