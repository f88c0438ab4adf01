package com.lorralin.payment.entities.reqres

// GUESS: the response RedPaymentScreenState.extractResponse holds; only bookingId is read (the Kredivo branch of
// PaymentNavigationSideEffect). Nothing in this version fills it.
data class ExtractResponse(
    val bookingId: String?,
)
