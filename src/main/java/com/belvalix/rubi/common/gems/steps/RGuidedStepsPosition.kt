/*
 * Enumerates exactly two positions, FIRST and LAST, with no middle value.
 */
package com.belvalix.rubi.common.gems.steps

enum class RGuidedStepsPosition{
    FIRST,LAST
}
