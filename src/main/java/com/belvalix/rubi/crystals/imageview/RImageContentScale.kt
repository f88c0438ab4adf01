/*
 * Maps a fixed set of scaling choices onto Compose ContentScale values, so image components can
 * take this enum instead of a ContentScale instance.
 */
package com.belvalix.rubi.crystals.imageview

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale

enum class RImageContentScale {
    Crop {
        override val contentType: ContentScale
            get() = ContentScale.Crop
    },
    Fit {
        override val contentType: ContentScale
            get() = ContentScale.Fit
    },
    FillBounds {
        override val contentType: ContentScale
            get() = ContentScale.FillBounds
    },
    /**
     * Declares the narrower FixedScale type because ContentScale.None is a FixedScale, and the
     * override stays valid because FixedScale is a ContentScale.
     */
    None {
        override val contentType: FixedScale
            get() = ContentScale.None
    },
    Inside {
        override val contentType: ContentScale
            get() = ContentScale.Inside
    },
    FillWidth {
        override val contentType: ContentScale
            get() = ContentScale.FillWidth
    },
    FillHeight {
        override val contentType: ContentScale
            get() = ContentScale.FillHeight
    };

    /**
     * Every constant overrides this, so callers read contentType to get the Compose scaling rule
     * to hand to an image.
     */
    abstract val contentType: ContentScale
}
