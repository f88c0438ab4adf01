/*
 * Names six tag kinds, including NONE, as a plain enum.
 */
package com.belvalix.rubi.crystals.tripcards

enum class TagType {
    INFO,
    SUCCESS,
    ERROR,
    ALERT,
    NORMAL,
    NONE
}
