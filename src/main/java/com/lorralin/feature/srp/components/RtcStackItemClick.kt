/*
 * Stringifies the click payload (null becomes "null") and always passes 0.
 */
package com.lorralin.feature.srp.components

internal fun RtcStackItemClick(
    onClick: (String, Int) -> Unit
): (Any?) -> Unit = {
    onClick(it.toString(), 0)
}
