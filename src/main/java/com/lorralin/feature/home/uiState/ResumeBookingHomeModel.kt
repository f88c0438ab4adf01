/*
 * Holds resume-session items with an optional title; showPromo is false unless a caller sets it.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.entities.common.resume.RbSessionModel

data class ResumeBookingHomeModel(
    val resumeBookingItems:List<RbSessionModel>,
    val title:String?,
    val showPromo: Boolean = false
)
