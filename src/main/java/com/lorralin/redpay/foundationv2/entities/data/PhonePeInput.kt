/*
 * Carries the email, mobile number and customer name as one immutable value.
 */
package com.lorralin.redpay.foundationv2.entities.data

data class PhonePeInput(
    val email: String,
    val mobilePhoneNumber: String,
    val customerName: String
)
