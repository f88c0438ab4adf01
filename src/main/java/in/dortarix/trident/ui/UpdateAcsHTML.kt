/*
 * A UI event that carries new ACS HTML for the challenge view model.
 */
package `in`.dortarix.trident.ui

data class UpdateAcsHTML(val acsHTML: String) : UiEvent
