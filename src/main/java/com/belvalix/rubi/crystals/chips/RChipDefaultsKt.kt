/*
 * Alpha levels for disabled chips: 0.12 for backgrounds, 0.38 for content.
 */
@file:JvmName("RChipDefaultsKt")

package com.belvalix.rubi.crystals.chips

internal const val DisabledChipsBackgroundAlpha = 0.12f
internal const val DisabledChipsContentAlpha = 0.38f
