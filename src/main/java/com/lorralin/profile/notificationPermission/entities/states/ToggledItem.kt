/*
 * Records one toggled preference item: its id, item string, owning SectionType and its enabled
 * value.
 */
package com.lorralin.profile.notificationPermission.entities.states

import com.lorralin.core.entities.notificationPermission.SectionType

data class ToggledItem(
    val id: String,
    val item: String,
    val section: SectionType,
    val isEnabled: Boolean
)
