/*
 * Holds the values one home component needs for a business unit's entry: names, a content
 * description and tag text, plus optional tag styling, icons and extra text.
 */
package com.lorralin.feature.home.components

import com.belvalix.rubi.common.gems.util.BusinessUnit
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.tripcards.TagType
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Only the first five properties must be passed; tagType defaults to TagType.NONE and every other
 * property defaults to null.
 */
data class BusinessUnitSpecificData(
  val businessName : BusinessUnit,
  val sourceName: String,
  val destinationName: String,
  val contentDesc:String,
  val tagName: String,
  val tagStyle: Pair<RColor, RColor>? = null,
  val tagType: TagType = TagType.NONE,
  val tripDetails: String? = null,
  val passengerIcon: Int? = null,
  val tagLeadingIcon: RContent? = null,
  val `class`: String? = null,
  val subText1: String? = null,
  val subText2: String? = null,
  val dateOfJourney: Long? = null
)
