/*
 * Concession kinds, each carrying a string equal to its constant name.
 */
package com.lorralin.feature.seatlayout.entities.states

enum class ConcessionType(val value: String) {
    SENIOR_CITIZEN("SENIOR_CITIZEN"),
    NORMAL("NORMAL")
}
