package com.lorralin.feature.home.components

// Initial vertical offset equal to the full height, so content slides in from below.
internal object HeaderIndexIdentity: (Int) -> Int {
    override fun invoke(initialIndex: Int): Int {
        // Receives the content's full height; returning it unchanged starts the slide one full
        // height below.
        return initialIndex
    }
}
