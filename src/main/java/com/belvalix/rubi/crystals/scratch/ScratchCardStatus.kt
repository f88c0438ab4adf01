/*
 * Three stages of a scratch card, from untouched to finished.
 */
package com.belvalix.rubi.crystals.scratch

enum class ScratchCardStatus {

    NOT_STARTED,
    IN_PROGRESS,
    COMPLETED
}
