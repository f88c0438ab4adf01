/*
 * Module-internal constant tag strings for a design title and submit button.
 */
package com.belvalix.rubi.crystals.tags

internal object DesignInternalComponentTestTags {
    const val TEXT_TITLE = "design_text_title"
    const val BUTTON_SUBMIT = "design_button_submit"
}
