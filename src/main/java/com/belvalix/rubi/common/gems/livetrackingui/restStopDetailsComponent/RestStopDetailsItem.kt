/*
 * One rest stop entry has a required title plus optional description, tag and footer text, each
 * null unless given.
 */
package com.belvalix.rubi.common.gems.livetrackingui.restStopDetailsComponent

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class RestStopDetailsItem(
    val title: String,
    val description: String?=null,
    val tagText: String?=null,
    val footerText:String?=null):Data
