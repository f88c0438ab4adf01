package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.WhatsNewData

/**
 * Model for the "What's New" section.
 *
 * @property whatsNewItems List of what's new items to display
 * @property title         Section title
 */
data class WhatsNewHomeModel(
    val whatsNewItems: List<WhatsNewData>,
    val title: String?
)
