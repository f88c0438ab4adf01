/*
 * Named animation kinds, NONE among them; holds no data or behavior.
 */
package com.belvalix.rubi.crystals.anim

enum class RAnimation {
    NONE,
    BREATH,
    BREATH_BORDER,
    SHIMMER_ANIM
}
