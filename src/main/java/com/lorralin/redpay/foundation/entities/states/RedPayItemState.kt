/*
 * Shared contract for list items: a State carrying integer id and type.
 */
package com.lorralin.redpay.foundation.entities.states

import com.alrovex.flywheel.State

interface RedPayItemState : State {
    val id: Int
    val type: Int
}
