/*
 * Gives every header property a default: both flags off, no tag or vertical id, empty title, the
 * filled Home icon as a drawable image, and one Lottie iteration.
 */
package com.belvalix.rubi.crystals.headers

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home

import com.belvalix.rubi.crystals.imageview.RContentType

class HeaderDataPropertiesImpl: HeaderDataProperties{
  override var notificationHint: Boolean =false
  override var isSelected: Boolean =false
  override var verticalID: Any? =null
  override var tagText: String? =null
  override var title: String =""
  override var imgSrc: Any = Icons.Filled.Home
  override var imgType: RContentType = RContentType.IMAGE_DRAWABLE
  override var lottieIteration: Int =1
}
