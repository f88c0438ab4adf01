/*
 * Holds the values a payment details card displays, each nullable, as an immutable State.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State

data class PaymentDetailsCardUIState (
    val status : String?,
    val amountToBePaid : Float?,
    val modeOfPayment : String?,
    val numberOfSeats : String?,
    val mobileNumber : String?):State
