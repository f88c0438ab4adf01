/*
 * Marks an action that carries its exception as a read-only property.
 */
package com.alrovex.flywheel

interface ErrorAction : Action {
    val exception: Exception
}
