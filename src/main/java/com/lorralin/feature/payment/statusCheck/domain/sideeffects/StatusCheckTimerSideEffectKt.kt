/*
 * Defines the default countdown length, 7 × 60 × 1000 = 420,000 ms, shared by timer and state.
 */
@file:JvmName("StatusCheckTimerSideEffectKt")

package com.lorralin.feature.payment.statusCheck.domain.sideeffects

const val BASE_MILLI_TIME = 7 * 60 * 1000L
