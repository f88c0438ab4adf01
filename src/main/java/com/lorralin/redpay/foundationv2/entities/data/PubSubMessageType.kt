/*
 * Lists three message categories: transaction, transaction steps, and all others.
 */
package com.lorralin.redpay.foundationv2.entities.data

enum class PubSubMessageType {
    TRANSACTION, TRANSACTION_STEPS, OTHERS
}
