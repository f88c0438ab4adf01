/*
 * Defines two immutable data classes nested in one sealed interface: an alternate date entry, and
 * an alternate route entry whose source and destination each pair a Long with a String.
 */
package com.lorralin.feature.srp.entities.states

sealed interface AlternateItemState {

    /**
     * bottomText is the only optional field and defaults to null, so callers may omit it.
     */
    data class AlternateDateItemState(
        val doj: String,
        val firstLine: String,
        val secondLine: String,
        val bottomText: String? = null
    )

    data class AlternateRouteItemState(
        val type: Int,
        val count: Int,
        val topText0: String,
        val topText1: String?,
        val bottomText0: String,
        val bottomText1: String,
        val bottomText2: String,
        val bottomText3: String?,
        val title: String,
        val footerText: String?,
        val source: Pair<Long, String>,
        val destination: Pair<Long, String>

    )
}
