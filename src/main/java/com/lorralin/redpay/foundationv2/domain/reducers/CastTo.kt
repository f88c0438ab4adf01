package com.lorralin.redpay.foundationv2.domain.reducers

/**
 * Unchecked cast of the receiver to [T]; throws ClassCastException when it is not a [T].
 */
internal inline fun <reified T> Any.castTo(): T = this as T
