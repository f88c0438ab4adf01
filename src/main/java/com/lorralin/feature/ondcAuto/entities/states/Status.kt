/*
 * Declares two constants, LOADING then SUCCESS, with ordinals 0 and 1.
 */
package com.lorralin.feature.ondcAuto.entities.states

enum class Status {
    LOADING, SUCCESS
}
