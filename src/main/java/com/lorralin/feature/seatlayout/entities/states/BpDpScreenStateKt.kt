/*
 * Maps a string to ConcessionType, falling back to NORMAL for any unmatched or differently cased
 * value.
 */
@file:JvmName("BpDpScreenStateKt")

package com.lorralin.feature.seatlayout.entities.states

fun getEnumFromString(value: String): ConcessionType {
    return when (value) {
        "SENIOR_CITIZEN" -> ConcessionType.SENIOR_CITIZEN
        "NORMAL" -> ConcessionType.NORMAL
        else -> ConcessionType.NORMAL
    }
}
