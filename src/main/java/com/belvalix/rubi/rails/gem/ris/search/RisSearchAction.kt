/*
 * Tap events the search widget reports, one for the field and one for the button.
 */
package com.belvalix.rubi.rails.gem.ris.search

sealed class RisSearchAction {
    object SearchClicked : RisSearchAction()
    object ButtonClicked : RisSearchAction()
}
