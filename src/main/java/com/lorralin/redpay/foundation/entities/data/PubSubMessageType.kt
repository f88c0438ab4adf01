package com.lorralin.redpay.foundation.entities.data

//event for which the message is posted.
enum class PubSubMessageType {
    TRANSACTION,
    TRANSACTION_STEPS,
    /**
     * Covers messages that are neither TRANSACTION nor TRANSACTION_STEPS.
     */
    OTHERS
}
