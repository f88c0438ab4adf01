/*
 * ViewState that adds an identity of any type and an Int type code.
 */
package com.lorralin.core.utils.flywheelUtils

interface ItemState: ViewState {
    val id: Any
    val type: Int
}
