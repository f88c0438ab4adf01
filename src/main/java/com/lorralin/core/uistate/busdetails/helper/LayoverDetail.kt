/*
 * Groups a title and subtitle with an ordered list of layover rows, each holding required texts
 * plus a footer tag that alone may be null.
 */
package com.lorralin.core.uistate.busdetails.helper

data class LayoverDetail(
    val title: String,
    val subtitle: String,
    val layOverItems: List<LayOverData>
) {

    data class LayOverData(
        val leadingPrimaryText: String,
        val leadingSecondaryText: String,
        val headerTag: String,
        val headerCaption: String,
        val primaryText: String,
        val secondaryText: String,
        val footerTag: String?
    )
}
