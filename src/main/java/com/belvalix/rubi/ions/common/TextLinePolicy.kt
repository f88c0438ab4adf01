/*
 * Ties each text line policy to an Int line count.
 */
package com.belvalix.rubi.ions.common

enum class TextLinePolicy(val value: Int)  {
    SINGLE_LINE(1),
    TWO_LINES(2),
    /**
     * Int.MAX_VALUE serves as the count here, so no finite count is larger.
     */
    MULTILINE(Int.MAX_VALUE),
}
