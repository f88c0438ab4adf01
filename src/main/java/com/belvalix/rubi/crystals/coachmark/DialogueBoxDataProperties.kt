package com.belvalix.rubi.crystals.coachmark

/**
 * Data properties for DialogueBox that define its content
 *
 * @property text The main text content of the dialog box
 * @property subText Optional secondary text displayed within the dialog box
 */
data class DialogueBoxDataProperties(
    val text: String,
    val subText: String? = null
)
