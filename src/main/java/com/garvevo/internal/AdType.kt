/*
 * String constants labelling ads as GIF or static image content.
 */
package com.garvevo.internal

object AdType {
    const val GIF = "GIF"
    const val IMAGE = "IMG"
}
