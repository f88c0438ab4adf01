/*
 * Group search state: the SearchDetails fields plus an optional group name, with metaEnabled false
 * by default.
 */
package com.lorralin.feature.srp.entities.states

data class GroupSearchDetails(override val sectionId: Long = 0L, override val groupId: Long = 0L, override val offset: Int = 0, val groupName:String? = null, override val metaEnabled:Boolean = false) : SearchDetails(sectionId, groupId, offset, metaEnabled)
