/*
 * Pairs source and destination ids and names with optional text and image URL as card metadata.
 */
package com.lorralin.core.entities.common

import com.lorralin.core.entities.home.AbstractCardMetaData

data class MetaInfo(
    val destId: Int,
    val destName: String,
    val srcId: Int,
    val srcName: String,
    val text: String?,
    val lastCardImageUrl: String?,
): AbstractCardMetaData()
