/*
 * Adds an optional groupName to SearchDetails and forwards the other four fields, which default to
 * zero or false, to its constructor.
 */
package com.lorralin.feature.srp.entities.states

data class GroupSearchDetailsState(
    val sectionId: Long = 0L,
    val groupId: Long = 0L,
    val offset: Int = 0,
    val groupName: String? = null,
    val metaEnabled: Boolean = false
) : SearchDetails(sectionId, groupId, offset, metaEnabled)
