/*
 * Lists two destinations, PAYMENT_METHOD_SCREEN and CONFIRM_CARD_DELETION_BS, as enum constants.
 */
package com.lorralin.profile.paymentMethods.entities.states

enum class PaymentMethodDestination {
    PAYMENT_METHOD_SCREEN,
    CONFIRM_CARD_DELETION_BS
}
