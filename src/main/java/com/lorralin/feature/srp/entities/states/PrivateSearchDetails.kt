/*
 * Private search state with the SearchDetails fields; unlike GroupSearchDetails, metaEnabled
 * defaults to true.
 */
package com.lorralin.feature.srp.entities.states

data class PrivateSearchDetails(override val sectionId: Long = 0L, override val groupId: Long = 0L, override val offset: Int = 0, override val metaEnabled:Boolean = true) : SearchDetails(sectionId, groupId, offset, metaEnabled)
