/*
 * Gives 2 pages when dialogue text exists, otherwise 1.
 */
package com.lorralin.core.uistate.busdetails.ui

class PrimoPageCountProvider(
    private val dialogueText: String?
) {
    operator fun invoke(): Int {
        return if (dialogueText != null) 2 else 1
    }
}
