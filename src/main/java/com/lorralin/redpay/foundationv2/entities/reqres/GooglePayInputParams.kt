/*
 * Carries nine required non-null strings, covering payee, transaction and URL fields, as one
 * immutable value with data-class equality and copy.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

data class GooglePayInputParams(

  val mcc: String,

  val payeeName: String,

  val payeeVPA: String,

  val referenceURL: String,

  val transactionId: String,

  val transactionReferenceId: String,

  val sUrl: String,

  val fUrl: String,

  val sdkUrl: String,

  )
