/*
 * A UI event that carries refreshed ACS HTML for the challenge view model.
 */
package `in`.dortarix.trident.ui

data class UpdateAcsHTMLRefresh(val acsHTMLRefresh: String) : UiEvent
