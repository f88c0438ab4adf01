/*
 * Common contract for list items identified by an id and an Int type.
 */
package com.lorralin.redpay.foundationv2.entities.states

import com.alrovex.flywheel.State

interface RedPayItemState : State {

    val id: Int

    val type: Int
}
