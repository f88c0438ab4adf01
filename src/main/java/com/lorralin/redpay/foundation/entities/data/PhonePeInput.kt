/*
 * Groups the customer's email, mobile number and name into one immutable value.
 */
package com.lorralin.redpay.foundation.entities.data

data class PhonePeInput(
    val email: String,
    val mobilePhoneNumber: String,
    val customerName: String,
)
