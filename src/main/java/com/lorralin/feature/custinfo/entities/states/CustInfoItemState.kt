/*
 * Contract for screen section states: each is a ViewState that exposes an Int id and an Int
 * priority.
 */
package com.lorralin.feature.custinfo.entities.states

import com.lorralin.core.utils.flywheelUtils.ViewState

interface CustInfoItemState : ViewState {
    val id: Int
    val priority: Int
}
