/*
 * Maps a fixed set of placement names to Compose Alignment values; each constant overrides the
 * abstract alignType getter to return its own alignment.
 */
package com.belvalix.rubi.crystals.lottie

import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment

enum class RAlignmentType {
    Center {
        override val alignType : Alignment
            get() = Alignment.Center
    },
    /**
     * The left and right variants use AbsoluteAlignment, so they keep the same physical side in
     * right-to-left layouts, while the centred ones use plain Alignment.
     */
    BottomRight {
        override val alignType : Alignment
            get() = AbsoluteAlignment.BottomRight
    },
    BottomLeft {
        override val alignType : Alignment
            get() = AbsoluteAlignment.BottomLeft
    },
    BottomCenter {
        override val alignType : Alignment
            get() = Alignment.BottomCenter
    },
    TopRight {
        override val alignType : Alignment
            get() = AbsoluteAlignment.TopRight
    },
    TopLeft {
        override val alignType : Alignment
            get() = AbsoluteAlignment.TopLeft
    },
    TopCenter {
        override val alignType : Alignment
            get() = Alignment.TopCenter
    }
    ;
    abstract val alignType : Alignment
}
