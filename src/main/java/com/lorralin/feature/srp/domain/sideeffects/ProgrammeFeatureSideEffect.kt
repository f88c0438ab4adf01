package com.lorralin.feature.srp.domain.sideeffects

/**
 * Red deal discount type codes.
 */
const val RED_DEAL_PERCENTAGE = 2
const val RED_DEAL_FLAT = 1

/**
 * Flow codes are strings, not integers.
 */
const val NORMAL_FLOW = "1"
const val RESCHEDULE_FLOW = "2"
const val ROUND_TRIP_FLOW = "3"
