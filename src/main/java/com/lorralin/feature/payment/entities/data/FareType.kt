/*
 * Enumerates three fare kinds as constants.
 */
package com.lorralin.feature.payment.entities.data

public enum class FareType {
    NORMAL,
    ADD,
    SUB,
}
