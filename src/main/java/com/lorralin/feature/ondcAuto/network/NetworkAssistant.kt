package com.lorralin.feature.ondcAuto.network

/**
 * Because T is reified, callers get its Class without passing it, e.g.
 * getClassInstanceType<ErrorResponse>().
 */
internal inline fun <reified T> getClassInstanceType(): Class<T> = T::class.java
