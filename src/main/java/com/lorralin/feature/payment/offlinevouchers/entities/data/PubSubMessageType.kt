/*
 * Lists the message categories that a subscription can ask for.
 */
package com.lorralin.feature.payment.offlinevouchers.entities.data

enum class PubSubMessageType {
    TRANSACTION,
    TRANSACTION_STEPS,
    OTHERS
}
