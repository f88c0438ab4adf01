/*
 * Holds three contact-field validation flags, all false by default.
 */
package com.lorralin.kmp_activity.feature.cart.model

data class ContactDetailsValidationData(
  val isEmailInValid: Boolean = false,
  val isMobileNumberInValid: Boolean = false,
  val isNameInValid: Boolean = false
)
