/*
 * Sealed marker type for click actions, whose implementers must share its package and module.
 */
package com.lorralin.redpay.foundation.entities.actions

sealed interface RedPayClickAction : RedPayAction
