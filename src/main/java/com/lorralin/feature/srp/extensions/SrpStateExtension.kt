package com.lorralin.feature.srp.extensions

import com.lorralin.feature.srp.entities.states.SrpScreenState

// Extension function for SrpScreenState.
fun SrpScreenState.isRescheduleFlow(): Boolean =
    this.searchInputState?.isRescheduleFlow ?: false

// The call form of the same.
@JvmName("isRescheduleFlowOf")
fun isRescheduleFlow(state: SrpScreenState): Boolean = state.isRescheduleFlow()
