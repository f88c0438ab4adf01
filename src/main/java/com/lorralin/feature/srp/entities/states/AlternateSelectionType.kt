/*
 * Lists four alternate selection kinds, with NONE meaning nothing is selected.
 */
package com.lorralin.feature.srp.entities.states

enum class AlternateSelectionType {
    NONE, DOJ, ROUTE_OOPS, ROUTE_THIN
}
