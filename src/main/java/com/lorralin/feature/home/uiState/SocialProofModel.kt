/*
 * Wraps a list of SocialProofing items as a single data-class value.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.home.SocialProofing

data class SocialProofModel(
    val items: List<SocialProofing>
)
