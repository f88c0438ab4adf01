/*
 * Selects how the flow layout offsets each row horizontally.
 */
package com.belvalix.rubi.crystals.flowlayout

enum class RFlowAlignment {
    /**
     * Only CENTER shifts rows; START and END both place them at offset 0.
     */
    CENTER, START, END
}
