package com.lorralin.feature.srp.extensions

import com.lorralin.feature.srp.entities.states.SrpScreenState

// Extension function for SrpScreenState.
fun SrpScreenState.isRescheduleFlow(): Boolean =
    this.searchInputState?.isRescheduleFlow ?: false
