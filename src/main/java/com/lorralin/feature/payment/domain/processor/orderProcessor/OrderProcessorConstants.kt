/*
 * Declares a top-level TAG constant with the value "OrderProcessor".
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

const val TAG = "OrderProcessor"
