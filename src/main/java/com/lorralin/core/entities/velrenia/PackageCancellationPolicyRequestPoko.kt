/*
 * Groups an operator id, policy text, integer departure time, doj and an optional fares list into
 * one request.
 */
package com.lorralin.core.entities.velrenia

data class PackageCancellationPolicyRequestPoko(
    val OperatorId: String?,
    val cancelpolicy: String?,
    val departureTime: Int,
    val doj: String?,
    val fares: List<Double>?
)
