/*
 * Marker type that groups click actions under the common action type.
 */
package com.lorralin.redpay.foundationv2.entities.actions

sealed interface RedPayClickAction : RedPayAction
