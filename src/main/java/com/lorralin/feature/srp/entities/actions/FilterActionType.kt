/*
 * Three ways a filter action can end: clear, apply or close.
 */
package com.lorralin.feature.srp.entities.actions

enum class FilterActionType {
    CLEAR, APPLY, CLOSE
}
