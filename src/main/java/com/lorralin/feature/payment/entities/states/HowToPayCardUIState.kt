/*
 * Immutable state value holding three nullable fields; each may be null independently.
 */
package com.lorralin.feature.payment.entities.states

import com.alrovex.flywheel.State

data class HowToPayCardUIState(
    val operatorName: String?,
    val totalFare: Double?,
    val referenceID: String?
) : State
