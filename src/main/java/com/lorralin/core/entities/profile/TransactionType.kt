/*
 * Lists three transaction kinds as the enum constants CRED, DEB and EXP.
 */
package com.lorralin.core.entities.profile

enum class TransactionType {
    CRED,
    DEB,
    EXP
}
