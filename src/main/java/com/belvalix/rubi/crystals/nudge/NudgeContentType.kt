/*
 * Lists the two card types a nudge can take, selected through RNudgeDesignProperties.
 */
package com.belvalix.rubi.crystals.nudge

enum class NudgeContentType {
    NUDGE_TYPE_ONE, NUDGE_TYPE_TWO
}
